package com.garlafen.riderapp.transport.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Reason Master, this contains parent reasons, each holding its child reasons
 */
class ParentReasonMaster : ArrayList<ParentReasonMaster.ParentReasonMasterItem>() {

    /**
     * Returns this same list, not a copy, so changes through it alter the master.
     */
    val arrayList: ArrayList<ParentReasonMasterItem>
        get() = this

    @Parcelize
    data class ParentReasonMasterItem(
        @SerializedName("name") val name: String,
        @SerializedName("id") val reasonId: String,
        @SerializedName("is_ndr") val shouldShowInDelivery: Boolean, //is it from delivery ?
        @SerializedName("is_npr") val shouldShowInPickup: Boolean, //is it from pickup ?
        /** manually added to hold child reasons */
        var childReasons: List<ChildReasonMaster.ChildReasonMasterItem>,
    ) : Parcelable {
        /**
         * Views that render items as text show just the reason name.
         */
        override fun toString(): String {
            return name
        }
    }
}
