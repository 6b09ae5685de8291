/*
 * Shows the HUs of one trip that are already marked for the current loading or unloading state,
 * and lets the rider add more by typing an HU number or scanning a barcode. Navigation arguments
 * seed the view model's trip details and hub-ops state. Its LiveData observers then refresh the
 * list, the scanned count, the missing list and a progress overlay. Typed and scanned input both
 * end in addHuInList, which asks the view model to mark the HU and reacts to the returned
 * HULoadStatus. The complete button opens MissingHusDialog while any HU is unmarked; otherwise it
 * asks the view model to complete, and resultSuccess then navigates on.
 */
package com.garlafen.riderapp.transport.loadingUnloading.views

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.zxing.ResultPoint
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import com.otaliastudios.cameraview.CameraView
import com.garlafen.riderapp.transport.R
import com.garlafen.riderapp.transport.databinding.FragmentCompleteLoadingBinding
import com.garlafen.riderapp.transport.loadingUnloading.BaseFragment
import com.garlafen.riderapp.transport.loadingUnloading.dialogs.MissingHusDialog
import com.garlafen.riderapp.transport.loadingUnloading.dialogs.SelectVehicleDialog
import com.garlafen.riderapp.transport.loadingUnloading.models.HU
import com.garlafen.riderapp.transport.loadingUnloading.models.TripDetail
import com.garlafen.riderapp.transport.loadingUnloading.viewModels.CompleteLoadingUnloadingViewModel
import com.garlafen.riderapp.transport.loadingUnloading.viewModels.CurrentHubOpsState
import com.garlafen.riderapp.transport.loadingUnloading.viewModels.HULoadStatus
import com.garlafen.riderapp.transport.ui.fragments.RiderFragment
import com.garlafen.riderapp.transport.utils.BarcodeFallbackHelper
import com.garlafen.riderapp.transport.utils.Crashlytics
import com.garlafen.riderapp.transport.utils.FirebaseUtils
import com.garlafen.riderapp.transport.utils.KeyboardUtils
import com.garlafen.riderapp.transport.utils.RiderUtils

/**
 * Besides hosting the screen, receives damaged-status flips from the adapter and the completion
 * callback from the view model.
 */
