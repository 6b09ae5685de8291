/*
 * Gson request body that carries one optional task id under "task_id".
 */
package com.garlafen.riderapp.transport.models

import com.google.gson.annotations.SerializedName

data class CallLogTimeStampRequest(
    @SerializedName("task_id")
    var taskId: String? = null,
)
