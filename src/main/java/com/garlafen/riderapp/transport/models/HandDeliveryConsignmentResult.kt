/*
 * Holds one consignment's reference, status, recipient contact and address strings, which Gson
 * fills from snake_case JSON keys, along with an optional list of pieces and a hand-delivery flag.
 * Parcelable is implemented by hand so instances can be placed in Bundles or Intents. Each
 * writeToParcel and its matching createFromParcel must handle fields in exactly the same order.
 * Nullable numbers and booleans are written as a presence int, 0 for absent and 1 for present,
 * followed by the value.
 */
package com.garlafen.riderapp.transport.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class HandDeliveryConsignmentResult(
    @SerializedName("reference_number")
    val referenceNumber: String?,

    @SerializedName("status")
    val status: String?,

    @SerializedName("name")
    val name: String?,

    @SerializedName("phone")
    val phone: String?,

    @SerializedName("address_line_1")
    val addressLine1: String?,

    @SerializedName("address_line_2")
    val addressLine2: String?,

    @SerializedName("state")
    val state: String?,

    @SerializedName("city")
    val city: String?,

    @SerializedName("pincode")
    val pincode: String?,

    @SerializedName("country")
    val country: String?,

    @SerializedName("pieces_detail")
    val pieceDetails: List<PieceDetailObject>? = null,

    @SerializedName("is_hand_delivery")
    val isHandDelivery: Boolean? = null,


) : Parcelable {
    /**
     * One piece entry with an optional quantity and an optional delivered flag, each parceled as
     * its own presence int plus value.
     */
    data class PieceDetailObject(
        @SerializedName("quantity")
        val quantity: Int?,

        @SerializedName("delivered")
        val delivered: Boolean?,

        ) : Parcelable {
        companion object CREATOR : Parcelable.Creator<PieceDetailObject> {
            override fun createFromParcel(parcel: Parcel): PieceDetailObject {
                // The presence flag is read first, and the value is read only when the flag is
                // non-zero. For example, null quantity with delivered true is stored as 0, 1, 1
                // and reads back as (null, true).
                return PieceDetailObject(
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0)
            }

            override fun newArray(size: Int): Array<PieceDetailObject?> {
                return arrayOfNulls(size)
            }
        }

        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            if (quantity == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(quantity)
            }

            if (delivered == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The Boolean is stored as an int, 1 or 0, because the reader decodes it with
                // readInt() != 0.
                writeInt(if (delivered) 1 else 0)
            }
        }

        override fun describeContents(): Int {
            return 0
        }
    }

    companion object CREATOR : Parcelable.Creator<HandDeliveryConsignmentResult> {
        override fun createFromParcel(parcel: Parcel): HandDeliveryConsignmentResult {
            return HandDeliveryConsignmentResult(
                parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString(),
                if (parcel.readInt() == 0) null else ArrayList<PieceDetailObject>().apply {
                    val size = parcel.readInt()
                    repeat(size) { add(PieceDetailObject.createFromParcel(parcel)) }
                },
                if (parcel.readInt() == 0) null else parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<HandDeliveryConsignmentResult?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * The ten strings are written in constructor order with no presence flags, because writeString
     * accepts null and readString returns it.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {

        writeString(referenceNumber)
        writeString(status)
        writeString(name)
        writeString(phone)
        writeString(addressLine1)
        writeString(addressLine2)
        writeString(state)
        writeString(city)
        writeString(pincode)
        writeString(country)

        if (pieceDetails == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // The size goes before the elements so that createFromParcel knows how many nested
            // records to read.
            writeInt(pieceDetails.size)
            pieceDetails.forEach {
                // Each piece writes straight into the same parcel, so its ints sit inline between
                // the list count and the isHandDelivery flag.
                it.writeToParcel(this, flags)
            }
        }

        if (isHandDelivery == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (isHandDelivery) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
