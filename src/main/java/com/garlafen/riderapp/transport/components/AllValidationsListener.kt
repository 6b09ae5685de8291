/*
 * Receives the combined pass or fail result each time FormValidator re-checks all registered
 * fields.
 */
package com.garlafen.riderapp.transport.components

interface AllValidationsListener{
    fun validationResult(result: Boolean)
}
