/*
 * Holds a trip with its list of handling units and passes it between components as a Parcelable.
 * The parcel holds the trip number and id, then the unit count, then each HU written by its own
 * writeToParcel and read back through HU.createFromParcel.
 */
package com.garlafen.riderapp.transport.loadingUnloading.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class TripDetail(
    @SerializedName("organisation_reference_number")
    val tripNumber: String?,
    @SerializedName("id")
    val id: String?,
    @SerializedName("hu_details")
    val huDetails: List<HU>
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(), parcel.readString(),mutableListOf<HU>().apply {
            // The count is read before the loop so exactly that many HU records are consumed; a
            // count of zero gives an empty list.
            val size = parcel.readInt()
            for (i in 0 until size) {
                add(HU.createFromParcel(parcel)) // Read HU items from parcel
            }
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(tripNumber)
        parcel.writeString(id)
        // The size goes ahead of the units so the constructor knows how many to read; two units
        // give the int 2 followed by two HU records.
        parcel.writeInt(huDetails.size)
        huDetails.forEach {
            it.writeToParcel(parcel,flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TripDetail> {
        override fun createFromParcel(parcel: Parcel): TripDetail {
            return TripDetail(parcel)
        }

        override fun newArray(size: Int): Array<TripDetail?> {
            return arrayOfNulls(size)
        }
    }
}
