/*
 * Shows a selectable list of the consignment's partially delivered pieces, so attempt-proof images
 * and videos can be added to them and later written back into the consignment's piece status list.
 * At construction, pieces whose status quantity is below the detail quantity are kept, and each is
 * marked selected in selectedPieceMap under its position. That map is shared by the row click
 * handlers, the bulk image methods and the counters, so all of them act only on checked pieces.
 * getGeneratedPieceObjectList turns each piece's gathered media into plain upload URL lists on the
 * consignment's own status objects.
 */
package com.garlafen.riderapp.transport.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.garlafen.riderapp.transport.databinding.PieceAttemptProofSelectionItemLayoutBinding
import com.garlafen.riderapp.transport.models.Consignment
import com.garlafen.riderapp.transport.models.PieceObject
import com.garlafen.riderapp.transport.ui.fragments.multipleImageSelection.adapter.ClickedImagesModal
import com.garlafen.riderapp.transport.utils.clonedPieceList
import com.garlafen.riderapp.transport.utils.toIntOrDefault

/**
 * Both callbacks are optional; the card callback runs after every checkbox change, and the footer
 * callback receives the row's piece.
 */
class PartialDeliveryAttemptProofAdapter(private val consignment: Consignment,
                                         private val onClickCardListener: (() -> Unit)?,
                                         private val onClickCardFooter: ((pieceObject: PieceObject) -> Unit)?)  :
        RecyclerView.Adapter<PartialDeliveryAttemptProofAdapter.PartialDeliveryAttemptProofViewHolder>() {

    //HashMap<index, isSelected>
    var selectedPieceMap = HashMap<Int, Boolean>()

    /**
     * Holds only the eligible pieces; row positions index this list, while each piece's index
     * field keeps its position in piece_status_list.
     */
    var filteredPieceObjectList = ArrayList<PieceObject>()

    init {
        // Runs after selectedPieceMap is initialised, because the eligibility scan writes into
        // that map.
        this.filteredPieceObjectList =
                getPieceListEligibleToGetAttemptProof(consignment).clonedPieceList()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PartialDeliveryAttemptProofViewHolder {
        val binding: PieceAttemptProofSelectionItemLayoutBinding =
                PieceAttemptProofSelectionItemLayoutBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                )
        return PartialDeliveryAttemptProofViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return filteredPieceObjectList.size
    }

    override fun onBindViewHolder(holder: PartialDeliveryAttemptProofViewHolder, position: Int) {
        val pieceObject = filteredPieceObjectList[position]
        //Keeps each holder out of the recycle pool
        holder.setIsRecyclable(false)
        holder.bindData(pieceObject)
    }

    // This function returns the Piece Object Which is eligible to display Piece Attempt proof
    // This function is to find the undelived pieces and put only those pieces Object list
    private fun getPieceListEligibleToGetAttemptProof(consignment: Consignment): ArrayList<PieceObject> {
        // For example, a status quantity of "1" against a detail quantity of "3" keeps the piece,
        // because 1 < 3; equal quantities leave it out.
        val finalizedPieceStatusList = ArrayList<PieceObject>()
        // Positions in piece_status_list are matched to pieces_detail. pieces_detail must be at
        // least as long, or the lookup throws.
        consignment.piece_status_list.forEachIndexed { index, pieceObject ->
            consignment.pieces_detail[index].index = index
            // This also changes the consignment's own status and detail entries: each gets its
            // list position as index, and each status entry takes the reference number of its
            // detail entry.
            pieceObject.reference_number = consignment.pieces_detail[index].reference_number
            pieceObject.index = index


            if (pieceObject.quantity.toIntOrDefault() < consignment.pieces_detail[index].quantity.toIntOrDefault()) {
                finalizedPieceStatusList.add(pieceObject)
                // Every eligible piece starts out checked, so the map's keys are exactly the
                // eligible indexes.
                selectedPieceMap[index] = true
            }
        }
       return finalizedPieceStatusList
    }

    /**
     * Appends the same media list to every checked piece; unchecked rows keep their media, and a
     * piece whose list is null is skipped.
     */
    fun addImageUrlToAllSelectedPiece(imageUrlList: ArrayList<ClickedImagesModal>){
        filteredPieceObjectList.forEach { pieceObject ->
            if(selectedPieceMap[pieceObject.index] == true){
                pieceObject.clickedImagesModals?.addAll(imageUrlList)
            }
        }
        notifyDataSetChanged()
    }


     fun removeAndAddAllImageUrlToPiece(imageUrlList: ArrayList<ClickedImagesModal>, index: Int) {
         filteredPieceObjectList.forEach { pieceObject ->
             if (pieceObject.index == index) {
                     // Replaces, rather than extends, the media of the one piece whose index
                     // matches; indexes come from list positions, so at most one piece matches.
                     pieceObject.clickedImagesModals = imageUrlList
                 notifyDataSetChanged()
             }
         }

     }
    /**
     * Rebuilds the full status list in its original order; selection is not checked, so every
     * eligible piece's media is written.
     */
    fun getGeneratedPieceObjectList() : ArrayList<PieceObject>{
        val finalizedPieceList = ArrayList<PieceObject>()
        val pieceStatusMap = HashMap<String, PieceObject>()
        filteredPieceObjectList.forEach {
            // Pieces are matched back by reference number; if two share one, the later piece's
            // media wins.
            pieceStatusMap[it.reference_number] = it
        }
        consignment.piece_status_list.forEach { pieceObject ->
            if(pieceStatusMap[pieceObject.reference_number] != null){
                val existingPieceObject = pieceStatusMap[pieceObject.reference_number]!!
                // URL lists are reset first, so calling this twice does not duplicate entries.
                pieceObject?.image_url_list = ArrayList<String>()
                pieceObject?.video_url_list = ArrayList<String>()
                existingPieceObject.clickedImagesModals?.forEach {
                     // Each item's upload URL is sorted by its isVideo flag, e.g. two images and
                     // one video give two image URLs and one video URL.
                     if (it.isVideo) pieceObject?.video_url_list?.add(it.uploadUrl)
                    else  pieceObject?.image_url_list?.add(it.uploadUrl)
                }
                finalizedPieceList.add(pieceObject)
            }else{
                // Pieces that were not eligible are passed through unchanged.
                finalizedPieceList.add(pieceObject)
            }
        }

        return finalizedPieceList
    }

    /**
     * Counts only keys set to true, so unchecked eligible pieces are ignored.
     */
    fun getAllSelectedItemCount(): Int {
        return selectedPieceMap.filter {
            it.value
        }.size
    }


    /**
     * Returns the largest image count and the largest video count among checked pieces, taken
     * separately. For example, A with 3 images and 1 video and B with 1 image and 2 videos give
     * [3, 2].
     */
    fun getMaxFilledAmongSelected(): ArrayList<Int> {

        var maxImages = 0
        var maxVideos = 0
        filteredPieceObjectList.forEach { pieceObject ->
            if(selectedPieceMap[pieceObject.index] == true){
                val imageCount = pieceObject.clickedImagesModals.filter { !it.isVideo }.size
                val videoCount = pieceObject.clickedImagesModals.size - imageCount
                if(imageCount > maxImages){
                    maxImages = imageCount
                }
                if(videoCount > maxVideos){
                    maxVideos = videoCount
                }
            }
        }

        // Image count comes first and video count second; both are 0 when nothing is checked.
        return arrayListOf(
            maxImages,
            maxVideos
        )
    }


    fun setAllCheckBoxValue(isCheck: Boolean) {
        // Only existing keys are overwritten, so only eligible pieces change; no keys are added.
        for ((key, _) in selectedPieceMap) {
            selectedPieceMap[key] = isCheck
        }
        notifyDataSetChanged()
    }


    /**
     * Inner so the click handlers can reach selectedPieceMap and the adapter's callbacks.
     */
    inner class PartialDeliveryAttemptProofViewHolder(var binding: PieceAttemptProofSelectionItemLayoutBinding) : RecyclerView.ViewHolder(binding.root) {
        private lateinit var pieceObject: PieceObject


        init {
            binding.root.setOnClickListener(null)
            binding.cbItem.setOnClickListener(null)
            // A card tap flips the checkbox by hand and writes the new value to the map, so the
            // map matches what the row shows.
            binding.root.setOnClickListener {
                val newState = binding.cbItem.isChecked
                val index = pieceObject.index

                // Update UI first, then Map is the source of truth during onBind
                binding.cbItem.isChecked = !newState
                selectedPieceMap[index] = !newState

                onClickCardListener?.invoke()
            }

            binding.cbItem.setOnClickListener {
                // Simply update the map based on the CheckBox state
                val newState = binding.cbItem.isChecked
                val index = pieceObject.index

                selectedPieceMap[index] = newState
                onClickCardListener?.invoke()
            }

            // Starts the footer handler; bindData sets it again or clears it, depending on whether
            // the piece has media.
            binding.llPartialDeliveryItemCardFooter.setOnClickListener {
                onClickCardFooter?.invoke(pieceObject)
            }
        }

        /**
         * Must run before any click, because the handlers read the lateinit pieceObject.
         */
        fun bindData(pieceObject: PieceObject) {
            this.pieceObject = pieceObject
            val referenceNo = pieceObject.reference_number ?: "-"
            binding.tvDescription.text = pieceObject.description?.toString() ?: "-"
            binding.tvPieceRef.text = referenceNo
            // The footer and divider show only when the piece has media; the footer badge shows
            // how many items there are.
            if (pieceObject.clickedImagesModals.isNotEmpty()) {
                binding.vvDividerFooterBody.visibility = View.VISIBLE
                binding.llPartialDeliveryItemCardFooter.visibility = View.VISIBLE
                binding.llPartialDeliveryItemCardFooter.setOnClickListener {
                    onClickCardFooter?.invoke(this.pieceObject)
                }
                binding.txtAttemptProofCount.text = pieceObject.clickedImagesModals.size.toString()
            } else {
                binding.vvDividerFooterBody.visibility = View.GONE
                binding.llPartialDeliveryItemCardFooter.visibility = View.GONE
                binding.llPartialDeliveryItemCardFooter.setOnClickListener(null)
            }
            // The checkbox is always taken from the map; an index missing from the map shows as
            // unchecked.
            binding.cbItem.isChecked = selectedPieceMap[pieceObject.index] ?: false
        }
    }
}
