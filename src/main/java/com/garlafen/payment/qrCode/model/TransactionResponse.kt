package com.garlafen.payment.qrCode.model

/**
 * What PaymentModuleCallback receives: the request's reference fields and amount, and the
 * server's last PaymentStatusResponse, or null when there was none.
 */
data class TransactionResponse(
    val referenceId: String?,
    val referenceNumber: String?,
    val amount: String?,
    val paymentStatusResponse: PaymentStatusResponse? = null
)
