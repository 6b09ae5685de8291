/*
 * Wraps one nullable reference number, sent as "reference_number", for fetching a consignment.
 */
package com.garlafen.riderapp.transport.models

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class FetchDeliveryConsignmentRequest(
    @SerializedName("reference_number") val referenceNumber: String?
):Parcelable
