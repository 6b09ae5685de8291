/*
 * Carries per-consignment quality-check results for an update request, named for JSON by Gson
 * field annotations and passable between Android components as a Parcelable. The outer
 * writeToParcel writes a count and then hands each item to Consignment.writeToParcel. The outer
 * CREATOR reads that count and calls Consignment.CREATOR once per item, so both sides must keep
 * the same field order.
 */
package com.garlafen.riderapp.transport.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UpdateQcConsignmentsRequest(
  @SerializedName("consignments") val consignments: List<Consignment>
) : Parcelable {

  data class Consignment(
    @SerializedName("is_cnv_done") val isCnvDone : Boolean,
    @SerializedName("qc_status") val qcStatus: Boolean,
    @SerializedName("quality_check_image_list") val qualityCheckImageList: ArrayList<String> = ArrayList(),
    @SerializedName("reference_number") val referenceNumber: String
  ): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
      // Booleans go in as ints 1 or 0 and come back through "!= 0". The order written here (two
      // ints, a string list, a string) must match the reads in createFromParcel.
      parcel.writeInt(if (isCnvDone) 1 else 0)
      parcel.writeInt(if (qcStatus) 1 else 0)
      parcel.writeStringList(qualityCheckImageList)
      parcel.writeString(referenceNumber)
    }

    override fun describeContents(): Int {
      return 0
    }

    companion object {
      @JvmField
      val CREATOR = object : Parcelable.Creator<Consignment> {
        override fun createFromParcel(parcel: Parcel): Consignment {
          return Consignment(
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.createStringArrayList()!!,
            parcel.readString()!!
          )
        }

        override fun newArray(size: Int): Array<Consignment?> {
          return arrayOfNulls(size)
        }
      }
    }
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    // Size followed by each consignment, without per-item null markers
    parcel.writeInt(consignments.size)
    for (consignment in consignments) {
      consignment.writeToParcel(parcel, flags)
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<UpdateQcConsignmentsRequest> {
      override fun createFromParcel(parcel: Parcel): UpdateQcConsignmentsRequest {
        val size = parcel.readInt()
        val consignments = ArrayList<Consignment>(size)
        var index = 0
        // Reads back the consignments in the order they were written. For example, size 2 reads
        // two consecutive blocks, and size 0 returns an empty list.
        while (index != size) {
          consignments.add(Consignment.CREATOR.createFromParcel(parcel))
          index++
        }
        return UpdateQcConsignmentsRequest(consignments)
      }

      override fun newArray(size: Int): Array<UpdateQcConsignmentsRequest?> {
        return arrayOfNulls(size)
      }
    }
  }
}
