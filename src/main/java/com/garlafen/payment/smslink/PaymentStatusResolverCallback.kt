package com.garlafen.payment.smslink

import com.garlafen.payment.qrCode.model.PaymentStatusResponse
import com.garlafen.payment.usecase.PaymentResponseResolverUseCase.PaymentStatusUseState

/**
 * Turns a resolved status or cancel reply into a screen state: pending shows the link as in
 * progress and restarts the countdown, success and every other state close the payment. A null
 * reply can only resolve to failure and is shown as an error.
 */
internal fun paymentStatusResolverCallback(
    viewModel: SmsLinkPaymentViewModel,
    paymentStatusResponse: PaymentStatusResponse?
): (PaymentStatusUseState) -> Unit = { state ->
    when {
        state is PaymentStatusUseState.paymentPending -> {
            viewModel.postEvent(SmsLinkPaymentStates.paymentInProgress(state.response))
            viewModel.invokeTimer(state.response)
        }

        paymentStatusResponse == null -> {
            viewModel.postEvent(SmsLinkPaymentStates.onError("Something went wrong"))
        }

        state == PaymentStatusUseState.paymentSuccess -> {
            viewModel.postEvent(SmsLinkPaymentStates.successPayment(paymentStatusResponse))
        }

        else -> {
            viewModel.postEvent(SmsLinkPaymentStates.expiredOrCancelled(paymentStatusResponse))
        }
    }
}
