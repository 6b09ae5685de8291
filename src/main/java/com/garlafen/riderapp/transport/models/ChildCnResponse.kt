package com.garlafen.riderapp.transport.models

import com.google.gson.annotations.SerializedName

/**
 * The property name childCnData differs from its JSON key, "data".
 */
data class ChildCnResponse(
    @SerializedName("status")
    val status: String,
    @SerializedName("data")
    val childCnData: ChildCnData,
    )
