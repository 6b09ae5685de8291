/*
 * Collects consignment numbers for a bulk trip, either from the camera scanner or typed into a
 * text field. Each number is checked against the trip's task list and, where needed, against the
 * server, and accepted numbers are kept in a list shown on screen. Camera reads and the add button
 * both enter through resultFound, which picks a path from the ad-hoc pickup and bulk parent scan
 * settings; accepted numbers reach addScannedNumberToList through executeScan. Server replies
 * arrive as EventBus events and are matched by tag in onRetrofitSuccess and onRetrofitFailure,
 * which also remove the loader. The validate button sends the whole list for child validation and,
 * on a clean reply, opens AddedBulkCnFragment with the matching trip consignments.
 */
package com.garlafen.riderapp.transport.bulk.fragments

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.snackbar.Snackbar
import com.google.common.base.CharMatcher
import com.google.zxing.ResultPoint
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.garlafen.riderapp.transport.R
import com.garlafen.riderapp.transport.RiderApplication
import com.garlafen.riderapp.transport.bulk.BarcodeFallbackHelperNew
import com.garlafen.riderapp.transport.bulk.ChildConsignmentAdapter
import com.garlafen.riderapp.transport.bulk.OnHoldCnListAdapter
import com.garlafen.riderapp.transport.bulk.ScannedConsignmentsAdapter
import com.garlafen.riderapp.transport.bulk.extractParentCN
import com.garlafen.riderapp.transport.bulk.findCnInExistingArray
import com.garlafen.riderapp.transport.bulk.toArrayList
import com.garlafen.riderapp.transport.events.RetrofitErrorEvent
import com.garlafen.riderapp.transport.events.RetrofitSuccessEvent
import com.garlafen.riderapp.transport.models.ChildCnRequest
import com.garlafen.riderapp.transport.models.ChildCnResponse
import com.garlafen.riderapp.transport.models.Consignment
import com.garlafen.riderapp.transport.models.ResponseStatus
import com.garlafen.riderapp.transport.models.ScannedConsignment
import com.garlafen.riderapp.transport.network.HeaderGenerator
import com.garlafen.riderapp.transport.network.RetrofitNetworkCalls
import com.garlafen.riderapp.transport.ui.activities.RiderActivity
import com.garlafen.riderapp.transport.ui.fragments.RiderFragment
import com.garlafen.riderapp.transport.utils.FirebaseUtils
import com.garlafen.riderapp.transport.utils.RiderUtils

import java.util.HashSet
import java.util.Locale

import kotlinx.android.synthetic.main.fragment_scanner.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONArray

class ScannerFragment : RiderFragment() {
    private lateinit var barcodeFallbackHelper: BarcodeFallbackHelperNew
    private lateinit var activityRider: RiderActivity
    private var applicationRider: RiderApplication? = null
    private var scannedItemsCount = 0
    /**
     * Holds the last scan accepted for checking; executeScan falls back to it when the validation
     * reply's request carries no reference_number.
     */
    private var scannedCn = ""
    private var scanning = false
    private var fromScreen = -1
    private lateinit var adapter: ScannedConsignmentsAdapter
    /**
     * Decides which consignments count as part of the trip: in bulk delivery, only those
     * isConsignmentReverse rejects; otherwise, only those it accepts.
     */
    private var isBulkDeliveryFlow = false
    /**
     * Trip consignments passed in through arguments. Every trip check and the list handed to the
     * next screen are read from it, so it must be set in onViewCreated before any scan arrives.
     */
    private lateinit var existingTasksList: ArrayList<Consignment>

    private var scanCount = -1
    private lateinit var alreadyScannedItems: ArrayList<Consignment>
    /**
     * activityRider is assigned only when the host is a RiderActivity; gotoNextScreen uses it to
     * switch fragments.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            if (context is RiderActivity) {
                activityRider = context
            }
            applicationRider =
                activity?.application as RiderApplication
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {

        /**
         * The values are stored under the keys below and read back in onViewCreated. Both lists go
         * in as Serializable, so their elements must be serializable when the bundle is saved.
         */
        @JvmStatic
        fun newInstance(
            fromScreen: Int, cnTaskList: ArrayList<Consignment>,
            alreadyScannedItems: ArrayList<Consignment>,isBulkDelivery : Boolean
        ): ScannerFragment {
            val fragment = ScannerFragment()
            val args = Bundle()
            args.putInt(FROM_SCREEN_TAG, fromScreen)
            args.putBoolean(IS_BULK_DELIVERY, isBulkDelivery)
            args.putSerializable(TASK_LIST, cnTaskList)
            args.putSerializable(ALREADY_SCANNED_ITEMS, alreadyScannedItems)
            fragment.arguments = args
            return fragment
        }

