package com.garlafen.payment.config

import com.google.gson.annotations.SerializedName

/**
 * The payment methods a configuration offers.
 */
data class PaymentConfigObject(
    @SerializedName(value = "payment_methods") val paymentMethod: ArrayList<PaymentMethod>? = null
)
