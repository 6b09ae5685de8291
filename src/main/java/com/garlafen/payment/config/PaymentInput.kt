package com.garlafen.payment.config

import com.google.gson.annotations.SerializedName

/**
 * One field a payment method asks for; type is "text" or "image".
 */
data class PaymentInput(
    @SerializedName(value = "id") val id: String,
    @SerializedName(value = "label") val label: String,
    @SerializedName(value = "type") val type: String,
    @SerializedName(value = "is_required") val isRequired: Boolean = false,
    @SerializedName(value = "is_read_only") val isReadOnly: Boolean = false
)