        const val FROM_SCREEN_TAG = "FROM_SCREEN_TAG"
        const val IS_BULK_DELIVERY = "IS_DELIVERY"
        const val TASK_LIST = "TASK_LIST"
        const val ALREADY_SCANNED_ITEMS = "ALREADY_SCANNED"
        /**
         * Request code for the camera permission; onRequestPermissionsResult handles only this
         * code and passes any other to super.
         */
        const val requestCodeAskPermissions = 104
        /**
         * Also used as the network call tag, so success and failure events for child validation
         * are matched by this string.
         */
        const val FETCH_VALID_CHILD_CN = "FETCH_VALID_CHILD_CN"
        @JvmField
        val TAG: String = ScannerFragment::class.java.simpleName
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_scanner, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The check stops a recreated view from registering the same instance twice, which
        // EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        arguments?.let {
            fromScreen = it.getInt(FROM_SCREEN_TAG, -1)
            scanCount = it.getInt("SCAN_COUNT", -1)
            existingTasksList = it.getSerializable(TASK_LIST) as ArrayList<Consignment>
            isBulkDeliveryFlow = it.getBoolean(IS_BULK_DELIVERY, false)
            alreadyScannedItems =
                it.getSerializable(ALREADY_SCANNED_ITEMS) as ArrayList<Consignment>
        }
        // Each new view starts with an empty scan list, so setRecyclerView in initViews shows a
        // count of zero.
        openConsignments.clear()
        val regexList = RiderUtils.getSharedPrefs(activity).getString("REGEX_LIST", "")
        try {
            if (regexList == "") {
                listOfRegexes.add(".*")
            } else {
                listOfRegexes = RiderUtils.convertObjectToRegexList(JSONArray(regexList))
            }
            val restrictOfflineUpdatesRegexList =
                RiderUtils.getSharedPrefs(activity)
                    .getString("RESTRICT_OFFLINE_UPDATE_REGEX_LIST", "")
            if (restrictOfflineUpdatesRegexList != "") {
                listOfRegexesToRestrictOfflineUpdates =
                    RiderUtils.convertObjectToRegexList(JSONArray(restrictOfflineUpdatesRegexList))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The scanners must exist before initViews, because its click handlers call
        // barcodeFallbackHelper.
        initializeScanners()

        initToolbar()

        initViews()
    }

    private fun initToolbar() {
        tv_toolbar_label.text = resources.getString(R.string.scan_consignment)
        iv_toolbar_back.setOnClickListener {
            onBackPressed()
        }
        tv_toolbar_scan_count.isVisible = true

    }

    /**
     * Rebuilds the adapter over openConsignments and resets scannedItemsCount to the list size.
     * This brings the count back in step after the incremental changes made by
     * addScannedNumberToList and updateScanCount. The adapter's delete callback is what calls
     * updateScanCount.
     */
    private fun setRecyclerView() {
        scannedItemsCount = openConsignments.size
        tvCnCount.text = scannedItemsCount.toString()
        tv_toolbar_scan_count.text = scannedItemsCount.toString()
        adapter =
            ScannedConsignmentsAdapter(
                context,
                { cnNUmber -> updateScanCount(cnNUmber) },
                openConsignments
            )
        listOfScannedConsignment.layoutManager = LinearLayoutManager(activity)
        listOfScannedConsignment.adapter = adapter
    }

    private fun initViews() {
        setRecyclerView()
        // Tapping the camera area hides the add button, clears typed text unless a scan is
        // running, and starts the camera through the permission check.
        scannerContainer.setOnClickListener {
            btAddConsignment.visibility = View.GONE
            if (!barcodeFallbackHelper.isScanning())
                etReferenceNumber.setText("")
            checkForCameraPermission()
        }
        // Tapping the input field stops the camera so typed text and camera reads are not mixed.
        etReferenceNumber.setOnClickListener {
            if (barcodeFallbackHelper.isScanning()) {
                barcodeFallbackHelper.stopScanner()
            }
        }
        etReferenceNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // The add button is shown only while the field holds non-blank text; clearing the
            // field, as addScannedNumberToList does, hides it again.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.isNullOrBlank()) {
                    btAddConsignment.visibility = View.GONE
                } else {
                    btAddConsignment.visibility = View.VISIBLE
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })
        // Toggles the camera; when starting it, the keyboard is hidden and the field is cleared.
        btnToggleScanner.setOnClickListener {
            if (barcodeFallbackHelper.isScanning()) {
                barcodeFallbackHelper.stopScanner()
            } else {
                checkForCameraPermission()
                RiderUtils.hideSoftKeyboard(activity, etReferenceNumber)
                etReferenceNumber.setText("")
            }
        }

        // Typed numbers go through the same resultFound path as camera reads.
        btAddConsignment.setOnClickListener {
            resultFound(etReferenceNumber.text.toString())
        }

        btnValidate.setOnClickListener {
            fetchValidation()
        }

    }


    private fun initializeScanners() {
        val firebaseUtils =
            FirebaseUtils(this, firebase_camera_view, null)
        // The helper gets both the zxing view and the Firebase view with its FirebaseUtils.
        // Continuous mode keeps it reading after each result, and resultFound restarts it after
        // every read.
        barcodeFallbackHelper = BarcodeFallbackHelperNew(iv_flash)

        zxing_camera_view.setStatusText("")
        barcodeFallbackHelper.setUpScanners(
            zxing_camera_view,
            firebaseUtils,
            firebase_camera_view
        )
        barcodeFallbackHelper.setContinuous(true)
    }

    private fun checkForCameraPermission() {
        try {
            val permissions = arrayOf(Manifest.permission.CAMERA)
            // permission is null when the fragment has no context, which falls through to a
            // permission request.
            val permission = context?.let { ContextCompat.checkSelfPermission(it, permissions[0]) }
            if (permission != null && permission == PackageManager.PERMISSION_GRANTED) {
                scanning = true
                barcodeFallbackHelper.startScanner(barcodeCallback)
            } else {
                // The answer arrives in onRequestPermissionsResult under
                // requestCodeAskPermissions.
                requestPermissions(permissions, requestCodeAskPermissions)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onPause() {
        super.onPause()
        Log.d(TAG, "onPause: ")
    }

    override fun onStop() {
        super.onStop()
        Log.d(TAG, "onStop: ")
    }

    override fun onResume() {
        super.onResume()
        Log.d(TAG, "onResume: ")
    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>, grantResults: IntArray
    ) {
        if (requestCode == requestCodeAskPermissions) {
            try {
                // grantResults can be empty when the request is interrupted, so its size is
                // checked before reading index 0.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    scanning = true

                    barcodeFallbackHelper.startScanner(barcodeCallback)
                } else {
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.camera_permission_reqd),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            } catch (e: Exception) {
                // On an exception the check runs again, which either starts the scanner or asks
                // for the permission again.
                e.printStackTrace()
                checkForCameraPermission()
            }

        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * Every camera read goes to resultFound, and a null result is passed on as null.
     */
    private val barcodeCallback: BarcodeCallback = object : BarcodeCallback {
        override fun barcodeResult(result: BarcodeResult?) {
            resultFound(result?.text)
        }

        override fun possibleResultPoints(resultPoints: List<ResultPoint>?) {

        }
    }


    /**
     * Restarting the helper first keeps the camera reading while the current result is checked.
     * With ad-hoc pickup allowed, any scan goes straight to locallyValidateConsignment. Otherwise,
     * when bulk parent scanning is off and the scan has no ".", it is checked here first. A number
     * not in the trip is matched by containment, and a trip number that has pieces is refused.
     */
    override fun resultFound(result: String?) {
        if (barcodeFallbackHelper.isScanning()) {
            barcodeFallbackHelper.continueScanning()
            barcodeFallbackHelper.startScanner(barcodeCallback)
        }
        if (RiderUtils.isAllowAdhocPickup()) {
            locallyValidateConsignment(result)
        } else {
            if (!RiderUtils.isBulkParentScanEnabled() && !result.toString().contains(".")) {
                if (!checkIfCNExistInTrip(result.toString())) {
                    // An unknown scan that embeds a trip CN's reference number is validated as that CN
                    if (existingTasksList.any { consignment ->
                            result.toString().contains(consignment.reference_number)
                        }
                    ) {
                        // Since any matched above, this finds a consignment. When several
                        // reference numbers are contained in the scan, the first one in
                        // existingTasksList is used.
                        val parentCnToScan = existingTasksList.firstOrNull { consignment ->
                            result.toString().contains(consignment.reference_number)
                        } ?: return
                        // scannedCn keeps the raw scan. executeScan strips control characters from
                        // the number when the validation response comes back.
                        scannedCn = result.toString()
                        // parentCnToScan comes from the trip list, so this check fails only when
                        // the direction filter in checkIfCNExistInTrip excludes it for the current
                        // flow.
                        if (!checkIfCNExistInTrip(parentCnToScan.reference_number)) {
                            showInvalidCnAlert()

                        } else {
                            // The request carries the whole scan without the \x1D character, not
                            // the matched reference number. For example, a scan "X123Y" containing
                            // trip CN "123" is validated, and on an OK reply added, as "X123Y". No
                            // duplicate check happens before this call; executeScan makes it.
                            validateConsignment(result?.replace("[\\x1D]".toRegex(), "").toString())
                        }
                    } else {
                        showInvalidCnAlert()
                    }
                    return
                }
                // A trip CN that has pieces must be scanned through its child CNs
                val consignment = existingTasksList.findCnInExistingArray(result.toString())
                // The scan is refused only when pieces_detail is non-empty; a trip CN with null or
                // empty pieces falls through to the local check.
                if(consignment?.pieces_detail!=null && consignment!!.pieces_detail.isNotEmpty()){
                    showChildAlert()
                    return
                }
            }
            // This is also reached for scans containing "." and whenever bulk parent scanning is
            // on.
            locallyValidateConsignment(result)
        }
    }

    /**
     * A null result is ignored. The duplicate check here uses the raw text, and executeScan
     * repeats it on the cleaned number before adding. With ad-hoc pickup, the number is added
     * without a trip check or server call. Otherwise it must be in the trip, mapped through
     * extractParentCN when bulk parent scanning is off, and then pass the server check in
     * validateConsignment.
     */
    private fun locallyValidateConsignment(result: String?) {
        if (result != null) {
            val scanNumber: String = result.replace("[\\x1D]".toRegex(), "")
            if (!isItemAlreadyPresentInTheList(result)) {
                scannedCn = scanNumber
                if (RiderUtils.isAllowAdhocPickup()) {
                    executeScan(scannedCn)
                } else {
                    if (checkIfCNExistInTrip(scanNumber, RiderUtils.isBulkParentScanEnabled().not())) {
                        validateConsignment(scanNumber)
                    } else {
                        showInvalidCnAlert()
                    }
                }
            } else {
                RiderUtils.showSnackbar(
                    etReferenceNumber,
                    resources.getString(R.string.task_already_added),
                    Snackbar.LENGTH_LONG
                )
            }
        }
    }

    private fun showInvalidCnAlert() {
        RiderUtils.showSnackbar(
            etReferenceNumber,
            resources.getString(R.string.unknown_task_found_in_list),
            Snackbar.LENGTH_LONG
        )
    }
    private fun showChildAlert(){
        RiderUtils.showSnackbar(
            etReferenceNumber,
            resources.getString(R.string.only_child_cns_allowed),
            Snackbar.LENGTH_LONG
        )
    }

    /**
     * Returns true when a trip consignment's reference number equals refNumber, ignoring case, and
     * passes the direction filter: in bulk delivery it must not be reverse, otherwise it must be.
     * For example, in a bulk delivery trip, a number carried only by a consignment reported as
     * reverse gives false, and the scan is refused as unknown. With isChildCN, the number is first
     * mapped through extractParentCN against the trip list.
     */
    private fun checkIfCNExistInTrip(refNo: String, isChildCN: Boolean = false): Boolean {
        val refNumber = if (isChildCN) refNo.extractParentCN(existingTasksList) else refNo
        return existingTasksList.any { consignment ->
            if (isBulkDeliveryFlow) {
                !RiderUtils.isConsignmentReverse(
                    consignment,
                    context
                ) && consignment.reference_number.equals(refNumber, true)
            } else {
                RiderUtils.isConsignmentReverse(
                    consignment,
                    context
                ) && consignment.reference_number.equals(refNumber, true)
            }
        }
    }

    /**
     * Receives every String posted on the default EventBus and treats it as the reference number
     * of an updated CN.
     */
    @Subscribe
    fun onCnUpdateEvent(event: String) {
        // Remove the updated CN, or every child CN of the updated parent, from the list
        if (RiderUtils.isBulkParentScanEnabled()) {
            // With parent scanning, the list holds the numbers themselves; otherwise each entry is
            // mapped through extractParentCN before comparing, so one event can remove several
            // entries.
            openConsignments.removeAll { it.equals(event, ignoreCase = true) }
        } else {
            openConsignments.removeAll {
                it.extractParentCN(
                    existingTasksList
                ).equals(event, ignoreCase = true)
            }
        }
        // Rebuilding also resets the count to the new list size.
        setRecyclerView()
    }

    /**
     * Runs only while the fragment is resumed, so a validation reply that arrives after the screen
     * is paused adds nothing. All ISO control characters are removed before the duplicate check. A
     * duplicate stops the camera so the same code is not read again and again in continuous mode.
     */
    private fun executeScan(result: String) {
        if (isResumed) {
            val cleanTheResult = CharMatcher.javaIsoControl().removeFrom(result)
            val scanNumber: String = cleanTheResult.replace("[\\x1D]".toRegex(), "")
            if (isItemAlreadyPresentInTheList(scanNumber)) {
                RiderUtils.showSnackbar(
                    etReferenceNumber,
                    resources.getString(R.string.task_already_added),
                    Snackbar.LENGTH_LONG
                )
                blockScanView()
            } else {
                addScannedNumberToList(
                    scanNumber
                )
            }
        }
    }


    /**
     * Sends the numbers from adapter.getResultantList() for child validation; the loader is
     * removed in onRetrofitSuccess or onRetrofitFailure under FETCH_VALID_CHILD_CN. Unlike
     * validateConsignment, there is no connectivity check here.
     */
    private fun fetchValidation() {
        RiderUtils.showLoader(activity)
        val consignments = mutableListOf<String?>()
        for (consignment in adapter.getResultantList()) {
            consignments.add(consignment);
        }
        val childCnRequest = ChildCnRequest(consignments)
        RetrofitNetworkCalls.makeRetrofitCall(
            activity,
            RiderApplication.riderService.validateChildCn(
                HeaderGenerator.createHeaderMap(activity),
                childCnRequest
            ),
            FETCH_VALID_CHILD_CN,
            null, null
        )
    }

    /**
     * Stopping is skipped when the fragment is not resumed.
     */
    private fun blockScanView() {
        if (isResumed) {
            barcodeFallbackHelper.stopScanner()
        }
    }

    private fun isEnteredNumberValid(refNumber: String): Boolean {
        val controlCharMatcher = CharMatcher.javaIsoControl()
        val input = controlCharMatcher.removeFrom(
            refNumber.trim()
                .uppercase(Locale.getDefault())
        ).replace("[\\x1D]".toRegex(), "")

        for (regexVal in listOfRegexes) {
            if (input.matches(Regex(regexVal))) {
                return true
            }
        }
        return false
    }

    /**
     * The comparison ignores case, so "abc1" counts as a duplicate of "ABC1".
     */
    private fun isItemAlreadyPresentInTheList(refNumber: String): Boolean {
        return openConsignments.any { it.equals(refNumber, ignoreCase = true) }
    }


    /**
     * Returns TAG when it stopped the camera and removed itself, or an empty string when the
     * fragment is not visible and nothing was done.
     */
    override fun onBackPressed(): String {
        if (this.isVisible) {
            blockScanView()
            removeSelf(activity as RiderActivity, this)
            return TAG
        }
        return ""
    }

    /**
     * Scanned numbers in order of acceptance. The list is cleared on each onViewCreated and
     * changed by addScannedNumberToList and onCnUpdateEvent.
     */
    private var openConsignments = ArrayList<String>()
    private var listOfRegexes: MutableList<String> = ArrayList<String>()

    private var listOfRegexesToRestrictOfflineUpdates: MutableList<String> = ArrayList<String>()

    /**
     * Lists the missing consignments from the child validation reply. Pressing OK opens the
     * on-hold dialog next when invalid consignments were also returned, so the two lists appear
     * one after the other.
     */
    private fun validateListPopUp(
        list: List<ScannedConsignment>,
        invalidConsignments: List<String>?
    ) {
        activity?.let {
            val dialogBuilder = AlertDialog.Builder(it)
            dialogBuilder.setTitle(getString(R.string.text_error))
            dialogBuilder.setMessage(getString(R.string.text_error_child_validation))
            val dialogView =
                layoutInflater.inflate(R.layout.list_content, null)
            val ll_cn_list =
                dialogView.findViewById<RecyclerView>(R.id.ll_cn_list)
            dialogBuilder.setView(dialogView)
            val data: java.util.ArrayList<ScannedConsignment> = java.util.ArrayList()
            data.addAll(list)

            ll_cn_list.adapter = ChildConsignmentAdapter(
                it,
                data
            )
            dialogBuilder.setNegativeButton(getString(R.string.okay_btn)) { dialog: DialogInterface, _: Int ->
                if (invalidConsignments != null && invalidConsignments.isNotEmpty()) {
                    checkForOnHoldConsignments(invalidConsignments)
                }
                dialog.dismiss()
            }

            dialogBuilder.show()
        }
    }

    /**
     * Shows the invalid consignments in their own list; OK closes the dialog.
     */
    private fun checkForOnHoldConsignments(invalidConsignments: List<String>) {
        activity?.let {
            val dialogBuilder = AlertDialog.Builder(it)
            dialogBuilder.setTitle("Error")
            dialogBuilder.setMessage("These Consignments are OnHold. Click OK to delete them from the list.")
            val dialogView =
                layoutInflater.inflate(R.layout.dialog_on_hold_consignment_list, null)
            val listOfTasksRecycler =
                dialogView.findViewById<RecyclerView>(R.id.listOfOnHoldConsignments)
            dialogBuilder.setView(dialogView)
            val adapter = OnHoldCnListAdapter(invalidConsignments)
            listOfTasksRecycler.layoutManager = LinearLayoutManager(activity)
            listOfTasksRecycler.adapter = adapter
            dialogBuilder.setNegativeButton(getString(R.string.okay_btn)) { dialog: DialogInterface, _: Int ->
                dialog.dismiss()
            }
            dialogBuilder.show()
        }

    }

    /**
     * When offline, the scan is dropped with a message and nothing is added. When online, the
     * loader is shown and the reply is handled under VALIDATE_CONSIGNMENT_TAG.
     */
    private fun validateConsignment(refNo: String?) {

        if (RiderUtils.isNetworkConnected(activity)) {
            RiderUtils.showLoader(activity)
            RetrofitNetworkCalls.makeRetrofitCall(
                activity,
                RiderApplication.riderService.validateConsignment(
                    HeaderGenerator.createHeaderMap(activity),
                    refNo, "riderapp_flm_scan"
                ),
                "VALIDATE_CONSIGNMENT_TAG",
                null, null
            )
        } else {
            RiderUtils.showSnackbar(
                etReferenceNumber,
                getString(R.string.no_internet),
                Snackbar.LENGTH_SHORT
            )
        }
    }

    /**
     * Events with other tags are ignored. Any exception while reading a reply, such as a body of
     * an unexpected type, is logged and the loader removed.
     */
    @Subscribe
    fun onRetrofitSuccess(retrofitSuccessEvent: RetrofitSuccessEvent) {
        try {
            val tag = retrofitSuccessEvent.tag
            if (tag == "VALIDATE_CONSIGNMENT_TAG") {
                RiderUtils.removeLoader(activity)
                if (retrofitSuccessEvent.response.isSuccessful) {
                    val responseStatus = retrofitSuccessEvent.response.body() as ResponseStatus
                    if (responseStatus.status.equals("OK", ignoreCase = true)) {
                        // The reply adds the reference number its own request carried, so a scan
                        // made before it arrives is not lost. Any status other than OK only clears
                        // the loader.
                        executeScan(retrofitSuccessEvent.response.raw().request.url.queryParameter("reference_number") ?: scannedCn)
                    }
                } else {
                    RiderUtils.showSnackbar(
                        etReferenceNumber,
                        getString(R.string.generic_error_msg),
                        Snackbar.LENGTH_LONG
                    )
                }
            } else if (tag == FETCH_VALID_CHILD_CN) {
                RiderUtils.removeLoader(activity)
                if (retrofitSuccessEvent.response.isSuccessful) {
                    val childCnResponse = retrofitSuccessEvent.response.body() as ChildCnResponse
                    // Checks run in order: missing consignments first, then invalid ones, then an
                    // empty list. Only when none of these applies does the flow stop the camera,
                    // clear the field and move on. A status other than OK does nothing beyond
                    // removing the loader.
                    if (childCnResponse.status.equals("OK", ignoreCase = true)) {
                        if (childCnResponse.childCnData.missingConsignments != null && childCnResponse.childCnData.missingConsignments.isNotEmpty()) {
                            validateListPopUp(
                                childCnResponse.childCnData.missingConsignments,
                                childCnResponse.childCnData.invalidConsignments
                            )
                        } else if (childCnResponse.childCnData.invalidConsignments != null && childCnResponse.childCnData.invalidConsignments.isNotEmpty()) {
                            checkForOnHoldConsignments(childCnResponse.childCnData.invalidConsignments)
                        } else if (adapter.getResultantList().isNullOrEmpty()) {
                            RiderUtils.showSnackbar(
                                etReferenceNumber,
                                resources.getString(R.string.empty_consigment_message),
                                Snackbar.LENGTH_LONG
                            )
                        } else {
                            blockScanView()
                            etReferenceNumber.setText("")
                            gotoNextScreen()
                        }


                    }
                } else {
                    RiderUtils.showSnackbar(
                        etReferenceNumber,
                        getString(R.string.generic_error_msg),
                        Snackbar.LENGTH_LONG
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            RiderUtils.removeLoader(activity)
        }


    }

    /**
     * Asks the adapter for the trip consignments that match the scanned list and keeps the first
     * of each reference number. HashSet.add returns false for a repeat, which filters it out; for
     * example, reference numbers A, B, A become A, B, in that order.
     */
    private fun gotoNextScreen() {
        val filteredList: Iterable<Consignment> = adapter.getResultantList(existingTasksList)
        val uniqueCnNumbers: HashSet<String?> = HashSet()
        val uniqueConsignments = filteredList.filter { cnTask ->
            uniqueCnNumbers.add(cnTask.reference_number)
        }.toArrayList()

        activityRider.switchFragment(
            activity?.supportFragmentManager,
            AddedBulkCnFragment.newInstance(
                uniqueConsignments,
                isBulkDeliveryFlow
            ),
            AddedBulkCnFragment.TAG,
            "ADD"
        )
    }

    /**
     * Both tags remove the loader and show the error message; other tags are ignored.
     */
    @Subscribe
    fun onRetrofitFailure(errorEvent: RetrofitErrorEvent) {
        when {
            errorEvent.tag == "VALIDATE_CONSIGNMENT_TAG" -> {
                RiderUtils.removeLoader(activity)
                Toast.makeText(activity, errorEvent.apiError.message, Toast.LENGTH_SHORT).show()
            }
            errorEvent.tag == FETCH_VALID_CHILD_CN -> {
                RiderUtils.removeLoader(activity)
                Toast.makeText(activity, errorEvent.apiError.message, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * scannedItemsCount is increased here rather than read from the list. It stays in step only
     * while every list change also updates it or calls setRecyclerView.
     */
    private fun addScannedNumberToList(scannedAWBNumber: String, isChildCN: Boolean = true) {
        openConsignments.add(scannedAWBNumber)
        adapter.notifyDataSetChanged()
        scannedItemsCount++

        tvCnCount.text = scannedItemsCount.toString()
        tv_toolbar_scan_count.text = scannedItemsCount.toString()
        // Clearing the field readies it for the next number.
        etReferenceNumber.setText("")
        btAddConsignment.visibility = View.GONE
    }

    /**
     * Unregistering here pairs with the registration in onViewCreated.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Called by the adapter through the callback set in setRecyclerView; it changes only the count
     * and its two labels.
     */
    fun updateScanCount(deletedCN: String?) {
        scannedItemsCount--
        tvCnCount.text = scannedItemsCount.toString()
        tv_toolbar_scan_count.text = scannedItemsCount.toString()

    }
}
