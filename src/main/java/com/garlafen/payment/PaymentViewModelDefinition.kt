/*
 * Builds a PaymentViewModel for Koin by resolving its repository and timer use case from the given
 * scope.
 */
package com.garlafen.payment

import com.garlafen.payment.qrCode.repository.QRCodePaymentRepositoryImpl
import com.garlafen.payment.qrCode.viewmodel.PaymentViewModel

import io.garlafen.mobile_library_baseutils.common.timer.TimerUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PaymentViewModelDefinition : (Scope, ParametersHolder) -> PaymentViewModel {

    /**
     * Each call constructs a new view model; whether one is reused depends on how this definition
     * is registered.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): PaymentViewModel {
        return PaymentViewModel(
            scope.get<QRCodePaymentRepositoryImpl>(),
            scope.get<TimerUseCase>()
        )
    }
}
