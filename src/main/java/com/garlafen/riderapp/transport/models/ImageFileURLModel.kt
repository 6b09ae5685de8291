/*
 * Models a JSON response that pairs a status string with a Data object. Data holds signed and
 * plain URLs for image and video uploads, mapped from the poc-prefixed keys. Both classes
 * implement Parcelable by hand. The outer object writes Data's four strings inline first and then
 * status, and reads them back in that same order from one parcel.
 */
package com.garlafen.riderapp.transport.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ImageFileURLModel(
    @SerializedName("data")
    val data: Data,
    @SerializedName("status")
    val status: String
) : Parcelable {
    data class Data(
        @SerializedName("pocSignedUrl")
        val imageUploadSignedURL: String,
        @SerializedName("pocImageUrl")
        val imageUploadUrl: String,
        @SerializedName("pocSignedVideoUrl")
        val videoUploadSignedURL: String,
        @SerializedName("pocVideoUrl")
        val pocVideoUrl: String
    ) : Parcelable {

        companion object CREATOR : Parcelable.Creator<Data> {
            override fun createFromParcel(parcel: Parcel): Data {
                // The strings are read in declaration order, matching writeToParcel, and each !!
                // throws if its slot holds null.
                return Data(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<Data?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {

            writeString(imageUploadSignedURL)
            writeString(imageUploadUrl)
            writeString(videoUploadSignedURL)
            writeString(pocVideoUrl)
        }
    }

    companion object CREATOR : Parcelable.Creator<ImageFileURLModel> {
        override fun createFromParcel(parcel: Parcel): ImageFileURLModel {
            // Data is decoded from the shared parcel before status because writeToParcel emits
            // Data's strings first. Reversing the order on either side would shift every field.
            return ImageFileURLModel(Data.createFromParcel(parcel), parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ImageFileURLModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // Writing Data directly, not through writeParcelable, adds no type header, so the reader
        // must know that Data comes first.
        data.writeToParcel(dest, flags)
        writeString(status)
    }
}
