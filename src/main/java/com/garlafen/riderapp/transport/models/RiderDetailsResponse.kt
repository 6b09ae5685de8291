/*
 * Holds a rider's credits and worker id alongside a status string; Gson reads it from JSON, and it
 * is Parcelable so Android components can pass it between them. The parcel holds credits, worker
 * id, then status, and both Parcel constructors must read fields in exactly that order.
 */
package com.garlafen.riderapp.transport.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class RiderDetailsResponse(
    @SerializedName("data")
    val `data`: Data,
    @SerializedName("status")
    val status: String
) : Parcelable {
    /**
     * Reads Data first to match writeToParcel; the !! throws if the parceled status string is
     * null.
     */
    constructor(parcel: Parcel) : this(
        Data.CREATOR.createFromParcel(parcel),
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Data is written inline, without its class name
        data.writeToParcel(parcel, flags)
        parcel.writeString(status)
    }

    override fun describeContents(): Int {
        return 0
    }

    data class Data(
        @SerializedName("worker_credits")
        val workerCredits: Double,
        @SerializedName("worker_id")
        val workerId: String
    ) : Parcelable {
        constructor(parcel: Parcel) : this(
            parcel.readDouble(),
            parcel.readString()!!
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeDouble(workerCredits)
            parcel.writeString(workerId)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Named CREATOR so Android finds it as the static creator field; the outer constructor
         * calls it directly because Data was written without a class name.
         */
        companion object CREATOR : Parcelable.Creator<Data> {
            override fun createFromParcel(parcel: Parcel): Data {
                return Data(parcel)
            }

            override fun newArray(size: Int): Array<Data?> {
                return arrayOfNulls(size)
            }
        }

    }

    companion object CREATOR : Parcelable.Creator<RiderDetailsResponse> {
        override fun createFromParcel(parcel: Parcel): RiderDetailsResponse {
            return RiderDetailsResponse(parcel)
        }

        override fun newArray(size: Int): Array<RiderDetailsResponse?> {
            return arrayOfNulls(size)
        }
    }
}
