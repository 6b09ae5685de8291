package com.garlafen.riderapp.transport.models

import com.google.gson.annotations.SerializedName

/**
 * Asks for an upload URL for a task status's proof; a null file type leaves the key out (an image).
 */
data class ImageGetStatusURLModel(
    @SerializedName("status")
    val status: String,
    @SerializedName("file_type")
    val fileType: String? = null
)
