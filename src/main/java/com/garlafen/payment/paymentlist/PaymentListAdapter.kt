/*
 * Shows each PaymentItem as a radio row and keeps the selection in the items' own isSelected
 * flags. Binding reads the flag, and a tap rewrites every flag from the tapped row's position and
 * then redraws all rows.
 */
package com.garlafen.payment.paymentlist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garlafen.payment.databinding.ItemPaymentMethodBinding
import com.garlafen.payment.paymentlist.model.PaymentItem

/**
 * One radio row per payment method; tapping a row makes it the only selected item.
 */
class PaymentListAdapter(val items: MutableList<PaymentItem>) :
    RecyclerView.Adapter<PaymentListAdapter.ViewHolder>() {

    class ViewHolder(val binding: ItemPaymentMethodBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemPaymentMethodBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.binding.rbPaymentMethod.text = item.methodName
        /**
         * isSelected is nullable, so comparing with true treats null as unchecked.
         */
        holder.binding.rbPaymentMethod.isChecked = item.isSelected == true
        holder.binding.rbPaymentMethod.setOnClickListener {
            // The position is read when the tap happens, because rows may have moved since they
            // were bound. A detached holder gives NO_POSITION (-1), which matches no index, so
            // every item ends up unselected.
            val selectedPosition = holder.bindingAdapterPosition
            items.forEachIndexed { index, paymentItem -> paymentItem.isSelected = index == selectedPosition }
            // A full refresh is needed because the row that was checked before must be redrawn
            // unchecked too.
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int = items.size
}
