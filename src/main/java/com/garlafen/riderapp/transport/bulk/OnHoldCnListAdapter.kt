package com.garlafen.riderapp.transport.bulk

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garlafen.riderapp.transport.R

/**
 * Reuses the child consignment row layout but shows only a reference number per row.
 */
class OnHoldCnListAdapter(private val invalidCnList: List<String>) : RecyclerView.Adapter<OnHoldCnListAdapter.OnHoldCnListViewHolder>() {

    // Create view holder and inflate the item layout
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OnHoldCnListViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_child_consignment, parent, false)
        return OnHoldCnListViewHolder(view)
    }

    // Bind data to the view holder
    override fun onBindViewHolder(holder: OnHoldCnListViewHolder, position: Int) {
        val invalidCn = invalidCnList[position]
        holder.bind(invalidCn)
    }

    // Return the size of the consignment list
    override fun getItemCount(): Int = invalidCnList.size

    // ViewHolder class to hold and bind the list item
    inner class OnHoldCnListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val tvConsignmentNumber: TextView = itemView.findViewById(R.id.tv_version_name)
        private val tvRedundant: TextView = itemView.findViewById(R.id.tv_parent_name)

        // Bind data to the TextView, visibility
        fun bind(referenceNumber: String) {
            // The parent name field has no value in this list. It is hidden on every bind so
            // recycled rows never show it.
            tvRedundant.visibility = View.GONE
            tvConsignmentNumber.text = referenceNumber
        }
    }
}
