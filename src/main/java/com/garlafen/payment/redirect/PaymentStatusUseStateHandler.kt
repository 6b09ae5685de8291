/*
 * Maps the resolver use case's classified payment state to a redirect screen state and posts that
 * state on the view model.
 */
package com.garlafen.payment.redirect

import com.garlafen.payment.qrCode.model.PaymentStatusResponse
import com.garlafen.payment.usecase.PaymentResponseResolverUseCase
import io.garlafen.mobile_library_baseutils.common.base.BaseResponse

internal class PaymentStatusUseStateHandler(
    private val viewModel: RedirectViewModel,
    private val baseResponse: BaseResponse<PaymentStatusResponse>
) : (PaymentResponseResolverUseCase.PaymentStatusUseState) -> Unit {
    override fun invoke(paymentStatus: PaymentResponseResolverUseCase.PaymentStatusUseState) {
        // Pending and success both forward the stored response data, which must be non-null by
        // this point for the !! to pass.
        when (paymentStatus) {
            is PaymentResponseResolverUseCase.PaymentStatusUseState.paymentPending -> viewModel.postEvent(
                RedirectStates.paymentInProgress(
                    baseResponse.data!!
                )
            )

            is PaymentResponseResolverUseCase.PaymentStatusUseState.paymentSuccess -> viewModel.postEvent(
                RedirectStates.paymentSuccess(
                    baseResponse.data!!
                )
            )

            else -> {
                // Every other classified state falls back to choosing a new payment, the same
                // outcome as a failed lookup.
                viewModel.postEvent(RedirectStates.newPayment)
            }
        }
    }
}
