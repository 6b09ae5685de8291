/*
 * Sets up the app's networking and local storage in Koin. A request passes through
 * HeaderInterceptor, then an OkHttpClient with fixed timeouts, then Retrofit with a base URL from
 * a string resource and Gson, and ends at RiderService. Every builder reads the application
 * Context, so Koin must be given one first.
 */
@file:JvmName("AppModuleKt")

package com.garlafen.riderapp.transport.koin

import android.content.Context
import android.content.SharedPreferences
import com.garlafen.riderapp.transport.R
import com.garlafen.riderapp.transport.RiderApplication
import com.garlafen.riderapp.transport.db_helpers.DBHelper
import com.garlafen.riderapp.transport.network.HeaderGenerator
import com.garlafen.riderapp.transport.network.HeaderInterceptor
import com.garlafen.riderapp.transport.network.RiderService
import com.garlafen.riderapp.transport.utils.Const
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.HashMap
import java.util.concurrent.TimeUnit

/**
 * With createdAtStart false, each single is built on first lookup. Factories build anew on every
 * lookup, so the client and Retrofit are built once, for the single RiderService.
 */
val appModule = module(createdAtStart = false) {
    factory { provideHeadersInterceptor(androidContext()) }
    factory { provideOkHttpClient(get()) }
    factory { provideBaseUrl(androidContext()) }
    // get() resolves by type, so the String argument comes from the base-URL factory above.
    factory { provideRetrofit(get(), get()) }

    single { provideApiService(get()) }
    single { provideSharedPreference(androidContext()) }
    // The single keeps whichever DBHelper RiderApplication returns on first lookup.
    single { provideDBHelper() }
    factory { provideHeaders(androidContext()) }
}

fun provideApiService(retrofit: Retrofit): RiderService = retrofit.create(RiderService::class.java)

fun provideBaseUrl(context: Context): String = context.getString(R.string.base_url)

fun provideRetrofit(
    baseUrl: String,
    okHttpClient: OkHttpClient
): Retrofit = Retrofit.Builder()
    .baseUrl(baseUrl)
    .client(okHttpClient)
    .addConverterFactory(GsonConverterFactory.create())
    .build()

/**
 * One timeout value, in seconds, is used for read, write and connect; addInterceptor runs the
 * header interceptor once per call.
 */
fun provideOkHttpClient(headerInterceptor: HeaderInterceptor): OkHttpClient {
    val client = OkHttpClient().newBuilder()
    client.readTimeout(Const.RETROFIT_NETWORK_CALL_TIMEOUT.toLong(), TimeUnit.SECONDS)
    client.writeTimeout(Const.RETROFIT_NETWORK_CALL_TIMEOUT.toLong(), TimeUnit.SECONDS)
    client.connectTimeout(Const.RETROFIT_NETWORK_CALL_TIMEOUT.toLong(), TimeUnit.SECONDS)
    client.addInterceptor(headerInterceptor)
    return client.build()
}

/**
 * MODE_PRIVATE keeps this preferences file readable only by this app.
 */
fun provideSharedPreference(context: Context): SharedPreferences =
    context.getSharedPreferences("garlafen_rider_app", Context.MODE_PRIVATE)

/**
 * As a factory, the header map is rebuilt from the Context on each lookup.
 */
fun provideHeaders(context: Context): HashMap<String, String> =
    HeaderGenerator.createHeaderMap(context) as HashMap<String, String>

fun provideDBHelper(): DBHelper = RiderApplication.getDbHelper()

fun provideHeadersInterceptor(context: Context): HeaderInterceptor = HeaderInterceptor(context)
