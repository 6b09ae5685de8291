package com.garlafen.riderapp.transport.models

import com.google.gson.annotations.SerializedName

/**
 * Result of a quality check submit. With data.success false, failures holds the server's messages.
 */
data class QualityCheckResponse(
    @SerializedName("data")
    val data: Data
) : ResponseStatus() {

    data class Data(
        @SerializedName("success")
        val success: Boolean = false,
        @SerializedName("failures")
        val failures: List<String> = emptyList()
    )
}
