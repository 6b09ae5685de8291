/*
 * Shows scanned consignments as rows with a reference number and an optional ad hoc tag, and lets
 * the user delete a row from a popup menu. The adapter edits the list passed to its constructor in
 * place and calls the updateScanCount callback with each deleted consignment before removing it.
 * getResultantList hands back that same list, so the caller sees the deletions.
 */
package com.garlafen.riderapp.transport.flmloading.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.garlafen.riderapp.transport.R
import com.garlafen.riderapp.transport.models.LoadingTripDetailsResponse.Data.ConsignmentLoading

import java.util.ArrayList

class ScannedLoadedConsigmentsAdapter(
    private val context: Context?,
    private var updateScanCount: (ConsignmentLoading) -> Unit,
    private val consignments: ArrayList<ConsignmentLoading>
) :
    RecyclerView.Adapter<ScannedLoadedConsigmentsAdapter.ScannedConsignmentViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScannedConsignmentViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_scanned_cn_loading, parent, false)
        return ScannedConsignmentViewHolder(view)
    }

    override fun onBindViewHolder(holder: ScannedConsignmentViewHolder, position: Int) {
        holder.bind(consignments[position])
    }

    /**
     * Returns the constructor's list itself, not a copy, so it already has every deletion made
     * through the popup menu.
     */
    fun getResultantList(): ArrayList<ConsignmentLoading> = consignments

    override fun getItemCount(): Int = consignments.size

    inner class ScannedConsignmentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val tvRefNumber: TextView = itemView.findViewById(R.id.tvReferenceNum)
        private val ivOptions: ImageView = itemView.findViewById(R.id.iv_add_consignment_options)
        private val tvAdhocTag: TextView = itemView.findViewById(R.id.tvAdhocView)

        fun bind(scannedCN: ConsignmentLoading) {
            tvRefNumber.text = scannedCN.reference_number

            // Both branches set visibility because holders are recycled; without the GONE branch a
            // reused row could keep the tag of an earlier ad hoc item.
            if (scannedCN.isAdHoc) {
                tvAdhocTag.visibility = View.VISIBLE
            } else {
                tvAdhocTag.visibility = View.GONE
            }
            ivOptions.setOnClickListener {
                val popup = PopupMenu(context, it)
                popup.getMenuInflater().inflate(R.menu.pickup_scan_consignment_menu, popup.getMenu())
                // currently only allowing deletion
                popup.menu.getItem(0).isVisible = false
                // Hides the first and third entries of the shared menu resource by index, so the
                // visible actions depend on the order of items in that menu file.
                popup.menu.getItem(2).isVisible = false
                popup.setOnMenuItemClickListener { item ->
                    when (item.itemId) {
                            R.id.menu_delete -> {
                                // The callback runs while the item is still in the list, so the
                                // caller gets the consignment that is about to be removed.
                                updateScanCount(consignments.get(adapterPosition))
                                consignments.removeAt(adapterPosition)
                                // Only the removed position is notified, so later rows shift up
                                // without rebinding the whole list.
                                notifyItemRemoved(adapterPosition)
                        }
                    }

                    true
                }
                popup.show()
            }
        }
    }
}
