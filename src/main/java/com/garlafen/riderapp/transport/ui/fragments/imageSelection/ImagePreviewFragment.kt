/*
 * Shows a three-column grid of already chosen images and videos, lets the user pick more through
 * SelectMultipleImagesFragment, and hands the edited list back to the caller. The constructor
 * receives the result listener, the starting PreviewImageModel and the quota config, and
 * onViewCreated builds the toolbar, grid and adapter and registers with EventBus until
 * onDestroyView. Newly picked items come back through onImagesSelected, are filtered to files that
 * exist, and are then either added directly (offline) or uploaded one by one on a worker thread,
 * with only successful uploads added. Pressing save wraps the adapter's tempList with the original
 * extra, passes it to the listener and removes the fragment.
 */
package com.garlafen.riderapp.transport.ui.fragments.imageSelection

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import com.garlafen.riderapp.transport.R
import com.garlafen.riderapp.transport.RiderApplication
import com.garlafen.riderapp.transport.databinding.FragmentImagePreviewBinding
import com.garlafen.riderapp.transport.events.RetrofitErrorEvent
import com.garlafen.riderapp.transport.ui.activities.RiderActivity
import com.garlafen.riderapp.transport.ui.fragments.RiderFragment
import com.garlafen.riderapp.transport.ui.fragments.imageSelection.adapter.ImagePreviewGridTileAdapter
import com.garlafen.riderapp.transport.ui.fragments.imageSelection.callbacks.OnImageListChangeListener
import com.garlafen.riderapp.transport.ui.fragments.imageSelection.callbacks.PreviewImageModel
import com.garlafen.riderapp.transport.ui.fragments.imageSelection.model.ImageSelectionConfigModel
import com.garlafen.riderapp.transport.ui.fragments.multipleImageSelection.SelectMultipleImagesFragment
import com.garlafen.riderapp.transport.ui.fragments.multipleImageSelection.adapter.ClickedImagesModal
import com.garlafen.riderapp.transport.ui.fragments.multipleImageSelection.callbacks.OnMultipleImagesSelected
import com.garlafen.riderapp.transport.utils.Crashlytics
import com.garlafen.riderapp.transport.utils.RiderUtils
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.util.ArrayList
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * This class can be used to preview list of images
 */
class ImagePreviewFragment<Extra> : RiderFragment, OnMultipleImagesSelected {

    /**
     * global variables declaration
     */
    private var activity: RiderActivity? = null
    private var application: RiderApplication? = null
    private var adapter: ImagePreviewGridTileAdapter? = null
    /**
     * Assigned only in onCreateView; if inflation fails there, any later access throws, which the
     * try blocks around setup catch and log.
     */
    private lateinit var databinding: FragmentImagePreviewBinding
    private val callbackListener: OnImageListChangeListener<Extra>
    private val previewImageModel: PreviewImageModel<Extra>
    private val imageSelectionConfig: ImageSelectionConfigModel
    private var isCameraAdded: Boolean = false
    /**
     * Decides whether picked files are added to the grid as they are or uploaded first, and which
     * SupportType the selection screen is opened with.
     */
    private val isOfflineSupport: Boolean

    constructor(
        callbackListener: OnImageListChangeListener<Extra>,
        previewImageModel: PreviewImageModel<Extra>,
        imageSelectionConfig: ImageSelectionConfigModel,
        isOfflineSupport: Boolean = false
    ) {
        this.callbackListener = callbackListener
        this.previewImageModel = previewImageModel
        this.imageSelectionConfig = imageSelectionConfig
        this.isOfflineSupport = isOfflineSupport
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // The RiderActivity of the latest attach is kept.
            if (context is RiderActivity) {
                activity = context
                application = requireActivity().application as RiderApplication
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Crashlytics.logException(e)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        try {
            databinding = FragmentImagePreviewBinding.inflate(inflater, container, false)
            return databinding.root
        } catch (e: Exception) {
            e.printStackTrace()
            Crashlytics.logException(e)
        }
        return null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        try {
            super.onViewCreated(view, savedInstanceState)
            // Covers the case where onAttach did not set the application, because the context was
            // not a RiderActivity or the cast failed.
            if (application == null) application = requireActivity().application as RiderApplication
            // The check avoids a second registration when the view is recreated; onDestroyView
            // unregisters, so events are received only while a view exists.
            if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)

            // The layout manager is set before the adapter is attached, and setupLayoutManager
            // also wires the save button.
            initializeToolbar()
            setupLayoutManager()
            setupImageRecyclerView()

        } catch (e: Exception) {
            e.printStackTrace()
            Crashlytics.logException(e)
        }
    }

