/*
 * Gson model pairing a parent consignment reference number with one child reference number.
 */
package com.garlafen.riderapp.transport.models

import com.google.gson.annotations.SerializedName

data class ScannedConsignment(
    @SerializedName("parent_reference_number")
    val parentReferenceNumber: String,
    @SerializedName("child_reference_number")
    val childReferenceNumber: String
)
