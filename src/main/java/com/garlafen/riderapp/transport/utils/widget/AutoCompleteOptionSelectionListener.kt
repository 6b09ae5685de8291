/*
 * Callback contract that passes an implementer the position of a selected option.
 */
package com.garlafen.riderapp.transport.utils.widget

interface AutoCompleteOptionSelectionListener {
        fun optionSelectedPosition(position: Int)
}
