/*
 * Shows reconciliation transactions, one row each with cash source, credit type, amount and
 * creation time. It starts with an empty list; updateData swaps in the given list and redraws
 * every row.
 */
package com.garlafen.riderapp.transport.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garlafen.riderapp.transport.databinding.ItemTransactionBinding
import com.garlafen.riderapp.transport.models.GetLastTransactionResponse

class LastTransactionAdapter :
    RecyclerView.Adapter<LastTransactionAdapter.LastTxnViewHolder>() {

    private var txnList: List<GetLastTransactionResponse.Data.ReconciliationData> = listOf()

    inner class LastTxnViewHolder(var view: ItemTransactionBinding) : RecyclerView.ViewHolder(view.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LastTxnViewHolder {
        return LastTxnViewHolder(ItemTransactionBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun getItemCount(): Int = txnList.size

    fun updateData(list: List<GetLastTransactionResponse.Data.ReconciliationData>) {
        // Keeps the caller's list reference as is, so later changes to that list show only after
        // another notify.
        this.txnList = list
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: LastTxnViewHolder, position: Int) {
        val item = txnList[position]
        holder.view.apply {
            tvTxnType.text = item.cashSourceDisplay
            // The id field shows creditType, and the amount below is shown, through toString with
            // no formatting.
            tvTxnId.text= item.creditType.toString()
            tvTxnAmount.text = item.amount.toString()
            tvTxnDate.text = item.createdAt
        }

    }


}
