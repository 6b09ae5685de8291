/*
 * Gson model that sorts scanned consignments into partial, missing, valid and invalid lists;
 * invalid entries arrive as plain strings, the others as ScannedConsignment objects.
 */
package com.garlafen.riderapp.transport.models

import com.google.gson.annotations.SerializedName

data class ChildCnData(
    @SerializedName("partial_scanned_consignments")
    val partialScannedChildCns: List<ScannedConsignment>,
    @SerializedName("missing_consignments")
    val missingConsignments: List<ScannedConsignment>,
    @SerializedName("valid_consignments")
    val validConsignments: List<ScannedConsignment>,
    @SerializedName("invalid_consignments")
    val invalidConsignments: List<String>,
)
