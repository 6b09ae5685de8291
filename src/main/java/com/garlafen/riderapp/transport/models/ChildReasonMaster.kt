/*
 * Gson model for a JSON array of child reasons: the class is itself an ArrayList, so Gson can read
 * the array straight into it.
 */
package com.garlafen.riderapp.transport.models

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

class ChildReasonMaster : ArrayList<ChildReasonMaster.ChildReasonMasterItem>() {
    @Parcelize
    data class ChildReasonMasterItem(
        @SerializedName("id")
        val id: String,
        @SerializedName("name")
        val name: String,
        @SerializedName("reason_category_id")
        val parentReasonId: String,
        @SerializedName("reason_id")
        val reasonId: String,
        @SerializedName("reschedule")
        val reschedule: Boolean,
        @SerializedName("is_ndr")
        val shouldShowInDelivery: Boolean,
        @SerializedName("is_npr")
        val shouldShowInPickup: Boolean,
        @SerializedName("is_partial_delivery")
        val isPartialDelivery: Boolean) : Parcelable {

    }

}
