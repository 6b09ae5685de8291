/*
 * Request body naming a trip by id and an action type, sent under the keys trip_id and
 * action_type.
 */
package com.garlafen.riderapp.transport.loadingUnloading.models

import com.google.gson.annotations.SerializedName

data class TripDetailRequest(
    @SerializedName("trip_id")
    val tripId: String,
    @SerializedName("action_type")
    val action_type: String
)
