/*
 * Gson request body that carries the call logs under the "call_logs" key, null by default.
 */
package com.garlafen.riderapp.transport.models

import com.google.gson.annotations.SerializedName

data class CallLogRequest(
    @SerializedName("call_logs")
    var call_logs: List<CallLog>? = null,
)
