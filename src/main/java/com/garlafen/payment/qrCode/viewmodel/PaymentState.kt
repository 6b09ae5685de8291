/*
 * Defines the view states for the QR payment screen: loading, view setup from a
 * TransactionRequest, the QR bitmap, whether the cancel button is enabled, and four payment
 * outcomes that each carry a PaymentStatusResponse.
 */
package com.garlafen.payment.qrCode.viewmodel

import android.graphics.Bitmap

import com.garlafen.payment.qrCode.model.PaymentStatusResponse
import com.garlafen.payment.qrCode.model.TransactionRequest

import io.garlafen.mobile_library_baseutils.common.base.ViewState

sealed class PaymentState: ViewState {
    data class loading(val isLoader: Boolean): PaymentState()
    data class paymentCreated(val response: PaymentStatusResponse) : PaymentState()
    /**
     * doNotShowToast defaults to true, and because it is a var it can be changed after the state
     * has been built.
     */
    data class paymentInProgress(val response: PaymentStatusResponse, var doNotShowToast : Boolean? = true) : PaymentState()
    data class paymentComplete(val response: PaymentStatusResponse) : PaymentState()
    data class paymentFailed(val response: PaymentStatusResponse) : PaymentState()
    data class setUpView(val transactionRequest : TransactionRequest) : PaymentState()
    data class setQRCodeView(val qrCodeBitmap: Bitmap) : PaymentState()
    data class cancelButton(val isEnable : Boolean) : PaymentState()
}
