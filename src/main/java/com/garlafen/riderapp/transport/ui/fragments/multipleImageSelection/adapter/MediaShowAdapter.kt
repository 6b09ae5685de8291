/*
 * Binds a list of captured photos and videos to RecyclerView rows. Each row shows a thumbnail, a
 * preview icon and one of two containers chosen by the item's view type. The adapter reads the
 * list it was given directly, so the owner must notify it after changing that list.
 */
package com.garlafen.riderapp.transport.ui.fragments.multipleImageSelection.adapter

import android.content.Context
import android.content.Intent
import android.media.ThumbnailUtils
import android.net.Uri
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView

import com.garlafen.riderapp.transport.R
import com.garlafen.riderapp.transport.ui.dialogs.ImageCardDialog
import com.garlafen.riderapp.transport.ui.fragments.multipleImageSelection.SelectMultipleImagesFragment
import com.garlafen.riderapp.transport.ui.fragments.multipleImageSelection.video.VideoPreviewActivity

import java.util.ArrayList

class MediaShowAdapter(private val context: Context?, private val list: ArrayList<ClickedImagesModal>) : RecyclerView.Adapter<MediaShowAdapter.SelectModelViewHolder>() {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): SelectModelViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.adapter_media_show,
                parent,
                false)
        return SelectModelViewHolder(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Looks up the four child views once per inflated row, so rebinding a recycled row reuses
     * them.
     */
    class SelectModelViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        var imageView1: ImageView = view.findViewById(R.id.imageView1)
        var viewOfImageCamera: ImageView = view.findViewById(R.id.viewOfImageCamera)
        var viewOfImage: CoordinatorLayout = view.findViewById(R.id.viewOfImage)
        var ivPopupImage: ImageView = view.findViewById(R.id.ivPopupImage)
    }

    override fun onBindViewHolder(holder: SelectModelViewHolder, position: Int) {

        val modal = list[position]

        // A CAMERA_LIST_VIEW item shows the camera view, and the check below shows the image
        // container for IMAGE_LIST_VIEW; a null or unmatched viewType hides both.
        holder.viewOfImageCamera.visibility = if (modal.viewType !=null && modal.viewType == SelectMultipleImagesFragment.CAMERA_LIST_VIEW) {
            View.VISIBLE
        } else {
            View.GONE
        }
        holder.viewOfImage.visibility = if (modal.viewType !=null && modal.viewType == SelectMultipleImagesFragment.IMAGE_LIST_VIEW) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // The icon signals what a tap opens: a video preview or an image dialog.
        holder.ivPopupImage.setImageResource(
            if (modal.isVideo) {
                R.drawable.ic_baseline_videocam_24
            } else {
                R.drawable.ic_baseline_remove_red_eye_24
            }
        )

        holder.ivPopupImage.setOnClickListener {
            if (modal.isVideo) {
                // The video file is passed through a static setter before the activity starts,
                // because the Intent carries no extras.
                VideoPreviewActivity.setVideoResult(modal.videoFile)
                val intent = Intent(context, VideoPreviewActivity::class.java)
                context!!.startActivity(intent)
            } else {
                // Images open in a dialog built from the stored URI string, not in a new screen.
                ImageCardDialog(
                    context!!,
                    Uri.parse(modal.clickedURI)
                ).show()
            }
        }

        if (modal.isVideo) {
            // Decodes a small frame from the video file on the calling thread during every bind.
            // If no frame can be read, the call returns null and the row's image is cleared.
            val thumb = ThumbnailUtils.createVideoThumbnail(modal.videoFile!!.file.absolutePath,
                MediaStore.Video.Thumbnails.MICRO_KIND)
            holder.imageView1.setImageBitmap(thumb)
        } else {
            holder.imageView1.setImageURI(Uri.parse(modal.clickedURI))
        }
    }
}
