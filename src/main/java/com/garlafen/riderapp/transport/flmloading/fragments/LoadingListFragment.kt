/*
 * Loads a trip's consignments for loading, shows them in a list, and lets the rider photograph
 * each one, then either freeze the loading or save a draft. Every request goes through
 * RetrofitNetworkCalls with a string tag, and its result comes back as an EventBus event that
 * onRetrofitSuccess or onRetrofitErrorEvent dispatches by that tag. A photo moves through several
 * steps in order: camera launcher, upload URL request, Glide resize, JPEG rewrite, upload on a
 * background thread, then ImageUploadedEvent on the main thread. The fetched list is cached in
 * TinyDB so that leaving the screen can compare the adapter's data with it.
 */
package com.garlafen.riderapp.transport.flmloading.fragments

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.garlafen.riderapp.transport.R
import com.garlafen.riderapp.transport.RiderApplication
import com.garlafen.riderapp.transport.bulk.toArrayList
import com.garlafen.riderapp.transport.databinding.FragmentLoadingListBinding
import com.garlafen.riderapp.transport.db_helpers.TinyDB
import com.garlafen.riderapp.transport.events.RetrofitErrorEvent
import com.garlafen.riderapp.transport.events.RetrofitSuccessEvent
import com.garlafen.riderapp.transport.events.TripRefreshEvent
import com.garlafen.riderapp.transport.flmloading.adapter.LoadingListAdapter
import com.garlafen.riderapp.transport.flmloading.adapter.LoadingListAdapter.TYPE
import com.garlafen.riderapp.transport.models.ImageFileURLModel
import com.garlafen.riderapp.transport.models.ImageLoadingGetUrlModel
import com.garlafen.riderapp.transport.models.LoadingDraftRequest
import com.garlafen.riderapp.transport.models.LoadingDraftResponse
import com.garlafen.riderapp.transport.models.LoadingFreezeRequest
import com.garlafen.riderapp.transport.models.LoadingTripDetailsResponse
import com.garlafen.riderapp.transport.models.ResponseStatus
import com.garlafen.riderapp.transport.network.HeaderGenerator
import com.garlafen.riderapp.transport.network.RetrofitNetworkCalls
import com.garlafen.riderapp.transport.ui.activities.RiderActivity
import com.garlafen.riderapp.transport.ui.activities.TmsMainLandingActivity
import com.garlafen.riderapp.transport.ui.fragments.RiderFragment
import com.garlafen.riderapp.transport.ui.fragments.qualitycheck.ImageUploadedEvent
import com.garlafen.riderapp.transport.utils.openImageDialog
import com.garlafen.riderapp.transport.utils.showSimpleAlertDialog
import com.garlafen.riderapp.transport.utils.RiderUtils
import com.garlafen.riderapp.transport.utils.image.ImageUtility

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Overrides the String-returning onBackPressed of RiderFragment, so the activity gets a value back
 * from each back press.
 */
class LoadingListFragment : RiderFragment() {

    /**
     * Set in onCreateView; binding throws if it is read before that.
     */
    private var _binding: FragmentLoadingListBinding? = null
    private val TAG = "LoadingListFragment"

    private val binding get() = _binding!!
    /**
     * Only ever set to true, by checkDraftStatus, a successful draft save or a successful freeze,
     * and it decides which branch onBackPressed takes.
     */
    private var isDraftSaved = false
    /**
     * These three flags are read from shared preferences in onViewCreated and default to false;
     * together they decide when the complete button shows and whether a trip refresh is posted.
     */
    var isPartialLoadingAllowed = false
    var isOverLoadingAllowed = false
    var isTripEditAllowed = false
    /**
     * Records the row whose photo is being captured so that onImageUploaded can update it; a
     * second capture before the upload finishes overwrites both values.
     */
    var processingConsignment: LoadingTripDetailsResponse.Data.ConsignmentLoading? = null
    var processingItemPosition: Int? = null
    /**
     * Set by setListData or onConsignmentScanned; checkDraftStatus uses its initialized state to
     * treat "nothing loaded yet" as nothing to save.
     */
    lateinit var listDataCNs: List<LoadingTripDetailsResponse.Data.ConsignmentLoading>

