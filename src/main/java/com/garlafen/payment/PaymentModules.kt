/*
 * Koin modules that wire the payment screens: a PaymentService built on Retrofit, the QR-code
 * repository, the payment use cases and the view models. Each get() is resolved from the
 * parameter's type across all loaded modules, so a type declared nowhere fails only when the
 * instance is first created. Factory entries hand out a new instance on every resolution.
 */
package com.garlafen.payment

import com.garlafen.payment.network.PaymentLocalApiTestingInterceptor
import com.garlafen.payment.network.PaymentService
import com.garlafen.payment.paymentlist.PaymentListViewModel
import com.garlafen.payment.qrCode.repository.QRCodePaymentRepository
import com.garlafen.payment.qrCode.repository.QRCodePaymentRepositoryImpl
import com.garlafen.payment.qrCode.usecase.PaymentStatusUseCase
import com.garlafen.payment.redirect.RedirectViewModel
import com.garlafen.payment.smslink.SmsLinkPaymentViewModel
import com.garlafen.payment.usecase.CancelPaymentUseCase
import com.garlafen.payment.usecase.CreatePaymentUseCase
import com.garlafen.payment.usecase.FetchPaymentStatusUseCase
import com.garlafen.payment.usecase.PaymentResponseResolverUseCase
import com.garlafen.riderapp.transport.network.RetrofitNetworkCalls

import io.garlafen.mobile_library_baseutils.common.timer.TimerUseCase

import okhttp3.OkHttpClient

import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.bind
import org.koin.dsl.module

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * PaymentService on the app's backend: the base URL is the app's own setting (DEV_BASE_URL, else
 * R.string.base_url), read each time a service is built, and the client is the app's, with its
 * headers.
 */
val paymentRetrofitModule = module {
    // A new Retrofit and client are built for every injection; newBuilder copies the app client's
    // settings, so the interceptor goes only on this copy and the app client is left as it was.
    factory {
        Retrofit.Builder()
            .baseUrl(RetrofitNetworkCalls.getBaseUrl(androidContext()))
            .client(get<OkHttpClient>().newBuilder().addInterceptor(PaymentLocalApiTestingInterceptor()).build())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(PaymentService::class.java)
    }
}

val paymentRepositoryModule = module {
    // bind lets callers ask for the QRCodePaymentRepository interface and receive this
    // implementation.
    factory { QRCodePaymentRepositoryImpl(get()) } bind QRCodePaymentRepository::class
}

val paymentUseCaseModule = module {
    factory { CreatePaymentUseCase(get()) }
    factory { FetchPaymentStatusUseCase(get()) }
    factory { CancelPaymentUseCase(get()) }
    factory { PaymentResponseResolverUseCase() }
    factory { PaymentStatusUseCase() }
    // A new TimerUseCase for each injection, so no two view models share one.
    factory { TimerUseCase() }
}

val paymentViewModelModule = module {
    viewModel(definition = PaymentViewModelDefinition)
    viewModel { PaymentListViewModel(get()) }
    // The five get() calls are matched to the constructor's parameters by type.
    viewModel { SmsLinkPaymentViewModel(get(), get(), get(), get(), get()) }
    viewModel { RedirectViewModel(get(), get()) }
}
