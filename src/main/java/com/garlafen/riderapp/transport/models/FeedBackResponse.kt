/*
 * Gson fills status and the "data" array into feedbackData when parsing a server reply.
 */
package com.garlafen.riderapp.transport.models

import com.google.gson.annotations.SerializedName

data class FeedBackResponse(
    @SerializedName("status") val status: String,
    @SerializedName("data") val feedbackData: List<FeedBackData>
)
