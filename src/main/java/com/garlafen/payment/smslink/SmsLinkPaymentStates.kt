/*
 * Lists the view states for the SMS link payment flow: an error carrying a message, three outcomes
 * that each carry the payment status response, and a flag for enabling the cancel button.
 */
package com.garlafen.payment.smslink

import com.garlafen.payment.qrCode.model.PaymentStatusResponse

import io.garlafen.mobile_library_baseutils.common.base.ViewState

sealed class SmsLinkPaymentStates : ViewState {
    data class onError(val message: String): SmsLinkPaymentStates(){}
    data class paymentInProgress(val response: PaymentStatusResponse): SmsLinkPaymentStates(){}
    data class successPayment(val response: PaymentStatusResponse): SmsLinkPaymentStates(){}
    data class expiredOrCancelled(val response: PaymentStatusResponse): SmsLinkPaymentStates(){}
    data class cancelButton(val isEnable: Boolean): SmsLinkPaymentStates(){}
}
