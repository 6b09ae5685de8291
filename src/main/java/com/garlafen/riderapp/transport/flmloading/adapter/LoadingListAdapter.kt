/*
 * RecyclerView adapter that lists the consignments of a loading trip. Each row shows a reference
 * number, an ad-hoc tag, a location name, a scan status icon, and either a capture button or a
 * view-image button. Taps go to tripClickListener with the adapter position, the consignment and a
 * TYPE that tells capture from view. Callers replace the list through updateData, patch single
 * rows through updateView, and read the list back for checks. They also use it to build draft and
 * freeze requests that join each row with hub, trip and rider values from shared preferences.
 */
package com.garlafen.riderapp.transport.flmloading.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.garlafen.riderapp.transport.R
import com.garlafen.riderapp.transport.databinding.ListItemLoadingCnsBinding
import com.garlafen.riderapp.transport.models.LoadingDraftRequest
import com.garlafen.riderapp.transport.models.LoadingFreezeRequest
import com.garlafen.riderapp.transport.models.LoadingTripDetailsResponse
import com.garlafen.riderapp.transport.utils.RiderUtils

class LoadingListAdapter(val context: Context,
                         val tripClickListener:((Int, LoadingTripDetailsResponse.Data.ConsignmentLoading, TYPE)-> Unit))
    :
    RecyclerView.Adapter<LoadingListAdapter.TripListViewHolder>() {

    /**
     * updateData assigns the caller's list here without copying it, so later changes the caller
     * makes to that list also reach this adapter.
     */
    private var huList: MutableList<LoadingTripDetailsResponse.Data.ConsignmentLoading> = ArrayList()

    /**
     * Tells the click callback whether the camera button (CAPTURE) or the view-image button (VIEW)
     * was tapped.
     */
    enum class TYPE {
        CAPTURE,
        VIEW
    }

    inner class TripListViewHolder(var view: ListItemLoadingCnsBinding) : RecyclerView.ViewHolder(view.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        TripListViewHolder(
            ListItemLoadingCnsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )

    override fun getItemCount(): Int {
        return huList.size
    }

    fun updateData(list: MutableList<LoadingTripDetailsResponse.Data.ConsignmentLoading>) {
        huList = list
        // Every row is redrawn, since no diff between the old and new lists is computed.
        notifyDataSetChanged()
    }

    fun getData(): List<LoadingTripDetailsResponse.Data.ConsignmentLoading> {
        return huList
    }

    private fun setScannedIcon(binding: ListItemLoadingCnsBinding,consignment: LoadingTripDetailsResponse.Data.ConsignmentLoading) {
        if (consignment.scannedStatus) {
            val drawable = ContextCompat.getDrawable(context, R.drawable.ic_scanned)
            binding.tvScannedStatus.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
        } else {
            val drawable = ContextCompat.getDrawable(context, R.drawable.ic_unscanned_24dp)
            binding.tvScannedStatus.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
        }
    }

    private fun setCameraButton(binding: ListItemLoadingCnsBinding,consignment: LoadingTripDetailsResponse.Data.ConsignmentLoading) {
        // A non-blank loadingImage counts as captured, so only the view button shows; a null,
        // empty or whitespace-only value shows only the capture button.
        if (!consignment.loadingImage.isNullOrBlank()) {
            binding.btnClickImage.visibility = View.GONE
            binding.btnViewImage.visibility = View.VISIBLE
        } else {
            binding.btnClickImage.visibility = View.VISIBLE
            binding.btnViewImage.visibility = View.GONE
        }
    }

    /**
     * Returns true for an empty list, because all holds when there are no items.
     */
    fun isAllScanned() = huList.all { it.scannedStatus }

    /**
     * Returns false for an empty list.
     */
    fun doesAdhocCNsExist() = huList.any { it.isAdHoc }

    override fun onBindViewHolder(holder: TripListViewHolder, position: Int) {
        val consignment = huList[position]
        val view = holder.view

        view.tvReferenceNumber.text = consignment.reference_number
        view.tvAdhocView.visibility = if(consignment.isAdHoc) View.VISIBLE else View.GONE
        // When location or its name is null, the name shows as not available.
        view.tvCustomerName.text = consignment.location?.name ?: context.getString(R.string.not_available)
        setScannedIcon(view, consignment)

        setCameraButton(view, consignment)

        view.btnClickImage.setOnClickListener{
            // bindingAdapterPosition is read at tap time, so it follows moves made after binding;
            // it can be RecyclerView.NO_POSITION (-1) while the row is being removed.
            tripClickListener.invoke(holder.bindingAdapterPosition, consignment, TYPE.CAPTURE)
        }

        view.btnViewImage.setOnClickListener {
            tripClickListener.invoke(holder.bindingAdapterPosition, consignment, TYPE.VIEW)
        }
    }

    fun updateView(processingQcConsignment: LoadingTripDetailsResponse.Data.ConsignmentLoading, position: Int) {
        // Replaces one row in place and redraws only that row; a position outside the list makes
        // the set throw IndexOutOfBoundsException.
        huList[position] = processingQcConsignment
        notifyItemChanged(position)
    }

    fun getLoadingDraft(): LoadingDraftRequest {
        // The "$hubId" and "$tripId" templates below turn these nullable String? values into a
        // String.
        val hubId = RiderUtils.getSharedPrefs(context).getString("HUB_ID", "")
        val tripId = RiderUtils.getSharedPrefs(context).getString("trip_id", "")

        return LoadingDraftRequest(
            hubId = "$hubId",
            layers = huList.map {
                LoadingDraftRequest.LoadingDraft(
                    it.loadingImage?:"",
                    it.reference_number,
                    it.scan_time ?: System.currentTimeMillis().toString(),
                    it.scannedStatus
                )
            },
            tripId = "$tripId"
        )
    }

    fun getFreezeLoadingDraft(): LoadingFreezeRequest {
        // Rider name and number fall back to "" through the elvis operator, unlike hub and trip
        // id, which go through string templates.
        val riderName = RiderUtils.getSharedPrefs(context).getString("RIDER_NAME", "")?:""
        val riderNumber = RiderUtils.getSharedPrefs(context).getString("RIDER_NUMBER", "")?:""
        val hubId = RiderUtils.getSharedPrefs(context).getString("HUB_ID", "")
        val tripId = RiderUtils.getSharedPrefs(context).getString("trip_id", "")

        return LoadingFreezeRequest(
            riderNumber = riderNumber,
            riderName = riderName,
            hubId = "$hubId",
            layers = huList.map {
                // Uses the same per-row mapping as getLoadingDraft, but builds
                // LoadingFreezeRequest.LoadingDraft items.
                LoadingFreezeRequest.LoadingDraft(
                    it.loadingImage?:"",
                    it.reference_number,
                    it.scan_time ?: System.currentTimeMillis().toString(),
                    it.scannedStatus
                )
            },
            tripId = "$tripId"
        )
    }
}
