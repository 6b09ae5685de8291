/*
 * Holds three trip flags read from JSON: whether trip actions use kilometre readings, whether
 * those readings need image proof, and whether the odometer is removed.
 */
package com.garlafen.riderapp.transport.models

import com.google.gson.annotations.SerializedName

data class FlmTripConfig(
    @SerializedName("use_km_reading_in_trip_actions") val useKmReadingInTripActions: Boolean,
    @SerializedName("use_km_image_proof") val useKmImageProof: Boolean,
    @SerializedName("remove_odometer")
    val removeOdometer: Boolean
)
