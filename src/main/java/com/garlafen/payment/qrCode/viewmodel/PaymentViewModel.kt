/*
 * Drives a QR-code payment screen. Each request method checks a TransactionRequest, stores it as
 * the current request, posts loading(true) and calls the repository on the IO dispatcher. Every
 * successful repository reply goes to verifyAndEmitResponse, which turns the server's status
 * fields into PaymentState events, restarts the countdown timer for pending payments and, on most
 * paths, ends with loading(false). checkAndValidatePaymentRequest is the entry point: with no
 * stored response string it starts a new payment, otherwise it parses that JSON and hands it to
 * the status resolver.
 */
package com.garlafen.payment.qrCode.viewmodel

import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.garlafen.payment.PaymentManager
import com.garlafen.payment.config.PaymentConfigManager
import com.garlafen.payment.qrCode.model.PaymentStatusResponse
import com.garlafen.payment.qrCode.model.TransactionRequest
import com.garlafen.payment.qrCode.repository.QRCodePaymentRepository
import io.garlafen.mobile_library_baseutils.common.base.BaseViewModel
import io.garlafen.mobile_library_baseutils.common.error.ErrorEntity
import io.garlafen.mobile_library_baseutils.common.timer.TimerState
import io.garlafen.mobile_library_baseutils.common.timer.TimerUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.StateFlow

