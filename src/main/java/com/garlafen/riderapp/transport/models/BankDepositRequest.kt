/*
 * Holds a bank deposit record that Gson maps to snake_case JSON keys and that can be passed
 * between Android components as a Parcelable. writeToParcel writes the nine fields in declaration
 * order and Creator reads them back in exactly that order. Any added or reordered field must
 * therefore change both together. Unless callers pass them, construction fills the hub id from
 * RiderUtils and a fresh random receipt id.
 */
package com.garlafen.riderapp.transport.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.garlafen.riderapp.transport.utils.RiderUtils
import java.util.UUID

/**
 * The hub id and receipt defaults are evaluated per construction, so two requests built without a
 * receipt id get different UUIDs.
 */
data class BankDepositRequest(
    @SerializedName("amount")
    val amount: Double,
    @SerializedName("bank_deposit_date")
    val bankDepositDate: String,
    @SerializedName("bank_name")
    val bankName: String,
    @SerializedName("deposit_mode")
    val depositMode: String = "cash",
    @SerializedName("deposit_mode_id")
    val depositModeId: String = "cash",
    @SerializedName("description")
    val description: String = "",
    @SerializedName("hub_id")
    val hubId: String = RiderUtils.getRiderHubId(),
    @SerializedName("image_url")
    val imageUrl: String,
    @SerializedName("receipt_id")
    val receiptId: String = UUID.randomUUID().toString(),
): Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeDouble(amount)
        out.writeString(bankDepositDate)
        out.writeString(bankName)
        out.writeString(depositMode)
        out.writeString(depositModeId)
        out.writeString(description)
        out.writeString(hubId)
        out.writeString(imageUrl)
        out.writeString(receiptId)
    }
    override fun describeContents() = 0
    class Creator : Parcelable.Creator<BankDepositRequest> {
        /**
         * Every field is passed explicitly, so the defaults are not recomputed and a parcelled
         * request keeps its original hub id and receipt id.
         */
        override fun createFromParcel(parcel: Parcel) = BankDepositRequest(
            amount = parcel.readDouble(),
            bankDepositDate = parcel.readString()!!,
            bankName = parcel.readString()!!,
            depositMode = parcel.readString()!!,
            depositModeId = parcel.readString()!!,
            description = parcel.readString()!!,
            hubId = parcel.readString()!!,
            imageUrl = parcel.readString()!!,
            receiptId = parcel.readString()!!
        )
        override fun newArray(size: Int): Array<BankDepositRequest?> = arrayOfNulls(size)
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BankDepositRequest> = Creator()
    }
}
