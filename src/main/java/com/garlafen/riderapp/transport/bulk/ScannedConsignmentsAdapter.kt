/*
 * Adapter that shows scanned reference number strings, lets the user delete one through a popup
 * menu, and turns the remaining strings into Consignment objects. The consignments list passed in
 * is the backing list itself: deletions change it in place, and the first getResultantList returns
 * it without copying it.
 */
package com.garlafen.riderapp.transport.bulk

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garlafen.riderapp.transport.R
import com.garlafen.riderapp.transport.models.Consignment
import com.garlafen.riderapp.transport.utils.RiderUtils

class ScannedConsignmentsAdapter(
    private val context: Context?,
    private var updateScanCount: (String) -> Unit,
    private val consignments: ArrayList<String>
): RecyclerView.Adapter<ScannedConsignmentsAdapter.ScannedConsignmentViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScannedConsignmentViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(
            R.layout.pickup_scan_consignment_index,
            parent,
            false
        )
        return ScannedConsignmentViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ScannedConsignmentViewHolder, position: Int) {
        holder.bind(consignments[position])
    }

    /**
     * Returns the live backing list, so later deletions also show up in what the caller holds.
     */
    fun getResultantList(): ArrayList<String>{
        return consignments
    }

    /**
     * When bulk parent scan is off, each string is cut down to its parent reference, for example
     * "ABC123.2" to "ABC123". With ad hoc pickup allowed, a new Consignment is built from the raw
     * string. Otherwise the last existing task matching the reference, ignoring case, is used, and
     * strings with no match are dropped. Two scans that map to the same parent add the same task
     * object twice.
     */
    fun getResultantList(existingTasksList: ArrayList<Consignment>): ArrayList<Consignment>{
        val result: ArrayList<Consignment> = arrayListOf()
        for(s in consignments){
            val referenceNumber =  if (!RiderUtils.isBulkParentScanEnabled())
                s.extractParentCN(existingTasksList)
            else
                s

            val consignment = if (RiderUtils.isAllowAdhocPickup()) {
                Consignment(s)
            } else {
                existingTasksList.findCnInExistingArray(referenceNumber)
            }

            // apply changes the matched tasks inside existingTasksList in place, marking them
            // checked and stamping the current times and the default slot.
            consignment?.apply {
                this.taskIsChecked = true
                this.scan_time = RiderUtils.getCurrentTimestamp()
                this.selection_time = RiderUtils.getCurrentTimestampLong()
                this.time_slot_start = RiderUtils.getDefaultStartTime()
                this.time_slot_end = RiderUtils.getDefaultEndTime()
                result.add(this)
            }
        }
        return result

    }

    override fun getItemCount(): Int {
        return consignments.size
    }

    inner class ScannedConsignmentViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        private val tvRefNumber = itemView.findViewById<TextView>(R.id.tv_pickup_consignment_reference_number)
        private val ivOptions = itemView.findViewById<ImageView>(R.id.iv_pickup_add_consignment_options)

        fun bind(refNumber: String){
            tvRefNumber.text = refNumber

            ivOptions.setOnClickListener {
                val popupMenu = PopupMenu(context, it)
                popupMenu.menuInflater.inflate(R.menu.pickup_scan_consignment_menu, popupMenu.menu)
                // Items are hidden by index, so reordering the menu resource changes which entries
                // are hidden.
                popupMenu.menu.getItem(0).isVisible = false
                popupMenu.menu.getItem(2).isVisible = false
                popupMenu.setOnMenuItemClickListener {
                    if(it.itemId == R.id.menu_delete){
                        // The callback receives the string before it is removed, so the caller can
                        // still see which reference was deleted.
                        updateScanCount(consignments[adapterPosition])
                        consignments.removeAt(adapterPosition)
                        notifyItemRemoved(adapterPosition)
                    }
                    true
                }
                popupMenu.show()
            }
        }
    }
}
