/*
 * Shows a trip's stops as numbered cards with the customer name and an address joined from its
 * parts. The whole list is replaced through updateData. Each card's navigate and call buttons pass
 * the stop's location or phone number to the callbacks given at construction, so the owner decides
 * how to navigate or dial.
 */
package com.garlafen.riderapp.transport.ui.fragments.scheduledtrip

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garlafen.riderapp.transport.databinding.StopListItemBinding
import com.garlafen.riderapp.transport.models.Location
import com.garlafen.riderapp.transport.models.ScheduledTripResponse

class StopListAdapter(
    private val navigateListener: (Location) -> Unit,
    private val callListener: (String) -> Unit
) : RecyclerView.Adapter<StopListAdapter.StopListViewHolder>() {

    /**
     * Starts empty, so the list draws nothing until updateData is called.
     */
    private var stopList: List<com.garlafen.riderapp.transport.models.ScheduledTripResponse.Data.TaskData> =
        emptyList()

    inner class StopListViewHolder(var view: StopListItemBinding) :
        RecyclerView.ViewHolder(view.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StopListViewHolder {

        val view =
            StopListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        val viewHolder = StopListViewHolder(view)

        // The position is read when the click happens, not when the holder is created, so one
        // listener per holder stays right after the holder is rebound to another stop.
        view.llNavigate.setOnClickListener {
            val location = extractLocation(stopList[viewHolder.bindingAdapterPosition])
            navigateListener(location)
        }
        view.llCall.setOnClickListener {
            val stop = stopList[viewHolder.bindingAdapterPosition]
            callListener(stop.phone)
        }

        return viewHolder
    }

    /**
     * Copies only non-blank address parts and non-zero coordinates, so any field left out keeps
     * whatever value a new Location starts with; a stop at lat 0.0 gets no lat set.
     */
    private fun extractLocation(item: com.garlafen.riderapp.transport.models.ScheduledTripResponse.Data.TaskData): Location {
        val location = Location()
        if (item.addressLine1 != null && item.addressLine1 != "") {
            location.address_line_1 = item.addressLine1
        }
        if (item.addressLine2 != null && item.addressLine2 != "") {
            location.address_line_2 = item.addressLine2
        }
        if (item.pincode != null && item.pincode != "") {
            location.pincode = item.pincode
        }
        if (item.lat != 0.0) {
            location.lat = item.lat
        }
        if (item.lng != 0.0) {
            location.lng = item.lng
        }

        return location
    }

    override fun getItemCount(): Int {
        return stopList.size
    }

    /**
     * Swaps the list reference and redraws every row, with no item-level diffing.
     */
    fun updateData(list: List<com.garlafen.riderapp.transport.models.ScheduledTripResponse.Data.TaskData>) {
        stopList = list
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: StopListViewHolder, position: Int) {
        val stop = stopList[position]

        // Numbering is one-based, so position 0 shows "Stop 1".
        holder.view.tvHeader.text = "Stop ${position + 1}"
        holder.view.tvAddressTitle.text = stop.customerName
        // Joins the parts with single spaces, e.g. "12 Main St", "Block B", "Pune", "MH", "411001"
        // become "12 Main St Block B Pune MH 411001".
        var fullAddress = ""
        fullAddress = "${stop.addressLine1} "
        fullAddress += "${stop.addressLine2} "
        fullAddress += stop.city + " "
        fullAddress += "${stop.state} "
        fullAddress += stop.pincode
        holder.view.tvAddressValue.text = fullAddress
        // Every row shows the size of the whole list, e.g. 3 on each row of a three-stop list.
        holder.view.tvOrderValue.text=stopList.size.toString()

    }
}
