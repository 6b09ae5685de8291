package com.garlafen.riderapp.transport.models

import com.google.gson.annotations.SerializedName

/**
 * Asks for an upload URL for a loading photo.
 */
data class ImageLoadingGetUrlModel(
    @SerializedName("type")
    val type: String = "loading"
)
