/*
 * Runs an SMS-link payment from the view model: it checks a transaction request, creates the
 * payment, turns each returned status into a UI event and starts a countdown for pending payments.
 * Status polling and cancellation both send their result through paymentStatusResolver. Every
 * coroutine runs in viewModelScope, and the `response` property holds the most recently handled
 * status. updateCancelButton also writes the shared PaymentConfigManager.allowedToCancelThePayment
 * flag, based on the payment's configured expiry times.
 */
package com.garlafen.payment.smslink

import androidx.lifecycle.viewModelScope
import com.garlafen.payment.config.PaymentConfigManager
import com.garlafen.payment.qrCode.model.PaymentStatusResponse
import com.garlafen.payment.qrCode.model.TransactionRequest
import com.garlafen.payment.usecase.CancelPaymentUseCase
import com.garlafen.payment.usecase.CreatePaymentUseCase
import com.garlafen.payment.usecase.FetchPaymentStatusUseCase
import com.garlafen.payment.usecase.PaymentResponseResolverUseCase
import com.garlafen.payment.usecase.PaymentResponseResolverUseCase.PaymentStatusUseState
import io.garlafen.mobile_library_baseutils.common.base.BaseViewModel
import io.garlafen.mobile_library_baseutils.common.error.ErrorEntity
import io.garlafen.mobile_library_baseutils.common.timer.TimerState
import io.garlafen.mobile_library_baseutils.common.timer.TimerUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class SmsLinkPaymentViewModel(
    private val createPaymentUseCase: CreatePaymentUseCase,
    private val fetchPaymentStatusUseCase: FetchPaymentStatusUseCase,
    internal val paymentResponseResolverUseCase: PaymentResponseResolverUseCase,
    private val cancelPaymentUseCase: CancelPaymentUseCase,
    internal val timerUseCase: TimerUseCase,
): BaseViewModel() {
    /**
     * Exposes the timer use case's own flow, so observers see the same countdown that invokeTimer
     * drives.
     */
    val timerStateFlow: StateFlow<TimerState> = timerUseCase.timerStateFlow

    /**
     * Written just before each status is dispatched, so it tracks the latest status handled by
     * creation, polling or cancellation.
     */
    var response: PaymentStatusResponse? =null

    /**
     * A failed fetch posts a fixed generic message rather than the returned error, while a
     * successful one goes through the same resolver path as cancellation.
     */
    fun paymentStatus(transactionStatusRequest: TransactionRequest) {
        viewModelScope.launch(Dispatchers.IO) {
            fetchPaymentStatusUseCase.invoke(transactionStatusRequest).either(
                {
                    postEvent(SmsLinkPaymentStates.onError("Something went wrong"))
                },
                {
                    paymentStatusResolver(it.data,transactionStatusRequest)
                }
            )
        }
    }

    /**
     * Follows the same shape as paymentStatus, so a cancel result also updates `response` and goes
     * through the resolver callback.
     */
    fun paymentCancel(transactionStatusRequest: TransactionRequest) {
        viewModelScope.launch(Dispatchers.IO) {
            cancelPaymentUseCase.invoke(transactionStatusRequest).either(
                {
                    postEvent(SmsLinkPaymentStates.onError("Something went wrong"))
                },
                {
                    paymentStatusResolver(it.data,transactionStatusRequest)
                }
            )
        }
    }

    fun paymentStatusResolver(
        paymentStatusResponse: PaymentStatusResponse?,
        transactionRequest: TransactionRequest
    ) {
        // Starts a separate coroutine, so the resolution runs on its own job and not in the
        // caller's.
        viewModelScope.launch(Dispatchers.IO) {
            response = paymentStatusResponse
            paymentResponseResolverUseCase.invoke(paymentStatusResponse, paymentStatusResolverCallback(this@SmsLinkPaymentViewModel,paymentStatusResponse))
        }
    }

    private fun paymentCreateRequest(
        transactionStatusRequest: TransactionRequest,
    ) =
        viewModelScope.launch(Dispatchers.IO) {
            // The failure error is posted unchanged, unlike the generic message used by status and
            // cancel.
            createPaymentUseCase.invoke(transactionStatusRequest).either(
                {
                    postError(it)
                },
                { paymentResponse ->
                    paymentResponseResolverUseCase.invoke(
                        paymentResponse.data
                    ) {
                        // Only the pending state starts the timer, after the in-progress event has
                        // been posted.
                        if (it is PaymentStatusUseState.paymentPending) {
                            response = paymentResponse.data!!
                            postEvent(
                                SmsLinkPaymentStates.paymentInProgress(
                                    paymentResponse.data!!
                                )
                            )
                            invokeTimer(paymentResponse.data!!)
                        }
                        else if (it == PaymentStatusUseState.paymentSuccess) {
                            // Success posts its event without starting any countdown.
                            response = paymentResponse.data!!
                            postEvent(
                                SmsLinkPaymentStates.successPayment(
                                    paymentResponse.data!!
                                )
                            )
                        }
                        else {
                            // Every state other than pending and success is reported as expired or
                            // cancelled.
                            response = paymentResponse.data!!
                            postEvent(
                                SmsLinkPaymentStates.expiredOrCancelled(
                                    paymentResponse.data!!
                                )
                            )
                        }
                    }
                }
            )
        }

    fun createSmsPaymentRequest(transactionRequest: TransactionRequest) {
        // A null or empty reference number, or an empty amount, posts an error and skips the
        // network call entirely.
        if (transactionRequest.referenceNumber.isNullOrEmpty() || transactionRequest.amount.isEmpty())
            postError(ErrorEntity.ErrorUI("Payment request invalid"))
        else paymentCreateRequest(transactionRequest)

    }

    internal fun invokeTimer(response: PaymentStatusResponse) {
        // Launched without Dispatchers.IO, so the timer block built by timerCoroutine runs on
        // viewModelScope's default dispatcher.
        viewModelScope.launch(block = timerCoroutine(response , this))
    }

    fun updateCancelButton(referenceId: String, currentRemainTime: Int?) {
        // With no remaining time known, cancel is enabled and the shared flag is left untouched.
        if(currentRemainTime==null) postEvent(SmsLinkPaymentStates.cancelButton(true))
        else {
            val reqItem =
                PaymentConfigManager.getPaymentByReferenceId(referenceId)
            // Cancel stays disabled while the elapsed time is within disableCancelButtonExpiryTime
            if (reqItem?.disableCancelButtonExpiryTime != null && reqItem.disableCancelButtonExpiryTime != 0) {
                // For example, with an expiry of 300 s and a disable window of 60 s the threshold
                // is 240 s. At 250 s remaining, cancel is disabled; at 200 s remaining, it is
                // enabled.
                if (reqItem.expiryTimeInSeconds - reqItem.disableCancelButtonExpiryTime!! <= currentRemainTime) {
                    PaymentConfigManager.allowedToCancelThePayment = false
                    postEvent(SmsLinkPaymentStates.cancelButton(false))
                } else {
                    PaymentConfigManager.allowedToCancelThePayment = true
                    postEvent(SmsLinkPaymentStates.cancelButton(true))
                }
            } else postEvent(SmsLinkPaymentStates.cancelButton(true))
        }
    }
}
