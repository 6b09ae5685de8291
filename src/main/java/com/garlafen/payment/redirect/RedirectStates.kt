/*
 * Three redirect outcomes: start a new payment, resume one in progress, or finish a successful
 * one, the latter two carrying the status response.
 */
package com.garlafen.payment.redirect

import com.garlafen.payment.qrCode.model.PaymentStatusResponse
import io.garlafen.mobile_library_baseutils.common.base.ViewState

sealed class RedirectStates : ViewState {
    object newPayment : RedirectStates()
    data class paymentInProgress(val paymentStatusResponse: PaymentStatusResponse) : RedirectStates()
    data class paymentSuccess(val paymentStatusResponse: PaymentStatusResponse) : RedirectStates()
}
