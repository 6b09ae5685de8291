/*
 * OkHttp interceptor that, as written, sends every request on unchanged through getResponse. It
 * also holds canned payment-status replies, chosen by the shared CURRENT_MOCK flag.
 * getMockedResponse maps each MockCallType to one builder. Each builder uses Gson to serialize a
 * BaseResponse that wraps a PaymentStatusResponse, then passes the JSON to createResponse, which
 * makes an HTTP 200 reply without touching the network.
 */
package com.garlafen.payment.network

import com.google.gson.Gson
import com.garlafen.payment.PaymentManager
import com.garlafen.payment.qrCode.model.PaymentStatusResponse
import io.garlafen.mobile_library_baseutils.common.base.BaseResponse
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

class PaymentLocalApiTestingInterceptor : Interceptor {

    companion object {
        /**
         * This lives in the companion, so it is one process-wide value shared by every interceptor
         * instance. The default, INVALID_RESPONSE, falls into the else branch of getMockedResponse
         * and so reaches the network.
         */
        var CURRENT_MOCK: MockCallType = MockCallType.INVALID_RESPONSE
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        // The mock flag is read but mocked responses are not served; requests always go to the network.
        PaymentManager.isMock()
        return getResponse(chain)
    }

    private fun getMockedResponse(chain: Interceptor.Chain): Response {
        // INVALID_RESPONSE is the only enum value with no branch of its own, so it alone goes to
        // the real server. A new MockCallType added without a branch would do the same.
        return when (CURRENT_MOCK) {
            MockCallType.PAYMENT_STATUS_API_SUCCESS -> getPaymentStatusSuccess(chain)
            MockCallType.PAYMENT_STATUS_API_FAILED -> getPaymentStatusFailed(chain)
            MockCallType.PAYMENT_GENERATE_API -> generatePayment(chain)
            MockCallType.PAYMENT_CANCEL_API -> cancelPayment(chain)
            else -> getResponse(chain)
        }
    }

    /**
     * Mock of a status poll still in progress: payment_status PENDING with a 1200-second timer,
     * inside a BaseResponse whose status is true.
     */
    private fun getPaymentStatusSuccess(chain: Interceptor.Chain): Response {
        val gson = Gson()
        return createResponse(
            chain,
            gson.toJson(
                BaseResponse(
                    message = "success",
                    status = true,
                    data = PaymentStatusResponse(
                        orderId = "SUCCESS",
                        qrImage = null,
                        qrData = null,
                        timeSeconds = 1200,
                        upiId = null,
                        payment_status = "PENDING",
                        time = 1676893409000,
                        is_mobile = false,
                        toastMessage = "Payment in pending",
                        server_validation = true
                    )
                )
            ),
            200
        )
    }

    /**
     * Same envelope as the success mock, status true; the failure shows only as payment_status
     * FAILED in the payload.
     */
    private fun getPaymentStatusFailed(chain: Interceptor.Chain): Response {
        val gson = Gson()
        return createResponse(
            chain,
            gson.toJson(
                BaseResponse(
                    message = "success",
                    status = true,
                    data = PaymentStatusResponse(
                        orderId = "SUCCESS",
                        qrImage = null,
                        qrData = null,
                        timeSeconds = 1200,
                        upiId = null,
                        payment_status = "FAILED",
                        time = 1676893409000,
                        is_mobile = false,
                        toastMessage = "Payment in DONE",
                        server_validation = true
                    )
                )
            ),
            200
        )
    }

    /**
     * Mock for QR generation. The payload matches the pending status mock except for the toast
     * text, so it carries no qrImage or qrData for a screen to render.
     */
    private fun generatePayment(chain: Interceptor.Chain): Response {
        val gson = Gson()
        return createResponse(
            chain,
            gson.toJson(
                BaseResponse(
                    message = "success",
                    status = true,
                    data = PaymentStatusResponse(
                        orderId = "SUCCESS",
                        qrImage = null,
                        qrData = null,
                        timeSeconds = 1200,
                        upiId = null,
                        payment_status = "PENDING",
                        time = 1676893409000,
                        is_mobile = false,
                        toastMessage = "Payment create",
                        server_validation = true
                    )
                )
            ),
            200
        )
    }

    /**
     * Mock for cancellation, reporting payment_status FAILED. Unlike the other mocks, it fills
     * qrImage with a remote image address.
     */
    private fun cancelPayment(chain: Interceptor.Chain): Response {
        val gson = Gson()
        return createResponse(
            chain,
            gson.toJson(
                BaseResponse(
                    message = "success",
                    status = true,
                    data = PaymentStatusResponse(
                        orderId = "SUCCESS",
                        qrImage = "https://cdn.pixabay.com/photo/2013/07/12/14/45/qr-code-148732_1280.png",
                        qrData = null,
                        timeSeconds = 1200,
                        upiId = null,
                        payment_status = "FAILED",
                        time = 1676893409000,
                        is_mobile = false,
                        toastMessage = "Payment cancel",
                        server_validation = true
                    )
                )
            ),
            200
        )
    }


    /**
     * Builds a reply locally. Response.Builder.build throws unless a request and protocol are set,
     * which is why the original request is attached and HTTP/1.0 is fixed. The JSON serves as both
     * the status message and the body. Since toResponseBody gets no media type, the content type
     * comes only from the added header.
     */
    private fun createResponse(chain: Interceptor.Chain, jsonResponse: String, code: Int) =
        Response.Builder().code(code)
            .message(jsonResponse)
            .request(chain.request())
            .protocol(Protocol.HTTP_1_0)
            .body(jsonResponse.toResponseBody())
            .addHeader("content-type", "application/json")
            .build()

    /**
     * Copies the request with its own method and body, so the URL and headers carry over. The copy
     * then goes down the chain, and any IOException from proceed reaches the caller unchanged.
     */
    private fun getResponse(chain: Interceptor.Chain): Response {
        val request: Request = chain.request().newBuilder()
            .method(chain.request().method, chain.request().body).build()
        return chain.proceed(request)
    }

    /**
     * Picks which canned reply getMockedResponse returns. Each of the four PAYMENT_ values has its
     * own builder, and INVALID_RESPONSE means no mock.
     */
    enum class MockCallType {
        PAYMENT_STATUS_API_SUCCESS,
        PAYMENT_STATUS_API_FAILED,
        PAYMENT_GENERATE_API,
        PAYMENT_CANCEL_API,
        INVALID_RESPONSE
    }
}
