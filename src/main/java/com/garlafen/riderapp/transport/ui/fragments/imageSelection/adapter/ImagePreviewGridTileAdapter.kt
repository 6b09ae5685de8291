/*
 * Shows picked photos and videos as grid tiles, working on a private copy of the list it is given.
 * Each tile shows a video thumbnail or the image at its URI. Tapping the preview icon opens a
 * video activity or an image dialog. Tapping delete removes the item, rebinds every tile and calls
 * the optional callback. Callers read counts, compare against the starting list and append more
 * media.
 */
package com.garlafen.riderapp.transport.ui.fragments.imageSelection.adapter

import android.content.Context
import android.content.Intent
import android.media.ThumbnailUtils
import android.net.Uri
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garlafen.riderapp.transport.R
import com.garlafen.riderapp.transport.databinding.AdapterClickedImagesBinding
import com.garlafen.riderapp.transport.ui.dialogs.ImageCardDialog
import com.garlafen.riderapp.transport.ui.fragments.multipleImageSelection.adapter.ClickedImagesModal
import com.garlafen.riderapp.transport.ui.fragments.multipleImageSelection.video.VideoPreviewActivity

class ImagePreviewGridTileAdapter(
    private val context: Context?,
    private val list: ArrayList<ClickedImagesModal>,
    private val onImageDeleteListener: (() -> Unit)?
) : RecyclerView.Adapter<ImagePreviewGridTileAdapter.ImagePreviewViewHolder>() {

    /**
     * Working copy that the grid displays and edits, while list keeps the starting items for
     * isLengthChanged.
     */
    var tempList = ArrayList<ClickedImagesModal>()

    init {
        tempList = ArrayList(list)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImagePreviewViewHolder {
        return ImagePreviewViewHolder(
            AdapterClickedImagesBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        )
    }

    override fun getItemCount(): Int {
        return tempList.size
    }

    override fun onBindViewHolder(holder: ImagePreviewViewHolder, position: Int) {
        holder.bindData(position)
    }

    inner class ImagePreviewViewHolder(var binding: AdapterClickedImagesBinding) :
        RecyclerView.ViewHolder(binding.root) {
        private lateinit var item: ClickedImagesModal
        private var currentPosition = 0

        /**
         * Listeners are attached once per holder and read item and currentPosition, which bindData
         * refreshes on each bind. A null context makes these taps throw.
         */
        init {
            binding.ivDeleteImage.setOnClickListener {
                removeElementAt(currentPosition)
            }
            binding.ivPopupImage.setOnClickListener {
                if (item.isVideo) {
                    VideoPreviewActivity.setVideoResult(item.videoFile)
                    val intent = Intent(context, VideoPreviewActivity::class.java)
                    context!!.startActivity(intent)
                } else {
                    val clickedImagePath = Uri.parse(item.clickedURI)
                    ImageCardDialog(context!!, clickedImagePath).show()
                }
            }
        }

        fun bindData(position: Int) {
            item = tempList[position]
            currentPosition = position
            binding.apply {

                ivPopupImage.setImageResource(
                    if (item.isVideo) R.drawable.ic_baseline_videocam_24 else R.drawable.ic_baseline_remove_red_eye_24
                )

                if (item.isVideo) {
                    // The thumbnail is decoded from the file path on every bind, and videoFile
                    // must be set for video items.
                    val bitmap = ThumbnailUtils.createVideoThumbnail(
                        item.videoFile!!.file.absolutePath,
                        MediaStore.Images.Thumbnails.MICRO_KIND
                    )
                    imageView1.setImageBitmap(bitmap)
                } else {
                    if (item.clickedURI != null)
                        imageView1.setImageURI(Uri.parse(item.clickedURI))
                    else
                        imageView1.setImageDrawable(null)
                }
            }
        }
    }

    /**
     * Only the working copy changes. The full refresh rebinds every tile, so each holder's
     * currentPosition matches its new index before the next delete.
     */
    private fun removeElementAt(position: Int) {
        tempList.removeAt(position)
        notifyDataSetChanged()
        onImageDeleteListener?.invoke()
    }

    /**
     * True only while the working copy is shorter than the starting list: 3 given and one deleted
     * gives 2 < 3.
     */
    fun isLengthChanged(): Boolean {
        return tempList.size < list.size
    }

    /**
     * Result is [imageCount, videoCount], so image, video, image gives [2, 1].
     */
    fun getImageAndVideoCountList(): ArrayList<Int> {
        var imageCount = 0
        var videoCount = 0
        tempList.forEach {
            if (it.isVideo)
                videoCount++
            else
                imageCount++
        }
        return arrayListOf(imageCount, videoCount)
    }

    /**
     * Appends to the working copy only, so list still holds the starting items.
     */
    fun addImageListIntoList(newAddedMedia: ArrayList<ClickedImagesModal>) {
        tempList.addAll(newAddedMedia)
        notifyDataSetChanged()
    }
}
