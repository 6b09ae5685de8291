package com.garlafen.riderapp.transport.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The consignments of a trip to be loaded, with the draft saved earlier and the ad-hoc
 * consignments the trip may take on top.
 */
data class LoadingTripDetailsResponse(
    @SerializedName("data")
    val data: Data
) : ResponseStatus() {

    data class Data(
        @SerializedName("consignments")
        val consignmentLoadings: ArrayList<ConsignmentLoading> = ArrayList(),
        @SerializedName("extra_details")
        val extraDetails: ExtraDetails = ExtraDetails(),
        @SerializedName("adhoc_consignments")
        val adhocConsignmentsList: List<String> = emptyList()
    ) {

        /**
         * One consignment on the loading list. Serializable, as the list travels to the scan
         * screen in its arguments; scannedStatus, scan_time and loadingImage change as the rider
         * scans and photographs it.
         */
        data class ConsignmentLoading(
            @SerializedName("is_adhoc")
            val isAdHoc: Boolean = false,
            @SerializedName("scanned_status")
            var scannedStatus: Boolean = false,
            @SerializedName("loading_image")
            var loadingImage: String? = null,
            @SerializedName("scan_time")
            var scan_time: String? = null,
            @SerializedName("location")
            val location: Location? = null,
            @SerializedName("reference_number")
            var reference_number: String = ""
        ) : Serializable

        /**
         * loadingDraft is the draft last saved for this trip, null when there is none.
         */
        data class ExtraDetails(
            @SerializedName("loading_draft")
            val loadingDraft: List<LoadingDraftRequest.LoadingDraft>? = null
        )
    }
}
