/*
 * Shows the rider's incomplete consignments for a quality check, lets the rider attach photos to
 * each one, and submits the results. Trip data comes back as an EventBus success event and is
 * turned into a QualityCheckAdapter. Photo URLs for each consignment are merged from the server's
 * list and a list cached in TinyDB under one key. Choosing a consignment records it and its row
 * position as the one being processed. The selected images are uploaded on background threads, and
 * each result returns as an event that updates that consignment, its row and the cache. Submitting
 * sends the adapter's consignments once every check is complete, and full success clears the
 * cache.
 */
package com.garlafen.riderapp.transport.ui.fragments.qualitycheck

import android.app.Dialog
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.CircularProgressDrawable

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.snackbar.Snackbar
import com.garlafen.riderapp.transport.R
import com.garlafen.riderapp.transport.RiderApplication
import com.garlafen.riderapp.transport.adapters.CameraImageListener
import com.garlafen.riderapp.transport.adapters.QualityCheckAdapter
import com.garlafen.riderapp.transport.bulk.toArrayList
import com.garlafen.riderapp.transport.db_helpers.TinyDB
import com.garlafen.riderapp.transport.events.MultipleImageUploadEvent
import com.garlafen.riderapp.transport.events.RetrofitErrorEvent
import com.garlafen.riderapp.transport.events.RetrofitSuccessEvent
import com.garlafen.riderapp.transport.models.Consignment
import com.garlafen.riderapp.transport.models.ImageDeleteRequest
import com.garlafen.riderapp.transport.models.ImageFileURLModel
import com.garlafen.riderapp.transport.models.ImageGetURLModel
import com.garlafen.riderapp.transport.models.QualityCheckResponse
import com.garlafen.riderapp.transport.models.ResponseStatus
import com.garlafen.riderapp.transport.models.TripTaskListResponse
import com.garlafen.riderapp.transport.models.UpdateQcConsignmentsRequest
import com.garlafen.riderapp.transport.network.HeaderGenerator
import com.garlafen.riderapp.transport.network.RetrofitNetworkCalls
import com.garlafen.riderapp.transport.ui.activities.RiderActivity
import com.garlafen.riderapp.transport.ui.activities.TmsMainLandingActivity
import com.garlafen.riderapp.transport.ui.fragments.RiderFragment
import com.garlafen.riderapp.transport.ui.fragments.multipleImageSelection.SelectMultipleImagesFragment
import com.garlafen.riderapp.transport.ui.fragments.multipleImageSelection.adapter.ClickedImagesModal
import com.garlafen.riderapp.transport.ui.fragments.multipleImageSelection.callbacks.OnMultipleImagesSelected
import com.garlafen.riderapp.transport.utils.openImageDialog
import com.garlafen.riderapp.transport.utils.showSimpleAlertDialog
import com.garlafen.riderapp.transport.utils.RiderUtils

import java.io.File
import java.net.HttpURLConnection
import java.net.URL

import kotlin.jvm.JvmStatic

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Serves as the adapter's CameraImageListener, which routes row actions to checkedCnList,
 * showImage and onImageDelete, and as the image picker's OnMultipleImagesSelected callback.
 */
