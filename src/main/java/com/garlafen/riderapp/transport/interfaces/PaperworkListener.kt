/*
 * Declares one callback, onOkClickListener, for reacting to an OK click.
 */
package com.garlafen.riderapp.transport.interfaces

interface PaperworkListener {
    fun onOkClickListener();
}
