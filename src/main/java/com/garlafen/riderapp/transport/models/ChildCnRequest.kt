/*
 * Gson request body that lists consignment strings; the list allows null entries.
 */
package com.garlafen.riderapp.transport.models

import com.google.gson.annotations.SerializedName

data class ChildCnRequest(
    @SerializedName("consignments")
    val consignments: List<String?>
)
