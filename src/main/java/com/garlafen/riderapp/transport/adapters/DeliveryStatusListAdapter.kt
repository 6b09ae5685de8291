/*
 * Shows a delivery table in a RecyclerView, one row per DeliveryTableModel, where the list's first
 * entry is the header row. The adapter hands each row's model and the context to the holder's
 * onBind, which styles the row as header or body and then fills the three text columns. A list
 * holding only the header entry, or nothing, shows no rows at all.
 */
package com.garlafen.riderapp.transport.adapters

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garlafen.riderapp.transport.R
import com.garlafen.riderapp.transport.databinding.DeliveredPieceListItemBinding

class DeliveryStatusListAdapter(
    private val context: Context,
    private val deliveryTableModelList: ArrayList<DeliveryTableModel>
) :
    RecyclerView.Adapter<DeliveryStatusListAdapter.DeliveryStatusListViewHolder>() {


    class DeliveryStatusListViewHolder(var binding: DeliveredPieceListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun onBind(
            position: Int,
            context: Context,
            deliveryTableModel: DeliveryTableModel
        ) {

            // The first row is the table header
            if (position == 0) {
                // Header styling is applied only when position is 0; other rows get the layout's
                // own styling back, as a recycled header holder may be bound to them.
                binding.llItemPieceList.setBackgroundColor(context.resources.getColor(R.color.Air))
                // Header padding is in raw pixels, not scaled by screen density like the body
                // padding below.
                binding.llItemPieceList.setPadding(50, 20, 20, 20)
                binding.pieceItemTv1.typeface = Typeface.DEFAULT_BOLD
                binding.pieceItemTv2.typeface = Typeface.DEFAULT_BOLD
                binding.pieceItemTv3.typeface = Typeface.DEFAULT_BOLD

            } else {
                // Converts 8dp to pixels; at density 2.0 this gives 16 px, at 1.5 it gives 12 px.
                val padding = (8 * context.resources.displayMetrics.density).toInt()
                binding.llItemPieceList.background = null
                binding.llItemPieceList.setPadding(padding, padding, padding, padding)
                binding.pieceItemTv1.typeface = Typeface.DEFAULT
                binding.pieceItemTv2.typeface = Typeface.DEFAULT
                binding.pieceItemTv3.typeface = Typeface.DEFAULT
            }

            binding.pieceItemTv1.text = deliveryTableModel.serialNumber
            binding.pieceItemTv2.text = deliveryTableModel.refNumber
            // Set on every bind so the third column shows for header and body rows alike, whatever
            // state a recycled holder had.
            binding.pieceItemTv3.visibility =
                View.VISIBLE
            binding.pieceItemTv3.text = deliveryTableModel.qtyString
        }
    }


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DeliveryStatusListViewHolder {
        val binding: DeliveredPieceListItemBinding = DeliveredPieceListItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return DeliveryStatusListViewHolder(binding)
    }

    override fun getItemCount(): Int {
        // A list of size 1 holds only the header, so it yields 0 rows; a list of size 3 yields 3
        // rows, the header plus two entries.
        return if (deliveryTableModelList.size > 1) deliveryTableModelList.size else 0
    }


    override fun onBindViewHolder(holder: DeliveryStatusListViewHolder, position: Int) {
        holder.onBind(position, context, deliveryTableModelList[position])
    }
}
