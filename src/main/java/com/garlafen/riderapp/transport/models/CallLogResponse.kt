/*
 * Gson model of the reply to a call-log upload: a status string, plus data that holds a success
 * flag and a list of failure strings.
 */
package com.garlafen.riderapp.transport.models

import com.google.gson.annotations.SerializedName

data class CallLogResponse (
    @SerializedName("data")
    val data: Data,
    @SerializedName("status")
    val status: String
) {
    data class Data(
        @SerializedName("failures")
        val failures: List<String>,
        @SerializedName("success")
        val success: Boolean
    )
}
