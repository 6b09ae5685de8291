/*
 * Starts Koin when the application process is created, loading the app module and the four payment
 * modules into one container.
 */
package com.garlafen.riderapp.transport.koin

import android.app.Application
import com.garlafen.payment.paymentRepositoryModule
import com.garlafen.payment.paymentRetrofitModule
import com.garlafen.payment.paymentUseCaseModule
import com.garlafen.payment.paymentViewModelModule
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin

open class KoinAppDelegate : Application() {

    override fun onCreate() {
        super.onCreate()
        startKoin {
            androidLogger()
            // Binding this Application is what lets androidContext() in appModule resolve.
            androidContext(this@KoinAppDelegate)
            modules(
                appModule,
                paymentRetrofitModule,
                paymentRepositoryModule,
                paymentUseCaseModule,
                paymentViewModelModule
            )
        }
    }
}
