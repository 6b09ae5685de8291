/*
 * Carries the error details the server sends (message, status code, reason, code and stack) as a
 * Parcelable. The parcel layout is one string, one int, then three strings, in a fixed order.
 */
package com.garlafen.riderapp.transport.loadingUnloading.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ServerError(
    @SerializedName("message")
    val message: String,
    @SerializedName("statusCode")
    val statusCode: Int,
    @SerializedName("reason")
    val reason: String,
    @SerializedName("code")
    val code: String,
    @SerializedName("stack")
    val stack: String,

) : Parcelable {
    /**
     * The read order must match writeToParcel; if any string comes back null, its !! throws a
     * NullPointerException.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    /**
     * Writes in the same order the Parcel constructor reads; changing either side alone shifts
     * every later field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        parcel.writeInt(statusCode)
        parcel.writeString(reason)
        parcel.writeString(code)
        parcel.writeString(stack)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ServerError> {
        override fun createFromParcel(parcel: Parcel): ServerError {
            return ServerError(parcel)
        }

        override fun newArray(size: Int): Array<ServerError?> {
            return arrayOfNulls(size)
        }
    }
}
