/*
 * RecyclerView adapter that lists scanned consignments, one row per entry, showing the child
 * reference number and the parent reference number side by side. Each row inflates
 * adapter_child_consignment, and its ViewHolder looks up the two TextViews once. titleList is a
 * public var, so a caller that replaces or changes it must call a notify method for the rows to
 * redraw.
 */
package com.garlafen.riderapp.transport.bulk

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garlafen.riderapp.transport.R
import com.garlafen.riderapp.transport.models.ScannedConsignment

class ChildConsignmentAdapter(private val context: Context, var titleList: ArrayList<ScannedConsignment>) :
    RecyclerView.Adapter<ChildConsignmentAdapter.ViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): ViewHolder {
        val view = try {
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_child_consignment, parent, false)
        }catch (e:Exception){
            e.printStackTrace()
            null
        }
        return ViewHolder(view!!)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var childCnName: TextView? = null
        var parentCnName: TextView? = null

        /**
         * The lookups run once per holder. If either one throws, the exception is printed and that
         * field stays null.
         */
        init {
            try {
                childCnName = itemView.findViewById<View>(`in`.garlafen.riderapp.tms.R.id.tv_version_name) as TextView
                parentCnName = itemView.findViewById<View>(`in`.garlafen.riderapp.tms.R.id.tv_parent_name) as TextView
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int,
    ) {
        // position indexes titleList directly, so the list must still hold at least getItemCount
        // entries when a row is bound.
        holder.childCnName!!.text = titleList[position].childReferenceNumber
        holder.parentCnName!!.text = titleList[position].parentReferenceNumber
    }

    override fun getItemCount(): Int {
        return titleList.size
    }
}
