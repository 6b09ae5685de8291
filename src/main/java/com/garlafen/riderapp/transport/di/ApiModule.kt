/*
 * Dagger module that supplies one shared Retrofit LoadUnloadService. It parses bodies with Gson
 * and returns RxJava2 types. It runs over an OkHttp client whose read, write and connect timeouts
 * all use the same constant.
 */
package com.garlafen.riderapp.transport.di

import com.garlafen.riderapp.transport.RiderApplication
import com.garlafen.riderapp.transport.network.LoadUnloadService
import com.garlafen.riderapp.transport.network.RetrofitNetworkCalls
import com.garlafen.riderapp.transport.utils.Const

import dagger.Module
import dagger.Provides

import java.util.concurrent.TimeUnit

import javax.inject.Singleton

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

@Module
class ApiModule {

    @Provides
    @Singleton
    fun provideLoadingUnloadingApiService(): LoadUnloadService =
        Retrofit.Builder()
            .baseUrl(RetrofitNetworkCalls.getBaseUrl(RiderApplication.getAppContext()))
            .client(getOkHttpClient())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(LoadUnloadService::class.java)

    private fun getOkHttpClient(): OkHttpClient {
        val builder = OkHttpClient.Builder()
        // Const.RETROFIT_NETWORK_CALL_TIMEOUT is taken as seconds for all three timeouts.
        builder.readTimeout(Const.RETROFIT_NETWORK_CALL_TIMEOUT.toLong(), TimeUnit.SECONDS)
        builder.writeTimeout(Const.RETROFIT_NETWORK_CALL_TIMEOUT.toLong(), TimeUnit.SECONDS)
        builder.connectTimeout(Const.RETROFIT_NETWORK_CALL_TIMEOUT.toLong(), TimeUnit.SECONDS)
        return builder.build()
    }
}