class QualityCheckFragment : RiderFragment(), CameraImageListener,
    OnMultipleImagesSelected {


    /**
     * Set in onViewCreated before any request goes out, because the success handler and the upload
     * path read and write the SHARED_PREF_QC_LIST cache through it.
     */
    lateinit var tinyDB: TinyDB
    private val TAG = "QualityCheckFragment"

    private var imageToUploadURI: Uri? = null
    /**
     * The consignment whose photos are being taken, set in checkedCnList. onImageUploaded and
     * addCnToDb apply every upload result to whichever consignment is stored here when the event
     * arrives.
     */
    var processingQcConsignment: Consignment? = null
    /**
     * Adapter row of processingQcConsignment, passed to adapter.updateView after each successful
     * upload so only that row is redrawn.
     */
    var processingQcPosition : Int? = null

    /**
     * Assigned only when trip data arrives with at least one task, which is why callSubmitQcAPI
     * checks isInitialized before touching it.
     */
    lateinit var adapter: QualityCheckAdapter


    companion object {
        @JvmStatic
        fun newInstance(): QualityCheckFragment {
            return QualityCheckFragment()
        }

    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
       return inflater.inflate(R.layout.fragment_quality_check, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Built on the application context so the store outlives this fragment's view.
        tinyDB = TinyDB(requireContext().applicationContext)
        initializeToolbar()

        // Registration must come before getTripDataForQC so the response event has a subscriber,
        // and the check avoids registering the same subscriber twice, which EventBus rejects with
        // an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        getTripDataForQC()

        requireView().findViewById<Button>(R.id.btn_submit_qc).setOnClickListener {
            callSubmitQcAPI()
        }
    }

    /**
     * Sends the adapter's consignments for verification only when the adapter exists and reports
     * every check complete. Otherwise a snackbar names the condition that failed. The response
     * comes back in onRetrofitSuccess under the same endpoint string, which is used here as the
     * tag.
     */
    private fun callSubmitQcAPI() {

        if (::adapter.isInitialized) {
            if (adapter.isAllQualityChecksCompleted()) {
                RetrofitNetworkCalls.makeRetrofitCall(
                    context,
                    RiderApplication.riderService.updateQcConsignments(
                        HeaderGenerator.createHeaderMap(context),
                        UpdateQcConsignmentsRequest(adapter.getConsignmentsArray())
                    ),
                    "RiderApp/v1/consignment/consignmentVerification/update",
                    null,
                    null
                )
            }else {
                RiderUtils.showSnackbar(
                    requireView().findViewById<RelativeLayout>(R.id.rl_otp_verify_full_layout),
                    "Please complete all the quality checks first", Snackbar.LENGTH_LONG
                )
            }
        } else {
            RiderUtils.showSnackbar(
                requireView().findViewById<RelativeLayout>(R.id.rl_otp_verify_full_layout),
                "No consignments available to check", Snackbar.LENGTH_LONG
            )
        }
    }

    private fun initializeToolbar() {
        requireView().findViewById<TextView>(R.id.tv_toolbar_label).text = getString(R.string.quality_check)
        requireView().findViewById<LinearLayout>(R.id.iv_toolbar_back).setOnClickListener {
            onBackPressed()
        }
    }

    /**
     * When visible, removes this fragment, hides the activity's fragment container and returns
     * this fragment's tag string. Otherwise it defers to the base class.
     */
    override fun onBackPressed(): String {
        if (isVisible) {
            removeSelf(activity as RiderActivity?, this)
            (activity as TmsMainLandingActivity).toggleFragmentContainerOff()
            return getString(R.string.fragment_quality_check)
        }
        return super.onBackPressed()
    }

    /**
     * Requests trip data for the rider id held in shared preferences, or an empty string if none
     * is stored. The loader shown here is removed at the start of whichever result handler runs.
     */
    private fun getTripDataForQC() {
        RiderUtils.showLoader(activity)
        RetrofitNetworkCalls.makeRetrofitCall(
            context,
            RiderApplication.riderService.getTripData(
                HeaderGenerator.createHeaderMap(context),
                RiderUtils.getSharedPrefs(context).getString(
                    "USER_LOGIN_RIDER_ID", ""
                )
            ),
            "GET_TRIP_DATA_FOR_QC_TAG",
            null,
            null
        )
    }

    /**
     * Runs on the main thread for every success event on the bus, including events other screens
     * sent, so it first drops any tag this screen does not handle. Any exception inside, such as a
     * body that fails its cast, is logged and swallowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRetrofitSuccess(successEvent: RetrofitSuccessEvent) {

        try {
            RiderUtils.removeLoader(activity)
            val response = successEvent.response
            val tag = successEvent.tag

            if (!tag.equals("GET_TRIP_DATA_FOR_QC_TAG", ignoreCase = true)
                && !tag.equals("RiderApp/consignment/generateTaskImageUrl", ignoreCase = true)
                && !tag.equals("RiderApp/v1/consignment/consignmentVerification/update", ignoreCase = true)
            ) {
                return
            }

            when (tag) {

                "GET_TRIP_DATA_FOR_QC_TAG" -> {

                    // The body is cast directly, so a different response type throws and ends up
                    // in the outer catch.
                    val tripTaskListResponse = response.body() as TripTaskListResponse
                    if (tripTaskListResponse.status.equals("OK", ignoreCase = true)) {
                        // An empty task list leaves the adapter unset, which callSubmitQcAPI later
                        // reports as no consignments available.
                        if (tripTaskListResponse.data.taskData.isNotEmpty()) {

                            // Only consignments whose status is exactly "incomplete", compared
                            // case-sensitively, are offered for checking.
                            val consignmentList: ArrayList<Consignment> = tripTaskListResponse.data.taskData.filter {
                                it.status == "incomplete"
                            }.toArrayList()
                            val existingImagesUploadedList = getExistingImagesUploadedList()

                            // Consignments already marked as QC'd use the server's image list as
                            // it is. For the rest, server images are applied first. Any cached
                            // entry with the same reference number, compared ignoring case, then
                            // replaces them. For example, one server image and three cached URLs
                            // means the row shows the three cached ones.
                            consignmentList.forEach { cn->
                                if (cn.isQcStatus){
                                    val qcImages = cn.quality_check_image_list ?: arrayListOf()
                                    if (qcImages.isNotEmpty()){
                                        cn.uploadedQcImagesList = qcImages
                                        cn.isQcPicClicked = true
                                    }
                                } else {
                                    val existingCn = existingImagesUploadedList.firstOrNull { it.referenceNumber.equals(cn.reference_number, true) }
                                    val qcImages = cn.quality_check_image_list
                                    if (!qcImages.isNullOrEmpty()){
                                        cn.uploadedQcImagesList = cn.quality_check_image_list
                                        cn.isQcPicClicked = true
                                    }
                                    if (existingCn != null) {
                                        cn.uploadedQcImagesList = existingCn.qualityCheckImageList.toArrayList()
                                        cn.isQcPicClicked = true
                                    }
                                }
                            }
                            // The adapter gets this fragment as its listener, so camera, preview
                            // and delete actions on a row come back to the callbacks below.
                            adapter = QualityCheckAdapter(requireActivity(), consignmentList, this@QualityCheckFragment)
                            requireView().findViewById<RecyclerView>(R.id.rvQCView).setAdapter(adapter)
                            // The submit button is hidden when the adapter reports QC done for
                            // every consignment and shown otherwise.
                            val isQcDoneForAll = adapter.isQcDoneForAll()
                            // These view lookups have their own try, so a failure skips only the
                            // header and button update; the adapter is already attached.
                            try {
                                requireView().findViewById<TextView>(R.id.tv_header_qc)
                                    .setText("${consignmentList.size} consignments")
                                if (isQcDoneForAll) {
                                    requireView().findViewById<Button>(R.id.btn_submit_qc).visibility =
                                        View.GONE
                                } else {
                                    requireView().findViewById<Button>(R.id.btn_submit_qc).visibility =
                                        View.VISIBLE
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                        }
                    }
                }

                "RiderApp/v1/consignment/consignmentVerification/update" -> {
                    RiderUtils.removeLoader(activity)

                    // A non-successful HTTP result shows a generic error snackbar. A successful
                    // one with status OK resets the activity's QC button and closes this screen
                    // before any toast appears.
                    if (successEvent.response.isSuccessful){
                        val qualityCheckResponse : QualityCheckResponse = successEvent.response.body() as QualityCheckResponse
                        if (qualityCheckResponse.status.equals("OK",true)){
                            (activity as TmsMainLandingActivity).resetQcBtnState()
                            onBackPressed()
                            // The photo cache is cleared only on full success. On failure the
                            // cached URLs stay and are merged back in the next time trip data
                            // loads, and the first failure message is shown.
                            if (qualityCheckResponse.data.success){
                                Toast.makeText(context, "Quality Check Process Completed Successfully", Toast.LENGTH_SHORT).show()
                                tinyDB.remove("SHARED_PREF_QC_LIST")
                            }
                            else {
                                val message = qualityCheckResponse.data.failures.first()
                                Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                            }

                        }

                    }else {
                        RiderUtils.showSnackbar(
                            requireView().findViewById<RelativeLayout>(R.id.rl_otp_verify_full_layout),
                            getString(R.string.generic_error_msg), Snackbar.LENGTH_LONG
                        )
                    }

                }

                "RiderApp/consignment/generateTaskImageUrl" -> {
                    val imageFileURLResponse = response.body() as ImageFileURLModel?
                    imageFileURLResponse!!.status.equals("OK", ignoreCase = true)
                }
                "RiderApp/v1/consignment/resetQCDataAndStatus" -> {
                    val responseStatus = response.body() as ResponseStatus?
                    if (responseStatus?.status.equals("OK", ignoreCase = true)) {
                        processingQcConsignment?.let { deleteFromDb(it) }
                    }
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
            Log.d(TAG, "onRetrofitSuccess: ${e.message}")
        }
    }

    /**
     * Reads the cached per-consignment photo lists. The result is cast to ArrayList so callers can
     * add and remove entries before writing the whole list back.
     */
    private fun getExistingImagesUploadedList(): ArrayList<UpdateQcConsignmentsRequest.Consignment>{
        return tinyDB.getListObject("SHARED_PREF_QC_LIST", UpdateQcConsignmentsRequest.Consignment::class.java) as ArrayList<UpdateQcConsignmentsRequest.Consignment>
    }

    /**
     * Function to upload image on respective signed url
     */
    private fun uploadImage(clickedImage: ClickedImagesModal) {
        // Needs only the signed URL and the local file URI: the image file is sent straight to
        // that URL.
        val signedURL = clickedImage.signedURL

        val uri = Uri.parse(clickedImage.clickedURI)

        val path = uri.path
        val file = File(path)

        // Check if the file exists before attempting to upload
        if (file.exists() && !file.isDirectory) {
            // Nothing happens if the URI does not point at an existing regular file. Otherwise the
            // upload runs on a new thread. Its HTTP status code travels back with the image model
            // in a MultipleImageUploadEvent, which the main-thread subscriber handles.
            RiderUtils.showLoader(activity)
            var uploadResponse = 0
            Thread(Runnable {
                uploadResponse = RiderUtils.uploadImageToS3(
                    activity,
                    "quality_check",
                    uri.path,
                    URL(signedURL)
                )
                EventBus.getDefault().post(
                    MultipleImageUploadEvent(
                        uploadResponse,
                        clickedImage
                    )
                )
            }).start()
        }
    }

    /**
     * Delivered on the main thread once per uploaded image. On HTTP 200 the uploaded URL is
     * appended to the processing consignment, its row is redrawn and the URL is cached. Any other
     * code is only logged: the loader is removed and the consignment stays unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onImageUploaded(event: MultipleImageUploadEvent) {
        RiderUtils.removeLoader(activity)
        if (event.responseCode == HttpURLConnection.HTTP_OK) {
            processingQcConsignment?.isQcPicClicked = true
            processingQcConsignment?.uploadedQcImagesList?.add(event.urlModel.uploadUrl)
            adapter.updateView(processingQcConsignment!!, processingQcPosition!!)
            Log.d(TAG, "uploadImage: Uploaded Successfully")
            Toast.makeText(context, "Image uploaded successfully", Toast.LENGTH_SHORT).show()
            imageToUploadURI = null
            // Only a non-null upload URL is written to the cache.
            event.urlModel.uploadUrl?.let { addCnToDb(it) }
        } else {
            Log.d(TAG, "uploadImage: Unable to upload :" + event.responseCode)
        }
    }

    /**
     * Keeps the cache in step with each upload. If an entry for the reference number exists, the
     * URL is appended to the last such entry. Otherwise a new entry is built from the
     * consignment's whole uploadedQcImagesList, which onImageUploaded has already extended. For
     * example, the first upload for A creates A:[u1], and the second turns it into A:[u1,u2]. The
     * full list is then written back.
     */
    private fun addCnToDb(uploadUrl: String) {
        val existingImagesUploadedList = getExistingImagesUploadedList()
        if (existingImagesUploadedList.any { it.referenceNumber == processingQcConsignment?.reference_number }){
            existingImagesUploadedList.findLast { it.referenceNumber == processingQcConsignment?.reference_number }?.qualityCheckImageList?.add(uploadUrl)
        } else {
            existingImagesUploadedList.add(UpdateQcConsignmentsRequest.Consignment(
                false,
                false,
                processingQcConsignment!!.uploadedQcImagesList,
                processingQcConsignment!!.reference_number
            ))
        }

        tinyDB.putListObject("SHARED_PREF_QC_LIST", existingImagesUploadedList.toArrayList())
    }

    /**
     * Removes the last cached entry whose reference number matches exactly, case-sensitively, and
     * rewrites the list. With no match, the list is rewritten unchanged.
     */
    private fun deleteFromDb(consignment: Consignment) {
        val existingImagesUploadedList = getExistingImagesUploadedList()
        existingImagesUploadedList.findLast { it.referenceNumber.equals(consignment.reference_number) }?.let { existingImagesUploadedList.remove(it) }
        tinyDB.putListObject("SHARED_PREF_QC_LIST", existingImagesUploadedList.toArrayList())
    }

    /**
     * For each of the four tags this screen sends, the API error message is shown as a toast. For
     * errors with any other tag, only the loader is removed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRetrofitErrorEvent(errorEvent: RetrofitErrorEvent) {
        RiderUtils.removeLoader(activity)
        val apiError = errorEvent.apiError
        when (errorEvent.tag) {
            "RiderApp/consignment/generateTaskImageUrl" -> Toast.makeText(
                context,
                apiError.message,
                Toast.LENGTH_SHORT
            ).show()

            "RiderApp/v1/consignment/consignmentVerification/update" -> Toast.makeText(
                context,
                apiError.message,
                Toast.LENGTH_SHORT
            ).show()

            "GET_TRIP_DATA_FOR_QC_TAG" -> Toast.makeText(
                context,
                apiError.message,
                Toast.LENGTH_SHORT
            ).show()

            "RiderApp/v1/consignment/resetQCDataAndStatus" -> Toast.makeText(
                context,
                apiError.message,
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Unregisters so events posted after the view is gone are no longer delivered here; this pairs
     * with the registration in onViewCreated.
     */
    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    /**
     * Called by the adapter when a consignment's camera action is used. The consignment and its
     * position are stored before the picker opens, because upload results come back later through
     * onImagesSelected and onImageUploaded, which read them.
     */
    override fun checkedCnList(
        consignment: Consignment,
        position: Int
    ) {
        processingQcConsignment = consignment
        processingQcPosition = position

        val fragment = SelectMultipleImagesFragment.newInstance(
            SelectMultipleImagesFragment.SELECT_ONLY_IMAGES,
            1,
            4,
            0,
            0,
            0,
            "delivered"
        )
        // The picker reports the images the user chose back through onImagesSelected.
        fragment.setOnMultipleImageSelectedListener(this@QualityCheckFragment)
        (activity as RiderActivity).switchFragment(
            requireActivity().supportFragmentManager,
            fragment,
            getString(R.string.fragment_select_multiple_images_tag),
            "ADD"
        )
    }

    /**
     * Opens the shared image dialog. Deleting from it clears the consignment only on the device
     * and in the cache, without the server reset call that onImageDelete makes.
     */
    override fun showImage(
        consignment: Consignment,
        position: Int,
        imagePath: String,
        shouldShowRetakeOrDelete: Boolean
    ) {
        requireContext().openImageDialog(imagePath, shouldShowRetakeOrDelete) {
            onImagesDeleted(consignment, position)
        }
    }

    /**
     * Resets the clicked flag and both the server-derived and uploaded image lists, then redraws
     * the row so the consignment shows as not yet photographed.
     */
    private fun onImagesDeleted(consignment: Consignment, position: Int) {
        deleteFromDb(consignment)
        consignment.isQcPicClicked = false
        consignment.quality_check_image_list = arrayListOf()
        consignment.uploadedQcImagesList = arrayListOf()
        adapter.updateView(consignment, position)
    }

    private fun makeImageGetURLCall() {
        RiderUtils.showLoader(activity)
        val imageGetURLModel = ImageGetURLModel("quality_check")
        RetrofitNetworkCalls.makeRetrofitCall(
            context,
            RiderApplication.riderService.getImageUploadURL(HeaderGenerator.createHeaderMap(context), imageGetURLModel),
            "RiderApp/consignment/generateTaskImageUrl",
            null,
            null
        )
    }

    private fun openImageDialog(imagePath: String, shouldShowRetakeOrDelete: Boolean = false, deleteListener: (() -> Unit)) {
        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_quality_check_image)

        val closeBtn = dialog.findViewById<ImageView>(`in`.garlafen.riderapp.tms.R.id.closeBtn)
        val btnRetake = dialog.findViewById<Button>(R.id.btnRetake)
        val btnDelete = dialog.findViewById<Button>(R.id.btnDelete)
        val ivPopupImage = dialog.findViewById<ImageView>(R.id.ivPopupImage)

        btnDelete.visibility = if (shouldShowRetakeOrDelete) View.VISIBLE else View.GONE

        val circularProgressDrawable =
            CircularProgressDrawable(requireContext())
        circularProgressDrawable.strokeWidth = 5f
        circularProgressDrawable.centerRadius = 30f
        circularProgressDrawable.start()

        // Check if the layout has already been laid out
        if (ViewCompat.isLaidOut(ivPopupImage) && !ivPopupImage.isLayoutRequested) {
            // The layout is already laid out, adjust the height here
            val layoutParams = ivPopupImage.layoutParams
            val width = ivPopupImage.width // Get the width of the view
            layoutParams.height = (width * 4 / 3.0f).toInt() // Set height to be 4/3 times the width
            ivPopupImage.layoutParams = layoutParams

            // Now, check again if the layout has been laid out (in case
            // the layout was already complete when you called this method)
            if (ViewCompat.isLaidOut(ivPopupImage) && !ivPopupImage.isLayoutRequested) {
                // The layout is already laid out, load the image
                context?.let {
                    Glide.with(it)
                        .load(imagePath)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(circularProgressDrawable)
                        .into(ivPopupImage)
                }
            } else {
                // The layout has not been laid out yet, add a layout change listener
                ivPopupImage.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View, left: Int, top: Int, right: Int, bottom: Int,
                        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                    ) {
                        // Remove the listener to avoid being called multiple times
                        v.removeOnLayoutChangeListener(this)
                        // The layout is now laid out, load the image
                        context?.let {
                            Glide.with(it)
                                .load(imagePath)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .placeholder(circularProgressDrawable)
                                .into(ivPopupImage)
                        }
                    }
                })
            }
        } else {
            // The layout has not been laid out yet, add a layout change listener
            ivPopupImage.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View, left: Int, top: Int, right: Int, bottom: Int,
                    oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                ) {
                    // Remove the listener to avoid being called multiple times
                    v.removeOnLayoutChangeListener(this)
                    val layoutParams = v.layoutParams
                    val width = v.width // Get the width of the view
                    layoutParams.height =
                        (width * 4 / 3.0f).toInt() // Set height to be 4/3 times the width
                    v.layoutParams = layoutParams

                    if (ViewCompat.isLaidOut(v) && !v.isLayoutRequested) {
                        // The layout is already laid out, load the image
                        context?.let {
                            Glide.with(it)
                                .load(imagePath)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .placeholder(circularProgressDrawable)
                                .into(ivPopupImage)
                        }
                    } else {
                        // The layout has not been laid out yet, add a layout change listener
                        v.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                            override fun onLayoutChange(
                                v: View, left: Int, top: Int, right: Int, bottom: Int,
                                oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                            ) {
                                // Remove the listener to avoid being called multiple times
                                v.removeOnLayoutChangeListener(this)
                                // The layout is now laid out, load the image
                                context?.let {
                                    Glide.with(it)
                                        .load(imagePath)
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .placeholder(circularProgressDrawable)
                                        .into(ivPopupImage)
                                }
                            }
                        })
                    }
                }
            })
        }

        closeBtn.setOnClickListener {
            dialog.dismiss()  // Close the dialog when the close button is clicked
        }

        btnDelete.setOnClickListener {
            dialog.dismiss()
            deleteListener.invoke()
        }

        dialog.show()
    }

    /**
     * Each non-video image is uploaded separately, so each one shows a loader and posts its own
     * upload event.
     */
    override fun onImagesSelected(
        clickedImages: ArrayList<ClickedImagesModal>
    ) {
        for (imagesModal in clickedImages){
            if (!imagesModal.isVideo) {
                uploadImage(imagesModal)
            }
        }

    }

    /**
     * After the user confirms, the photos are cleared locally and in the cache first, and then the
     * server is asked to reset QC data for that reference number.
     */
    override fun onImageDelete(
        consignments: Consignment,
        position: Int
    ) {
        requireActivity().showSimpleAlertDialog(
            "Warning", "This will clear all the" +
                    " clicked pictures of this consignment", onPositiveClickListener = {
               RiderUtils.showLoader(activity)
               onImagesDeleted(consignments, position)
                callImageDeleteAPI(ImageDeleteRequest(consignments.reference_number))
            }
        )
    }

    /**
     * The endpoint string also serves as the tag carried by the result or error event.
     */
    private fun callImageDeleteAPI(imageDeleteRequest: ImageDeleteRequest) {

        RetrofitNetworkCalls.makeRetrofitCall(
            context, RiderApplication.riderService.postDeleteQCImages(
                HeaderGenerator.createHeaderMap(context),
                imageDeleteRequest
            ), "RiderApp/v1/consignment/resetQCDataAndStatus", null, null
        )
    }

}
