/*
 * Shows a numbered list of handling units in a RecyclerView, one row per HU with its 1-based
 * position and its huNumber. Callers swap the whole list through updateData, which then redraws
 * every row.
 */
package com.garlafen.riderapp.transport.loadingUnloading.views

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garlafen.riderapp.transport.R
import com.garlafen.riderapp.transport.loadingUnloading.models.HU
import com.garlafen.riderapp.transport.loadingUnloading.viewModels.CurrentHubOpsState

class MissingHusAdapter : RecyclerView.Adapter<MissingHusAdapter.MissingHusViewHolder>() {
    private var huList : List<HU> = emptyList()
    var currentHubOpsState : CurrentHubOpsState? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MissingHusViewHolder {
        return MissingHusViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.missing_hus_adapter_item, parent, false));
    }

    override fun getItemCount(): Int = huList.size

    fun updateData(list: List<HU>){
        huList = list
        // No diff is computed, so every row is rebound, and an empty list shows an empty view.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: MissingHusViewHolder, position: Int) {
        // The label is position plus one, so the first row (position 0) shows "1".
        holder.view.findViewById<TextView>(R.id.tv_huId).text = (position+1).toString()
        holder.view.findViewById<TextView>(R.id.tv_huNumber).text = huList[position].huNumber
    }

    class MissingHusViewHolder(var view : View): RecyclerView.ViewHolder(view)
}