    /**
     * initialise layout manager for RecyclerView
     */
    private fun setupLayoutManager() {
        val layoutManager = GridLayoutManager(activity, 3)
        databinding.rvSelectedImages.layoutManager = layoutManager
        databinding.btnSaveImages.setOnClickListener { continueAfterImageSelection()  }
    }

    /**
     * to setup image recyclerview adapter
     */
    private fun setupImageRecyclerView() {
        // The adapter starts from the caller's imageList and calls back whenever it reports a
        // change, which is what first enables the save button.
        adapter = ImagePreviewGridTileAdapter(activity, previewImageModel.imageList) {
            enableBottomActionBtn()
        }
        databinding.rvSelectedImages.adapter = adapter
    }

    /**
     * to enable bottom action buttons
     */
    private fun enableBottomActionBtn() {
        // The guard makes repeated calls harmless; since isEnabled has just been set to true, the
        // colour expression always picks secondaryColor.
        if(databinding.btnSaveImages.isEnabled.not()) {
            databinding.btnSaveImages.isEnabled = true
            databinding.btnSaveImages.setBackgroundColor(if (databinding.btnSaveImages.isEnabled) resources.getColor(R.color.secondaryColor) else resources.getColor(
                R.color.Fossil
            ))
        }
    }


    /**
     * to initialise tool bar
     */
    private fun initializeToolbar() {
        try {
            databinding.appToolbar.tvToolbarLabel.text = getString(R.string.media_preview_tb_title)
            databinding.appToolbar.ivToolbarBack.setOnClickListener { onBackPressed() }
            databinding.appToolbar.ivToolbarAddButton.visibility = View.VISIBLE
            databinding.appToolbar.ivToolbarAddButton.setOnClickListener { onClickAddAttemptProof() }
        } catch (e: Exception) {
            e.printStackTrace()
            Crashlytics.logException(e)
        }
    }

