package com.garlafen.payment.paymentlist.model

/**
 * One row of the payment list; isSelected marks the method the user picked.
 */
data class PaymentItem(
    val payment_reference_id: String,
    val methodName: String,
    val imageUrl: String,
    val isRequired: Boolean,
    var isSelected: Boolean? = false,
    val paymentType: PaymentType
)

/**
 * SMS_LINK pays through a link sent by SMS, QR_CODE through a QR code shown on screen.
 */
enum class PaymentType {
    QR_CODE,
    SMS_LINK
}

/**
 * Reads a method's paymentFlow the way RedirectFragment does: a flow containing "sms" is an SMS
 * link, any other a QR code.
 */
fun String.toPaymentType(): PaymentType =
    if (contains("sms", false)) PaymentType.SMS_LINK else PaymentType.QR_CODE
