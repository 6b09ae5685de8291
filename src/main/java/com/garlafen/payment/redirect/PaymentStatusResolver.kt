/*
 * Success branch of the status lookup: hands the response data to the resolver use case, with a
 * handler that keeps the full response for posting events.
 */
package com.garlafen.payment.redirect

import com.garlafen.payment.qrCode.model.PaymentStatusResponse
import io.garlafen.mobile_library_baseutils.common.base.BaseResponse

internal class PaymentStatusResolver(private val viewModel: RedirectViewModel) :
    suspend (BaseResponse<PaymentStatusResponse>) -> Unit {
    override suspend fun invoke(response: BaseResponse<PaymentStatusResponse>) {
        viewModel.paymentResponseResolverUseCase.invoke(
            response.data,
            PaymentStatusUseStateHandler(viewModel, response)
        )
    }
}
