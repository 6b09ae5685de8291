/*
 * Retrofit declarations for three payment calls: status polling, QR generation and QR
 * cancellation, each a POST with a TransactionRequest JSON body.
 */
package com.garlafen.payment.network

import com.garlafen.payment.qrCode.model.PaymentStatusResponse
import com.garlafen.payment.qrCode.model.TransactionRequest
import io.garlafen.mobile_library_baseutils.common.base.BaseResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Each method returns an unstarted Call of the same response envelope. The caller must execute or
 * enqueue it, and the paths resolve against the Retrofit base URL.
 */
interface PaymentService {

    @POST("RiderApp/payment/getPaymentStatus")
    fun checkTransactionStatusRequest(@Body request: TransactionRequest): Call<BaseResponse<PaymentStatusResponse>>

    @POST("RiderApp/payment/getQRCode")
    fun generatePayment(@Body request:TransactionRequest): Call<BaseResponse<PaymentStatusResponse>>

    @POST("RiderApp/payment/cancelQRPayment")
    fun cancelQRCodePayment(@Body request: TransactionRequest): Call<BaseResponse<PaymentStatusResponse>>

}
