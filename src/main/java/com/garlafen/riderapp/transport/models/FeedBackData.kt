package com.garlafen.riderapp.transport.models

import com.google.gson.annotations.SerializedName

/**
 * One feedback reason offered for a rating.
 */
data class FeedBackData(
    @SerializedName("id")
    val id: String,
    @SerializedName("name")
    val name: String
)
