/*
 * Pairs a reference number with a task id to create an OTP.
 */
package com.garlafen.riderapp.transport.models

data class CreateOtpRequest(
    val reference_number: String,
    val task_id: String
)
