/*
 * Gson request body carrying a trip id, a hub id and a list of consignment ids whose entries may
 * be null.
 */
package com.garlafen.riderapp.transport.models

import com.google.gson.annotations.SerializedName

data class AddAdhocPickupRequest(
        @SerializedName("tripId")
        var tripId: String,
        @SerializedName("hubId")
        var hubId: String,
        @SerializedName("consignments")
        var consignments: List<String?>
) {
}
