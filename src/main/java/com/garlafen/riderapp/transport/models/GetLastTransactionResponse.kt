/*
 * Models the reply to a last-transaction query: a status string plus a Data block that holds a
 * page of reconciliation records and the total page count. Gson fills it from JSON by the
 * annotated names, and each level can also be flattened into an Android Parcel. The outer
 * writeToParcel calls Data's writer, which calls each record's writer, all into one stream. Each
 * Creator reads back in the same nested order.
 */
package com.garlafen.riderapp.transport.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class GetLastTransactionResponse(
    @SerializedName("data")
    val `data`: Data,
    @SerializedName("status")
    val status: String
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GetLastTransactionResponse> = Creator()
    }

    class Creator : Parcelable.Creator<GetLastTransactionResponse> {
        override fun createFromParcel(parcel: Parcel): GetLastTransactionResponse {
            // Data is read first because writeToParcel writes it before status. Data has no marker
            // of its own, so its fields sit directly at the start of the stream.
            return GetLastTransactionResponse(
                Data.CREATOR.createFromParcel(parcel),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<GetLastTransactionResponse?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Returns zero because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        data.writeToParcel(parcel, flags)
        parcel.writeString(status)
    }

    data class Data(
        @SerializedName("reconciliationData")
        val reconciliationData: List<ReconciliationData>,
        @SerializedName("totalPages")
        val totalPages: Int
    ) : Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Data> = Creator()
        }

        class Creator : Parcelable.Creator<Data> {
            /**
             * The list length comes first, then that many records, then totalPages. For example, 2
             * records are read as the int 2, two full record blocks, then the page count.
             */
            override fun createFromParcel(parcel: Parcel): Data {
                return Data(
                    mutableListOf<ReconciliationData>().apply {
                        // An empty list writes a count of 0. The loop then reads no records and
                        // goes straight on to totalPages.
                        repeat(parcel.readInt()) {
                            add(ReconciliationData.CREATOR.createFromParcel(parcel))
                        }
                    },
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<Data?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The size must come before the elements, because the reader has no other way to know
            // where the list ends and totalPages begins.
            parcel.writeInt(reconciliationData.size)
            reconciliationData.forEach { it.writeToParcel(parcel, flags) }
            parcel.writeInt(totalPages)
        }

        data class ReconciliationData(
            @SerializedName("amount")
            val amount: String,
            @SerializedName("cod_collection_mode")
            val codCollectionMode: String,
            @SerializedName("cash_source_display_name")
            val cashSourceDisplay: String,
            @SerializedName("created_at")
            val createdAt: String,
            @SerializedName("credit_type")
            val creditType: String,
            @SerializedName("currency")
            val currency: String,
            @SerializedName("employee_code")
            val employeeCode: String,
            @SerializedName("employee_name")
            val employeeName: String,
            @SerializedName("id")
            val id: String,
            @SerializedName("payment_transaction_id")
            val paymentTransactionId: Int?,
            @SerializedName("reference_number")
            val referenceNumber: String,
            @SerializedName("source")
            val source: String,
            @SerializedName("worker_code")
            val workerCode: String,
            @SerializedName("worker_name")
            val workerName: String
        ) : Parcelable {
            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<ReconciliationData> = Creator()
            }

            class Creator : Parcelable.Creator<ReconciliationData> {
                /**
                 * Reads fields in declaration order. For the nullable transaction id, it first
                 * reads a flag: 0 gives null and reads nothing more. Any other value is followed
                 * by the id itself. So an id of 42 takes two ints (1, 42), while null takes one
                 * (0). Any non-null string read back as null makes the !! throw.
                 */
                override fun createFromParcel(parcel: Parcel): ReconciliationData {
                    return ReconciliationData(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!
                    )
                }

                override fun newArray(size: Int): Array<ReconciliationData?> {
                    return arrayOfNulls(size)
                }
            }

            override fun describeContents(): Int {
                return 0
            }

            /**
             * Each record writes nine strings, the flagged id, then four more strings. A change to
             * this sequence must be matched in createFromParcel above.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(amount)
                parcel.writeString(codCollectionMode)
                parcel.writeString(cashSourceDisplay)
                parcel.writeString(createdAt)
                parcel.writeString(creditType)
                parcel.writeString(currency)
                parcel.writeString(employeeCode)
                parcel.writeString(employeeName)
                parcel.writeString(id)
                // A presence flag (1 or 0) precedes the value when it is non-null
                paymentTransactionId?.let { parcel.writeInt(1); parcel.writeInt(it) } ?: parcel.writeInt(
                    0
                )
                // These four fields follow the id's flag, and its value when there is one, so
                // their position in the stream depends on whether the id was null.
                parcel.writeString(referenceNumber)
                parcel.writeString(source)
                parcel.writeString(workerCode)
                parcel.writeString(workerName)
            }
        }
    }
}
