/*
 * Gson model of a status, event time, message, reference number and call type; every property has
 * a default, so keys missing from JSON leave null or 0.
 */
package com.garlafen.riderapp.transport.models

import com.google.gson.annotations.SerializedName

data class CallLog(

        @SerializedName("status")
        var status: String? = null,

        @SerializedName("event_time")
        var event_time: Long = 0,

        @SerializedName("message")
        var message: String? = null,

        @SerializedName("reference_number")
        var reference_number: String? = null,

        @SerializedName("call_type")
        var call_type : String ? = null
) {
}
