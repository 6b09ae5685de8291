/*
 * Models a JSON response whose "success" key lands in status and whose data object carries a
 * signed upload URL and an image URL, and lets both travel as Parcelables. The outer writer
 * delegates to Data's writer, so the parcel holds the two URL strings first and status last. The
 * outer Creator reads in that same order by calling Data.CREATOR on the same parcel.
 */
package com.garlafen.riderapp.transport.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BankImageUrlModel(
    @SerializedName("data")
    val `data`: Data,
    @SerializedName("success")
    val status: String
):Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Data must be written before status because createFromParcel consumes the nested strings
        // before it reads status.
        data.writeToParcel(out, flags)
        out.writeString(status)
    }
    override fun describeContents(): Int {
        return 0
    }

    data class Data(
        @SerializedName("imageSignedUrl")
        val imageUploadSignedURL: String,
        @SerializedName("imageUrl")
        val imageUploadUrl: String
    ):Parcelable {
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(imageUploadSignedURL)
            out.writeString(imageUploadUrl)
        }
        override fun describeContents(): Int {
            return 0
        }
        class Creator : Parcelable.Creator<Data> {
            /**
             * The signed URL is read before the image URL to mirror writeToParcel; because both
             * are Strings, swapping one side would silently swap the values.
             */
            override fun createFromParcel(parcel: Parcel) = Data(
                imageUploadSignedURL = parcel.readString()!!,
                imageUploadUrl = parcel.readString()!!
            )
            override fun newArray(size: Int): Array<Data?> = arrayOfNulls(size)
        }
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Data> = Creator()
        }
    }
    class Creator : Parcelable.Creator<BankImageUrlModel> {
        override fun createFromParcel(parcel: Parcel) = BankImageUrlModel(
            data = Data.CREATOR.createFromParcel(parcel),
            status = parcel.readString()!!
        )
        override fun newArray(size: Int): Array<BankImageUrlModel?> = arrayOfNulls(size)
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BankImageUrlModel> = Creator()
    }
}
