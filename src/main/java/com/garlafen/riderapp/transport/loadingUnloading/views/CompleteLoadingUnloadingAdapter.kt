/*
 * Shows a list of HU entries, each with its huNumber and a damaged toggle styled blue when
 * isDamaged is true and grey otherwise. updateData replaces the whole list and rebinds every row.
 * A tap passes the row's huNumber to the listener's flipHuDamagedStatus. The adapter never changes
 * its own list, so a new toggle style appears only after updateData is called again with updated
 * entries.
 */
package com.garlafen.riderapp.transport.loadingUnloading.views

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.garlafen.riderapp.transport.R
import com.garlafen.riderapp.transport.RiderApplication
import com.garlafen.riderapp.transport.loadingUnloading.models.HU
import com.garlafen.riderapp.transport.loadingUnloading.viewModels.CompleteLoadingUnloadingViewModel
import com.garlafen.riderapp.transport.loadingUnloading.viewModels.CurrentHubOpsState

class CompleteLoadingUnloadingAdapter(private val isCheckedListener: CompleteLoadingUnloadingViewModel.IsCheckedListener) : RecyclerView.Adapter<CompleteLoadingUnloadingAdapter.CompleteLoadingUnloadingViewHolder>() {

    /**
     * The list starts empty, so the RecyclerView shows no rows until updateData is called.
     */
    private var huList: List<HU> = emptyList()

    var currentHubOpsState: CurrentHubOpsState?=null


    class CompleteLoadingUnloadingViewHolder(var view: View) : RecyclerView.ViewHolder(view)


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CompleteLoadingUnloadingViewHolder {
        return CompleteLoadingUnloadingViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.complete_loading_unloading_adapter_item, parent, false))
    }

    override fun getItemCount(): Int {
        return huList.size
    }


    fun updateData(list: List<HU>) {
        huList = list
        // A full notifyDataSetChanged is used because there is no per-item diffing, so every
        // visible row is rebound.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: CompleteLoadingUnloadingViewHolder, position: Int) {

        holder.view.findViewById<TextView>(R.id.tvHuNumber).text = huList[position].huNumber

        // Comparing with true treats a null isDamaged the same as false, which gives the grey
        // style.
        if (huList[position].isDamaged == true) {

            holder.view.findViewById<TextView>(R.id.btnDamaged).background = RiderApplication.context.resources.getDrawable(R.drawable.blue_rounded_edge_background)
            holder.view.findViewById<TextView>(R.id.btnDamaged).setTextColor(RiderApplication.context.resources.getColor(R.color.white))
        } else {
            holder.view.findViewById<TextView>(R.id.btnDamaged).background = RiderApplication.context.resources.getDrawable(R.drawable.grey_rounded_edge_background)
            holder.view.findViewById<TextView>(R.id.btnDamaged).setTextColor(RiderApplication.context.resources.getColor(R.color.TextTertiaryDark))
        }
        holder.view.findViewById<TextView>(R.id.btnDamaged).setOnClickListener {

            // The lambda captures the position from this bind and sends the huNumber, not the
            // position, to the listener.
            isCheckedListener.flipHuDamagedStatus(huList[position].huNumber)

        }

    }


}
