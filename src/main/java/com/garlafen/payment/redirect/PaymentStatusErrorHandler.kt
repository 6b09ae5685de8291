/*
 * Handles a failed payment status lookup by ignoring the error's content and posting the
 * new-payment state.
 */
package com.garlafen.payment.redirect

import io.garlafen.mobile_library_baseutils.common.error.ErrorEntity

internal class PaymentStatusErrorHandler(private val viewModel: RedirectViewModel) :
    suspend (ErrorEntity) -> Any {
    override suspend fun invoke(error: ErrorEntity): Any {
        return viewModel.postEvent(RedirectStates.newPayment)
    }

}
