/*
 * Shows a read-only summary of consignments, one row each, with reference number, location name, a
 * formatted address, the attempt count and a colored status label. The caller supplies data
 * through updateData, which swaps the whole list and redraws every row. Each row requires a
 * non-null location.
 */
package com.garlafen.riderapp.transport.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.garlafen.riderapp.transport.R
import com.garlafen.riderapp.transport.RiderApplication
import com.garlafen.riderapp.transport.databinding.ItemSummaryTasksBinding
import com.garlafen.riderapp.transport.models.Consignment
import com.garlafen.riderapp.transport.models.Location
import com.garlafen.riderapp.transport.utils.doesExist

class SummaryTaskListAdapter : RecyclerView.Adapter<SummaryTaskListAdapter.TaskListViewHolder>() {

    inner class TaskListViewHolder(var view: ItemSummaryTasksBinding) : RecyclerView.ViewHolder(view.root)

    private var huList: List<Consignment> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TaskListViewHolder {

        val binding = ItemSummaryTasksBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return TaskListViewHolder(binding)
    }

    protected fun extractTaskAddress(location: Location): String {
        var country = ""
        var city = ""
        var name = ""
        var addressLine1 = ""
        var addressLine2 = ""
        var pincode = ""
        if (location.country.doesExist()) {
            country = location.country + " "
        }

        if (location.city.doesExist()) {
            city = location.city + " "
        }

        if (location.name.doesExist()) {
            name = location.name!!
        }

        if (location.address_line_1.doesExist()) {
            addressLine1 = location.address_line_1!!
        }

        if (location.address_line_2.doesExist()) {
            addressLine2 = location.address_line_2!!
        }

        if (location.pincode.doesExist()) {
            pincode = location.pincode!!
        }

        val taskAddressVal = name + "\n" + addressLine1 + " " + addressLine2 + " " + city + country + pincode
        return taskAddressVal.trim { it <= ' ' }

    }

    override fun getItemCount(): Int =  huList.size

    fun updateData(list: List<Consignment>) {
        huList = list
        // A full refresh, because the new list may differ in length and order from the old one.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: TaskListViewHolder, position: Int) {
        val consignment = huList[position]

        holder.view.apply {
            this.tvHeader.text = consignment.reference_number
            // A null location name falls back to the not_available string, and a null attempt
            // count below shows "0".
            this.tvAddressTitle.text = consignment.location!!.name ?: RiderApplication.context.getString(R.string.not_available)
            this.tvAddressValue.text = extractTaskAddress(consignment.location!!)
            this.tvOrderValue.text = consignment.attempt_count ?: "0"
            this.tvStatusTask.text = consignment.status

            when {
                // Both comparisons ignore case. "incomplete" is displayed as "Pending", and every
                // status not matched, null included, gets the undelivered color.
                consignment.status.equals("success", true) -> {
                    this.tvStatusTask.setBackgroundColor(ContextCompat.getColor(RiderApplication.context, R.color.triangleLabelColorDelivered))
                }

                consignment.status.equals("incomplete", true) -> {
                    this.tvStatusTask.text = "Pending"
                    this.tvStatusTask.setBackgroundColor(ContextCompat.getColor(RiderApplication.context, R.color.triangleLabelColorPending))
                }

                else -> {
                    this.tvStatusTask.setBackgroundColor(ContextCompat.getColor(RiderApplication.context, R.color.triangleLabelColorUndelivered))
                }
            }

        }

    }

}
