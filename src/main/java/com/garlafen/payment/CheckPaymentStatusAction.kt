/*
 * Checks the status of one transaction and reports the outcome to the callback held by
 * PaymentManager. Invoking the action runs the fetch use case with the stored request. A left
 * result becomes a failure report. A right result goes to the status use case, whose emitted state
 * picks one of four callbacks. Every report is built from the request's reference id, reference
 * number and amount, and is posted on the main dispatcher through the supplied scope.
 */
package com.garlafen.payment

import com.garlafen.payment.qrCode.model.TransactionRequest
import com.garlafen.payment.qrCode.model.TransactionResponse
import com.garlafen.payment.qrCode.usecase.PaymentStatusUseCase
import com.garlafen.payment.usecase.FetchPaymentStatusUseCase

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Both use cases arrive as Lazy wrappers, so neither is created when the action is built; the
 * status use case is resolved only on the right branch.
 */
internal class CheckPaymentStatusAction(
    private val transactionRequest: TransactionRequest,
    private val fetchPaymentStatusUseCaseDelegate: Lazy<FetchPaymentStatusUseCase>,
    private val paymentStatusUseCaseDelegate: Lazy<PaymentStatusUseCase>,
    private val scope: CoroutineScope,
) {

    /**
     * Reports are launched in the given scope rather than awaited, so this call can return before
     * any callback runs.
     */
    suspend operator fun invoke() {
        // Reading value resolves the fetch use case on the first invoke; later reads of the same
        // Lazy return that instance.
        val fetchPaymentStatusUseCase = fetchPaymentStatusUseCaseDelegate.value
        // A left result from fetch (no reply, or an error reply) is reported as a failure without a
        // server response, as PaymentActivity reports its errors.
        fetchPaymentStatusUseCase(transactionRequest)
            .either(
                fnL = {
                    scope.launch(Dispatchers.Main) {
                        // The callback is read when the launched coroutine runs, not when invoke
                        // started, so it is whatever PaymentManager holds at that moment.
                        val callback = PaymentManager.paymentModuleCallback
                        // paymentStatusResponse is null because this branch has no reply to pass
                        // on.
                        callback.onPaymentFailure(
                            TransactionResponse(
                                transactionRequest.referenceId,
                                transactionRequest.referenceNumber,
                                transactionRequest.amount,
                                paymentStatusResponse = null
                            )
                        )
                    }
                },
                fnR = { response ->
                    paymentStatusUseCaseDelegate.value.verifyAndEmitResponse(response) { uiState ->
                        when (uiState) {
                            is PaymentStatusUseCase.PaymentStatusUseState.paymentCreated -> scope.launch(
                                Dispatchers.Main
                            ) {
                                val callback = PaymentManager.paymentModuleCallback
                                // The emitted state alone chooses the callback; the
                                // TransactionResponse body is the same in all four branches, with
                                // response.data attached.
                                callback.onPaymentCreated(
                                    TransactionResponse(
                                        transactionRequest.referenceId,
                                        transactionRequest.referenceNumber,
                                        transactionRequest.amount,
                                        paymentStatusResponse = response.data
                                    )
                                )
                            }

                            is PaymentStatusUseCase.PaymentStatusUseState.paymentFailure -> scope.launch(
                                Dispatchers.Main
                            ) {
                                val callback = PaymentManager.paymentModuleCallback
                                // A failure reached through verification still carries the reply's
                                // data, which sets it apart from a fetch failure, where the
                                // response is null.
                                callback.onPaymentFailure(
                                    TransactionResponse(
                                        transactionRequest.referenceId,
                                        transactionRequest.referenceNumber,
                                        transactionRequest.amount,
                                        paymentStatusResponse = response.data
                                    )
                                )
                            }

                            is PaymentStatusUseCase.PaymentStatusUseState.paymentPending -> scope.launch(
                                Dispatchers.Main
                            ) {
                                val callback = PaymentManager.paymentModuleCallback
                                // Pending gets its own callback; nothing here retries the fetch,
                                // so a later check needs another invoke.
                                callback.onPaymentPending(
                                    TransactionResponse(
                                        transactionRequest.referenceId,
                                        transactionRequest.referenceNumber,
                                        transactionRequest.amount,
                                        paymentStatusResponse = response.data
                                    )
                                )
                            }

                            is PaymentStatusUseCase.PaymentStatusUseState.paymentSuccess -> scope.launch(
                                Dispatchers.Main
                            ) {
                                val callback = PaymentManager.paymentModuleCallback
                                // As in the other states, the identifiers and amount come from the
                                // request, not from the reply.
                                callback.onPaymentSuccess(
                                    TransactionResponse(
                                        transactionRequest.referenceId,
                                        transactionRequest.referenceNumber,
                                        transactionRequest.amount,
                                        paymentStatusResponse = response.data
                                    )
                                )
                            }
                        }
                    }
                }
            )
    }

}
