/*
 * Binds a list of captured image and video items into RecyclerView cards and reports user taps
 * back to an OnImageClickedListener. Each card shows a camera placeholder or a media preview,
 * chosen by the item's viewType. Tapping the preview opens a full image dialog or a video preview
 * activity. Tapping any card starts a capture according to selectionType, through a choice dialog
 * when both kinds are allowed. Deleting removes the item from the shared list and then passes that
 * list to the listener.
 */
package com.garlafen.riderapp.transport.ui.fragments.multipleImageSelection.adapter

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.media.ThumbnailUtils
import android.net.Uri
import android.provider.MediaStore
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import com.garlafen.riderapp.transport.R
import com.garlafen.riderapp.transport.ui.dialogs.ImageCardDialog
import com.garlafen.riderapp.transport.ui.fragments.multipleImageSelection.SelectMultipleImagesFragment
import com.garlafen.riderapp.transport.ui.fragments.multipleImageSelection.callbacks.OnImageClickedListener
import com.garlafen.riderapp.transport.ui.fragments.multipleImageSelection.video.VideoPreviewActivity

class ClickedImagesAdapter(private val context: Context?,
                           private val list: ArrayList<ClickedImagesModal>,
                           private val listener: OnImageClickedListener, private val selectionType: Int) :
    RecyclerView.Adapter<ClickedImagesAdapter.SelectModelViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectModelViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.adapter_clicked_images, parent, false)
        return SelectModelViewHolder(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: SelectModelViewHolder, position: Int) {
        val modal = list[position]
        // A null viewType, or one that matches neither constant, hides both the camera placeholder
        // and the media frame.
        holder.viewOfImageCamera.visibility = if (modal.viewType != null && modal.viewType == SelectMultipleImagesFragment.CAMERA_LIST_VIEW) View.VISIBLE else View.GONE
        holder.viewOfImage.visibility = if (modal.viewType != null && modal.viewType == SelectMultipleImagesFragment.IMAGE_LIST_VIEW) View.VISIBLE else View.GONE
        holder.ivPopupImage.setImageResource(if (modal.isVideo) R.drawable.ic_baseline_videocam_24 else R.drawable.ic_baseline_remove_red_eye_24)
        holder.ivPopupImage.setOnClickListener {
            if (modal.isVideo) {
                // The video is stored through VideoPreviewActivity's static setter before the
                // intent is built, and the intent carries no extras.
                VideoPreviewActivity.setVideoResult(modal.videoFile)
                val intent = Intent(context, VideoPreviewActivity::class.java)
                context!!.startActivity(intent)
            } else
                ImageCardDialog(context!!, Uri.parse(modal.clickedURI)).show()
        }

        if (modal.isVideo) {
            // Video items must carry a VideoResult here. The thumbnail is decoded from its file
            // path at micro size on every bind.
            val bMap = ThumbnailUtils.createVideoThumbnail(modal.videoFile!!.file.absolutePath, MediaStore.Video.Thumbnails.MICRO_KIND)
            holder.imageView1.setImageBitmap(bMap)

        } else if (modal.clickedURI != null) {
            holder.imageView1.setImageURI(Uri.parse(modal.clickedURI))
        }
            // The click handler is set on every card, whether it shows the placeholder or a
            // preview.
            holder.mainModelView.setOnClickListener {
                onCameraViewClicked()
            }

        holder.ivDeleteImage.setOnClickListener {
            // This removes the item at the position captured at bind time. The adapter makes no
            // notify call of its own, so the listener gets the already shortened list and any
            // redraw is left to it.
            list.removeAt(position)
            listener.onImageDeleted(list)
        }
    }

    // 100: image only, 101: video only, 102: let the user choose
    private fun onCameraViewClicked() {
        // Any selectionType other than these three constants makes the tap do nothing.
        when (selectionType) {
            SelectMultipleImagesFragment.SELECT_ONLY_IMAGES -> {
                listener.onImageClicked()
            }
            SelectMultipleImagesFragment.SELECT_ONLY_VIDEOS -> {
                listener.onVideoClicked()
            }
            SelectMultipleImagesFragment.SELECT_BOTH_IMAGES_VIDEOS -> {
                selectImageVideoPopUp()
            }
        }
    }

    private fun selectImageVideoPopUp() {
        val listOptions = arrayOf<CharSequence>("Image", "Video", "Cancel")

        val title = TextView(context!!)
        title.text = "Capture "
        title.setBackgroundColor(Color.BLACK)
        title.setPadding(10, 15, 15, 10)
        title.gravity = Gravity.CENTER
        title.setTextColor(Color.WHITE)
        title.textSize = 22f
        val builder = AlertDialog.Builder(context)
        builder.setCustomTitle(title)
        // Choices are matched by their label text, so renaming an entry in listOptions needs the
        // same change in these comparisons.
        builder.setItems(listOptions) { dialog: DialogInterface, item: Int ->
            if (listOptions[item] == "Image") {
                listener.onImageClicked()
            } else if (listOptions[item] == "Video") {
                listener.onVideoClicked()
            } else if (listOptions[item] == "Cancel") {
                dialog.dismiss()
            }
        }
        builder.show()
    }

    /**
     * Looks up each child view once, when the holder is created, so binding does no view lookups.
     */
    class SelectModelViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        var imageView1: ImageView = view.findViewById(R.id.imageView1)
        var viewOfImageCamera: ImageView = view.findViewById(R.id.viewOfImageCamera)
        var viewOfImage: CoordinatorLayout = view.findViewById(R.id.viewOfImage)
        var mainModelView: CardView = view.findViewById(R.id.mainModelView)

        var ivPopupImage: ImageView = view.findViewById(R.id.ivPopupImage)
        var ivDeleteImage: ImageView = view.findViewById(R.id.ivDeleteImage)
    }
}
