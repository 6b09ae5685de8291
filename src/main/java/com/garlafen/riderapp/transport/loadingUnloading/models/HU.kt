/*
 * Holds one handling unit parsed by Gson from the JSON keys shown and lets it pass between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor must handle the same fields
 * in the same order, since a Parcel carries no keys.
 */
package com.garlafen.riderapp.transport.loadingUnloading.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class HU(
    @SerializedName("consignment_reference_number")
    val consignmentReferenceNumber: String,
    @SerializedName("hu_number")
    val huNumber: String,
    @SerializedName("is_loaded")
    val isLoaded: Boolean?,
    @SerializedName("is_unloaded")
    val isUnloaded: Boolean?,
    @SerializedName("is_damaged")
    val isDamaged: Boolean?
) : Parcelable {
    /**
     * Each nullable flag is a presence int followed, only when nonzero, by a value int, so null
     * takes one int and true or false take two; a null string read back makes the !! throw.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0
    )

    /**
     * Mirrors the constructor's read order exactly; for example isLoaded = false writes 1 then 0,
     * while null writes only 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(consignmentReferenceNumber)
        parcel.writeString(huNumber)
        parcel.writeInt(if (isLoaded == null) 0 else 1)
        isLoaded?.let { parcel.writeInt(if (it) 1 else 0) }
        parcel.writeInt(if (isUnloaded == null) 0 else 1)
        isUnloaded?.let { parcel.writeInt(if (it) 1 else 0) }
        parcel.writeInt(if (isDamaged == null) 0 else 1)
        isDamaged?.let { parcel.writeInt(if (it) 1 else 0) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HU> {
        override fun createFromParcel(parcel: Parcel): HU {
            return HU(parcel)
        }

        override fun newArray(size: Int): Array<HU?> {
            return arrayOfNulls(size)
        }
    }
}
