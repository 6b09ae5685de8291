package com.garlafen.riderapp.transport.models

import com.google.gson.annotations.SerializedName

/**
 * The property names differ from the JSON keys: name holds "status" and ChildCnData holds "data".
 */
data class ChildCnResponse(
    @SerializedName("status")
    val name: String,
    @SerializedName("data")
    val childCnData: ChildCnData,
    )
