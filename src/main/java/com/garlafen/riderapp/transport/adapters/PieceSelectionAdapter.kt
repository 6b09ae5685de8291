/*
 * Shows each piece of a consignment as a list row where the user picks how many units to deliver,
 * from zero up to that piece's original quantity. On construction the adapter fills the
 * consignment's piece_status_list with a clone of each entry in pieces_detail, and each row binds
 * the original and the clone found at the same position. The checkbox and the plus and minus
 * buttons change only the clone's quantity string, refresh the row, and report the new total
 * across all clones to qtyListener. The caller reads the edited clones afterwards through
 * getUpdatedPieceList.
 */
package com.garlafen.riderapp.transport.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garlafen.riderapp.transport.databinding.PieceSelectionItemLayoutBinding
import com.garlafen.riderapp.transport.models.Consignment
import com.garlafen.riderapp.transport.models.PieceObject
import com.garlafen.riderapp.transport.utils.getIntValueOrDefault
import com.garlafen.riderapp.transport.utils.toIntOrDefault

class PieceSelectionAdapter(
    private val consignment: Consignment,
    private val qtyListener: ((Int) -> Unit)?,
) : RecyclerView.Adapter<PieceSelectionAdapter.PieceViewHolder>() {

    /**
     * Click listeners are attached once, in init, but read originalPiece and updatedPiece only
     * when clicked, so a recycled holder always acts on the pair that bindData set last.
     */
    inner class PieceViewHolder(var binding: PieceSelectionItemLayoutBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            binding.btnIncrement.setOnClickListener {
                onIncrement(originalPiece, updatedPiece)
            }

            binding.btnDecrement.setOnClickListener {
                onDecrement(updatedPiece)
            }

            // Checking restores the full original quantity and unchecking sets zero, so a checked
            // box means deliver everything; with an original of 5, checking gives 5 and unchecking
            // gives 0.
            binding.cbItem.setOnClickListener {
                val isChecked = this.binding.cbItem.isChecked
                if (isChecked) {
                    updatedPiece.quantity = originalPiece.quantity
                } else {
                    updatedPiece.quantity = "0"
                }
                this.binding.txtQtyToDeliver.text = updatedPiece.quantity.getIntValueOrDefault().toString()
                updateSumOfUpdatedQtyForAllPieces()
            }
        }

        private lateinit var originalPiece: PieceObject // raw data from backend
        private lateinit var updatedPiece: PieceObject // data which changes while user edits, so accordingly we update the ui and data model.

        /**
         * The checkbox is checked only when the edited quantity equals the original, so an
         * original of 3 with an edited 2 shows unchecked.
         */
        fun bindData(originalPiece: PieceObject, updatedPiece: PieceObject) {
            this.originalPiece = originalPiece
            this.updatedPiece = updatedPiece
            val rawQty = originalPiece.quantity.getIntValueOrDefault()
            val updatedQty = updatedPiece.quantity.getIntValueOrDefault()
            binding.cbItem.isChecked = rawQty == updatedQty
            binding.txtQty.text = originalPiece.quantity.getIntValueOrDefault().toString()
            binding.txtQtyToDeliver.text = updatedPiece.quantity.getIntValueOrDefault().toString()

            // Each missing text field is shown as the " - " placeholder.
            if (updatedPiece.reference_number != null) {
                binding.txtPieceRef.text = updatedPiece.reference_number.toString()
            } else {
                binding.txtPieceRef.text = " - "
            }

            if (updatedPiece.description != null) {
                binding.txtDescription.text = updatedPiece.description.toString()
            } else {
                binding.txtDescription.text = " - "
            }

            if (updatedPiece.productTypeCode != null) {
                binding.txtProductCode.text = updatedPiece.productTypeCode.toString()
            } else {
                binding.txtProductCode.text = " - "
            }

            if (updatedPiece.invoice_code != null) {
                binding.txtInvoiceNo.text = updatedPiece.invoice_code.toString()
            } else {
                binding.txtInvoiceNo.text = " - "
            }

            // Cash-on-delivery pieces show their amount; all others show "No".
            if (updatedPiece.isIs_cod) {
                updatedPiece.cod_amount
                binding.txtCod.text = updatedPiece.cod_amount.toString()
            } else {
                binding.txtCod.text = "No"
            }
        }

        /**
         * Increments the quantity to deliver by one, never above the original piece quantity.
         */
        private fun onIncrement(originalPiece: PieceObject, updatedPiece: PieceObject) {
            val rawQty = originalPiece.quantity.getIntValueOrDefault()
            val updatedQty = updatedPiece.quantity.getIntValueOrDefault()
            // The edit is capped at the original quantity: with an original of 4, an edited 4
            // stays unchanged, while an edited 3 becomes 4 and the checkbox becomes checked.
            if (updatedQty < rawQty) {
                updatedPiece.quantity = (updatedQty + 1).toString()
                val updatedQty = updatedPiece.quantity.getIntValueOrDefault()
                binding.cbItem.isChecked = rawQty == updatedQty
                binding.txtQtyToDeliver.text = updatedPiece.quantity
                updateSumOfUpdatedQtyForAllPieces()
            }
        }

        /**
         * The edit cannot go below zero, and after any decrement it is below the original, so the
         * checkbox is cleared.
         */
        private fun onDecrement(updatedPiece: PieceObject) {
            if (updatedPiece.quantity.getIntValueOrDefault() > 0) {
                updatedPiece.quantity = (updatedPiece.quantity.getIntValueOrDefault() - 1).toString()
                binding.txtQtyToDeliver.text = updatedPiece.quantity
                binding.cbItem.isChecked = false
                updateSumOfUpdatedQtyForAllPieces()
            }
        }

        /**
         * The total is recomputed over every clone, not only this row, so the listener always
         * receives the consignment-wide sum.
         */
        private fun updateSumOfUpdatedQtyForAllPieces() {
            val consignmentQty = getSumOfUpdatedQtyForAllPieces()
            qtyListener?.invoke(consignmentQty)
        }
    }

    /**
     * Runs once at construction and replaces any earlier piece_status_list, so clones line up by
     * index with pieces_detail, which onBindViewHolder relies on; a null pieces_detail leaves the
     * list empty.
     */
    init {
        consignment.piece_status_list = arrayListOf()
        consignment.pieces_detail?.forEach {
            consignment.piece_status_list.add(it.clone() as PieceObject)
        }
    }

    /**
     * Sums the quantities of the copied piece list, which holds the user's edits;
     * the original pieces_detail list is not modified.
     */
    fun getSumOfUpdatedQtyForAllPieces(): Int {
        var consignmentQty = 0
        consignment.piece_status_list.forEach {
            consignmentQty += it.quantity.getIntValueOrDefault()
        }
        return consignmentQty
    }

    /**
     * Returns the edited piece list, marking each piece with a positive quantity as delivered
     * and clearing its images and failure reason.
     */
    fun getUpdatedPieceList(): ArrayList<PieceObject> {
        // The clones are changed in place and the same list instance is returned, so the
        // consignment sees these changes too.
        consignment.piece_status_list.forEach {
            it.setDelivered(it.quantity.toIntOrDefault() > 0)
            it.clickedImagesModals = ArrayList()
            it.failure_reason = null
            it.failure_reason_id = null
        }
        return consignment.piece_status_list
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PieceViewHolder {
        val piecesListLayoutBinding = PieceSelectionItemLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PieceViewHolder(piecesListLayoutBinding)
    }

    /**
     * The row count follows pieces_detail, and a null list gives zero rows.
     */
    override fun getItemCount() = consignment.pieces_detail?.size ?: 0

    override fun onBindViewHolder(holder: PieceViewHolder, position: Int) {
        // The same position indexes both lists, pairing each original piece with its editable
        // clone.
        val originalPiece = consignment.pieces_detail[position]
        val updatedPiece = consignment.piece_status_list[position]
        holder.bindData(originalPiece, updatedPiece)
    }
}
