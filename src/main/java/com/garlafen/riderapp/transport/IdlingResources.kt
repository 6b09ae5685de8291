package com.garlafen.riderapp.transport

import okhttp3.OkHttpClient

/**
 * Accepts a client and does nothing with it, so calling it has no effect.
 */
object IdlingResources {

    // No idling resource is registered in this build.
    fun registerOkHttp(client: OkHttpClient) {
    }
}
