package com.garlafen.payment.qrCode.model

import com.google.gson.annotations.SerializedName

/**
 * Body of every payment call. referenceId names the payment method (see PaymentConfigManager),
 * referenceNumber the consignment being paid, amount the sum as text.
 */
data class TransactionRequest(
    @SerializedName(value = "reference_id") val referenceId: String,
    @SerializedName(value = "reference_number") val referenceNumber: String?,
    @SerializedName(value = "amount") val amount: String
)

/**
 * False for an empty or blank amount; GarlafenPayment.Builder.build refuses such a request.
 */
fun TransactionRequest.isAmountNotNull(): Boolean = amount.isNotBlank()
