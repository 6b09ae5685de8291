/*
 * Describes a replacement order as decoded by Gson, mapping snake_case JSON keys onto camelCase
 * properties through @SerializedName. Every property is nullable, so keys absent from the JSON
 * leave null values. The nested PiecesDetail list carries per-piece measurements.
 */
package com.garlafen.riderapp.transport.models

import com.google.gson.annotations.SerializedName

data class ReplacementOrder(
        @SerializedName("location")
        val location: Location?,
        @SerializedName("task_type")
        val taskType: String?,
        @SerializedName("reference_number")
        val referenceNumber: String?,
        @SerializedName("pieces_detail")
        val piecesDetail: List<PiecesDetail>?,
        @SerializedName("consignment_type")
        val consignmentType: String?,
        @SerializedName("order_type")
        val orderType: String?
) {
    /**
     * Every measure, count and declared value is a string, with units in separate fields, so
     * callers must parse and convert them themselves.
     */
    data class PiecesDetail(
            @SerializedName("width")
            val width: String?,
            @SerializedName("height")
            val height: String?,
            @SerializedName("length")
            val length: String?,
            @SerializedName("volume")
            val volume: String?,
            @SerializedName("weight")
            val weight: String?,
            @SerializedName("quantity")
            val quantity: String?,
            @SerializedName("description")
            val description: String?,
            @SerializedName("volume_unit")
            val volumeUnit: String?,
            @SerializedName("weight_unit")
            val weightUnit: String?,
            @SerializedName("declared_value")
            val declaredValue: String?,
            @SerializedName("dimension_unit")
            val dimensionUnit: String?
    )
}
