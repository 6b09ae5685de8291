/*
 * Binds each consignment in a list to a quality-check row that shows its reference number and
 * location name, and offers reference-image preview, photo capture or viewing, and deletion of
 * captured images. Camera and delete actions go to the CameraImageListener, and the list is not
 * changed until the caller passes the updated consignment back through updateView. The label on
 * the capture button is both what the user sees and the state checked on click. After each row is
 * bound, the caller can ask whether every row has a captured picture or a QC status, and can turn
 * the list into request items.
 */
package com.garlafen.riderapp.transport.adapters

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.himangi.imagepreview.ImagePreviewActivity
import com.himangi.imagepreview.PreviewFile
import com.garlafen.riderapp.transport.R
import com.garlafen.riderapp.transport.models.Consignment
import com.garlafen.riderapp.transport.models.UpdateQcConsignmentsRequest
import com.garlafen.riderapp.transport.ui.activities.ImagePreview
import com.garlafen.riderapp.transport.utils.hide
import com.garlafen.riderapp.transport.utils.show
import com.stfalcon.frescoimageviewer.ImageViewer

class QualityCheckAdapter(
    private val context: Activity,
    private val consignments: ArrayList<Consignment>,
    private val listener: CameraImageListener
    ) : RecyclerView.Adapter<QualityCheckAdapter.CartViewHolder>() {
    private val TAG: String = "QualityCheckAdapter"
    inner class CartViewHolder(itemView: View ) : RecyclerView.ViewHolder(itemView) {

        var tvReferenceNumberQC: TextView = itemView.findViewById(R.id.tvReferenceNumberQC)
        var tvPersonQC: TextView = itemView.findViewById(R.id.tvPersonQC)
        var btnViewRefImage: TextView = itemView.findViewById(R.id.btnViewRefImage)
        var btnClickImage: TextView = itemView.findViewById(R.id.btnClickImage)
        var btnDeleteImage: TextView = itemView.findViewById(R.id.btnDeleteImage)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CartViewHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.adapter_quality_check, parent, false)
        return CartViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: CartViewHolder, position: Int) {
        bind(holder, position)
    }


    @SuppressLint("SetTextI18n", "UseCompatLoadingForDrawables")
    private fun bind(cartViewHolder: CartViewHolder, position: Int) {

        val model: Consignment = consignments[position]

        cartViewHolder.tvReferenceNumberQC.text = model.reference_number

        if (model.location != null)
            cartViewHolder.tvPersonQC.text = model.location!!.name
        else
            cartViewHolder.tvPersonQC.text = "N/A"

        cartViewHolder.btnDeleteImage.setOnClickListener {
            listener.onImageDelete(model, position)
        }

        cartViewHolder.btnViewRefImage.setOnClickListener {
            showReferenceImages(model)
        }

        Log.d(TAG, "bind: Ref No :" + model.reference_number + "   isQcPicClicked: " + model.isQcPicClicked + "  ")
        setImageIcon(cartViewHolder, model)

        // The button doubles as "view" once images exist, otherwise it opens the camera flow
        cartViewHolder.btnClickImage.setOnClickListener {
            // The click handler decides by comparing the current label with the view_text string.
            // Any code that changes that label must use exactly that resource, or a tap will start
            // the camera flow again instead of opening the viewer.
            if (cartViewHolder.btnClickImage.text == context.getString(R.string.view_text)) {
                showUploadedImageOfConsignment(model)
            } else {
                // The bound position is passed so the listener can hand the processed consignment
                // back to updateView at that same index.
                listener.checkedCnList(model, position)
            }
        }
    }


    private fun showUploadedImageOfConsignment(cn: Consignment) {

        Toast.makeText(context,context.getString(R.string.show_image_msg),Toast.LENGTH_SHORT).show()

        cn.uploadedQcImagesList.forEach {
            Log.d(TAG, "Uploaded Image for QC: $it")
        }

        // Opens a full-screen viewer on the consignment's uploaded QC image list, starting at the
        // first image.
        ImageViewer.Builder(context, cn.uploadedQcImagesList)
            .setStartPosition(0)
            .show()

    }

    private fun showReferenceImages(consignment: Consignment) {
        // Collects the consignment-level reference URL first, then each piece's URL in list order,
        // and skips null or blank entries. For example, a blank top-level URL and pieces with URLs
        // "a", null and "b" give ["a", "b"].
        val referenceImages = ArrayList<String>()
        if (!consignment.reference_image_url.isNullOrBlank()) {
            referenceImages.add(consignment.reference_image_url!!)
        }

        if (!consignment.pieces_detail.isNullOrEmpty()) {
            for (piece in consignment.pieces_detail!!) {
                if (!piece.reference_image_url.isNullOrBlank()) {
                    referenceImages.add(piece.reference_image_url!!)
                }
            }
        }

        if (referenceImages.isEmpty()) {
            Toast.makeText(context, context.getString(R.string.ref_image_not_available_msg), Toast.LENGTH_SHORT).show()
        } else {
            // Each URL is wrapped as a PreviewFile with an empty second argument, and the list
            // goes to the preview activity under the library's IMAGE_LIST key.
            val previewFiles = ArrayList<PreviewFile>()
            for (imageUrl in referenceImages) {
                previewFiles.add(
                    PreviewFile(
                        imageUrl, "")
                )
            }
            val intent = Intent(context, ImagePreview::class.java)
            intent.putExtra(ImagePreviewActivity.IMAGE_LIST, previewFiles)
            context.startActivity(intent)
        }
    }

    private fun setImageIcon(cartViewHolder: CartViewHolder, consignment: Consignment) {
        // Four cases reduce to two layouts. With no uploaded images the row resets to the camera
        // button, whether or not a picture was taken. With images it becomes a view button, and
        // the delete button is hidden only when a picture was taken and isQcStatus is true.
        val isImageUploaded = !consignment.uploadedQcImagesList.isNullOrEmpty()
        if (consignment.isQcPicClicked) {
            if (isImageUploaded) {
                setViewImageBtn(cartViewHolder)
                toggleDeletePicsButton(cartViewHolder, consignment)
            } else {
                resetIcon(cartViewHolder)
            }
        } else  {
            if (isImageUploaded) {
                setViewImageBtn(cartViewHolder)
                cartViewHolder.btnDeleteImage.show()
            } else {
                 resetIcon(cartViewHolder)
            }
        }
    }

    private fun setViewImageBtn(cartViewHolder: CartViewHolder) {
        cartViewHolder.btnClickImage.text = context.getString(R.string.view_text)
        val icon = ContextCompat.getDrawable(context, R.drawable.ic_visibility_black_24dp)
        cartViewHolder.btnClickImage.setCompoundDrawablesWithIntrinsicBounds(icon,null,null,null)
    }

    /**
     * Deletion is offered only while the consignment has no QC status; after QC status is set, the
     * captured images stay as they are.
     */
    private fun toggleDeletePicsButton(cartViewHolder: CartViewHolder, consignment: Consignment) {
        if(!consignment.isQcStatus) {
            cartViewHolder.btnDeleteImage.show()
        } else {
            cartViewHolder.btnDeleteImage.hide()
        }
    }

    /**
     * Rows are recycled, so this must restore both the label and the icon, and hide delete, to
     * clear state left from a previously bound consignment.
     */
    private fun resetIcon(cartViewHolder: CartViewHolder) {
        cartViewHolder.btnClickImage.text = context.getString(R.string.click_photo)
        val icon = ContextCompat.getDrawable(context, R.drawable.ic_photo_camera)
        cartViewHolder.btnClickImage.setCompoundDrawablesWithIntrinsicBounds(icon,null,null,null)
        cartViewHolder.btnDeleteImage.hide()
    }

    override fun getItemCount(): Int {
        return consignments.size
    }

    fun updateView(processingQcConsignment: Consignment, position: Int) {
        // Replaces the item in the shared list and rebinds only that row, so the button state is
        // recomputed from the new model.
        consignments[position] = processingQcConsignment
        notifyItemChanged(position)
    }

    fun isAllQualityChecksCompleted(): Boolean {
        // all returns true for an empty list, so an adapter with no consignments counts as
        // completed.
        return consignments.all {
            it.isQcPicClicked
        }
    }

    fun getConsignmentsArray(): List<UpdateQcConsignmentsRequest.Consignment> {
        // Both leading flags are passed as true for every consignment whatever its state, and a
        // null image list becomes an empty list.
        return consignments.map {
            UpdateQcConsignmentsRequest.Consignment(
                true,
                true,
                it.uploadedQcImagesList ?: ArrayList(),
                it.reference_number,
            )
        }
    }

    fun isQcDoneForAll(): Boolean {
        return consignments.all { it.isQcStatus }
    }
}
