/*
 * Forwards a transaction request to the repository's generate call and hands back its result
 * unchanged, either an error entity or a base response wrapping the payment status response.
 */
package com.garlafen.payment.usecase

import com.garlafen.payment.qrCode.model.PaymentStatusResponse
import com.garlafen.payment.qrCode.model.TransactionRequest
import com.garlafen.payment.qrCode.repository.QRCodePaymentRepository

import io.garlafen.mobile_library_baseutils.common.base.BaseResponse
import io.garlafen.mobile_library_baseutils.common.error.ErrorEntity
import io.garlafen.mobile_library_baseutils.common.util.Either

class CreatePaymentUseCase(private val qrCodePaymentRepository: QRCodePaymentRepository) {
    /**
     * As an operator invoke, callers call the instance like a function, and being suspend it must
     * run inside a coroutine.
     */
    suspend operator fun invoke(transactionRequest: TransactionRequest): Either<ErrorEntity, BaseResponse<PaymentStatusResponse>> {
        return qrCodePaymentRepository.qrCodePaymentGenerate(transactionRequest)
    }
}
