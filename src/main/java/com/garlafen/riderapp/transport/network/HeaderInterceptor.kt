/*
 * OkHttp interceptor that copies the non-null entries of HeaderGenerator's map onto each outgoing
 * request before passing it down the chain.
 */
package com.garlafen.riderapp.transport.network

import android.content.Context
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class HeaderInterceptor(val context: Context) : Interceptor {

  private fun addHeaderToRequest(requestBuilder: Request.Builder, context: Context) {

    // A null map adds nothing, and header() replaces any existing header with the same name.
    HeaderGenerator.createHeaderMap(context)?.entries?.forEach {
      it.value?.let { value ->
        requestBuilder.header(it.key, value)
      }
    }
  }

  override fun intercept(chain: Interceptor.Chain): Response {

    val requestBuilder = chain.request().newBuilder()
    addHeaderToRequest(requestBuilder, context)
    return chain.proceed(requestBuilder.build())
  }
}
