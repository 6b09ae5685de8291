/*
 * Carries the filter and paging fields for a last-transaction query, with Gson names set by the
 * annotations, and can be passed through an Android Parcel. The writer and the Creator have to use
 * the same field order: two strings with a list between them, two ints, then a second list.
 * Changing either side alone shifts every later read.
 */
package com.garlafen.riderapp.transport.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class GetLastTransactionRequest(
    @SerializedName("cashSource")
    val cashSource: String,
    @SerializedName("hubList")
    val hubList: List<String>,
    @SerializedName("nextOrPrev")
    val nextOrPrev: String,
    @SerializedName("pageNo")
    val pageNo: Int,
    @SerializedName("resultsPerPage")
    val resultsPerPage: Int,
    @SerializedName("riderList")
    val riderList: List<String>
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GetLastTransactionRequest> = Creator()
    }

    class Creator : Parcelable.Creator<GetLastTransactionRequest> {
        override fun createFromParcel(parcel: Parcel): GetLastTransactionRequest {
            // Reads the values in exactly the order writeToParcel writes them. If any string or
            // list reads back as null, the !! throws a NullPointerException instead of building a
            // request with missing fields.
            return GetLastTransactionRequest(
                    parcel.readString()!!,
                    parcel.createStringArrayList()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.createStringArrayList()!!)
        }

        override fun newArray(size: Int): Array<GetLastTransactionRequest?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cashSource)
        parcel.writeStringList(hubList)
        parcel.writeString(nextOrPrev)
        parcel.writeInt(pageNo)
        parcel.writeInt(resultsPerPage)
        parcel.writeStringList(riderList)
    }
}
