package com.garlafen.payment.qrCode.callback

import com.garlafen.payment.qrCode.model.PaymentStatusResponse
import com.garlafen.payment.qrCode.model.TransactionResponse

/**
 * Implemented by the host app and set through GarlafenPayment.Builder; the module calls it on the
 * main thread with the outcome of a payment or a status check.
 */
interface PaymentModuleCallback {
    fun onPaymentSuccess(response: TransactionResponse)
    fun onPaymentFailure(response: TransactionResponse)
    fun onPaymentPending(response: TransactionResponse)
    fun onPaymentCreated(response: TransactionResponse)
    fun onPaymentExpired()

    /**
     * QR data the app already holds for this payment, used when the server's status reply has
     * none; null when the app has nothing.
     */
    fun fetchPaymentInformation(): PaymentStatusResponse?
}
