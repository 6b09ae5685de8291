/*
 * Shows feedback options as a single-choice list with checkboxes and reports the chosen option to
 * an OnFeedBackSelected listener. selectedPosition is the one shared state: each bind checks the
 * box only for that position, and a row tap sets it, then rebinds every row so the previous choice
 * is cleared.
 */
package com.garlafen.riderapp.transport.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garlafen.riderapp.transport.R
import com.garlafen.riderapp.transport.models.FeedBackData

class FeedbackAdapter(
    private val context: Activity,
    private val feedbackList: List<FeedBackData>,
    private val listener: OnFeedBackSelected
) :

    RecyclerView.Adapter<FeedbackAdapter.CartViewHolder>() {

    /**
     * -1 means no option is chosen, so no box starts checked.
     */
    private var selectedPosition = -1

    inner class CartViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var tvOption: TextView = itemView.findViewById(R.id.tvOption)
        var llMainFeedbackView: LinearLayout = itemView.findViewById(R.id.llMainFeedbackView)
        var checkBox: CheckBox = itemView.findViewById(R.id.checkBox)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CartViewHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.adapter_feedback, parent, false)
        return CartViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: CartViewHolder, position: Int) {

        holder.tvOption.text = "${feedbackList[position].name}"

        // Drop the listener of a previous bind so restoring the state does not report a stale item
        holder.checkBox.setOnCheckedChangeListener(null)
        val isSelected = position == selectedPosition
        holder.checkBox.isChecked = isSelected

        holder.llMainFeedbackView.setOnClickListener {
            selectedPosition = holder.bindingAdapterPosition
            // Checking the box fires the listener set below, which reports this row's item before
            // the full rebind.
            holder.checkBox.isChecked = true
            // Rebinding all rows is what unchecks the previously selected row.
            notifyDataSetChanged()
        }

        holder.checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                // Reports only on becoming checked; unchecking sends nothing.
                listener.feedBackSelected(feedbackList[position])
            }
        }


    }

    override fun getItemCount(): Int {
        return feedbackList.size
    }

}
