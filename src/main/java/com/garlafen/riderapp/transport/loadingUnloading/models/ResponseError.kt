/*
 * Wraps the server error object found under the JSON key error and makes it Parcelable by handing
 * all parcel reading and writing to ServerError, adding no bytes of its own.
 */
package com.garlafen.riderapp.transport.loadingUnloading.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ResponseError(
    @SerializedName("error")
    val errorMessage: ServerError
) : Parcelable {
    /**
     * Reads the nested error straight from the parcel with no framing, so it works only on bytes
     * that ServerError.writeToParcel wrote.
     */
    constructor(parcel: Parcel) : this(
        ServerError(parcel)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        errorMessage.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ResponseError> {
        override fun createFromParcel(parcel: Parcel): ResponseError {
            return ResponseError(parcel)
        }

        override fun newArray(size: Int): Array<ResponseError?> {
            return arrayOfNulls(size)
        }
    }

}