class PaymentViewModel(
    private val paymentRepository: QRCodePaymentRepository,
    private val timerUseCase: TimerUseCase
) : BaseViewModel() {

    /**
     * Exposed straight from the use case, so each toggleTime call in invokeTimerUseCase shows up
     * here.
     */
    val timerStateFlow: StateFlow<TimerState> = timerUseCase.timerStateFlow

    /**
     * Set only by the cancel, create and status methods. Completion events are posted only while
     * it is non-null.
     */
    private var currentTransactionRequest: TransactionRequest? = null
    /**
     * Written only when a pending response carries a qrImage but no qrData.
     */
    var lastImageUrl: String? = null
    /**
     * Overwritten by every call to verifyAndEmitResponse, including with null.
     */
    var response: PaymentStatusResponse? = null

    fun paymentCancelRequest(
        paymentCancelRequest: TransactionRequest
    ) {
        // A cancel needs only a reference number. The amount is not checked here, unlike in create
        // and status.
        if (paymentCancelRequest.referenceNumber.isNullOrEmpty()) {
            postError(ErrorEntity.ErrorUI("reference number cannot be null"))
            return
        }
        this.currentTransactionRequest =  paymentCancelRequest
        postEvent(PaymentState.loading(true))
        viewModelScope.launch(Dispatchers.IO) {

            val either = paymentRepository.qrCodePaymentCancel(
               paymentCancelRequest
            )

            // The first lambda gets the repository error. The second gets the success wrapper,
            // whose data may be null; verifyAndEmitResponse reports that case as an error.
            either.either(
                {
                    postError(it)
                },
                {
                    val paymentStatusResponse = it.data
                    verifyAndEmitResponse(paymentStatusResponse)
                }
            )
        }
    }

    fun paymentCreateRequest(
         paymentCreateRequest: TransactionRequest
    ) {
        // The reference may not be null or empty, and the amount may not be the empty string.
        if (paymentCreateRequest.referenceNumber.isNullOrEmpty() || paymentCreateRequest.amount.isEmpty()) {
            postError(ErrorEntity.ErrorUI("reference and amount could not be null"))
            return
        }
        this.currentTransactionRequest =  paymentCreateRequest
        postEvent(PaymentState.loading(true))
        viewModelScope.launch(Dispatchers.IO) {

            val either = paymentRepository.qrCodePaymentGenerate(
                paymentCreateRequest
            )

            either.either(
                {
                    postError(it)
                },
                {
                    val paymentStatusResponse = it.data
                    verifyAndEmitResponse(paymentStatusResponse)
                }
            )
        }
    }

    fun checkTransactionStatus(
        transactionStatusRequest: TransactionRequest
    ) {
        if (transactionStatusRequest.referenceNumber.isNullOrEmpty() || transactionStatusRequest.amount.isEmpty()) {
            postError(ErrorEntity.ErrorUI("reference and amount could not be null"))
            return
        }
        currentTransactionRequest = transactionStatusRequest
        postEvent(PaymentState.loading(true))
        viewModelScope.launch(Dispatchers.IO) {

            val either = paymentRepository.qrCodePaymentStatus(
                transactionStatusRequest
            )

            either.either(
                {
                    postError(it)
                },
                {
                    // Checking if the PAYMENT DATA is coming from remote server
                    // else will inject from the App
                    val paymentInformation = PaymentManager.paymentModuleCallback.fetchPaymentInformation()
                    // The app's qrData is used only when it is non-empty, the server sent data,
                    // and the server's qrData is null or empty. For example, a server value of ""
                    // with an app value of "abc" becomes "abc", while any non-empty server value
                    // is kept.
                    if (paymentInformation?.qrData.isNullOrEmpty().not() && it.data != null && it.data?.qrData.isNullOrEmpty()) {
                        it.data?.qrData = paymentInformation?.qrData;
                    }

                    verifyAndEmitResponse(
                        paymentStatusResponse = it.data
                    )
                }
            )
        }
    }

    private fun paymentStatusResolver(
        paymentStatusResponse: PaymentStatusResponse,
        transactionRequest: TransactionRequest
    ) {
        // Resolution runs off the main thread and gets this view model so it can post events.
        viewModelScope.launch(Dispatchers.IO) {
            resolvePaymentStatus(
                paymentStatusResponse = paymentStatusResponse,
                viewModel = this@PaymentViewModel
            )
        }
    }

    /**
     * A null doNotShowToast is treated as false when the in-progress event is built.
     */
    internal fun verifyAndEmitResponse(
        paymentStatusResponse: PaymentStatusResponse?,
        doNotShowToast: Boolean? = false
    ) {
        response = paymentStatusResponse
        if (paymentStatusResponse == null) {
            this.postError(ErrorEntity.ServerErrorWithMessage("Something went wrong"))
            return;
        }

        // This checks the top-level status, not payment_status. It does not return, so a FAILED
        // status can post this error and then further events from the steps below.
        if (paymentStatusResponse.status == "FAILED") {
            this.postError(
                ErrorEntity.ServerErrorWithMessage(
                    paymentStatusResponse.message ?: "Something went wrong"
                )
            )
        }

        // An already processed payment posts the closing loading event and returns here, before
        // the status switch.
        val paymentAlreadyProcessed = isPaymentAlreadyProcessed(paymentStatusResponse)
        // An already processed flag overrides payment_status completely. isPaymentAlreadyProcessed
        // has already posted the completion event if a request is stored.
        if (paymentAlreadyProcessed) {
            postEvent(PaymentState.loading(false))
            return;
        }

        // For PENDING the order is: QR event, then timer restart, then the in-progress event
        // carrying the toast flag.
        when (paymentStatusResponse.payment_status) {
            "SUCCESS" -> {
                if (currentTransactionRequest != null) {
                    postEvent(
                        PaymentState.paymentComplete(
                            paymentStatusResponse
                        )
                    )
                }
            }

            "CANCELLED" -> {
                postEvent(PaymentState.paymentFailed(paymentStatusResponse))
            }

            "PENDING" -> {
                checkAndUpdateQRCodeData(paymentStatusResponse);
                invokeTimerUseCase(paymentStatusResponse);
                postEvent(
                    PaymentState.paymentInProgress(
                        paymentStatusResponse,
                        doNotShowToast ?: false
                    )
                )
            }

            "FAILED" -> {
                postEvent(PaymentState.paymentFailed(paymentStatusResponse))

            }

            else -> {
                // An unknown or null payment_status is reported with its raw value, for example
                // "Something went wrong : null".
                postError(ErrorEntity.ServerErrorWithMessage("Something went wrong : " + paymentStatusResponse.payment_status))
            }
        }

        // Every branch of the when reaches this line, so the loading indicator is cleared after
        // any status.
        postEvent(PaymentState.loading(false))
    }

    private fun checkAndUpdateQRCodeData(
        paymentStatusResponse: PaymentStatusResponse
    ) {
        // With neither QR field present, this posts an in-progress event with the default toast
        // flag. The caller then posts a second in-progress event.
        if (paymentStatusResponse.qrData.isNullOrEmpty() && paymentStatusResponse.qrImage.isNullOrEmpty()) {
            postEvent(
                PaymentState.paymentInProgress(
                    response = paymentStatusResponse
                )
            )
            return
        }

        // qrData takes precedence over qrImage. Both paths post the same paymentCreated event.
        if (!paymentStatusResponse.qrData.isNullOrEmpty()) {
            postEvent(PaymentState.paymentCreated(paymentStatusResponse))
        } else if (!paymentStatusResponse.qrImage.isNullOrEmpty()) {
            lastImageUrl = paymentStatusResponse.qrImage
            postEvent(PaymentState.paymentCreated(paymentStatusResponse))
        }
    }

    private fun invokeTimerUseCase(
        paymentStatusResponse: PaymentStatusResponse
    ) {

        // The timestamp is in milliseconds and is compared with the current time. An expiry 90,500
        // ms ahead gives 90 seconds, because the division truncates. A past expiry gives a
        // negative value, and a missing one gives 0.
        var remainingTimeInSeconds = if (paymentStatusResponse.qr_expiry_timestamp != null) {
            (paymentStatusResponse.qr_expiry_timestamp!! - System.currentTimeMillis()) / 1000
        } else {
            0L
        }

        timerUseCase.toggleTime(
            remainingTimeInSeconds.toInt(),
            viewModelScope
        )
    }

    /**
     * Besides answering, this posts paymentComplete when the flag is true and a request is stored.
     */
    private fun isPaymentAlreadyProcessed(paymentStatusResponse: PaymentStatusResponse): Boolean {
        if (paymentStatusResponse.paymentProcessed == true) {
            if (currentTransactionRequest != null) {
                postEvent(PaymentState.paymentComplete(paymentStatusResponse))
            }
            return true;
        }

        return false;
    }

    fun generateQRCode(
        url: String?
    ) {
        // The QR-building block runs on the IO dispatcher with this view model passed in.
        viewModelScope.launch(Dispatchers.IO) {
            generateQRCodeBlock(
                url, this@PaymentViewModel
            )
        }
    }

    private fun initPaymentRequest(
        currentPaymentRequest: TransactionRequest
    ) {
        // This is the same check that paymentCreateRequest makes, with a different message.
        // setUpView is posted only for a valid request, and before the create call.
        if (currentPaymentRequest.referenceNumber.isNullOrEmpty() || currentPaymentRequest.amount.isEmpty()) {
            postError(ErrorEntity.ErrorUI("Payment request invalid"))
            return
        }
        postEvent(PaymentState.setUpView(currentPaymentRequest))
        paymentCreateRequest(paymentCreateRequest = currentPaymentRequest)
    }

    fun updateCancelButton(referenceId: String, currentRemainTime: Int?) {
        // Without a remaining time, the cancel button is enabled and the shared flag is not
        // touched.
        if (currentRemainTime == null) {
            postEvent(PaymentState.cancelButton(true))
            return
        }

        val paymentConfig = PaymentConfigManager.getPaymentByReferenceId(referenceId)
        // A missing config, or a disable window of 0, leaves cancel enabled.
        if (paymentConfig?.disableCancelButtonExpiryTime == null || paymentConfig.disableCancelButtonExpiryTime == 0) {
            postEvent(PaymentState.cancelButton(true))
            return
        }

        // The threshold is total expiry minus the disable window. With 300 and 60 it is 240, so
        // cancel stays disabled while 240 or more seconds remain (the first 60 seconds) and is
        // enabled from 239 down.
        val massagePoint =
            paymentConfig.expiryTimeInSeconds - paymentConfig.disableCancelButtonExpiryTime!!

        if (massagePoint <= currentRemainTime) {
            // This global flag in PaymentConfigManager is updated alongside the button event.
            PaymentConfigManager.allowedToCancelThePayment = false
            postEvent(PaymentState.cancelButton(false))
        } else {
            PaymentConfigManager.allowedToCancelThePayment = true
            postEvent(PaymentState.cancelButton(true))
        }
    }

    fun checkAndValidatePaymentRequest(
        referenceId: String, referenceNumber: String,
        amount: String,
        paymentStatusResponseStr: String?
    ) {
        // A null or empty string means no earlier response exists, so a fresh create request
        // starts.
        if (paymentStatusResponseStr.isNullOrEmpty()) {
            initPaymentRequest(
                currentPaymentRequest = TransactionRequest(referenceId, referenceNumber, amount)
            )
        } else {
            // Gson throws on malformed JSON, and this method does not catch the exception.
            val paymentStatusResponse = Gson().fromJson(
                paymentStatusResponseStr,
                PaymentStatusResponse::class.java
            )
            paymentStatusResolver(
                paymentStatusResponse = paymentStatusResponse,
                TransactionRequest(referenceId, referenceNumber, amount)
            )
        }
    }
}
