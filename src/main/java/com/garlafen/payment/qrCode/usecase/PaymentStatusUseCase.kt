/*
 * Turns a BaseResponse<PaymentStatusResponse> into PaymentStatusUseState values and delivers them
 * through a callback instead of returning them. The checks run in a fixed order: missing data
 * means pending, a status of "FAILED" means failure, paymentProcessed set to true means success,
 * and after that payment_status decides. In the PENDING branch the callback can fire twice, first
 * with pending or created and then with pending or failure from the expiry check.
 */
package com.garlafen.payment.qrCode.usecase

import com.garlafen.payment.qrCode.model.PaymentStatusResponse

import io.garlafen.mobile_library_baseutils.common.base.BaseResponse

class PaymentStatusUseCase() {
    fun verifyAndEmitResponse(
        response: BaseResponse<PaymentStatusResponse>,
        status: (PaymentStatusUseState) -> Unit,
    ) {
        // Null data is reported as still pending, not as an error.
        if (response.data == null) {
            status(PaymentStatusUseState.paymentPending)
            return
        }

        if (response.data?.status == "FAILED") {
            status(PaymentStatusUseState.paymentFailure)
            return
        }

        // Only an exact true counts here, so null or false falls through to payment_status.
        if (response.data?.paymentProcessed == true) {
            status(PaymentStatusUseState.paymentSuccess)
            return
        }

         response.data?.let { data ->
             if (data.payment_status == null) {
                 status(PaymentStatusUseState.paymentFailure)
                 return
             }

             when (data.payment_status) {
                 "SUCCESS" -> {
                     status(PaymentStatusUseState.paymentSuccess)
                     return
                 }

                 "FAILED" -> {
                     status(PaymentStatusUseState.paymentFailure)
                     return
                 }

                 "PENDING" -> {

                     // A null or empty qrData means there is no code to show yet, so the state is
                     // pending; otherwise it is created.
                     if (data.qrData.isNullOrEmpty()) {
                         status(PaymentStatusUseState.paymentPending)
                     } else {
                         status(PaymentStatusUseState.paymentCreated)
                     }

                     // Seconds elapsed since the QR expiry timestamp (negative while it lies ahead),
                     // 0 when no timestamp is given
                     val qrExpiryTimeSeconds : Long=
                         data.qr_expiry_timestamp?.let { expiry ->
                             ( (System.currentTimeMillis() - expiry) / 1000)
                         } ?: 0L

                     // Only time past the expiry counts; an expiry still ahead of now never fails.
                     data.qrExpiryTimeSeconds?.let { qrExpiryTime ->
                         if (qrExpiryTimeSeconds > qrExpiryTime)
                             // For example, an expiry 60,000 ms in the past gives 60 seconds. If
                             // qrExpiryTimeSeconds is 30, then 60 > 30 and failure is reported; if
                             // it is 90, pending is reported. If qrExpiryTimeSeconds is null,
                             // nothing more is emitted.
                             status(PaymentStatusUseState.paymentFailure)
                         else {
                             status(PaymentStatusUseState.paymentPending)
                         }
                     }
                 }

                 else -> {
                     // Any payment_status string not matched above is treated as a failure.
                     status(PaymentStatusUseState.paymentFailure)
                     return
                 }
             }
        }
    }

    sealed class PaymentStatusUseState {
        object paymentSuccess: PaymentStatusUseState()
        object paymentFailure: PaymentStatusUseState()
        object paymentPending: PaymentStatusUseState()
        object paymentCreated: PaymentStatusUseState()
    }

}
