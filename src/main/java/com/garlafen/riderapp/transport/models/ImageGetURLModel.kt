/*
 * Request body naming only the image type, sent under the key type.
 */
package com.garlafen.riderapp.transport.models

import com.google.gson.annotations.SerializedName

data class ImageGetURLModel(
    @SerializedName("type")
    val type: String
)