    /**
     * uriSavedImage is the local file the camera writes to and that is later rewritten and
     * uploaded, and fileSharingUri is the form of it handed to the camera; both are replaced after
     * a successful upload.
     */
    private var uriSavedImage: Uri? = null
    private var fileSharingUri: Uri? = null
    private lateinit var getContent: ActivityResultLauncher<Uri>

    companion object {
        @JvmStatic
        fun newInstance(): LoadingListFragment {
            return LoadingListFragment()
        }
    }

    lateinit var adapter: LoadingListAdapter
    /**
     * Size of the list last cached by saveListTemporarily.
     */
    var sizeOfOriginalList = 0
    lateinit var tinyDB: TinyDB

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToRoot false because the fragment machinery attaches the returned
        // root itself.
        _binding = FragmentLoadingListBinding.inflate(inflater, container, false)
        return binding.root
    }

    private fun initializeToolbar() {
        binding.toolbarHolder.tvToolbarLabel.text = getString(R.string.loading)
        // The toolbar back icon goes through onBackPressed so that it follows the same
        // draft-saving rules as the system back key.
        requireView().findViewById<LinearLayout>(R.id.iv_toolbar_back).setOnClickListener {
            onBackPressed()
        }
    }

    /**
     * Trace: an unchanged list makes checkDraftStatus mark the draft as saved, so a visible
     * fragment removes itself and returns its name. A changed list starts a draft save and returns
     * "-". When the save succeeds, the handler sets isDraftSaved and calls this method again,
     * which then takes the first branch. The last branch is reached only when the draft is saved
     * but the fragment is not visible.
     */
    override fun onBackPressed(): String {
        checkDraftStatus()
        return if (isVisible && isDraftSaved) {
            removeSelf(activity as RiderActivity?, this)
            (activity as TmsMainLandingActivity?)!!.toggleFragmentContainerOff()
            getString(R.string.fragment_loading_flm)
        } else if (!isDraftSaved) {
            showToast("Saving the Loading Draft")
            saveLoadingDraft(adapter.getLoadingDraft())
            "-"
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Never sets the flag back to false. The adapter data is compared element by element with the
     * cached snapshot, so a list whose entries are equal to the fetched ones counts as saved.
     */
    private fun checkDraftStatus() {
        if (!::listDataCNs.isInitialized)
            isDraftSaved = true
        else if (adapter.getData() == getCachedList().toMutableList())
            isDraftSaved = true
    }

    // Init Views, create service requests etc
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // EventBus throws when a subscriber registers twice, so a view recreated while the
        // fragment is still alive must not register again; registering before any request also
        // lets the responses reach this fragment.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        tinyDB = TinyDB(requireContext())
        isPartialLoadingAllowed =
            RiderUtils.getSharedPrefs(requireContext()).getBoolean("SHARED_PREF_ALLOW_PARTIAL_LOADING", false)
        isTripEditAllowed =
            RiderUtils.getSharedPrefs(requireContext()).getBoolean("SHARED_PREF_ALLOW_TRIP_EDIT", false)
        isOverLoadingAllowed =
            RiderUtils.getSharedPrefs(requireContext()).getBoolean("SHARED_PREF_ALLOW_OVERLOADING", false)
        initializeToolbar()
        // The adapter is created before the fetch because the response handler, toggleView and
        // onBackPressed all use it.
        setupList()
        toggleView(false)
        getTripDataForLoading()
        setupListeners()

        // The image target exists before any capture, so the first CAPTURE action already has a
        // Uri to launch the camera with.
        uriSavedImage = ImageUtility.generateNewImageUri(activity)
        fileSharingUri = ImageUtility.getFileSharingUri(uriSavedImage, context)

        // The launcher reports true only when the camera saved a picture; on true an upload URL is
        // requested, and on cancel nothing happens.
        getContent =
            registerForActivityResult(ActivityResultContracts.TakePicture()) { result: Boolean ->
                if (result) {
                    makeImageGetURLCall()
                }
            }
        // Placeholder text set after toggleView(false) has blanked the header, and kept until the
        // trip data arrives.
        binding.tvHeaderCnCount.text = "CNs: 0/0 Scanned"

    }

    private fun setupListeners() {
        binding.btnCompleteLoading.setOnClickListener {
            showToast("Call Post Loading API")
        }

        // Hands the current list to the scan screen; updated lists come back through
        // onConsignmentScanned.
        binding.btnScan.setOnClickListener {
            riderActivity.switchFragment(
                requireActivity().supportFragmentManager, LoadingScanFlmFragment.newInstance(
                    listDataCNs.toArrayList()
                ), LoadingScanFlmFragment.TAG, "ADD"
            )
        }

        // Decision table. If everything is scanned and there are no adhoc CNs, the loading is
        // frozen. If everything is scanned and adhoc CNs exist, it is frozen only when the
        // overloading preference, read again at click time, is on, and otherwise a toast is shown.
        // If not everything is scanned, partial loading asks for confirmation before freezing, and
        // without partial loading an error is shown.
        binding.btnCompleteLoading.setOnClickListener {
            val isOverLoadingAllowed: Boolean =
                RiderUtils.getSharedPrefs(requireContext()).getBoolean("SHARED_PREF_ALLOW_OVERLOADING", false)
            if (adapter.isAllScanned()) {
                if (adapter.doesAdhocCNsExist() && isOverLoadingAllowed) {
                    callFreezeLoadingAPI(adapter.getFreezeLoadingDraft())
                } else if (!adapter.doesAdhocCNsExist()) callFreezeLoadingAPI(adapter.getFreezeLoadingDraft())
                else showToast("Trip excess loading is not allowed, Please remove adhoc Consignments")
            } else {
                if (isPartialLoadingAllowed) {
                    requireActivity().showSimpleAlertDialog(
                        "Warning",
                        "Are you sure you want to complete partial loading",
                        onPositiveClickListener = {
                            callFreezeLoadingAPI(adapter.getFreezeLoadingDraft())
                        }
                    )
                } else {
                    showToast(getString(R.string.error_scan_all_cns))
                }
            }
        }
    }

    /**
     * Initializes the list of consignments to be displayed
     */

    private fun setupList() {

        // The adapter reports row actions through this callback; action types other than CAPTURE
        // and VIEW are ignored.
        adapter = LoadingListAdapter(requireContext()) { position: Int,
                                                         loadedCN: LoadingTripDetailsResponse.Data.ConsignmentLoading,
                                                         actionType: TYPE ->

            when (actionType) {
                TYPE.CAPTURE -> {
                    // The row is stored before the camera opens because the upload result arrives
                    // several asynchronous steps later with no position of its own.
                    processingConsignment = loadedCN
                    processingItemPosition = position
                    getContent.launch(fileSharingUri)
                }
                TYPE.VIEW -> {
                    // A null or blank image link shows a toast and opens no dialog.
                    if (!loadedCN.loadingImage.isNullOrBlank()) {
                        requireContext().openImageDialog(
                            loadedCN.loadingImage!!, false
                        ) {}
                    } else {
                        showToast("No Image available")
                    }
                }
                else -> {}
            }

        }

        binding.listView.adapter = adapter
    }

    private fun getTripDataForLoading() {
        RiderUtils.showLoader(activity)
        // The trip id comes from the "TRIP_ID" preference and is empty if it is unset; the tag
        // string must match the branch in onRetrofitSuccess exactly.
        RetrofitNetworkCalls.makeRetrofitCall(
            context, RiderApplication.riderService.getTripDetailsForLoading(
                HeaderGenerator.createHeaderMap(context),
                RiderUtils.getSharedPrefs(context).getString("TRIP_ID", "")
            ), "Riderapp/trips/getTripDetailForLoading", null, null
        )
    }

    private fun makeImageGetURLCall() {
        RiderUtils.showLoader(activity)
        // Asks the server for a signed upload URL; the reply continues the photo steps in the
        // "generateTaskImageUrl" branch.
        RetrofitNetworkCalls.makeRetrofitCall(
            context, RiderApplication.riderService.getImageUploadLoadingURL(
                HeaderGenerator.createHeaderMap(context), ImageLoadingGetUrlModel()
            ), "RiderApp/consignment/generateTaskImageUrl", null, null
        )
    }

    private fun saveLoadingDraft(loadingDraft: LoadingDraftRequest) {
        RiderUtils.showLoader(activity)
        RetrofitNetworkCalls.makeRetrofitCall(
            context, RiderApplication.riderService.saveLoadingDraft(
                HeaderGenerator.createHeaderMap(context), loadingDraft
            ), "RiderApp/trips/loading/saveDraft", null, null
        )
    }

    /**
     * The freeze request is built by the adapter from its current rows; the reply is handled under
     * "FREEZE_TRIP_TAG".
     */
    fun callFreezeLoadingAPI(loadingDraft: LoadingFreezeRequest) {
        RiderUtils.showLoader(activity)
        RetrofitNetworkCalls.makeRetrofitCall(
            context, RiderApplication.riderService.freezeLoading(
                HeaderGenerator.createHeaderMap(context), loadingDraft
            ), "FREEZE_TRIP_TAG", null, null
        )
    }

    /**
     * Default thread mode, so this runs on whatever thread posted the event. Success events with
     * tags not listed here match no branch and are ignored.
     */
    @Subscribe
    fun onRetrofitSuccess(successEvent: RetrofitSuccessEvent) {
        try {
            val response = successEvent.response
            val tagName = successEvent.tag
            when (tagName) {

                "Riderapp/trips/getTripDetailForLoading" -> {
                    RiderUtils.removeLoader(activity)

                    val data = (response.body() as LoadingTripDetailsResponse).data

                    // The response's own list is extended in place, so the adapter, the cache and
                    // the scan screen all see the adhoc rows.
                    val cnListArray = data.consignmentLoadings
                    // Draft entries of adhoc consignments are added to the list as extra items
                    val allowedOverLoadingNumbers =
                        data.extraDetails.loadingDraft?.filter { data.adhocConsignmentsList.contains(it.referenceNumber) }
                    // Example: draft entries A and B, with only B in the adhoc list, add one row
                    // for B, marked adhoc and scanned, that carries B's draft image.
                    if (allowedOverLoadingNumbers != null && allowedOverLoadingNumbers.isNotEmpty())
                        cnListArray.addAll(
                            allowedOverLoadingNumbers.map {
                                LoadingTripDetailsResponse.Data.ConsignmentLoading(
                                    isAdHoc = true,
                                    scannedStatus = true,
                                    loadingImage = it.image.toString()
                                ).apply {
                                    reference_number = it.referenceNumber
                                }
                            }
                        )
                    if (cnListArray.isNotEmpty()) {
                        // The snapshot is cached before the adapter is filled; checkDraftStatus
                        // later compares against it.
                        saveListTemporarily(cnListArray.toArrayList())
                        setListData(cnListArray)
                        // Called after setListData because toggleView asks the adapter whether
                        // every row is scanned.
                        toggleView(true)
                        // Adhoc rows count as scanned; for example, 3 scanned rows out of 5 show
                        // "CNs: 3/5 Scanned".
                        var scannedCount = 0
                        cnListArray.forEach {
                            if (it.scannedStatus) ++scannedCount
                        }

                        binding.tvHeaderCnCount.text =
                            "CNs: $scannedCount/${cnListArray.size} Scanned"
                        binding.tvHeaderTripNum.text = "Trip No: ${
                            RiderUtils.getSharedPrefs(requireContext()).getString(
                                "trip_id", ""
                            )
                        }"

                    } else {
                        toggleView(false)
                    }
                }
                "RiderApp/trips/loading/saveDraft" -> {
                    RiderUtils.removeLoader(activity)
                    val body = (response.body() as LoadingDraftResponse)
                    // When the save succeeds, the second onBackPressed call now finds isDraftSaved
                    // true and leaves the screen; when it fails, the loader is cleared and the
                    // user stays.
                    if (body.isSuccess) {
                        showToast("Draft Saved successfully")
                        isDraftSaved = true
                        onBackPressed()
                    }
                }
                "RiderApp/consignment/generateTaskImageUrl" -> {
                    // On OK the loader is not removed here. It stays up through compression and
                    // upload and is cleared in onImageUploaded.
                    val body = (response.body() as ImageFileURLModel)
                    if (body.status.equals("OK", true)) {
                        scaleCompressAndProcess(body)
                    } else {
                        RiderUtils.removeLoader(activity)
                        showToast("Unable to upload image")
                    }
                }
                "FREEZE_TRIP_TAG" -> {
                    RiderUtils.removeLoader(activity)
                    val body = (response.body() as ResponseStatus)
                    if (body.status.equals("OK", true)) {
                        showToast("Loading process completed successfully")
                        isDraftSaved = true
                        // A refresh is posted only when trip editing is allowed and partial or
                        // over loading is also allowed; for example, partial on with edit off
                        // posts nothing.
                        if ((isPartialLoadingAllowed || isOverLoadingAllowed) && isTripEditAllowed) {
                            EventBus.getDefault().post(TripRefreshEvent())
                        }
                        onBackPressed()
                    }
                }
            }

        } catch (e: Exception) {
            // Cast failures or other exceptions in any handler are logged, the loader is removed
            // and the user is told.
            e.printStackTrace()
            RiderUtils.removeLoader(activity)
            showToast("Something went wrong")
        }
    }

    /**
     * The adapter is updated first and the field after, so the scan button passes the same list
     * that is on screen.
     */
    fun setListData(data: List<LoadingTripDetailsResponse.Data.ConsignmentLoading>) {
        adapter.updateData(data as MutableList)
        listDataCNs = data
    }

    /**
     * Shows the list, the buttons and the header when true, and the empty view when false. The
     * complete button is then shown only if every row is scanned or partial loading is allowed;
     * for example, 2 of 4 scanned with partial loading off hides it.
     */
    private fun toggleView(showLoadingDetails: Boolean) {

        binding.emptyView.isVisible = !showLoadingDetails
        binding.listView.isVisible = showLoadingDetails
        binding.btnCompleteLoading.isVisible = showLoadingDetails
        binding.btnScan.isVisible = showLoadingDetails
        if (!showLoadingDetails) {
            binding.tvHeaderCnCount.text = ""
            binding.tvHeaderTripNum.text = ""
        }

        if (showLoadingDetails) {
            if (adapter.isAllScanned()) binding.btnCompleteLoading.isVisible = true
            else
                if (isPartialLoadingAllowed)
                    binding.btnCompleteLoading.isVisible = true
                else
                    binding.btnCompleteLoading.isVisible = false
        } else binding.btnCompleteLoading.isVisible = false

    }

    @Subscribe
    fun onRetrofitErrorEvent(errorEvent: RetrofitErrorEvent) {
        // The loader is removed before the tag is checked, so any error event clears it, including
        // ones for tags not listed.
        RiderUtils.removeLoader(activity)
        val error = errorEvent.apiError
        val tagName = errorEvent.tag

        when (tagName) {
            "RiderApp/consignment/generateTaskImageUrl" -> {
                showToast(error.message)
            }
            "Riderapp/trips/getTripDetailForLoading" -> {
                showToast(error.message)
            }
            "RiderApp/trips/loading/saveDraft" -> {
                showToast(error.message)
            }
            "FREEZE_TRIP_TAG" -> {
                showToast(error.message)
            }
        }
    }

    /**
     * Zero stored values fall back to bounds of 600x600 and quality 85. Example: a 3000x4000 photo
     * within 600x600 bounds has ratio 0.75, below 1.0, so the width becomes 600/4000*3000 = 450
     * and the height stays 600. Equal ratios keep both bounds, and a photo already inside the
     * bounds keeps its own size.
     */
    private fun scaleCompressAndProcess(imageResponse: ImageFileURLModel) {
        val storedHeight: Int =
            RiderUtils.getSharedPrefs(activity).getInt("kyc_image_height", 600)
        var kycImageHeight = if (storedHeight == 0) 600 else storedHeight
        val storedWidth: Int = RiderUtils.getSharedPrefs(activity).getInt("kyc_image_width", 600)
        var kycImageWidth = if (storedWidth == 0) 600 else storedWidth
        val storedQuality: Int = RiderUtils.getSharedPrefs(activity).getInt("kyc_image_quality", 85)
        val kycImageQuality = if (storedQuality == 0) 85 else storedQuality

        // getImageBitMap throws when the file cannot be decoded; since this runs inside
        // onRetrofitSuccess, that catch removes the loader and shows a toast.
        val originalImageWidth = getImageBitMap().width
        val originalImageHeight = getImageBitMap().height

        val ratioBitmap = originalImageWidth.toFloat() / originalImageHeight.toFloat()
        val ratioMax = kycImageWidth.toFloat() / kycImageHeight.toFloat()

        // Shrink to fit the configured bounds while keeping the aspect ratio
        if (originalImageHeight > kycImageHeight || originalImageWidth > kycImageWidth) {

            if (ratioBitmap < ratioMax) {
                kycImageWidth =
                    (kycImageHeight.toFloat() / originalImageHeight.toFloat() * originalImageWidth.toFloat()).toInt()
            } else if (ratioBitmap > ratioMax) {
                kycImageHeight =
                    (kycImageWidth.toFloat() / originalImageWidth.toFloat() * originalImageHeight.toFloat()).toInt()
            }
        } else {
            kycImageHeight = originalImageHeight
            kycImageWidth = originalImageWidth
        }
        // Glide decodes off the main thread and delivers the fitted bitmap in onResourceReady; the
        // loader shown earlier stays up.
        uriSavedImage?.let { savedUri ->
            Glide.with(requireActivity()).asBitmap().load(uriSavedImage)
                .override(kycImageWidth, kycImageHeight).fitCenter()
                .into(object : CustomTarget<Bitmap?>() {

                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap?>?
                    ) {
                        // Clears the simple progress dialog only; the loader is removed later in
                        // onImageUploaded.
                        RiderUtils.removeSimpleProgressDialog()
                        saveBitmapToFile(resource, savedUri, kycImageQuality, imageResponse)
                    }

                    // The bitmap is used only synchronously inside onResourceReady, so there is
                    // nothing to release here.
                    override fun onLoadCleared(placeholder: Drawable?) {
                    }

                })
        }

    }

    /**
     * Rewrites the camera file in place as a JPEG at the given quality, then starts the upload.
     * When writing fails, the error is printed and no upload happens. The stream is closed in
     * finally in both cases.
     */
    private fun saveBitmapToFile(
        bitmap: Bitmap?,
        uri: Uri,
        kycImageQuality: Int,
        imageResponse: ImageFileURLModel
    ) {
        if (bitmap == null) return

        var fos: FileOutputStream? = null
        try {
            // The Uri's path is used directly as a file system path, so uriSavedImage has to refer
            // to a local file.
            fos = FileOutputStream(uri.path)
            // Use the compress method on the BitMap object to write image to
            // the OutputStream
            bitmap.compress(Bitmap.CompressFormat.JPEG, kycImageQuality, fos)
            uriSavedImage = uri
            uploadImage(imageResponse)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                fos?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    private fun uploadImage(response: ImageFileURLModel) {
        val imageTypeName = "loading"

        val uploadURL = response.data.imageUploadSignedURL
        val finalURL = response.data.imageUploadUrl

        // The file just rewritten by saveBitmapToFile is the one that is uploaded.
        val file = File(uriSavedImage?.path)

        RiderUtils.showLoader(activity)

        // When the file is missing, no upload starts and no ImageUploadedEvent is posted.
        if (file.exists() && !file.isDirectory) {
            var uploadResponse = 0
            // The upload blocks, so it runs on a plain thread; its HTTP response code travels back
            // through the bus to onImageUploaded on the main thread.
            Thread {
                uploadResponse = RiderUtils.uploadImageToS3(
                    (activity), imageTypeName, uriSavedImage?.path, URL(uploadURL)
                )
                EventBus.getDefault().post(ImageUploadedEvent(uploadResponse, response))
            }.start()

        }

    }

    private fun getImageBitMap(): Bitmap {
        // decodeFile returns null for an unreadable file, and assigning that to the non-null
        // Bitmap throws.
        val dataBitmap: Bitmap = BitmapFactory.decodeFile(uriSavedImage!!.path)
        return dataBitmap
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onImageUploaded(event: ImageUploadedEvent) {
        RiderUtils.removeLoader(activity)
        // Only HTTP 200 counts as success. The row then gets the final image URL, and fresh Uris
        // are made so the next capture writes a new file. Any other code is only logged, so the
        // next capture reuses the same file.
        if (event.responseCode == HttpURLConnection.HTTP_OK) {
            processingConsignment?.loadingImage = event.urlModel.data.imageUploadUrl
            adapter.updateView(processingConsignment!!, processingItemPosition!!)
            Log.d(TAG, "uploadImage: Uploaded Successfully")
            showToast("Image uploaded successfully")
            uriSavedImage = ImageUtility.generateNewImageUri(activity)
            fileSharingUri = ImageUtility.getFileSharingUri(uriSavedImage, context)
        } else
            Log.d(TAG, "uploadImage: Unable to upload :${event.responseCode}")
    }

    /**
     * EventBus matches events by class and the element type is erased, so any List posted on the
     * bus arrives here. The button visibility and the header count follow the same rules as
     * toggleView and the trip response.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onConsignmentScanned(list: List<LoadingTripDetailsResponse.Data.ConsignmentLoading>) {
        listDataCNs = list
        adapter.updateData(list as MutableList)

        if (adapter.isAllScanned()) binding.btnCompleteLoading.isVisible = true
        else
            if (isPartialLoadingAllowed)
                binding.btnCompleteLoading.isVisible = true
            else
                binding.btnCompleteLoading.isVisible = false
        var scannedCount = 0
        listDataCNs.forEach {
            if (it.scannedStatus) ++scannedCount
        }

        binding.tvHeaderCnCount.text = "CNs: $scannedCount/${listDataCNs.size} Scanned"
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        // Drops the cached snapshot so that a later loading screen does not compare against this
        // trip's list.
        tinyDB.remove("SHARED_PREF_LOADING_LIST_OBJECT")
    }

    /**
     * Writes under the same key that getCachedList reads and onDestroy removes, and records the
     * list's size.
     */
    fun saveListTemporarily(list: ArrayList<LoadingTripDetailsResponse.Data.ConsignmentLoading>) {
        tinyDB.putListObject("SHARED_PREF_LOADING_LIST_OBJECT", list.toArrayList())
        sizeOfOriginalList = list.size
    }

    fun getCachedList(): ArrayList<LoadingTripDetailsResponse.Data.ConsignmentLoading> {
        return tinyDB.getListObject(
            "SHARED_PREF_LOADING_LIST_OBJECT",
            LoadingTripDetailsResponse.Data.ConsignmentLoading::class.java
        )
    }

}
