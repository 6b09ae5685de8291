/*
 * Maps a payment status response to one of four outcomes and reports it through a callback rather
 * than a return value. The checks run in a fixed order: a top-level FAILED status, then the
 * processed flag, then the payment_status string. A PENDING status is split further by the QR
 * expiry time and the QR data. A null input, and any case left unmatched, reports failure.
 */
package com.garlafen.payment.usecase

import com.garlafen.payment.qrCode.model.PaymentStatusResponse

class PaymentResponseResolverUseCase {

    sealed class PaymentStatusUseState {
        object paymentSuccess : PaymentStatusUseState()
        object paymentFailure : PaymentStatusUseState()
        data class paymentPending(val response: PaymentStatusResponse) : PaymentStatusUseState()
        object paymentCreated : PaymentStatusUseState()

    }

    /**
     * Every path calls the callback exactly once per call.
     */
    operator fun invoke(data: PaymentStatusResponse?, status: (PaymentStatusUseState) -> Unit) {
        data?.apply {
            when {
                // This check comes first, so a FAILED status wins even when paymentProcessed is
                // true.
                data.status != null && data.status == "FAILED" -> {
                    status(PaymentStatusUseState.paymentFailure)
                }

                data.paymentProcessed != null && data.paymentProcessed == true -> {
                    status(PaymentStatusUseState.paymentSuccess)
                }
                // Only reached when status is not FAILED and paymentProcessed is not true.
                data.payment_status != null -> {
                    when (data.payment_status) {
                        "SUCCESS" -> {
                            status(PaymentStatusUseState.paymentSuccess)
                        }

                        "PENDING" -> {
                            val qrExpiryTimeSeconds: Long? = data.qrExpiryTimeSeconds
                            // Seconds elapsed since the QR expiry timestamp
                            val timeDifference: Long =
                                if (data.qr_expiry_timestamp != null)
                                    // Negative while the timestamp lies ahead of now, so a QR code
                                    // not yet expired never fails. With no timestamp the
                                    // difference is 0.
                                    (System.currentTimeMillis() - data.qr_expiry_timestamp!!) / 1000
                                else 0
                            // paymentCreated can only be reported when qrExpiryTimeSeconds is
                            // null, because the expiry branch below never uses this value.
                            val resource = if (!data.qrData.isNullOrEmpty()) {
                                PaymentStatusUseState.paymentCreated
                            } else {
                                PaymentStatusUseState.paymentPending(data)
                            }
                            status(
                                if (qrExpiryTimeSeconds != null) {
                                    // For example, an expiry timestamp 10 s in the past gives a
                                    // difference of 10. With qrExpiryTimeSeconds 5 that is
                                    // failure, and with 15 the payment stays pending.
                                    if (timeDifference > qrExpiryTimeSeconds) {
                                        PaymentStatusUseState.paymentFailure
                                    } else {
                                        PaymentStatusUseState.paymentPending(data)
                                    }
                                } else {
                                    resource
                                }
                            )
                        }

                        "FAILED" -> {
                            status(PaymentStatusUseState.paymentFailure)
                        }

                        else -> {
                            // Any other payment_status string is treated as failure, the same as
                            // FAILED.
                            status(PaymentStatusUseState.paymentFailure)
                        }
                    }
                }

                else -> {
                    // Reached when payment_status is null and neither earlier check matched.
                    status(PaymentStatusUseState.paymentFailure)
                }
            }
        } ?: run {
            // A null response also reports failure.
            status(PaymentStatusUseState.paymentFailure)
        }

    }
}
