/*
 * Declares three suspend operations, cancel, generate and status, that each take a
 * TransactionRequest and return either an ErrorEntity or a BaseResponse wrapping
 * PaymentStatusResponse.
 */
package com.garlafen.payment.qrCode.repository

import com.garlafen.payment.qrCode.model.PaymentStatusResponse
import com.garlafen.payment.qrCode.model.TransactionRequest

import io.garlafen.mobile_library_baseutils.common.base.BaseResponse
import io.garlafen.mobile_library_baseutils.common.error.ErrorEntity
import io.garlafen.mobile_library_baseutils.common.util.Either

interface QRCodePaymentRepository {
    suspend fun qrCodePaymentCancel(request: TransactionRequest): Either<ErrorEntity, BaseResponse<PaymentStatusResponse>>
    suspend fun qrCodePaymentGenerate(request: TransactionRequest): Either<ErrorEntity, BaseResponse<PaymentStatusResponse>>
    /**
     * This has the same request type and result shape as cancel and generate, so callers can read
     * all three results the same way.
     */
    suspend fun qrCodePaymentStatus(request: TransactionRequest):  Either<ErrorEntity, BaseResponse<PaymentStatusResponse>>
}
