package com.garlafen.payment.smslink

import com.garlafen.payment.qrCode.model.PaymentStatusResponse

import kotlinx.coroutines.CoroutineScope

/**
 * Block that (re)starts the view model's countdown for the seconds left until the link expires:
 * qr_expiry_timestamp minus now, truncated; 0 (no countdown) when the reply has no expiry. The
 * countdown runs in the scope the block is launched in.
 */
internal fun timerCoroutine(
    response: PaymentStatusResponse,
    viewModel: SmsLinkPaymentViewModel
): suspend CoroutineScope.() -> Unit = {
    val remainingSeconds = response.qr_expiry_timestamp?.let { expiry ->
        (expiry - System.currentTimeMillis()) / 1000
    } ?: 0L
    viewModel.timerUseCase.toggleTime(remainingSeconds.toInt(), this)
}
