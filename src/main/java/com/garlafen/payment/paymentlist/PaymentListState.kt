/*
 * Lists the three states the payment list screen can receive: a generated payment with its status
 * response, a failure, and a loader on or off.
 */
package com.garlafen.payment.paymentlist

import com.garlafen.payment.qrCode.model.PaymentStatusResponse

import io.garlafen.mobile_library_baseutils.common.base.ViewState

sealed class PaymentListState : ViewState {
    data class paymentGenerated(val paymentStatusResponse: PaymentStatusResponse) : PaymentListState()
    object paymentFailure : PaymentListState()
    data class paymentLoader(val isLoading: Boolean) : PaymentListState()
}
