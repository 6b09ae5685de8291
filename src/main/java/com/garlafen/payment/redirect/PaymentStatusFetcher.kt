/*
 * Fetches a transaction's payment status and hands failures to the error handler and successes to
 * the resolver.
 */
package com.garlafen.payment.redirect

import com.garlafen.payment.qrCode.model.TransactionRequest

internal class PaymentStatusFetcher(
    private val transactionStatusRequest: TransactionRequest?,
    private val viewModel: RedirectViewModel
) {

    suspend fun fetch() {
        // A null request or an empty reference id skips the lookup and starts a new payment
        // instead.
        if (transactionStatusRequest?.referenceId.isNullOrEmpty()) {
            viewModel.postEvent(RedirectStates.newPayment)
        } else {
            val result = viewModel.fetchPaymentStatusUseCase.invoke(transactionStatusRequest)
            result.either(
                PaymentStatusErrorHandler(viewModel),
                PaymentStatusResolver(viewModel)
            )
        }
    }
}
