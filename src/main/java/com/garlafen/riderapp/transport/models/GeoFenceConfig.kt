/*
 * Groups one GEO rule for each delivery outcome (undelivered, first reattempt, second reattempt,
 * delivered), each read from JSON under the key shown.
 */
package com.garlafen.riderapp.transport.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Java serialization of this class works only because every field type, here GEO, is Serializable.
 */
data class GeoFenceConfig(
    @SerializedName("undelivered") val undelivered: GEO,
    @SerializedName("reattempt1") val reattempt1: GEO,
    @SerializedName("reattempt2") val reattempt2: GEO,
    @SerializedName("delivered") val delivered: GEO
) : Serializable
