package com.garlafen.payment.qrCode.model

/**
 * Payload of the payment calls; Gson fills it by these names. payment_status is PENDING, SUCCESS,
 * FAILED or CANCELLED; status FAILED marks a call the server refused, with message saying why.
 * qrData is the string the QR code is drawn from (qrImage an image URL instead);
 * qr_expiry_timestamp is in epoch milliseconds and qrExpiryTimeSeconds the QR code's life.
 */
data class PaymentStatusResponse(
    val orderId: String? = null,
    val status: String? = null,
    val message: String? = null,
    var payment_status: String? = null,
    val paymentProcessed: Boolean? = null,
    var qrData: String? = null,
    val qrImage: String? = null,
    val qr_expiry_timestamp: Long? = null,
    val qrExpiryTimeSeconds: Long? = null,
    val timeSeconds: Long? = null,
    val upiId: String? = null,
    val time: Long? = null,
    val is_mobile: Boolean? = null,
    val toastMessage: String? = null,
    val server_validation: Boolean? = null
)
