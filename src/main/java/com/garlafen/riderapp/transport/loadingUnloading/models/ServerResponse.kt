/*
 * Generic envelope for server replies, pairing a status string and a payload of type T with an
 * optional error.
 */
package com.garlafen.riderapp.transport.loadingUnloading.models

import com.google.gson.annotations.SerializedName

data class ServerResponse<T>(
    @SerializedName("status")
    val status: String,
    @SerializedName("data")
    val data: T,
    @SerializedName("error")
    val error: ResponseError?
)
