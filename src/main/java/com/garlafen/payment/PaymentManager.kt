package com.garlafen.payment

import com.garlafen.payment.qrCode.callback.PaymentModuleCallback
import com.garlafen.payment.qrCode.model.TransactionRequest
import com.garlafen.payment.qrCode.usecase.PaymentStatusUseCase
import com.garlafen.payment.usecase.FetchPaymentStatusUseCase

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.context.GlobalContext

/**
 * Module-wide state: the host's callback, set by GarlafenPayment.Builder.build, and the status
 * check that reports to it.
 */
object PaymentManager : KoinComponent {

    /**
     * Reading this before a Builder has built throws UninitializedPropertyAccessException.
     */
    lateinit var paymentModuleCallback: PaymentModuleCallback
        private set

    fun setPaymentCallback(callback: PaymentModuleCallback) {
        paymentModuleCallback = callback
    }

    /**
     * Ready once a callback is set and Koin, which provides the module's services, is started.
     */
    fun isModuleInitialize(): Boolean =
        ::paymentModuleCallback.isInitialized && GlobalContext.getOrNull() != null

    /**
     * The module has no mock mode: PaymentLocalApiTestingInterceptor always forwards to the
     * server.
     */
    fun isMock(): Boolean = false

    /**
     * The call runs on IO in scope; CheckPaymentStatusAction posts the outcome to the callback on
     * Main.
     */
    fun checkPaymentStatus(scope: CoroutineScope, transactionRequest: TransactionRequest) {
        val action = CheckPaymentStatusAction(
            transactionRequest,
            inject<FetchPaymentStatusUseCase>(),
            inject<PaymentStatusUseCase>(),
            scope
        )
        scope.launch(Dispatchers.IO) {
            action()
        }
    }
}
