/*
 * Carries the single reference number, serialized as JSON reference_number, for an image-delete
 * request, and parcels it as one string.
 */
package com.garlafen.riderapp.transport.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ImageDeleteRequest(
    @SerializedName("reference_number")
    val referenceNumber: String
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<ImageDeleteRequest> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            // The non-null assertion throws if the slot read back holds null instead of a string.
            ImageDeleteRequest(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ImageDeleteRequest?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(referenceNumber)
    }
}
