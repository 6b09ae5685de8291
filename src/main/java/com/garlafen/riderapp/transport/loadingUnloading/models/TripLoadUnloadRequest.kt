package com.garlafen.riderapp.transport.loadingUnloading.models

import com.google.gson.annotations.SerializedName

/**
 * Marks a trip as loaded or unloaded; huDetails lists the HUs that were scanned.
 */
data class TripLoadUnloadRequest(
    @SerializedName("trip_id")
    val tripId: String,
    @SerializedName("hu_details")
    val huDetails: List<HU>
)
