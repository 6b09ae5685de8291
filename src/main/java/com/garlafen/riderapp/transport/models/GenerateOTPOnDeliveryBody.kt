/*
 * Request body naming a delivery by reference number and task ID; either may be null.
 */
package com.garlafen.riderapp.transport.models

import com.google.gson.annotations.SerializedName

data class GenerateOTPOnDeliveryBody(
    @SerializedName("reference_number") val referenceNumber: String?,
    @SerializedName("task_id") val taskId: String?
)
