/*
 * Wraps the single scheduled_date string used to reschedule something.
 */
package com.garlafen.riderapp.transport.models

data class CreateRecheduleRequest(
    val scheduled_date: String
)
