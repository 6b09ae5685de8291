package com.garlafen.payment.qrCode.viewmodel

import android.graphics.Bitmap
import android.graphics.Color

import com.google.zxing.BarcodeFormat
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter

import io.garlafen.mobile_library_baseutils.common.error.ErrorEntity

private const val QR_CODE_SIZE = 512

/**
 * Draws url (the payment's QR string) as a QR code and posts it as setQRCodeView. Nothing is
 * posted for a null or empty string; a string too long to encode posts an error.
 */
internal fun generateQRCodeBlock(url: String?, viewModel: PaymentViewModel) {
    if (url.isNullOrEmpty()) return
    try {
        val bitMatrix = QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, QR_CODE_SIZE, QR_CODE_SIZE)
        val pixels = IntArray(bitMatrix.width * bitMatrix.height) { index ->
            if (bitMatrix.get(index % bitMatrix.width, index / bitMatrix.width)) Color.BLACK else Color.WHITE
        }
        val bitmap = Bitmap.createBitmap(bitMatrix.width, bitMatrix.height, Bitmap.Config.RGB_565)
        bitmap.setPixels(pixels, 0, bitMatrix.width, 0, 0, bitMatrix.width, bitMatrix.height)
        viewModel.postEvent(PaymentState.setQRCodeView(bitmap))
    } catch (e: WriterException) {
        viewModel.postError(ErrorEntity.ErrorUI("QR code could not be drawn"))
    }
}
