/*
 * Lists handling units in a RecyclerView, each row showing the HU number, its consignment
 * reference and a checkbox marking whether the unit is loaded or unloaded. updateData sets the
 * list and the hub-ops state together, then redraws every row. During binding, that state picks
 * which HU flag drives the checkbox.
 */
package com.garlafen.riderapp.transport.loadingUnloading.views

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garlafen.riderapp.transport.R
import com.garlafen.riderapp.transport.loadingUnloading.models.HU
import com.garlafen.riderapp.transport.loadingUnloading.viewModels.CurrentHubOpsState

class StartLoadingUnloadingAdapter : RecyclerView.Adapter<StartLoadingUnloadingAdapter.StartLoadingUnloadingViewHolder>() {
    private var huList : List<HU> = emptyList()
    var currentHubOpsState : CurrentHubOpsState? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StartLoadingUnloadingViewHolder {
        return StartLoadingUnloadingViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.order_item_layout, parent, false))
    }

    override fun getItemCount(): Int = huList.size

    /**
     * Both values are stored before notifying, so each row binds against a matching list and
     * state.
     */
    fun updateData(list: List<HU>, hubOpsState: CurrentHubOpsState?){
        huList = list
        currentHubOpsState = hubOpsState
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: StartLoadingUnloadingViewHolder, position: Int) {
        holder.view.findViewById<TextView>(R.id.tv_hu_number).text = huList[position].huNumber
        holder.view.findViewById<TextView>(R.id.tv_order_number).text = huList[position].consignmentReferenceNumber
        // In LoadingState the checkbox shows isLoaded, and in UnloadingState it shows isUnloaded;
        // a null flag counts as unchecked.
        if(currentHubOpsState == CurrentHubOpsState.LoadingState) {
            holder.view.findViewById<CheckBox>(R.id.cb_scanned).isChecked = huList[position].isLoaded?:false
        } else if(currentHubOpsState == CurrentHubOpsState.UnloadingState) {
            holder.view.findViewById<CheckBox>(R.id.cb_scanned).isChecked = huList[position].isUnloaded?:false
        }
        // Set on every bind so the user cannot toggle the box; it only shows the HU's flag.
        holder.view.findViewById<CheckBox>(R.id.cb_scanned).isClickable = false
    }

    class StartLoadingUnloadingViewHolder(var view : View) : RecyclerView.ViewHolder(view)
}
