/*
 * Lets a rider record which consignments of a loading trip are being loaded, either by camera scan
 * or by typing a reference number. Each reference is checked for duplicates and checked against
 * the trip's task list, then sent to the server for validation. A successful response marks the
 * item as scanned, adds it to the on-screen list and counters, and posts a snapshot of the task
 * list on EventBus. Control passes from barcodeCallback or the add button to resultFound, then
 * validateConsignment, then onRetrofitSuccess, then addScannedToList. The field scannedCn carries
 * the reference from the request to the response. EventBus registration runs from onViewCreated
 * until onDestroy.
 */
package com.garlafen.riderapp.transport.flmloading.fragments

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.google.common.base.CharMatcher
import com.google.zxing.ResultPoint
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import com.garlafen.riderapp.transport.R
import com.garlafen.riderapp.transport.RiderApplication
import com.garlafen.riderapp.transport.bulk.BarcodeFallbackHelperNew
import com.garlafen.riderapp.transport.databinding.FragmentScannerBinding
import com.garlafen.riderapp.transport.events.RetrofitErrorEvent
import com.garlafen.riderapp.transport.events.RetrofitSuccessEvent
import com.garlafen.riderapp.transport.flmloading.adapter.ScannedLoadedConsigmentsAdapter
import com.garlafen.riderapp.transport.models.LoadingTripDetailsResponse
import com.garlafen.riderapp.transport.models.ResponseStatus
import com.garlafen.riderapp.transport.network.HeaderGenerator
import com.garlafen.riderapp.transport.network.RetrofitNetworkCalls
import com.garlafen.riderapp.transport.ui.activities.RiderActivity
import com.garlafen.riderapp.transport.ui.fragments.RiderFragment
import com.garlafen.riderapp.transport.utils.FirebaseUtils
import com.garlafen.riderapp.transport.utils.RiderUtils
import java.util.Locale
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class LoadingScanFlmFragment : RiderFragment() {
    /**
     * Created in setRecyclerView over the same openConsignments instance, so later additions to
     * that list only need notifyDataSetChanged.
     */
    private lateinit var adapter: ScannedLoadedConsigmentsAdapter
    /**
     * Set in onCreateView; the binding getter asserts non-null, so it may only be read once the
     * view has been inflated.
     */
    private var _binding: FragmentScannerBinding? = null
    private val binding
        get() = _binding!!
    /**
     * The whole trip, taken from the arguments in onViewCreated. Its elements are changed in place
     * (scannedStatus, scan_time), and ad-hoc entries are appended to it.
     */
    private lateinit var existingTasksList: ArrayList<LoadingTripDetailsResponse.Data.ConsignmentLoading>
    /**
     * Starts at openConsignments.size, goes up by one per accepted scan and down by one in
     * updateScanCount; it is mirrored in tvCnCount and the toolbar counter.
     */
    private var scannedItemsCount: Int = 0
    /**
     * When true, references that are not in the trip still go to the server and, if valid, are
     * added as ad-hoc consignments.
     */
    private var isAllowExcessLoadingAllowed: Boolean = false
    private lateinit var barcodeFallbackHelper: BarcodeFallbackHelperNew
    private var scanning: Boolean = false
    /**
     * onRetrofitSuccess receives only a status, so this holds which reference to add; every scan
     * that passes the duplicate check overwrites it.
     */
    private var scannedCn = ""
    /**
     * The scanned subset that the adapter displays; isItemAlreadyPresentInTheList rejects repeats
     * against it.
     */
    private var openConsignments = ArrayList<LoadingTripDetailsResponse.Data.ConsignmentLoading>()

    /**
     * Passed to every startScanner call; a null result reaches resultFound as null and is ignored
     * there.
     */
    private val barcodeCallback = object : BarcodeCallback {
        override fun barcodeResult(result: BarcodeResult?) {
            resultFound(result?.text)
        }

        override fun possibleResultPoints(resultPoints: MutableList<ResultPoint>?) {}
    }


    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment system attaches the returned root itself.
        _binding = FragmentScannerBinding.inflate(inflater, container, false)
        return binding.root

    }


    private fun initializeToolbar() {
        binding.scanFragmentToolbar.tvToolbarLabel.text = getString(R.string.scan_consignment)
        binding.scanFragmentToolbar.ivToolbarBack.setOnClickListener {
            onBackPressed()
        }
        // The toolbar scan counter is hidden by default and is shown here; other methods update
        // its text through findViewById.
        val scanCountView=   binding.scanFragmentToolbar.llAllIcons.findViewById<TextView>(R.id.tv_toolbar_scan_count)
        scanCountView.visibility=View.VISIBLE

    }

    /**
     * While visible, stops the camera and removes this fragment, returning TAG; the Complete
     * Scanning button also ends here.
     */
    override fun onBackPressed(): String {
        return if (isVisible) {
            blockScanView()
            removeSelf(activity as RiderActivity, this)
            TAG
        } else {
            super.onBackPressed()
        }
    }

    private fun blockScanView() {
        // Both blockScanView and resumeScanView do nothing unless the fragment is resumed, so a
        // late network response never touches the camera of a paused screen.
        if (!isResumed)
            return
        barcodeFallbackHelper.stopScanner()

    }

    private fun resumeScanView() {
        if (!isResumed)
            return
        barcodeFallbackHelper.continueScanning()
        barcodeFallbackHelper.startScanner(barcodeCallback)

    }

    override fun onPause() {
        super.onPause()
        // Nothing in this class restarts the scanner on resume; scanning comes back only after a
        // user tap or a successful add.
        barcodeFallbackHelper.stopScanner()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // EventBus throws when the same subscriber registers twice, and onViewCreated can run
        // again for one instance while registration lasts until onDestroy.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)

        isAllowExcessLoadingAllowed = RiderUtils.getSharedPrefs(requireContext()).getBoolean("SHARED_PREF_ALLOW_OVERLOADING", false)

        arguments?.let {
            // Unchecked cast; instances must come from newInstance, otherwise existingTasksList
            // stays uninitialized and the next lines throw.
            existingTasksList = it.getSerializable(TASK_LIST) as ArrayList<LoadingTripDetailsResponse.Data.ConsignmentLoading>

        }
        // Rebuilt from the items already flagged, so a recreated view starts from the trip's
        // current state, e.g. 3 of 10 flagged gives a count of 3.
        openConsignments.clear()
        openConsignments.addAll(existingTasksList.filter { it.scannedStatus })
        initializeToolbar()
        // barcodeFallbackHelper is lateinit and must exist before initViews wires clicks that use
        // it.
        initializeScanners()
        initViews()


    }




    private fun setRecyclerView() {
        scannedItemsCount = openConsignments.size
        binding.tvCnCount.text = "${scannedItemsCount}"
        requireView().findViewById<TextView>(R.id.tv_toolbar_scan_count).text = "$scannedItemsCount"
        // updateScanCount is passed as the adapter's removal callback.
        adapter = ScannedLoadedConsigmentsAdapter(
                context,
                ::updateScanCount,
                openConsignments
        )
        binding.listOfScannedConsignment.layoutManager = LinearLayoutManager(activity)
        binding.listOfScannedConsignment.adapter = adapter
    }

    private fun initViews() {
        setRecyclerView()
        binding.btnValidate.text = "Complete Scanning"

        // Typed text is cleared only when the camera is not already running; the permission check
        // is what starts the scanner.
        binding.scannerContainer.setOnClickListener {
            binding.btAddConsignment.visibility = View.GONE
            if (!barcodeFallbackHelper.isScanning) {
                binding.etReferenceNumber.setText("")
            }
            checkForCameraPermission()

        }


        // Tapping the text field stops the camera, so manual entry and scanning don't overlap.
        binding.etReferenceNumber.setOnClickListener {
            if (barcodeFallbackHelper.isScanning)
                barcodeFallbackHelper.stopScanner()
        }

        // The add button is visible only while the field holds non-blank text.
        binding.etReferenceNumber.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s != null && s.isNotBlank()) {
                    binding.btAddConsignment.visibility = View.VISIBLE
                } else {
                    binding.btAddConsignment.visibility = View.GONE
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(s: Editable?) {

            }

        })

        // Acts as a toggle: it stops a running scanner, or otherwise starts it after the
        // permission check and clears the keyboard and the field.
        binding.btnToggleScanner.setOnClickListener {
            if (barcodeFallbackHelper.isScanning) {
                barcodeFallbackHelper.stopScanner()
            } else {
                checkForCameraPermission()
                RiderUtils.hideSoftKeyboard(activity, binding.etReferenceNumber)
                binding.etReferenceNumber.setText("")
            }
        }

        // Manual input is trimmed and uppercased, then takes the same path as a camera scan.
        binding.btAddConsignment.setOnClickListener {
            val etReferenceNumber = requireView().findViewById<TextInputEditText>(R.id.etReferenceNumber)
            val inputText = etReferenceNumber.text.toString().trim()
            resultFound(inputText.uppercase(Locale.ROOT))
        }

        binding.btnValidate.setOnClickListener {
            onBackPressed()
        }

    }

    private fun initializeScanners() {
        // The helper gets both camera views and the flash icon; continuous mode is set before any
        // startScanner call so the callback can fire repeatedly.
        val firebaseUtils = FirebaseUtils(this, requireView().findViewById(R.id.firebase_camera_view), null)
        barcodeFallbackHelper = BarcodeFallbackHelperNew(requireView().findViewById(R.id.iv_flash))
        requireView().findViewById<DecoratedBarcodeView>(R.id.zxing_camera_view).setStatusText("")
        barcodeFallbackHelper.setUpScanners(requireView().findViewById(R.id.zxing_camera_view), firebaseUtils, requireView().findViewById(R.id.firebase_camera_view))
        barcodeFallbackHelper.setContinuous(true)
    }

    private fun checkForCameraPermission() {
        try {
            val perms = arrayOf(
                    Manifest.permission.CAMERA
            )
            // If context is null, the let yields null, which is not PERMISSION_GRANTED, so a
            // permission request is made instead of starting the camera.
            if (context?.let { ContextCompat.checkSelfPermission(it, perms[0]) } != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(perms, requestCodeAskPermissions)
            } else {
                scanning = true
                barcodeFallbackHelper.startScanner(barcodeCallback)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<String>,
            grantResults: IntArray
    ) {
        // Request code 104 marks the camera request; any other code goes to the superclass.
        if (requestCode == requestCodeAskPermissions) {
            try {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    scanning = true
                    barcodeFallbackHelper.startScanner(barcodeCallback)
                } else {
                    Toast.makeText(
                            requireContext(), getString(R.string.camera_permission_reqd),
                            Toast.LENGTH_SHORT
                    ).show()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                checkForCameraPermission()
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun resultFound(result: String?) {

        // A running scanner is restarted right away so the next code can be read; blockScanView
        // stops it again if this reference goes to the server.
        if (barcodeFallbackHelper.isScanning) {
            barcodeFallbackHelper.continueScanning()
            barcodeFallbackHelper.startScanner(barcodeCallback)
        }
        result?.let {
            // strip GS (group separator) characters from the scanned value
            val scannedReference = it.replace("[\\x1D]".toRegex(), "").uppercase(Locale.ROOT)
            // Case-insensitive match against already scanned items only.
            if (!isItemAlreadyPresentInTheList(scannedReference.trim())) {
                scannedCn = scannedReference
                // An unknown reference is rejected unless overloading is allowed; any other
                // reference stops the camera and is sent for validation.
                if (!checkIfCNExistInTrip(scannedReference) && !isAllowExcessLoadingAllowed) {
                    showInvalidCnAlert()
                } else {
                    blockScanView()
                    validateConsignment(scannedReference)
                }
            } else {
                RiderUtils.showSnackbar(
                        requireView().findViewById<TextInputEditText>(R.id.etReferenceNumber),
                        resources.getString(R.string.task_already_added), Snackbar.LENGTH_LONG
                )
            }
        }
    }

    private fun validateConsignment(refNo: String) {
        // Without a connection, no loader is shown and no request is made; the result otherwise
        // comes back as an EventBus event tagged VALIDATE_CONSIGNMENT_TAG.
        if (RiderUtils.isNetworkConnected(activity)) {
            RiderUtils.showLoader(activity)
            RetrofitNetworkCalls.makeRetrofitCall(activity, RiderApplication.riderService.validateConsignment(HeaderGenerator.createHeaderMap(activity), refNo, "riderapp_flm_scan"), "VALIDATE_CONSIGNMENT_TAG", null, null)
        } else {
            RiderUtils.showSnackbar(
                    requireView().findViewById<TextInputEditText>(R.id.etReferenceNumber),
                    getString(R.string.no_internet), Snackbar.LENGTH_SHORT
            )
        }

    }

    @Subscribe
    fun onRetrofitFailure(errorEvent: RetrofitErrorEvent) {
        // Events carry a tag; only this fragment's validation tag is handled.
        if (errorEvent.tag == "VALIDATE_CONSIGNMENT_TAG") {
            RiderUtils.removeLoader(activity)
            Toast.makeText(activity, errorEvent.apiError.message, Toast.LENGTH_SHORT).show()
        }
    }

    @Subscribe
    fun onRetrofitSuccess(retrofitSuccessEvent: RetrofitSuccessEvent) {
        try {
            if (retrofitSuccessEvent.tag == "VALIDATE_CONSIGNMENT_TAG") {
                RiderUtils.removeLoader(activity)
                // Only status OK adds the item. Any other status, or an HTTP error, leaves the
                // scanner stopped until a user tap.
                if (retrofitSuccessEvent.response.isSuccessful) {
                    // If the body is of another type, the cast throws; the catch below still
                    // removes the loader.
                    val responseStatus = retrofitSuccessEvent.response.body() as ResponseStatus
                    if (responseStatus.status.equals("OK", ignoreCase = true)) {
                        addScannedToList(scannedCn)
                    }
                } else {
                    RiderUtils.showSnackbar(
                            requireView().findViewById<TextInputEditText>(R.id.etReferenceNumber),
                            getString(R.string.generic_error_msg), Snackbar.LENGTH_LONG
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            RiderUtils.removeLoader(activity)
        }
    }

    private fun addScannedToList(result: String) {
        // A response that arrives while the fragment is not resumed is dropped, so the item stays
        // unscanned.
        if (!isResumed)
            return
        // This lookup compares reference_number exactly and case-sensitively, unlike the equals(…,
        // true) checks used before the request.
        val withoutControlCharacters = CharMatcher.javaIsoControl().removeFrom(result)
        val scannedReference = withoutControlCharacters.replace("[\\x1D]".toRegex(), "")
        val filtered = existingTasksList.firstOrNull {
            it.reference_number == scannedReference
        }
        if (filtered != null) {
            // filtered is the same object as this element, so both updates change one entry.
            val index = existingTasksList.indexOf(filtered)
            existingTasksList[index].scannedStatus = true
            existingTasksList[index].scan_time = System.currentTimeMillis().toString()
            filtered.scannedStatus = true

            openConsignments.add(filtered)
            adapter.notifyDataSetChanged()
            scannedItemsCount++
            requireView().findViewById<TextView>(R.id.tvCnCount).text = "$scannedItemsCount"
            requireView().findViewById<TextView>(R.id.tv_toolbar_scan_count).text = "$scannedItemsCount"
            requireView().findViewById<TextInputEditText>(R.id.etReferenceNumber).setText("")
            requireView().findViewById<Button>(R.id.btAddConsignment).visibility = View.GONE
            // toMutableList sends a new list, but its elements are the same objects held here.
            EventBus.getDefault().post(existingTasksList.toMutableList())

            resumeScanView()
        } else {
            // consignment not part of the trip: only added when overloading is allowed
            if (isAllowExcessLoadingAllowed) {
                // The ad-hoc entry gets only these fields plus the reference, which is the raw
                // result and not the control-stripped value.
                val adhocConsignment = LoadingTripDetailsResponse.Data.ConsignmentLoading(
                    isAdHoc = true,
                    scannedStatus = true,
                    loadingImage = ""
                )
                adhocConsignment.reference_number = result
                existingTasksList.add(adhocConsignment)
                openConsignments.add(adhocConsignment)
                adapter.notifyDataSetChanged()
                scannedItemsCount++
                requireView().findViewById<TextView>(R.id.tvCnCount).text = "$scannedItemsCount"
                requireView().findViewById<TextView>(R.id.tv_toolbar_scan_count).text = "$scannedItemsCount"
                requireView().findViewById<TextInputEditText>(R.id.etReferenceNumber).setText("")
                requireView().findViewById<Button>(R.id.btAddConsignment).visibility = View.GONE
                EventBus.getDefault().post(existingTasksList.toMutableList())

                resumeScanView()
            } else {
                // Reached when the server validated a reference that has no trip entry, while
                // overloading is off.
                showInvalidCnAlert()
            }
        }
    }


    /**
     * Case-insensitive match against scanned items.
     */
    private fun isItemAlreadyPresentInTheList(refNumber: String): Boolean {
        return openConsignments.any {
            it.reference_number.equals(refNumber, true)
        }
    }

    /**
     * Covers the whole trip, including ad-hoc entries added earlier.
     */
    private fun checkIfCNExistInTrip(refNo: String): Boolean {
        return existingTasksList.any {
            it.reference_number.equals(refNo, true)
        }
    }


    private fun showInvalidCnAlert() {

        RiderUtils.showSnackbar(
                requireView().findViewById<TextInputEditText>(R.id.etReferenceNumber),
                resources.getString(R.string.unknown_task_found_in_list), Snackbar.LENGTH_LONG
        )
    }

    inner class CnUpdateEvent(list: List<LoadingTripDetailsResponse.Data.ConsignmentLoading>)

    /**
     * Called by the adapter on removal. deletedCN must be in existingTasksList, since indexOf
     * returns -1 otherwise and the assignment then throws.
     */
    private fun updateScanCount(deletedCN: LoadingTripDetailsResponse.Data.ConsignmentLoading) {
        scannedItemsCount--
        requireView().findViewById<TextView>(R.id.tvCnCount).text = "$scannedItemsCount"
        requireView().findViewById<TextView>(R.id.tv_toolbar_scan_count).text = "$scannedItemsCount"
        val index: Int = existingTasksList.indexOf(deletedCN)
        existingTasksList[index].scannedStatus = false

        EventBus.getDefault().post(existingTasksList.toMutableList())
    }

    companion object {
        @JvmStatic
        fun newInstance(cnTaskList: ArrayList<LoadingTripDetailsResponse.Data.ConsignmentLoading>) =
                LoadingScanFlmFragment().apply {
                    arguments = Bundle().apply {
                        // The list is stored as Serializable, so its element type must be
                        // serializable for the bundle to be saved.
                        putSerializable(TASK_LIST, cnTaskList)
                    }
                }

        /**
         * Used to match the camera permission result in onRequestPermissionsResult.
         */
        const val requestCodeAskPermissions = 104
        const val TAG = "LoadingScanFlmFragment"
        const val TASK_LIST = "TASK_LIST"

    }

    override fun onDestroy() {
        super.onDestroy()
        // Paired with the registration in onViewCreated. Events can still arrive after the view is
        // gone; addScannedToList's isResumed check covers that case.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

}
