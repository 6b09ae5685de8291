/*
 * Holds a hub id and a trip id that Gson sends under snake_case keys, and that Android can pass
 * between components as a Parcelable.
 */
package com.garlafen.riderapp.transport.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class StartLoadingRequest(
    @SerializedName("hub_id")
    val hubId: String,
    @SerializedName("trip_id")
    val tripId: String
) : Parcelable {

    /**
     * Writes hubId then tripId, and createFromParcel reads them back in that same order, so the
     * two methods must change together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(hubId)
        parcel.writeString(tripId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StartLoadingRequest> {
        override fun createFromParcel(parcel: Parcel): StartLoadingRequest {
            // Each !! throws if the parcel yields a null string.
            return StartLoadingRequest(
                parcel.readString()!!,
                parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<StartLoadingRequest?> {
            return arrayOfNulls(size)
        }
    }
}
