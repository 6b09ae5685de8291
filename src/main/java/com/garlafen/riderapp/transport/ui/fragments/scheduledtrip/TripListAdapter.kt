/*
 * Lists scheduled trips as cards showing the trip number, hub code, task count and a readable
 * schedule date. The whole list is swapped through updateData and read back with getData, and
 * tapping a card passes that trip to the callback given at construction.
 */
package com.garlafen.riderapp.transport.ui.fragments.scheduledtrip

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garlafen.riderapp.transport.databinding.TripListItemBinding
import com.garlafen.riderapp.transport.models.ScheduledTripResponse
import com.garlafen.riderapp.transport.utils.RiderUtils

class TripListAdapter(val tripClickListener: (ScheduledTripResponse.Data) -> Unit) :
    RecyclerView.Adapter<TripListAdapter.TripListViewHolder>() {

    private var tripList: List<ScheduledTripResponse.Data> = emptyList()

    inner class TripListViewHolder(var view: TripListItemBinding) :
        RecyclerView.ViewHolder(view.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TripListViewHolder {

        val view =
            TripListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        val viewHolder = TripListViewHolder(view)
        // The position is read at click time, so the holder's one listener keeps pointing at
        // whatever trip it is bound to now.
        viewHolder.view.root.setOnClickListener {
            tripClickListener(tripList[viewHolder.bindingAdapterPosition])
        }
        return viewHolder
    }

    override fun getItemCount(): Int {
        return tripList.size
    }

    fun updateData(list: List<ScheduledTripResponse.Data>) {
        tripList = list
        // Redraws every row, since the whole list may have changed.
        notifyDataSetChanged()
    }

    /**
     * Returns the same list last passed to updateData, or an empty list before any update.
     */
    fun getData(): List<ScheduledTripResponse.Data> {
        return tripList
    }

    override fun onBindViewHolder(holder: TripListViewHolder, position: Int) {
        val trip = tripList[position]

        // A trip numbered 7 gets the header "Trip 7".
        holder.view.tvHeader.text = "Trip ${trip.tripNumber}"
        holder.view.tvHubValue.text=trip.hubCode
        // A trip with null taskData shows "0" rather than a blank.
        holder.view.tvOrderValue.text=trip.taskData?.size?.toString() ?:"0"
        holder.view.tvScheduleValue.text=RiderUtils.formatDateToReadable(trip.scheduledAt)

    }
}