    /**
     * to open the media selection screen for adding more images or videos
     */
    private fun onClickAddAttemptProof() {
        // Destructuring follows the component order of ImageSelectionConfigModel, so reordering
        // its properties would silently swap these values.
        val (selectionType, minImage, maxImage, minVideo, maxVideo, videoDuration) = imageSelectionConfig
        val videoAndImageCountList: ArrayList<Int>? = adapter?.getImageAndVideoCountList()
        // Index 0 holds the image count and index 1 the video count; with no adapter both default
        // to zero.
        val imagesCount: Int = videoAndImageCountList?.get(0) ?: 0
        val videoCount : Int = videoAndImageCountList?.get(1) ?: 0

        // Remaining quota, for example maxImage 5 with 2 images already shown gives imageQty 3,
        // and minImage 1 gives min = max(1 - 2, 0) = 0, so no further images are required.
        val imageQty = maxImage - imagesCount
        val videoQty = maxVideo - videoCount

        val min = Math.max(minImage - imagesCount, 0)
        val minVideoQty = Math.max(minVideo - videoCount, 0)

        // The selection screen opens if either images or videos still have room; otherwise only a
        // message is shown.
        if(imageQty > 0 || videoQty > 0) {
            Toast.makeText(context, String.format(getString(R.string.select_media_qty_msg), imageQty, videoQty), Toast.LENGTH_SHORT).show()
            val multipleImagesFragment = SelectMultipleImagesFragment.newInstance(
                selectionType,
                min,
                imageQty,
                minVideoQty,
                videoQty,
                videoDuration,
                "delivered",
                if (isOfflineSupport) SelectMultipleImagesFragment.SupportType.OFFLINE else SelectMultipleImagesFragment.SupportType.ONLINE
            )
            // Registering this fragment as the listener routes the picked items back into
            // onImagesSelected.
            multipleImagesFragment?.setOnMultipleImageSelectedListener(this@ImagePreviewFragment)
            (activity as RiderActivity).switchFragment(
                requireActivity().supportFragmentManager,
                multipleImagesFragment,
                getString(R.string.fragment_select_multiple_images_tag),
                "ADD"
            )
        } else {
            Toast.makeText(context, getString(R.string.can_select_msg), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Only a visible fragment removes itself and returns the selection fragment's tag; otherwise
     * the empty string is returned and nothing changes.
     */
    override fun onBackPressed(): String {
        if (isVisible) {
            isCameraAdded = false
            removeSelf(activity, this@ImagePreviewFragment)
            return getString(R.string.fragment_select_multiple_images_tag)
        }
        return ""
    }

    /**
     * Unregistering before super matches the registration made in onViewCreated.
     */
    override fun onDestroyView() {
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    /**
     * set current screen
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The screen is recorded under the name SelectMultipleImagesFragment, not this class's
        // name.
        if(getActivity() != null)
            (getActivity() as RiderActivity?)!!.setCurrentScreen(getActivity(), "SelectMultipleImagesFragment", "SelectMultipleImagesFragment")
    }

    /**
     * Event Bus subscriber to get the failure responses
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRetrofitErrorEvent(errorEvent: RetrofitErrorEvent) {
        // The loader is removed for every error event, but a message is shown only when this
        // fragment's tag is one of the two upload-URL tags.
        RiderUtils.removeLoader(activity)
        val error = errorEvent.getApiError()
        if (tag != null) when (tag) {
            "GET_IMAGE_UPLOAD_URL_MULTIPLE_IMAGES_TAG", "GET_VIDEO_UPLOAD_URL_MULTIPLE_IMAGES_TAG" ->
                Toast.makeText(context, error.message, Toast.LENGTH_SHORT).show()
        }
    }

    fun onClick(v: View?) {
        // Only clicks on the save button are forwarded; any other view is ignored.
        if(v == databinding.btnSaveImages) continueAfterImageSelection()
    }

    /**
     * This function will send back the image list
     */
    private fun continueAfterImageSelection() {
        // A disabled save button means the adapter has reported no change and nothing was added,
        // so nothing is returned and the fragment stays open.
        if(databinding.btnSaveImages.isEnabled) {
            // An absent adapter yields an empty list rather than the original images.
            val listToReturn = (adapter?.tempList ?: arrayListOf())
            // The caller's extra is passed back unchanged alongside the new list.
            val modelToReturn = PreviewImageModel<Extra>(listToReturn, previewImageModel.extra)
            callbackListener.onImageListChange(modelToReturn)
            removeSelf(activity, this@ImagePreviewFragment)
        }
    }

    /**
     * to handle the selected images or videos
     */
    override fun onImagesSelected(clickedImages: kotlin.collections.ArrayList<ClickedImagesModal>) {
        uploadImageList(clickedImages)
    }

    /**
     * keeps the existing files and uploads them, unless offline support is on
     */
    private fun uploadImageList(clickedImages: kotlin.collections.ArrayList<ClickedImagesModal>) {
        RiderUtils.showLoader(activity)
        val imageList: ArrayList<ClickedImagesModal> = arrayListOf()
        clickedImages.forEach {
            // Videos are checked through their videoFile, which must not be null here, and images
            // through the path part of clickedURI.
            val file = if(it.isVideo) it.videoFile!!.file else File(Uri.parse(it.clickedURI).path)
            // Missing files and directories are dropped before any upload or insertion.
            if(file.exists() && !file.isDirectory) imageList.add(it)
        }

        if(isOfflineSupport) {
            // In offline mode the existing files are added at once and the loader is closed
            // without any network call.
            enableBottomActionBtn()
            adapter?.addImageListIntoList(imageList)
            RiderUtils.removeLoader(activity)
        } else {
            // Uploads run on a plain background thread; every grid and loader update is posted
            // back with runOnUiThread, since views may only be touched on the main thread.
            val t = Thread {
                val validImageList: ArrayList<ClickedImagesModal> = arrayListOf()
                try {
                    for ((index, item) in imageList.withIndex()) {
                        // Items are uploaded one after another, each to its own signedURL; videos
                        // go by absolute file path and images by the path parsed from clickedURI.
                        val imageUploadResponse = if (item.isVideo) RiderUtils.uploadVideoToS3(
                            item.videoFile?.file?.absolutePath,
                            item.signedURL
                        )
                        else {
                            val url = URL(item.signedURL)
                            RiderUtils.uploadImageToS3(
                                activity,
                                "quality_check",
                                Uri.parse(item.clickedURI).path,
                                url
                            )
                        }
                        // Only an exact HTTP 200 counts as success; for example, with three items
                        // where the second returns 403, the grid receives the first and third.
                        if (imageUploadResponse == HttpURLConnection.HTTP_OK) validImageList.add(imageList[index])
                    }
                    activity?.runOnUiThread {
                        enableBottomActionBtn()
                        adapter?.addImageListIntoList(validImageList)
                        RiderUtils.removeLoader(activity)
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    Log.d("Thread error", e.toString())
                    activity?.runOnUiThread {
                        if (validImageList.isNotEmpty()) {
                            enableBottomActionBtn()
                            adapter?.addImageListIntoList(validImageList)
                        }
                        Toast.makeText(context, getString(R.string.generic_error), Toast.LENGTH_SHORT).show()
                        RiderUtils.removeLoader(activity)
                    }
                }
            }
            t.start()
        }
    }
}
