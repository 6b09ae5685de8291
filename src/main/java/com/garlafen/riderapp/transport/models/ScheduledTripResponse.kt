package com.garlafen.riderapp.transport.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The rider's scheduled trips, each with its stops.
 */
data class ScheduledTripResponse(
    @SerializedName("data")
    val dataObj: List<Data> = emptyList()
) : ResponseStatus() {

    /**
     * One trip; taskData is null when the trip has no stops yet.
     */
    data class Data(
        @SerializedName("trip_id")
        val tripId: String = "",
        @SerializedName("trip_number")
        val tripNumber: String? = null,
        @SerializedName("hub_code")
        val hubCode: String? = null,
        @SerializedName("scheduled_at")
        val scheduledAt: String? = null,
        @SerializedName("task_data")
        val taskData: List<TaskData>? = null
    ) : Serializable {

        /**
         * One stop: the customer, the address and its coordinates (0.0 when unknown).
         */
        data class TaskData(
            @SerializedName("customer_name")
            val customerName: String? = null,
            @SerializedName("phone")
            val phone: String = "",
            @SerializedName("address_line_1")
            val addressLine1: String? = null,
            @SerializedName("address_line_2")
            val addressLine2: String? = null,
            @SerializedName("city")
            val city: String? = null,
            @SerializedName("state")
            val state: String? = null,
            @SerializedName("pincode")
            val pincode: String? = null,
            @SerializedName("lat")
            val lat: Double = 0.0,
            @SerializedName("lng")
            val lng: Double = 0.0
        ) : Serializable
    }
}
