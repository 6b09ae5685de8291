package com.garlafen.payment.qrCode.viewmodel

import com.garlafen.payment.qrCode.model.PaymentStatusResponse

/**
 * Shows a status the previous screen already fetched, without a new call: it goes through the
 * same checks as a fresh reply, but the in-progress state asks for no toast.
 */
internal fun resolvePaymentStatus(
    paymentStatusResponse: PaymentStatusResponse,
    viewModel: PaymentViewModel
) {
    viewModel.verifyAndEmitResponse(paymentStatusResponse, doNotShowToast = true)
}
