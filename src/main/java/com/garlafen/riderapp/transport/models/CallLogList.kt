/*
 * Gson model holding two string lists, read from the send_sms_status and status JSON keys.
 */
package com.garlafen.riderapp.transport.models

import com.google.gson.annotations.SerializedName

data class CallLogList(
        @SerializedName("send_sms_status")
        val sendSmsStatus: List<String>,
        @SerializedName("status")
        val status: List<String>,
)
