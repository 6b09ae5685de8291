/*
 * Lets a rider capture a set of photos and videos within minimum and maximum counts taken from the
 * fragment arguments, then hands the chosen items to an OnMultipleImagesSelected listener.
 * clickedImages starts with a camera tile; tapping it opens the system camera, and each returned
 * photo is compressed and then either added at once (offline) or queued while an upload URL is
 * requested from the backend. Videos come back from CaptureVideoFragment through onVideoSelected
 * and take the same offline or online path. Backend answers arrive as EventBus events, matched by
 * tag, which append the item with its signed URLs and refresh the grid. The save button drops the
 * camera tile, checks the count limits and closes the fragment.
 */
package com.garlafen.riderapp.transport.ui.fragments.multipleImageSelection

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.net.toFile
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager

import com.github.dhaval2404.imagepicker.ImagePicker
import com.otaliastudios.cameraview.VideoResult
import com.garlafen.riderapp.transport.R
import com.garlafen.riderapp.transport.RiderApplication
import com.garlafen.riderapp.transport.databinding.FragmentSelectMultipleImagesBinding
import com.garlafen.riderapp.transport.events.RetrofitErrorEvent
import com.garlafen.riderapp.transport.events.RetrofitSuccessEvent
import com.garlafen.riderapp.transport.models.ImageFileURLModel
import com.garlafen.riderapp.transport.models.ImageGetStatusURLModel
import com.garlafen.riderapp.transport.network.HeaderGenerator
import com.garlafen.riderapp.transport.network.RetrofitNetworkCalls
import com.garlafen.riderapp.transport.ui.activities.RiderActivity
import com.garlafen.riderapp.transport.ui.fragments.RiderFragment
import com.garlafen.riderapp.transport.ui.fragments.multipleImageSelection.adapter.ClickedImagesAdapter
import com.garlafen.riderapp.transport.ui.fragments.multipleImageSelection.adapter.ClickedImagesModal
import com.garlafen.riderapp.transport.ui.fragments.multipleImageSelection.callbacks.OnImageClickedListener
import com.garlafen.riderapp.transport.ui.fragments.multipleImageSelection.callbacks.OnMultipleImagesSelected
import com.garlafen.riderapp.transport.ui.fragments.multipleImageSelection.callbacks.OnVideoSelectedListener
import com.garlafen.riderapp.transport.ui.fragments.multipleImageSelection.video.CaptureVideoFragment
import com.garlafen.riderapp.transport.utils.Crashlytics
import com.garlafen.riderapp.transport.utils.getNonZeroValueOrDefault
import com.garlafen.riderapp.transport.utils.scaleCompressAndStoreImage
import com.garlafen.riderapp.transport.utils.RiderUtils
import com.garlafen.riderapp.transport.utils.image.ImageUtility

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SelectMultipleImagesFragment : RiderFragment(), OnImageClickedListener, View.OnClickListener, OnVideoSelectedListener {

    private var activity: RiderActivity? = null
    private var application: RiderApplication? = null
    private lateinit var databinding: FragmentSelectMultipleImagesBinding

    private var adapter: ClickedImagesAdapter? = null

    /**
     * Set through setOnMultipleImageSelectedListener; if it is never set, saving still closes the
     * fragment but no one receives the list.
     */
    private var callbackListener: OnMultipleImagesSelected? = null
// arrayList  of selected images or videos
    private var clickedImages = ArrayList<ClickedImagesModal>()

    /**
     * Holds SELECT_ONLY_IMAGES, SELECT_ONLY_VIDEOS or SELECT_BOTH_IMAGES_VIDEOS from the
     * arguments; at the default 0 no branch in continueAfterImageSelection matches, so saving does
     * nothing.
     */
    private var selectionType: Int = 0
    private var minimumNumberOfImages: Int = 0
    private var maximumNumberOfImages: Int = 0
    private var minimumNumberOfVideos: Int = 0
    private var maximumNumberOfVideos: Int = 0
    private var videoDuration: Int = 0
    /**
     * File URI of the photo currently being taken; it is replaced on each camera launch, which is
     * why the online path queues URIs in pendingImageUris instead of reading this field later.
     */
    private var imageToUploadURI: Uri? = null
    // Captured photos whose upload URL request has not yet returned, oldest first.
    private val pendingImageUris = ArrayList<Uri>()
    private var selectedVideoResult: VideoResult? = null
    /**
     * Request code that onActivityResult checks to tell the camera result apart from any other
     * activity result.
     */
    private val CAMERA_REQUEST = 1234
    /**
     * Sent to the backend with each upload URL request and stored on every item added to
     * clickedImages.
     */
    private var statusType = ""
    /**
     * Starts as ONLINE, but onCreate overwrites it with whatever the arguments hold, which can be
     * null; only OFFLINE is tested, so null takes the online path.
     */
    private var statusSupportType: SupportType? = SupportType.ONLINE


    /**
     * Ensures the camera tile is added only once, even when onViewCreated runs again for a new
     * view while the list is kept; onBackPressed resets it together with the list.
     */
    private var isCameraAdded = false
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            if (context is RiderActivity) {
                // Every attach sets activity and application, so a retained instance follows the
                // new activity.
                activity = context
                application = requireActivity().application as RiderApplication
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Crashlytics.logException(e)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        try {
            databinding = FragmentSelectMultipleImagesBinding.inflate(inflater, container, false)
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

            // onAttach only sets application when the context is a RiderActivity, so this fills it
            // in for any other host.
            if (application == null) { // onAttach may not have set the application
                application = requireActivity().application as RiderApplication
            }

            // EventBus throws if the same subscriber registers twice, so a recreated view checks
            // first; onDestroyView is where it unregisters.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this)
            }

            initializeToolbar()
            setupLayoutManager()
            setupImageRecyclerView()
        } catch (e: Exception) {
            e.printStackTrace()
            Crashlytics.logException(e)
        }
    }

    private fun setupLayoutManager() {
        // Items appear in three columns, with the camera tile in the first cell.
        val gridLayoutManager = GridLayoutManager(activity, 3)
        databinding.rvSelectedImages.layoutManager = gridLayoutManager

        // click listeners
        databinding.btnSaveImages.setOnClickListener(this)
    }

    private fun setupImageRecyclerView() {
        if (!isCameraAdded) {
            isCameraAdded = true
            clickedImages.add(ClickedImagesModal(null, null, null, false, null, CAMERA_LIST_VIEW))  // we will click photo from camera with this view
        }
        // The adapter receives the same list object, so items that other methods add to
        // clickedImages show up after adapterChangedNotify.
        adapter = ClickedImagesAdapter(activity, clickedImages, this, selectionType)
        adapterChangedNotify()
    }

    /**
     * Refreshes the grid and enables saving only when the list holds more than one entry. With the
     * camera tile counted, size 1 means nothing has been captured yet, and size 2 means one photo
     * or video.
     */
    private fun adapterChangedNotify() {
        adapter!!.notifyDataSetChanged()
        databinding.rvSelectedImages.adapter = adapter
        databinding.btnSaveImages.isEnabled = clickedImages.size > 1
        // The button colour follows the enabled state: secondaryColor when enabled, Fossil
        // otherwise.
        databinding.btnSaveImages.setBackgroundColor(if (databinding.btnSaveImages.isEnabled) resources.getColor(R.color.secondaryColor) else resources.getColor(R.color.Fossil))
    }

    private fun initializeToolbar() {
        try {
            databinding.appToolbar.tvToolbarLabel.setText(R.string.multiple_image_title)
            databinding.appToolbar.ivToolbarBack.setOnClickListener {
                onBackPressed()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Crashlytics.logException(e)
        }
    }

    /**
     * Clears the items and the camera-tile flag so that a reused instance starts empty. Returns
     * the fragment's tag only while it is visible, otherwise an empty string.
     */
    override fun onBackPressed(): String {
        if (isVisible) {
            clickedImages.clear()
            isCameraAdded = false
            removeSelf(activity, this)
            return getString(R.string.fragment_select_multiple_images_tag)
        }
        return ""
    }

    override fun onDestroyView() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroyView()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (getActivity() != null) {
            (getActivity() as RiderActivity?)!!.setCurrentScreen(getActivity(), "SelectMultipleImagesFragment", "SelectMultipleImagesFragment")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Every count defaults to 0 when missing. With maximumNumberOfImages at 0, canClickImage
        // refuses the first photo, because the count 0 already equals the maximum.
        val bundle = arguments // get the parameters
        if (bundle != null) {
            selectionType = bundle.getInt(ARG_SELECTION_TYPE, 0)
            minimumNumberOfImages = bundle.getInt(ARG_MINIMUM_NUMBER_OF_IMAGES, 0)
            maximumNumberOfImages = bundle.getInt(ARG_MAXIMUM_NUMBER_OF_IMAGES, 0)
            minimumNumberOfVideos = bundle.getInt(ARG_MINIMUM_NUMBER_OF_VIDEO, 0)
            maximumNumberOfVideos = bundle.getInt(ARG_MAXIMUM_NUMBER_OF_VIDEO, 0)
            videoDuration = bundle.getInt(ARG_VIDEO_DURATION, 0)
            statusType = bundle.getString(ARG_STATUS_TYPE, "")
            statusSupportType = bundle.getSerializable(ARG_SUPPORT_TYPE) as SupportType?
        }
    }

    //Callback for capturing an image with the camera
    override fun onImageClicked() {
        // The loader shown here stays up until onActivityResult removes it for CAMERA_REQUEST.
        if (canClickImage()) {
            RiderUtils.showLoader(requireContext())
            loadCamera()
        }
    }

    private fun loadCamera() {
        // A fresh target URI is made for every shot, so earlier captures that are still waiting in
        // pendingImageUris keep their own files.
        imageToUploadURI = ImageUtility.generateNewImageUri(activity)
        val contentUri = ImageUtility.getFileSharingUri(imageToUploadURI, context)

        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri)

        // Grants read and write access to every app that can handle the capture intent, so
        // whichever camera app the user picks can write to the shared URI.
        val resInfoList = activity!!.packageManager
                .queryIntentActivities(takePictureIntent, PackageManager.MATCH_DEFAULT_ONLY)
        for (resolveInfo in resInfoList) {
            val packageName = resolveInfo.activityInfo.packageName
            activity!!.grantUriPermission(packageName, contentUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        startActivityForResult(takePictureIntent, CAMERA_REQUEST)
    }


    override fun onVideoClicked() {
        if (canClickVideo()) {
            // The recorded clip comes back through onVideoSelected because this fragment registers
            // itself as the listener.
            val fragment = CaptureVideoFragment.newInstance(videoDuration)
            fragment.setOnVideoSelectedListener(this)
            (activity as RiderActivity).switchFragment(requireActivity().supportFragmentManager, fragment, getString(R.string.fragment_capture_video_tag), "ADD")
        }
    }

    /**
     * The adapter passes a new list after a deletion; it replaces the field, so later counts and
     * validations see the reduced list.
     */
    override fun onImageDeleted(updatedList: ArrayList<ClickedImagesModal>) {
        this.clickedImages = updatedList
        adapterChangedNotify()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == CAMERA_REQUEST) {
            // The loader is removed for every camera result, including a cancelled capture.
            RiderUtils.removeLoader(activity)
            if (resultCode == Activity.RESULT_OK) {
                // compress if needed
                val imageCompressionConfig = appSharedPrefManager.getAttemptProofCompression().imageCompressionConfig
                // If the stored compression config is missing or its values are zero, the defaults
                // are quality 80 and a maximum of 600 by 600.
                val qualityWifi = imageCompressionConfig?.imageQuality.getNonZeroValueOrDefault(80)
                val maxWidthWifi = imageCompressionConfig?.maxWidth.getNonZeroValueOrDefault(600)
                val maxHeightWifi = imageCompressionConfig?.maxHeight.getNonZeroValueOrDefault(600)

                imageToUploadURI?.let {
                    it.scaleCompressAndStoreImage(requireActivity(), maxHeightWifi, maxWidthWifi
                            , qualityWifi) {
                        // Offline, the photo is added straight away from imageToUploadURI. Online,
                        // the URI given to the callback is queued first, and onRetrofitSuccess or
                        // onRetrofitErrorEvent takes it off the front of the queue when the
                        // matching response arrives.
                        if (statusSupportType == SupportType.OFFLINE) {
                            processImageOffline()
                        } else {
                            // get the upload url from the backend
                            pendingImageUris.add(it)
                            makeImageGetURLCall()
                        }
                    }
                }

            } else {
                // Shows the picker library's error text for a cancelled or failed capture.
                Toast.makeText(context, ImagePicker.getError(data), Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun processImageOffline() {
        val imageBitmap = getImageBitMap()
        // Offline items carry the file path but no upload URLs; the final true marks them offline.
        clickedImages.add(ClickedImagesModal(imageToUploadURI.toString(), null, null, false, null, IMAGE_LIST_VIEW, imageBitmap, imageToUploadURI?.toFile().toString(), null, statusType, true))
        adapterChangedNotify()
        RiderUtils.removeLoader(activity)
    }

    private fun processVideoOffline() {
        // Uses the clip stored by onVideoSelected; the video file path is stored, and the item has
        // no bitmap.
        clickedImages.add(ClickedImagesModal(null, null, null, true, selectedVideoResult, IMAGE_LIST_VIEW, null, null, selectedVideoResult!!.file.absolutePath, statusType, true))
        adapterChangedNotify()
        RiderUtils.removeLoader(activity)
    }

    private fun makeImageGetURLCall() {
        // The tag string is the only link between this request and onRetrofitSuccess or
        // onRetrofitErrorEvent; responses with other tags are ignored there.
        val call = RiderApplication.riderService.getImageUploadURL(HeaderGenerator.createHeaderMap(context), ImageGetStatusURLModel(statusType))
        RetrofitNetworkCalls.makeRetrofitCall(context, call, "GET_IMAGE_UPLOAD_URL_MULTIPLE_IMAGES_TAG", null, null)
    }

    private fun makeVideoGetURLCall() {
        // Same request as for images, but with the "mp4" extension, so the response carries the
        // video upload fields.
        val call = RiderApplication.riderService.getImageUploadURL(HeaderGenerator.createHeaderMap(context), ImageGetStatusURLModel(statusType, "mp4"))
        RetrofitNetworkCalls.makeRetrofitCall(context, call, "GET_VIDEO_UPLOAD_URL_MULTIPLE_IMAGES_TAG", null, null)
    }

    // handle retrofit success
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRetrofitSuccess(successEvent: RetrofitSuccessEvent) {
        try {
            RiderUtils.removeLoader(activity)
            val response = successEvent.response
            val tag = successEvent.tag
            // The outer check ignores case, but the inner branches compare exactly, so only the
            // exact tag strings add items.
            if (tag.equals("GET_IMAGE_UPLOAD_URL_MULTIPLE_IMAGES_TAG", ignoreCase = true) || tag.equals("GET_VIDEO_UPLOAD_URL_MULTIPLE_IMAGES_TAG", ignoreCase = true)) {
                if (tag == "GET_IMAGE_UPLOAD_URL_MULTIPLE_IMAGES_TAG") {
                    // Responses are matched to captures in first-in, first-out order. For example,
                    // after shots A and B, the first response removes A and the second removes B.
                    // imageToUploadURI is used only when the queue is empty.
                    val uploadUri = if (pendingImageUris.isNotEmpty()) pendingImageUris.removeAt(0) else imageToUploadURI
                    // If the status is not "ok", the queued URI has already been removed and no
                    // item is added. A null body makes the !! call throw, and the catch below
                    // removes the loader.
                    val urlModel = response.body() as ImageFileURLModel?
                    if (urlModel!!.status.equals("ok", ignoreCase = true)) {
                        // This decodes the oldest captured file still waiting for its upload URL.
                        val bitmap = getImageBitMap(uploadUri)
                        clickedImages.add(ClickedImagesModal(uploadUri.toString(), urlModel.data.imageUploadSignedURL, urlModel.data.imageUploadUrl, false, null, IMAGE_LIST_VIEW, bitmap, uploadUri?.toFile().toString(), null, statusType))
                        adapterChangedNotify()
                        RiderUtils.removeLoader(activity)
                    }
                } else if (tag == "GET_VIDEO_UPLOAD_URL_MULTIPLE_IMAGES_TAG") {
                    val urlModel = response.body() as ImageFileURLModel?
                    if (urlModel!!.status.equals("ok", ignoreCase = true)) {
                        // The video item takes the signed upload URL and the pocVideoUrl from the
                        // response, plus the path of the clip stored in selectedVideoResult.
                        clickedImages.add(ClickedImagesModal(null, urlModel.data.videoUploadSignedURL, urlModel.data.pocVideoUrl, true, selectedVideoResult, IMAGE_LIST_VIEW, null, null, selectedVideoResult!!.file.absolutePath, statusType))
                        adapterChangedNotify()
                    }
                }
            }
        } catch (e: Exception) {
            RiderUtils.removeLoader(activity)
            e.printStackTrace()
            Log.d("TAG", "onRetrofitSuccess: " + e.message)
        }
    }

    // handle retrofit error
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRetrofitErrorEvent(errorEvent: RetrofitErrorEvent) {
        RiderUtils.removeLoader(activity)
        val apiError = errorEvent.apiError
        // A failed image URL request drops the oldest queued URI, so later responses still line up
        // with later captures.
        if (errorEvent.tag == "GET_IMAGE_UPLOAD_URL_MULTIPLE_IMAGES_TAG" && pendingImageUris.isNotEmpty()) pendingImageUris.removeAt(0)
        when (errorEvent.tag) {
            "GET_IMAGE_UPLOAD_URL_MULTIPLE_IMAGES_TAG" -> Toast.makeText(context, apiError.message, Toast.LENGTH_SHORT).show()
            "GET_VIDEO_UPLOAD_URL_MULTIPLE_IMAGES_TAG" -> Toast.makeText(context, apiError.message, Toast.LENGTH_SHORT).show()
        }
    }


    override fun onClick(v: View) {
        when (v) {
            databinding.btnSaveImages -> continueAfterImageSelection()
        }
    }

    private fun continueAfterImageSelection() {
        try {
            // The camera tile has CAMERA_LIST_VIEW, so keeping IMAGE_LIST_VIEW gives only captured
            // items. Because filter builds a new list, clearing clickedImages in onBackPressed
            // does not empty the list given to the listener.
            val clickedImages = clickedImages.filter { it.viewType == IMAGE_LIST_VIEW } as ArrayList<ClickedImagesModal> // filter out all the camera events
            // Offline mode marks every item offline again before handing the list on.
            if (statusSupportType == SupportType.OFFLINE)
                clickedImages.forEach {
                    it.isOffline = true
                }
            when (selectionType) {
                SELECT_ONLY_IMAGES -> {
                    if (isImageSizeValidation()) {
                        executeContinueClick(clickedImages)
                    }
                }
                SELECT_ONLY_VIDEOS -> {
                    if (isVideoSizeValidation()) {
                        executeContinueClick(clickedImages)
                    }
                }
                SELECT_BOTH_IMAGES_VIDEOS -> {
                    if (isImageSizeValidation() && isVideoSizeValidation()) {
                        executeContinueClick(clickedImages)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The listener is called first, and only then does onBackPressed clear the state and remove
     * this fragment.
     */
    private fun executeContinueClick(clickedImages: ArrayList<ClickedImagesModal>) {
        callbackListener?.onImagesSelected(clickedImages)
        onBackPressed()
    }

    override fun onVideoSelected(result: VideoResult) {
        selectedVideoResult = result
        // The loader is removed by processVideoOffline, or online by onRetrofitSuccess or
        // onRetrofitErrorEvent.
        RiderUtils.showLoader(requireContext())
        if (statusSupportType == SupportType.OFFLINE) {
            processVideoOffline()
        } else {
            // get the upload url from the backend
            makeVideoGetURLCall()
        }
    }

    private fun isImageSizeValidation(): Boolean {
        // Counts captured photos only: IMAGE_LIST_VIEW items that are not videos, which leaves out
        // the camera tile.
        val imageClickedCount = clickedImages.count { it.viewType == IMAGE_LIST_VIEW && !it.isVideo }
        // A count passes when it lies between the minimum and maximum, inclusive. For example,
        // with min 2 and max 4, a count of 3 passes and 1 fails. With min and max both 3, only 3
        // passes.
        var isValidated = ((maximumNumberOfImages == minimumNumberOfImages && maximumNumberOfImages == imageClickedCount)
                || (imageClickedCount in minimumNumberOfImages..maximumNumberOfImages)
                )
        if (!isValidated) {
            var message = "You need to select between " + minimumNumberOfImages + " - " + maximumNumberOfImages + " of images"
            // When min equals max, the message names that single number instead of a range.
            if (minimumNumberOfImages == maximumNumberOfImages) {
                message = "Atleast " + minimumNumberOfImages + " image(s) required"
            }
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
        }
        return isValidated
    }

    private fun isVideoSizeValidation(): Boolean {
        // Same rule as isImageSizeValidation, applied to video items. With both video limits at 0,
        // zero videos pass.
        val videoClickedCount = clickedImages.count { it.viewType == IMAGE_LIST_VIEW && it.isVideo }
        var isValidated = ((maximumNumberOfVideos == minimumNumberOfVideos && maximumNumberOfVideos == videoClickedCount)
                || (videoClickedCount in minimumNumberOfVideos..maximumNumberOfVideos)
                )
        if (!isValidated) {
            var message = "You need to select between " + minimumNumberOfVideos + " - " + maximumNumberOfVideos + " of Videos"
            if (minimumNumberOfVideos == maximumNumberOfVideos) {
                message = "Atleast " + minimumNumberOfVideos + " video(s) required"
            }
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
        }
        return isValidated
    }

    private fun canClickImage(): Boolean {
        val imageClickedCount = clickedImages.count { it.viewType == IMAGE_LIST_VIEW && !it.isVideo }
        // Another capture is refused once the photo count equals the maximum. For example, with
        // max 3 the fourth tap shows the toast.
        var isValidated = imageClickedCount != maximumNumberOfImages
        if (!isValidated) {
            Toast.makeText(activity, "You cannot select more than " + maximumNumberOfImages + " images", Toast.LENGTH_SHORT).show()
        }
        return isValidated
    }

    private fun canClickVideo(): Boolean {
        val videoClickedCount = clickedImages.count { it.viewType == IMAGE_LIST_VIEW && it.isVideo }
        // Same equality test for videos. With maximumNumberOfVideos at 0, the first tap on the
        // video tile is refused.
        var isValidated = videoClickedCount != maximumNumberOfVideos
        if (!isValidated) Toast.makeText(activity, "You cannot select more than $maximumNumberOfVideos videos", Toast.LENGTH_SHORT).show()

        return isValidated
    }

    fun setOnMultipleImageSelectedListener(onMultipleImagesSelected: OnMultipleImagesSelected) {
        callbackListener = onMultipleImagesSelected
    }

    /**
     * Passed in through ARG_SUPPORT_TYPE. OFFLINE skips every backend call and adds items
     * immediately.
     */
    enum class SupportType {
        ONLINE,
        OFFLINE
    }

    /**
     * API 28 and above decode through ImageDecoder. Older versions fall back to the deprecated
     * MediaStore call. Both need the Uri, imageToUploadURI unless another is passed, to be set.
     */
    @Suppress("DEPRECATION")
    private fun getImageBitMap(uri: Uri? = imageToUploadURI): Bitmap = if (Build.VERSION.SDK_INT >= 28) {
        ImageDecoder.decodeBitmap(ImageDecoder.createSource(requireActivity().contentResolver, uri!!))
    } else {
        MediaStore.Images.Media.getBitmap(requireActivity().contentResolver, uri)
    }


    companion object {
        const val ARG_SELECTION_TYPE = "arg_selection_type"
        const val ARG_MINIMUM_NUMBER_OF_IMAGES = "arg_minimum_number_of_images"
        const val ARG_MAXIMUM_NUMBER_OF_IMAGES = "arg_maximum_number_of_images"
        const val ARG_MINIMUM_NUMBER_OF_VIDEO = "arg_minimum_number_of_video"
        const val ARG_MAXIMUM_NUMBER_OF_VIDEO = "arg_maximum_number_of_video"
        const val ARG_VIDEO_DURATION = "arg_video_duration"
        const val ARG_STATUS_TYPE = "arg_status_type"
        const val ARG_SUPPORT_TYPE = "arg_support_type"

        /**
         * Values for ARG_SELECTION_TYPE; they decide which count checks
         * continueAfterImageSelection runs.
         */
        const val SELECT_ONLY_IMAGES = 100
        const val SELECT_ONLY_VIDEOS = 101
        const val SELECT_BOTH_IMAGES_VIDEOS = 102

        /**
         * View types for the adapter: CAMERA_LIST_VIEW marks the capture tile and IMAGE_LIST_VIEW
         * marks a captured photo or video.
         */
        const val CAMERA_LIST_VIEW = 1
        const val IMAGE_LIST_VIEW = 2
        @JvmStatic
        public fun newInstance(selectionType: Int, minimumNumberOfImages: Int, maximumNumberOfImages: Int, minimumNumberOfVideos: Int, maximumNumberOfVideos: Int, videoDuration: Int, statusType: String, supportType: SupportType? = null) =
                SelectMultipleImagesFragment().apply {
                    // Arguments are read back in onCreate. A null supportType is stored as null,
                    // and the fragment then takes the online path.
                    arguments = bundleOf(
                            ARG_SELECTION_TYPE to selectionType,
                            ARG_MINIMUM_NUMBER_OF_IMAGES to minimumNumberOfImages,
                            ARG_MAXIMUM_NUMBER_OF_IMAGES to maximumNumberOfImages,
                            ARG_MINIMUM_NUMBER_OF_VIDEO to minimumNumberOfVideos,
                            ARG_MAXIMUM_NUMBER_OF_VIDEO to maximumNumberOfVideos,
                            ARG_VIDEO_DURATION to videoDuration,
                            ARG_STATUS_TYPE to statusType,
                            ARG_SUPPORT_TYPE to supportType
                    )
                }
    }
}
