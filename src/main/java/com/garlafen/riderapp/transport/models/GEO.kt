/*
 * Holds one geofence rule: an on/off flag plus a distance held as a Long.
 */
package com.garlafen.riderapp.transport.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Implementing Serializable lets GeoFenceConfig, which holds four of these, be serialized as a
 * whole.
 */
data class GEO(
    @SerializedName("geofence") val geofence: Boolean,
    @SerializedName("geofence_distance") val geofenceDistance: Long
) : Serializable
