/*
 * Starts the status lookup that decides where the multi-payment flow begins. Both use cases are
 * internal, so PaymentStatusFetcher, which is given this view model, can reach them.
 */
package com.garlafen.payment.redirect

import androidx.lifecycle.viewModelScope

import com.garlafen.payment.qrCode.model.TransactionRequest
import com.garlafen.payment.usecase.FetchPaymentStatusUseCase
import com.garlafen.payment.usecase.PaymentResponseResolverUseCase

import io.garlafen.mobile_library_baseutils.common.base.BaseViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Decides where the multi-payment flow starts: PaymentStatusFetcher posts paymentInProgress,
 * paymentSuccess or newPayment as RedirectStates.
 */
class RedirectViewModel(
    internal val fetchPaymentStatusUseCase: FetchPaymentStatusUseCase,
    internal val paymentResponseResolverUseCase: PaymentResponseResolverUseCase
) : BaseViewModel() {

    fun checkAndValidatePayment(transactionRequest: TransactionRequest) {
        // The fetch runs on the IO dispatcher in viewModelScope, so clearing the view model
        // cancels it. Each call starts its own fetch, so repeated calls run side by side.
        viewModelScope.launch(Dispatchers.IO) {
            PaymentStatusFetcher(transactionRequest, this@RedirectViewModel).fetch()
        }
    }
}
