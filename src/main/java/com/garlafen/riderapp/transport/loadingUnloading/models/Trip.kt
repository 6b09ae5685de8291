/*
 * Summary of one trip parsed by Gson, where organisation_reference_number fills tripNumber and
 * vehicle_registration_number fills vehicleNumber.
 */
package com.garlafen.riderapp.transport.loadingUnloading.models

import com.google.gson.annotations.SerializedName

data class Trip(
    @SerializedName("organisation_reference_number")
    val tripNumber: String,
    @SerializedName("vehicle_registration_number")
    val vehicleNumber: String,
    @SerializedName("id")
    val id: String
)
