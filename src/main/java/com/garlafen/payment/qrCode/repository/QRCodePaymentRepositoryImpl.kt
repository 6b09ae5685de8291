/*
 * Implements the repository by passing each request to the matching PaymentService call and
 * handing that call to requestBlocking, whose Either becomes the result. Before each call it
 * writes a call-type value into the static CURRENT_MOCK on PaymentLocalApiTestingInterceptor. That
 * value is shared across the process rather than kept per call. The assignment always runs before
 * the service call is made.
 */
package com.garlafen.payment.qrCode.repository

import com.garlafen.payment.network.PaymentLocalApiTestingInterceptor
import com.garlafen.payment.network.PaymentService
import com.garlafen.payment.qrCode.model.PaymentStatusResponse
import com.garlafen.payment.qrCode.model.TransactionRequest

import io.garlafen.mobile_library_baseutils.common.base.BaseResponse
import io.garlafen.mobile_library_baseutils.common.error.ErrorEntity
import io.garlafen.mobile_library_baseutils.common.util.Either
import io.garlafen.mobile_library_baseutils.common.util.requestBlocking

class QRCodePaymentRepositoryImpl(
    private var paymentService: PaymentService
) : QRCodePaymentRepository {

    override suspend fun qrCodePaymentCancel(request: TransactionRequest): Either<ErrorEntity, BaseResponse<PaymentStatusResponse>> {
        // The cancel call type is stored before cancelQRCodePayment is invoked, so the value is
        // already set when the request is built.
        PaymentLocalApiTestingInterceptor.CURRENT_MOCK = PaymentLocalApiTestingInterceptor.MockCallType.PAYMENT_CANCEL_API
        // cancelQRCodePayment(request) is evaluated first, and its result is then passed to
        // requestBlocking.
        return requestBlocking(paymentService.cancelQRCodePayment(request))
    }

    override suspend fun qrCodePaymentGenerate(request: TransactionRequest): Either<ErrorEntity, BaseResponse<PaymentStatusResponse>> {
        PaymentLocalApiTestingInterceptor.CURRENT_MOCK = PaymentLocalApiTestingInterceptor.MockCallType.PAYMENT_GENERATE_API
        return requestBlocking(paymentService.generatePayment(request))
    }

    override suspend fun qrCodePaymentStatus(request: TransactionRequest): Either<ErrorEntity, BaseResponse<PaymentStatusResponse>> {
        // Status picks the success variant of its call type, while the other two methods set a
        // plain API type.
        PaymentLocalApiTestingInterceptor.CURRENT_MOCK = PaymentLocalApiTestingInterceptor.MockCallType.PAYMENT_STATUS_API_SUCCESS
        return requestBlocking(paymentService.checkTransactionStatusRequest(request))
    }
}
