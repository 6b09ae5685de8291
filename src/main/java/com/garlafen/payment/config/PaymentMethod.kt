/*
 * Gson model of one payment option. Several JSON keys land on properties with different names:
 * app_label_name fills paymentName, and is_default fills isRequired. Kotlin defaults cover fields
 * left out when the class is built in code.
 */
package com.garlafen.payment.config

import com.google.gson.annotations.SerializedName

/**
 * isRequired is the only var, so it is the one flag callers can change after parsing.
 */
data class PaymentMethod(
    @SerializedName(value = "reference_id") val referenceId: String,
    @SerializedName(value = "provider_id") val providerId: String? = null,
    @SerializedName(value = "payment_flow") val paymentFlow: String = "",
    @SerializedName(value = "app_label_name") val paymentName: String = "",
    @SerializedName(value = "icon_url") val paymentIconUrl: String = "",
    @SerializedName(value = "inputs") val paymentInput: ArrayList<PaymentInput>? = arrayListOf(),
    @SerializedName(value = "text_msg_on_payment_screen") val textMessageOnPaymentScreen: String = "",
    @SerializedName(value = "expiry_time_seconds") val expiryTimeInSeconds: Int = 0,
    @SerializedName(value = "is_active") val isActive: Boolean = false,
    @SerializedName(value = "is_default") var isRequired: Boolean = false,
    @SerializedName(value = "disable_cancel_button_expiry_time") val disableCancelButtonExpiryTime : Int ? = null

    )