class CompleteLoadingUnloadingFragment : BaseFragment(), CompleteLoadingUnloadingViewModel.IsCheckedListener,
    CompleteLoadingUnloadingViewModel.ResultSuccess {
    private lateinit var dataBinding: FragmentCompleteLoadingBinding
    private lateinit var viewModel: CompleteLoadingUnloadingViewModel
    private lateinit var adapter: CompleteLoadingUnloadingAdapter
    private lateinit var navController: NavController
    /**
     * Assigned only from the navigation arguments; initializeToolbar reads its vehicleNumber, so
     * the arguments must be read before that call.
     */
    private lateinit var tripData: SelectVehicleDialog.TripData
    /**
     * Filled by initAlphaToCharMap with four-digit keys mapped to letters; getMapping falls back
     * to the key itself for anything not present.
     */
    private val numberToAlphaMap = LinkedHashMap<String, String>()
    /**
     * Passed to requestPermissions and compared again in onRequestPermissionsResult to recognise
     * this fragment's camera request.
     */
    private val requestCodeAskPermissions = 749
    private lateinit var barcodeFallbackHelper: BarcodeFallbackHelper
    /**
     * Records that the rider asked to scan: scan taps and a permission grant set it, while tapping
     * the text field or receiving a result clears it. The keyboard listener restarts the scanner
     * on hide only while it is true.
     */
    private var isScanning: Boolean = false
    private var scannedHus: Number? = null
    private var missingHusDialog: MissingHusDialog? = null
    /**
     * Recomputed on every trip update as the HUs not yet marked for the current state; the
     * complete button decides between the dialog and completion from it.
     */
    private lateinit var missingHus: List<HU>
    /**
     * Splits the trip's HUs by the flag that matches the state, isLoaded while loading and
     * isUnloaded otherwise, with null counted as false. For example, in loading state with three
     * HUs whose isLoaded values are true, null and false, the list and counter show one HU and
     * missingHus holds two.
     */
    private val tripDetailLiveDataObserver = Observer<TripDetail> {
        val tripDetail = it
        // The posted block runs later on the main thread, after missingHus below has already been
        // recomputed.
        this.requireView().findViewById<RecyclerView>(R.id.rvCompleteLoadingUnloading).post {
            val scannedHus = tripDetail.huDetails.filter { hu ->
                if(viewModel.currentHubOpsState.value == CurrentHubOpsState.LoadingState) hu.isLoaded ?: false
                else hu.isUnloaded ?: false
            }
            adapter.updateData(scannedHus)
            this.requireView().findViewById<TextView>(R.id.tvScannedHuCount).text = scannedHus.size.toString()
            this.scannedHus = scannedHus.size
        }
        // Reads the view model's current value rather than the delivered one, and yields an empty
        // list when the trip details or their HU list are null.
        missingHus = viewModel.tripDetails.value?.huDetails?.filter { hu ->
            if(viewModel.currentHubOpsState.value == CurrentHubOpsState.LoadingState) !(hu.isLoaded ?: false)
            else !(hu.isUnloaded ?: false)
        } ?: listOf()
    }
    private val loadingLiveDataObserver = Observer<Boolean> {
        val loading = it
        val progressBar = requireView().findViewById<FrameLayout>(R.id.progressBar)
        progressBar.visibility = if (loading) View.VISIBLE else View.GONE
    }
    /**
     * Null or empty messages are skipped, so clearing the error shows no toast.
     */
    private val errorMessageObserver = Observer<String> {
        val errorMessage = it
        if (!errorMessage.isNullOrEmpty()) {
            Toast.makeText(context, errorMessage, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Last value accepted by resultFound, used to ignore the same code repeated by continuous
     * scanning; toggleVisibilityOfViews resets it, so a new scan session accepts that HU again.
     */
    private var previousScannedHu = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned root view
        // itself.
        dataBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_complete_loading,
            container,
            false
        )
        return dataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Scanner choice from shared preferences, default 0; toggleVisibilityOfViews treats 1 as
        // the zxing view and any other value as the CameraView.
        helperToUse = RiderUtils.getSharedPrefs(context).getInt("which_scanner_to_use", 0)

        // Filled before any barcode can be decoded by getAwbFrom1DBarcode.
        initAlphaToCharMap()

        // The listener property is initialised at construction, so it already exists although it
        // is declared further down.
        KeyboardUtils.setKeyboardVisibilityListener(
            requireView().findViewById<LinearLayout>(
                R.id.parentLayout
            ), keyboardVisibilityListener
        )
        // Scoped to this fragment, so the view model and its LiveData outlive view recreation but
        // not the fragment itself.
        viewModel =
            ViewModelProvider(this@CompleteLoadingUnloadingFragment).get(CompleteLoadingUnloadingViewModel::class.java)
        // Bound to viewLifecycleOwner, so the observers stop when the view is destroyed and their
        // requireView calls only run while a view exists.
        viewModel.tripDetails.observe(viewLifecycleOwner, tripDetailLiveDataObserver)
        viewModel.loading.observe(viewLifecycleOwner, loadingLiveDataObserver)
        viewModel.loadError.observe(viewLifecycleOwner, errorMessageObserver)
        viewModel.setResultSuccessListener(this)

        navController = Navigation.findNavController(view)

        requireView().findViewById<RecyclerView>(R.id.rvCompleteLoadingUnloading).layoutManager =
            LinearLayoutManager(context)
        adapter = CompleteLoadingUnloadingAdapter(this)
        requireView().findViewById<RecyclerView>(R.id.rvCompleteLoadingUnloading).adapter = adapter

        // Values set here are delivered to the observers above once the view lifecycle becomes
        // active, by which time the adapter is attached.
        arguments?.let {
            viewModel.tripDetails.value =
                CompleteLoadingUnloadingFragmentArgs.fromBundle(it).tripDetail
            viewModel.currentHubOpsState.value =
                CompleteLoadingUnloadingFragmentArgs.fromBundle(it).currentHubOpsState

            tripData =
                CompleteLoadingUnloadingFragmentArgs.fromBundle(it).tripData
        }
        // Must follow the argument block because the label depends on the hub-ops state assigned
        // there; a null state falls back to "Complete".
        requireView().findViewById<Button>(R.id.btnCompleteLoadingUnloading).text =
            getLoadingUnloadingButtonText(
                viewModel.currentHubOpsState.value,
                context
            )
        // Reads missingHus, which the trip observer assigns.
        requireView().findViewById<Button>(R.id.btnCompleteLoadingUnloading).setOnClickListener {
            if(missingHus.isNotEmpty()) {
                missingHusDialog = MissingHusDialog()
                missingHusDialog?.show(childFragmentManager, "MissingHusDialog")
            } else viewModel.completeLoadingUnloading()
        }

        requireView().findViewById<Button>(R.id.btAddHU).visibility = View.VISIBLE

        // Needs tripData and the hub-ops state, so it has to run after the arguments are read.
        initializeToolbar()

        val listener = FirebaseUtils(this, requireView().findViewById(R.id.barcodeScanner), null)
        // Exceptions while building the scanners are printed and do not stop the screen from
        // opening.
        try {
            barcodeFallbackHelper = BarcodeFallbackHelper(
                1,
                requireView().findViewById(R.id.flZxingCameraView),
                requireView().findViewById(R.id.flFirebaseCameraView)
            )
            barcodeFallbackHelper.setUpScanners(
                requireView().findViewById<DecoratedBarcodeView>(R.id.zxingCameraView),
                listener,
                requireView().findViewById<CameraView>(R.id.barcodeScanner)
            )

            // In continuous mode, resultFound calls continueScanning instead of stopping the
            // scanner after each result.
            barcodeFallbackHelper.setContinuous(true)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The placeholder and the scan icon act alike: when no scan is running they record the
        // intent, hide the keyboard so its listener does not stop the camera, then check the
        // camera permission.
        requireView().findViewById<LinearLayout>(R.id.llBarcodePlaceholder).setOnClickListener {
            if (!barcodeFallbackHelper.isScanning()) {
                isScanning = true
                hideSoftKeyboard()
                checkForCameraPermission()
            }
        }

        requireView().findViewById<ImageView>(R.id.ivScan).setOnClickListener {
            if (!barcodeFallbackHelper.isScanning()) {
                isScanning = true
                hideSoftKeyboard()
                checkForCameraPermission()
            }
        }

        // Tapping the text field cancels a requested scan and hides the camera if it is running,
        // leaving the field for typing.
        requireView().findViewById<EditText>(R.id.etHuNumber).setOnClickListener {
            if (isScanning) {
                isScanning = false
                if (barcodeFallbackHelper.isScanning()) toggleVisibilityOfViews()
            }
        }

        // Sends the raw text without trimming, so only a completely empty field is rejected
        // locally.
        requireView().findViewById<Button>(R.id.btAddHU).setOnClickListener {
            addHuInList(requireView().findViewById<EditText>(R.id.etHuNumber).text.toString())

        }
    }

    /**
     * Rejects an empty number, otherwise asks the view model to mark the HU and gets the status
     * back synchronously. The field is cleared on Loaded, AllHusLoaded and HuAlreadyLoaded but
     * kept on Invalid so the rider can correct it; any other status does nothing.
     */
    private fun addHuInList(huNumber: String) {
        if(huNumber.length == 0) Toast.makeText(
            context,
            "HU Number cannot be empty",
            Toast.LENGTH_LONG
        ).show()
        else {
            val status = viewModel.loadUnloadHU(huNumber)

            when (status) {
                HULoadStatus.Invalid -> Toast.makeText(
                    context,
                    "Invalid HU",
                    Toast.LENGTH_LONG
                ).show()
                HULoadStatus.AllHusLoaded -> {
                    if(viewModel.currentHubOpsState.value == CurrentHubOpsState.LoadingState)
                        Toast.makeText(context, "All HUs of the trip loaded in vehicle", Toast.LENGTH_LONG)
                            .show()
                    else Toast.makeText(context, "All HUs of the trip unloaded from vehicle", Toast.LENGTH_LONG)
                        .show()
                    requireView().findViewById<EditText>(R.id.etHuNumber).setText("")
                }
                HULoadStatus.Loaded -> {
                    requireView().findViewById<EditText>(R.id.etHuNumber).setText("")
                }

                HULoadStatus.HuAlreadyLoaded -> {
                        Toast.makeText(
                            context,
                            if(viewModel.currentHubOpsState.value == CurrentHubOpsState.LoadingState) "HU already loaded in vehicle"
                            else "HU already unloaded from vehicle",
                            Toast.LENGTH_LONG
                        ).show()
                    requireView().findViewById<EditText>(R.id.etHuNumber).setText("")
                }
                else -> {}
            }
        }
    }

    /**
     * Any state other than LoadingState is labelled as unloading; for example vehicle number KA01
     * gives "Loading [KA01]" or "Unloading [KA01]".
     */
    private fun initializeToolbar() {
        if (viewModel.currentHubOpsState.value == CurrentHubOpsState.LoadingState)
            requireView().findViewById<View>(R.id.completeLoadUnloadToolbar)
                .findViewById<TextView>(R.id.tv_toolbar_label).text =
                "Loading [${tripData.vehicleNumber}]"
        else
            requireView().findViewById<View>(R.id.completeLoadUnloadToolbar)
                .findViewById<TextView>(R.id.tv_toolbar_label).text =
                "Unloading [${tripData.vehicleNumber}]"
        requireView().findViewById<View>(R.id.completeLoadUnloadToolbar)
            .findViewById<LinearLayout>(R.id.iv_toolbar_back).setOnClickListener {
                Navigation.findNavController(it).navigateUp()
            }
    }

    /**
     * Showing the keyboard stops a running scanner. Hiding it restarts scanning only while
     * isScanning is true, so a scan cancelled by tapping the field stays off.
     */
    private var keyboardVisibilityListener = KeyboardUtils.KeyboardVisibilityListener { visible ->
        if (visible) {
            if (barcodeFallbackHelper.isScanning()) barcodeFallbackHelper.stopScanner()
        } else {
            if (isScanning) barcodeFallbackHelper.startScanner(barcodeCallback)
        }
    }

    /**
     * Stays -1 until onViewCreated reads the preference.
     */
    private var helperToUse = -1

    /**
     * The chosen scanner view's visibility serves as its on/off state, so each call flips it; the
     * zxing branch pauses its view directly, while the other branch goes through stopScanner.
     */
    private fun toggleVisibilityOfViews() {
        previousScannedHu = ""
        if (helperToUse == 1) {
            val barcodeScannerView = requireView().findViewById<DecoratedBarcodeView>(R.id.zxingCameraView)
            if (barcodeScannerView.visibility == View.GONE) {
                barcodeScannerView.visibility = View.VISIBLE
                barcodeFallbackHelper.startScanner(barcodeCallback)
            } else {
                barcodeScannerView.visibility = View.GONE
                barcodeScannerView.pause()
            }
        } else {
            val fireBaseScanner = requireView().findViewById<CameraView>(R.id.barcodeScanner)
            if (fireBaseScanner.visibility == View.GONE) {
                fireBaseScanner.visibility = View.VISIBLE
                barcodeFallbackHelper.startScanner(barcodeCallback)
            } else {
                fireBaseScanner.visibility = View.GONE
                barcodeFallbackHelper.stopScanner()
            }
        }
    }

    /**
     * Does nothing when the activity is gone or no view has focus.
     */
    private fun hideSoftKeyboard() {
        activity?.currentFocus?.let { currentFocusedView ->
            val inputMethodManager =
                activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(
                currentFocusedView.windowToken, 0
            )
        }
    }

    /**
     * Handles results from the zxing path: the text is shortened by getAwbFrom1DBarcode, the
     * scanner is stopped, the field is filled, and the HU is added on the UI thread.
     */
    private val barcodeCallback = object : BarcodeCallback {
        override fun barcodeResult(result: BarcodeResult) {
            if (result.text != null) {
                if (!barcodeFallbackHelper.isContinuous()) barcodeFallbackHelper.stopScanner()
                val scannedPayLoad = getAwbFrom1DBarcode(result.text) ?: ""
                barcodeFallbackHelper.stopScanner()
                requireView().findViewById<EditText>(R.id.etHuNumber).setText(scannedPayLoad)
                activity?.runOnUiThread {
                    addHuInList(scannedPayLoad)
                }
            }
        }

        /**
         * No implementation needed
         */
        override fun possibleResultPoints(resultPoints: List<ResultPoint>) {}
    }

    /**
     * When permission is already granted the camera toggles at once; otherwise the toggle waits
     * for onRequestPermissionsResult. An exception, including a detached activity, is printed and
     * sent to Crashlytics.
     */
    private fun checkForCameraPermission() {
        try {
            val permissions =
                arrayOf(Manifest.permission.CAMERA)
            if (ContextCompat.checkSelfPermission(
                    activity!!,
                    permissions[0]
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                requestPermissions(
                    permissions,
                    requestCodeAskPermissions
                )
            } else {
                toggleVisibilityOfViews()
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            Crashlytics.logException(e)
        }
    }

    /**
     * Payloads of 15 characters or fewer come back unchanged. Longer ones become the mapped first
     * four characters plus the eight characters at indices 4 to 11, and the rest is dropped. For
     * example "0003123456789012" gives "C" plus "12345678", that is "C12345678", while the prefix
     * "9999" would stay "9999".
     */
    private fun getAwbFrom1DBarcode(payload: String): String? {
        var scannedPayLoad: String? = payload
        if (payload.length > 15) {
            val substr = payload.substring(0, 4)
            scannedPayLoad = payload.substring(4, 12)
            return getMapping(substr) + scannedPayLoad
        }
        return scannedPayLoad
    }

    /**
     * Returns the mapped letter, or the prefix itself when it has no entry, so the result is never
     * null.
     */
    private fun getMapping(substr: String): String? {
        return numberToAlphaMap[substr] ?: substr
    }

    private
    /**
     * Maps "0001" through "0026" to "A" through "Z" in order; calling it again only overwrites the
     * same keys.
     */
    fun initAlphaToCharMap() {
        numberToAlphaMap["0001"] = "A"
        numberToAlphaMap["0002"] = "B"
        numberToAlphaMap["0003"] = "C"
        numberToAlphaMap["0004"] = "D"
        numberToAlphaMap["0005"] = "E"
        numberToAlphaMap["0006"] = "F"
        numberToAlphaMap["0007"] = "G"
        numberToAlphaMap["0008"] = "H"
        numberToAlphaMap["0009"] = "I"
        numberToAlphaMap["0010"] = "J"
        numberToAlphaMap["0011"] = "K"
        numberToAlphaMap["0012"] = "L"
        numberToAlphaMap["0013"] = "M"
        numberToAlphaMap["0014"] = "N"
        numberToAlphaMap["0015"] = "O"
        numberToAlphaMap["0016"] = "P"
        numberToAlphaMap["0017"] = "Q"
        numberToAlphaMap["0018"] = "R"
        numberToAlphaMap["0019"] = "S"
        numberToAlphaMap["0020"] = "T"
        numberToAlphaMap["0021"] = "U"
        numberToAlphaMap["0022"] = "V"
        numberToAlphaMap["0023"] = "W"
        numberToAlphaMap["0024"] = "X"
        numberToAlphaMap["0025"] = "Y"
        numberToAlphaMap["0026"] = "Z"
    }

    /**
     * Handles only this fragment's own request code and passes others to the superclass. A grant
     * marks scanning and shows the camera, while a denial or an empty result array only logs.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        if (requestCode == requestCodeAskPermissions) {
            try {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.d("hello", "Got the permission")
                    isScanning = true
                    toggleVisibilityOfViews()
                } else {
                    Log.d("hello", "permission denied")
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                Crashlytics.logException(e)
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * Receives scanned values from the camera path. In continuous mode scanning resumes; a null
     * value or a repeat of the last accepted value is ignored. A new value fills the field and is
     * added on the UI thread. If the rider had started the scan, the camera is then hidden and
     * isScanning cleared.
     */
    override fun resultFound(result: String?) {
        Log.d("hello", "scanned $result")
        if (!barcodeFallbackHelper.isContinuous()) barcodeFallbackHelper.stopScanner() else barcodeFallbackHelper.continueScanning()

        if(result != previousScannedHu && result != null) {
            previousScannedHu = result
            requireView().findViewById<EditText>(R.id.etHuNumber).setText(result)
            activity?.runOnUiThread {
                addHuInList(previousScannedHu)
            }
            if(isScanning) {
                isScanning = false
                toggleVisibilityOfViews()
            }
        }
    }

    /**
     * Uses the string resource for the loading or unloading state, and "Complete" when the context
     * is null or the state is neither.
     */
    private fun getLoadingUnloadingButtonText(
        hubOpsState: CurrentHubOpsState?,
        context: Context?
    ): String {
        return if (hubOpsState == CurrentHubOpsState.LoadingState) context?.getString(
            R.string.complete_loading
        ) ?: "Complete"
        else if (hubOpsState == CurrentHubOpsState.UnloadingState) context?.getString(R.string.complete_unloading)
            ?: "Complete" else "Complete"
    }

    /**
     * Forwards the adapter's damaged toggle for an HU to the view model.
     */
    override fun flipHuDamagedStatus(huNumber: String) {
        viewModel.flipHuDamagedStatus(huNumber)
    }

    /**
     * Called by the view model after a successful completion; it shows a toast and navigates to
     * the hub ops screen.
     */
    override fun resultSuccess() {
        Toast.makeText(context, "Success", Toast.LENGTH_SHORT).show()
        findNavController().navigate(CompleteLoadingUnloadingFragmentDirections.actionCompleteLoadingToHubOpsFragment())
    }
}
