/*
 * Gson model holding an enabled flag, an optional flag and a link_url string.
 */
package com.garlafen.riderapp.transport.models

import com.google.gson.annotations.SerializedName

data class TmsDeprecatedConfig(
    val enabled: Boolean,
    @SerializedName("link_url")
    val link: String,
    val optional: Boolean
)
