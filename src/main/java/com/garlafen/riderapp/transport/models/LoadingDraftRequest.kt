package com.garlafen.riderapp.transport.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The loading list as scanned so far, saved so it can be picked up again; keys as in
 * LoadingFreezeRequest.
 */
@Parcelize
data class LoadingDraftRequest(
    @SerializedName("hub_id")
    val hubId: String,
    @SerializedName("loading_draft")
    val layers: List<LoadingDraft>,
    @SerializedName("trip_id")
    val tripId: String
) : Parcelable {

    /**
     * One scanned entry; image may be null, the other fields may not.
     */
    @Parcelize
    data class LoadingDraft(
        @SerializedName("image")
        val image: String?,
        @SerializedName("reference_number")
        val referenceNumber: String,
        @SerializedName("scan_time")
        val scanTime: String,
        @SerializedName("scanned_status")
        val scannedStatus: Boolean
    ) : Parcelable
}
