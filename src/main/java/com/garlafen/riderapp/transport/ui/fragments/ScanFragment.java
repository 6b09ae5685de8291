/*
 * Runs a camera barcode scanner whose behaviour is chosen by the SCAN_TYPE argument: bulk scanning
 * to prepare a DRS, to fill an outstation DRS, to add consignments or pickups, or capturing a
 * single pickup reference or CNote number. Each decoded barcode goes from barcodeCallback to
 * resultFound, which cleans it, checks it against regex lists read from shared preferences, and
 * updates the lists and counters of the current mode. After most results blockScanView covers the
 * camera, and scanning resumes through BarcodeFallbackHelper after a tap, a time-slot choice or a
 * popup button. Scanning starts only once the camera permission is held and loadScanner has copied
 * the mode's data from MainLandingActivity and set scanning, which onResume and onPause check. On
 * back or Done, onBackPressed hands the mode's results to MainLandingActivity, posts an EventBus
 * event for most modes, and removes the fragment.
 */
package com.garlafen.riderapp.transport.ui.fragments;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.common.base.CharMatcher;
import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.otaliastudios.cameraview.CameraView;
import com.garlafen.riderapp.transport.R;
import com.garlafen.riderapp.transport.events.OutstationScanCompleteEvent;
import com.garlafen.riderapp.transport.events.ScanReferenceNumberEvent;
import com.garlafen.riderapp.transport.events.SetCountEvent;
import com.garlafen.riderapp.transport.models.Consignment;
import com.garlafen.riderapp.transport.models.OutstationDRSModel;
import com.garlafen.riderapp.transport.models.PickupConsignment;
import com.garlafen.riderapp.transport.ui.activities.MainLandingActivity;
import com.garlafen.riderapp.transport.ui.activities.RiderActivity;
import com.garlafen.riderapp.transport.utils.BarcodeFallbackHelper;
import com.garlafen.riderapp.transport.utils.Crashlytics;
import com.garlafen.riderapp.transport.utils.FirebaseUtils;
import com.garlafen.riderapp.transport.utils.RiderUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;

public class ScanFragment extends RiderFragment {
    private static final String TAG = "ScanFragment";
    CameraView barcodeView;
    View viewFinder;
    @BindView(in.garlafen.riderapp.tms.R.id.tv_toolbar_scan_count)
    TextView tvScanCounts;
    @BindView(in.garlafen.riderapp.tms.R.id.toolbar)
    Toolbar toolbar;
    @BindView(in.garlafen.riderapp.tms.R.id.tv_toolbar_label)
    TextView tvToolbarTitle;
    @BindView(R.id.v_scan_black_transparent_view)
    View vScanBlackTransparentView;
    @BindView(R.id.tv_scan_click_anywhere)
    TextView tvScanClickAnywhere;
    @BindView(R.id.tv_slot_before_2pm)
    TextView tvBefore2PM;
    @BindView(R.id.tv_slot_after_2pm)
    TextView tvAfter2PM;
    @BindView(R.id.ll_select_time_slot_parent)
    LinearLayout llTimeSlotParentLayout;
    @BindView(R.id.bt_done_scanning)
    Button btDoneScanning;
    @BindView(R.id.rl_scan_parent_layout)
    RelativeLayout rlScanParentLayout;
    @BindView(in.garlafen.riderapp.tms.R.id.zxing_camera_view)
    DecoratedBarcodeView zxingScanner;
    @BindView(R.id.fl_zxing_camera_view)
    FrameLayout zxingCameraView;
    @BindView(R.id.fl_firebase_camera_view)
    FrameLayout firebaseCameraView;
    private BarcodeFallbackHelper barcodeFallbackHelper;
    /**
     * Read from the TAKE_TIME_SLOT argument and fixed for the fragment's life; when true, a
     * prepare-DRS scan waits for a slot choice before being matched.
     */
    private boolean showTimeSlot = false;
    /**
     * Cleaned barcode held between a prepare-DRS scan and the rider's tap on a time slot; it is
     * set only when showTimeSlot is true.
     */
    private String scannedConsignment = null;
    private String scannedReferenceNumber = null;
    private String scannedCNoteNumber = null;
    /**
     * Mode string from SCAN_TYPE; resultFound, loadScanner, scanAWB and onBackPressed all branch
     * on it, so it must be present in the arguments.
     */
    private String scanType;
    /**
     * Items accepted during this visit only, shown in the toolbar counter; unlike
     * outstationConsignmentsScannedCount it starts at zero.
     */
    private int scannedItemsCount = 0;
    private RiderActivity activity;
    private Unbinder unbinder;
    private EventBus eventBus;
    private final int REQUEST_CODE_ASK_PERMISSIONS = 123;
    private OutstationDRSModel outstationDRSModel;
    /**
     * Starts from the SCAN_COUNT argument in outstation mode, so earlier scans count toward
     * maxCnAddLimit, and is posted in OutstationScanCompleteEvent on back.
     */
    private int outstationConsignmentsScannedCount = 0;
    /**
     * Items checked or added in prepare-DRS mode during this visit; posted as a SetCountEvent when
     * the fragment closes.
     */
    private int prepareDRSScanCount = 0;
    private List<Consignment> preAssignedConsignments;
    /**
     * Kept so newConsignmentPopup can refuse to open a second dialog while one is still showing.
     */
    private AlertDialog newConsignmentPopup = null;
    /**
     * Becomes true only in loadScanner, so onResume and onPause leave the camera alone until
     * permission has been granted.
     */
    private boolean scanning = false;
    private ArrayList<Consignment> openConsignments;
    private ArrayList<PickupConsignment> scannedPickupConsignments;
    private ArrayList<String> regexListForReferenceNumber;
    private List<String> regexListForRestrictedOfflineUpdates;
    /**
     * Forwards every decoded barcode that has text to resultFound; results with null text are
     * dropped.
     */
    private BarcodeCallback barcodeCallback = new BarcodeCallback() {
        @Override
        public void barcodeResult(BarcodeResult result) {
            if (result.getText() != null) {
                resultFound(result.getText());
            }
        }

        @Override
        public void possibleResultPoints(List<ResultPoint> resultPoints) {
            // This is required
        }
    };

    public static ScanFragment newInstance() {
        return new ScanFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The activity reference is needed for shared preferences, the permission check and
        // removeSelf; it stays null if the host is not a RiderActivity.
        if (context instanceof RiderActivity) {
            activity = (RiderActivity) context;
        }
        if (eventBus == null) {
            eventBus = EventBus.getDefault();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_scan, container, false);
        // Views are bound here so the returned layout already has its fields set; onViewCreated
        // binds again and keeps that Unbinder for onDestroyView.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        tvScanCounts.setVisibility(View.VISIBLE);
        initializeToolbar();
        barcodeView = view.findViewById(R.id.barcode_scanner);
        viewFinder = view.findViewById(R.id.view_finder);

        FirebaseUtils firebaseUtils = new FirebaseUtils(this, barcodeView, viewFinder);

        // All later starting, pausing and resuming of scanning in this class goes through this
        // helper rather than the two camera views directly.
        barcodeFallbackHelper = new BarcodeFallbackHelper(BarcodeFallbackHelper.USE_ZXING, zxingCameraView, firebaseCameraView);
        barcodeFallbackHelper.setUpScanners(zxingScanner, firebaseUtils, barcodeView);
        barcodeFallbackHelper.setContinuous(true);

        preAssignedConsignments = new ArrayList<>();
        openConsignments = new ArrayList<>();
        scannedPickupConsignments = new ArrayList<>();
        // Both arguments must be supplied by the caller; getBoolean yields false when
        // TAKE_TIME_SLOT is missing.
        scanType = getArguments().getString("SCAN_TYPE");
        showTimeSlot = getArguments().getBoolean("TAKE_TIME_SLOT");

        regexListForReferenceNumber = new ArrayList<>();
        regexListForRestrictedOfflineUpdates = new ArrayList<>();
        // An empty REGEX_LIST means no restriction, so a single ".*" pattern is used and every
        // cleaned number passes isEnteredNumberValid.
        String regexListString = RiderUtils.getSharedPrefs(activity).getString("REGEX_LIST", "");

        try {
            if (regexListString.equals("")) {
                regexListForReferenceNumber.add(".*");
            } else {
                JSONArray regexListJson = new JSONArray(regexListString);
                regexListForReferenceNumber = RiderUtils.convertObjectToRegexList(regexListJson);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        String restrictedRegexListString = RiderUtils.getSharedPrefs(activity).getString("RESTRICT_OFFLINE_UPDATE_REGEX_LIST", "");
        try {
            // An empty or unparsable restricted list leaves regexListForRestrictedOfflineUpdates
            // empty, so nothing is treated as restricted.
            if (!restrictedRegexListString.equals("")) {
                JSONArray regexListJson = new JSONArray(restrictedRegexListString);
                regexListForRestrictedOfflineUpdates = RiderUtils.convertObjectToRegexList(regexListJson);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The permission check comes last because loadScanner, which it may call at once, needs
        // scanType and the lists set above.
        checkForCameraPermission();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the camera only if it was running before the pause; before permission is
        // granted nothing starts here.
        if (scanning)
            barcodeFallbackHelper.startScanner(barcodeCallback);
    }

    private void initializeToolbar() {
        try {
            // Any failure while wiring the toolbar is logged and the screen stays usable without a
            // working back button.
            LinearLayout ll_leftContainer = toolbar.findViewById(in.garlafen.riderapp.tms.R.id.iv_toolbar_back);
            tvToolbarTitle.setText(getResources().getString(R.string.scan_consignment));

            ll_leftContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    private void checkForCameraPermission() {
        try {
            String[] permissions = new String[1];
            permissions[0] = Manifest.permission.CAMERA;

            // When permission is missing the request result arrives in onRequestPermissionsResult,
            // which calls loadScanner on a grant.
            if (!(ContextCompat.checkSelfPermission(activity, permissions[0]) == PackageManager.PERMISSION_GRANTED)) {
                requestPermissions(permissions, REQUEST_CODE_ASK_PERMISSIONS);
            } else {
                loadScanner();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only results for REQUEST_CODE_ASK_PERMISSIONS are handled here; other codes go to the
        // superclass.
        switch (requestCode) {
            case REQUEST_CODE_ASK_PERMISSIONS:
                try {
                    // An empty grantResults array, which happens when the request is interrupted,
                    // is treated as a denial.
                    if (grantResults.length > 0
                            && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        Log.d("hello", "Got the permission");
                        loadScanner();
                    } else {
                        Log.d("hello", "permission denied");
                        // A denial shows the camera failure alert instead of asking again.
                        RiderUtils.showSimpleAlert(activity, getString(R.string.camera_failure_title), getString(R.string.camera_failure_msg));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Crashlytics.logException(e);
                    // After an exception the whole check is run again, which either loads the
                    // scanner or asks for the permission once more.
                    checkForCameraPermission();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Copies the data each mode works on from MainLandingActivity, so the four bulk modes require
     * that activity as host.
     */
    private void loadScanner() {
        switch (scanType) {
            case "ADD_CONSIGNMENT_BULK_SCAN":
                openConsignments.addAll(((MainLandingActivity) getActivity()).getUpdatedOpenConsignments());
                break;
            case "OUTSTATION_DRS_BULK_SCAN":
                // The outstation count carried in SCAN_COUNT lets the limit check in resultFound
                // include consignments scanned on an earlier visit.
                outstationDRSModel = ((MainLandingActivity) getActivity()).getUpdatedOutstationDRSModel();
                outstationConsignmentsScannedCount = getArguments().getInt("SCAN_COUNT");
                break;
            case "ADD_PICKUP_BULK_SCAN":
                scannedPickupConsignments.addAll(((MainLandingActivity) getActivity()).getScannedPickupConsignments());
                break;
            case "PREPARE_DRS_BULK_SCAN":
                // preAssignedConsignments takes whatever list the activity getter returns, while
                // openConsignments gets its items added to the list created in onViewCreated.
                preAssignedConsignments = (((MainLandingActivity) getActivity()).getUpdatedPreAssignedConsignments());
                openConsignments.addAll(((MainLandingActivity) getActivity()).getUpdatedOpenConsignments());
                break;
        }

        // Setting scanning before starting lets onPause and onResume manage the camera from now
        // on.
        scanning = true;
        barcodeFallbackHelper.startScanner(barcodeCallback);
    }

    @Override
    public void resultFound(String barcode) {
        Log.d("barcode result", barcode);
        // Read on every scan so a changed limit applies at once; 500 is used when none is stored.
        final int maxCnAddLimit = RiderUtils.getSharedPrefs(activity).getInt("max_cn_add_limit", 500);

        if (barcode == null) {
            return;
        }

        // preprocessing barcode
        barcode = barcode.replaceAll("[\\x1D]", "");
        switch (scanType) {
            case "PREPARE_DRS_BULK_SCAN":
                // Rejected scans restart the scanner straight away without showing the overlay, so
                // the rider can scan again immediately.
                if (!isEnteredNumberValid(barcode)) {
                    RiderUtils.showSnackbar(rlScanParentLayout, getResources().getString(R.string.scanned_number_not_valid), 0);
                    barcodeFallbackHelper.continueScanning();
                    barcodeFallbackHelper.startScanner(barcodeCallback);
                    return;
                }

                // A restricted number is still accepted when it is already in openConsignments or
                // scannedPickupConsignments, so known items can be checked off.
                if (isEnteredNumberRestricted(barcode) && !isItemAlreadyPresentInTheList(barcode)) {
                    RiderUtils.showSnackbar(rlScanParentLayout, getResources().getString(R.string.scanned_number_not_valid), 0);
                    barcodeFallbackHelper.continueScanning();
                    barcodeFallbackHelper.startScanner(barcodeCallback);
                    return;
                }

                // The overlay is raised before matching so it covers the camera while a time slot
                // is chosen or a popup is shown.
                blockScanView();
                if (showTimeSlot) {
                    // With time slots, matching is deferred to onTimeSlotSelectClicked, which uses
                    // this cleaned value together with the chosen slot.
                    scannedConsignment = CharMatcher.javaIsoControl().removeFrom(barcode);
                } else {
                    if (!handleScannedItem(barcode, null)) {
                        if (RiderUtils.getSharedPrefs(getContext()).getBoolean("hide_add_consignment_drs", false)) {
                            setUnknownConsignmentIgnorePopup();
                        } else {
                            newConsignmentPopup(barcode, null);
                        }
                    }
                }
                break;

            case "ADD_CONSIGNMENT_BULK_SCAN":
                // The check uses equality, so with a limit of 500 the popup appears once the list
                // holds exactly 500 entries; the scanner is not restarted here.
                if (openConsignments.size() == maxCnAddLimit) {
                    showPopUpForConsignmentLimit(maxCnAddLimit);
                    return;
                }

                // A restricted number that is already in a list still reaches
                // handleAddedConsignment, which then reports it as already added.
                if (!isEnteredNumberRestricted(barcode) || isItemAlreadyPresentInTheList(barcode)) {
                    handleAddedConsignment(barcode);
                    blockScanView();
                } else {
                    RiderUtils.showSnackbar(rlScanParentLayout, getResources().getString(R.string.scanned_number_not_valid), 0);
                    barcodeFallbackHelper.continueScanning();
                    barcodeFallbackHelper.startScanner(barcodeCallback);
                }

                break;

            case "ADD_PICKUP_BULK_SCAN":
                // Pickup scans skip the restricted-list check; handleAddedPickupConsignment still
                // rejects duplicates and numbers that fail the reference patterns.
                handleAddedPickupConsignment(barcode);
                blockScanView();
                break;

            case "OUTSTATION_DRS_BULK_SCAN":
                // Counts consignments scanned across visits, so the limit can be reached before
                // any scan in this visit.
                if (outstationConsignmentsScannedCount == maxCnAddLimit) {
                    showPopUpForConsignmentLimit(maxCnAddLimit);
                    return;
                }
                runOutstationConsignmentUpdate(barcode);
                blockScanView();
                break;

            case "PICKUP_REFERENCE_NUMBER_SCAN":
                // Single-value modes only store the latest scan; it is handed over when the
                // fragment closes.
                handleReferenceNumberScan(barcode);
                blockScanView();
                break;

            case "PICKUP_CNOTE_NUMBER_SCAN":
                handleCNoteNumberScan(barcode);
                blockScanView();
                break;
        }
    }

    private void handleAddedConsignment(final String barcode) {
        // Removes every ISO control character, tab and newline included, before duplicate and
        // pattern checks, so the stored reference number is the cleaned form.
        String refNumber = CharMatcher.javaIsoControl().removeFrom(barcode);
        refNumber = refNumber.replaceAll("[\\x1D]", "");// replace all ASCII Group separator


        // Duplicates are checked before validity, so a repeated invalid number reports "already
        // added" rather than "not valid".
        if (isItemAlreadyPresentInTheList(refNumber)) {
            RiderUtils.showSnackbar(rlScanParentLayout, getResources().getString(R.string.task_already_added), 0);
        } else {
            // Returning early still leaves the overlay that resultFound raises next, so the rider
            // must tap to scan again.
            if (!isEnteredNumberValid(refNumber)) {
                RiderUtils.showSnackbar(rlScanParentLayout, getResources().getString(R.string.scanned_number_not_valid), 0);
                return;
            }

            Consignment consignment = new Consignment(refNumber);
            consignment.setTaskIsChecked(true);
            consignment.setScan_time(RiderUtils.getCurrentTimestamp());
            consignment.setSelection_time(RiderUtils.getCurrentTimestampLong());
            // New consignments get the default slot window from RiderUtils; no delivery time slot
            // is set in this mode.
            consignment.setTime_slot_start(RiderUtils.getDefaultStartTime());
            consignment.setTime_slot_end(RiderUtils.getDefaultEndTime());

            openConsignments.add(consignment);
            scannedItemsCount++;
            tvToolbarTitle.setText(refNumber);
            tvScanCounts.setText(String.valueOf(scannedItemsCount));
        }
    }

    private void handleAddedPickupConsignment(final String barcode) {
        String refNumber = CharMatcher.javaIsoControl().removeFrom(barcode);
        refNumber = refNumber.replaceAll("[\\x1D]", "");// replace all ASCII Group separator

        // The duplicate check covers openConsignments as well, so a number already taken as a
        // consignment is refused as a pickup too.
        if (isItemAlreadyPresentInTheList(refNumber)) {
            RiderUtils.showSnackbar(rlScanParentLayout, getResources().getString(R.string.task_already_added), 0);
        } else {
            if (!isEnteredNumberValid(refNumber)) {
                RiderUtils.showSnackbar(rlScanParentLayout, getResources().getString(R.string.scanned_number_not_valid), 0);
                return;
            }

            PickupConsignment consignment = new PickupConsignment(refNumber);
            consignment.setTaskIsChecked(true);
            consignment.setScan_time(RiderUtils.getCurrentTimestamp());
            consignment.setSelection_time(RiderUtils.getCurrentTimestampLong());

            scannedPickupConsignments.add(consignment);
            scannedItemsCount++;
            tvToolbarTitle.setText(refNumber);
            tvScanCounts.setText(String.valueOf(scannedItemsCount));
        }
    }

    /**
     * Matches case-insensitively against openConsignments and scannedPickupConsignments, whichever
     * mode calls it.
     */
    private boolean isItemAlreadyPresentInTheList(String text) {
        // Returns on the first match in either list, whichever list is the one used by the current
        // mode.
        for (Consignment bean : openConsignments) {
            if (bean.getReference_number().equalsIgnoreCase(text)) {
                return true;
            }
        }
        for (PickupConsignment bean : scannedPickupConsignments) {
            if (text.equalsIgnoreCase(bean.getReference_number())) {
                return true;
            }
        }

        return false;
    }

    private boolean isEnteredNumberValid(String text) {
        String pattern;
        // Text is upper-cased before matching, so patterns must accept upper-case letters:
        // "abc123" is tested as "ABC123".
        text = text.trim().toUpperCase();
        text = CharMatcher.javaIsoControl().removeFrom(text);// remove all control characters
        text = text.replaceAll("[\\x1D]", "");// replace all ASCII Group separator

        for (int i = 0; i < regexListForReferenceNumber.size(); i++) {
            pattern = regexListForReferenceNumber.get(i);

            // String.matches needs the whole text to match, so a pattern "AB\\d+" accepts "AB123"
            // but not "XAB123"; the first pattern that matches ends the loop.
            if (text.matches(pattern)) {
                return true;
            }
        }
        // An empty pattern list makes every number invalid.
        return false;
    }

    /**
     * Applies the same clean-up as isEnteredNumberValid, but matching here means the number is
     * refused unless already listed.
     */
    private boolean isEnteredNumberRestricted(String text) {
        try {
            String pattern;
            text = text.trim().toUpperCase();
            text = CharMatcher.javaIsoControl().removeFrom(text);// remove all control characters
            text = text.replaceAll("[\\x1D]", "");// replace all ASCII Group separator

            if (regexListForRestrictedOfflineUpdates != null) {
                for (int i = 0; i < regexListForRestrictedOfflineUpdates.size(); i++) {
                    pattern = regexListForRestrictedOfflineUpdates.get(i);

                    if (text.matches(pattern)) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private void runOutstationConsignmentUpdate(String barcode) {
        // A missing or empty data list sends every scan to the add-new popup; a null model only
        // logs.
        if (outstationDRSModel != null && outstationDRSModel.getData() != null && outstationDRSModel.getData().size() != 0) {
            boolean matchFound = false;

            ArrayList<Consignment> oustationConsignments = outstationDRSModel.getData();
            // The loop does not stop at a match, so each entry whose reference number equals the
            // scan is handled.
            for (int i = 0; i < oustationConsignments.size(); i++) {
                Consignment consignment = oustationConsignments.get(i);
                // The barcode is cleaned inside the loop, giving the same value on each pass.
                String refNumber = CharMatcher.javaIsoControl().removeFrom(barcode);
                refNumber = refNumber.replaceAll("[\\x1D]", "");// replace all ASCII Group separator

                if (refNumber.equalsIgnoreCase(consignment.getReference_number())) {
                    // An entry already checked shows an error but still counts as a match, so no
                    // add-new popup follows.
                    if (consignment.getTaskIsChecked()) {
                        RiderUtils.showSnackbar(rlScanParentLayout, getString(R.string.outstation_scan_add_consignment_error), 0);
                    } else {
                        scannedItemsCount++;
                        // The entry is removed and put back at the same index, so the list size
                        // and the loop index stay in step.
                        oustationConsignments.remove(i);
                        consignment.setTaskIsChecked(true);
                        consignment.setScan_time(RiderUtils.getCurrentTimestamp());
                        consignment.setSelection_time(RiderUtils.getCurrentTimestampLong());

                        oustationConsignments.add(i, consignment);
                        // This count is what the maxCnAddLimit check in resultFound compares
                        // against.
                        outstationConsignmentsScannedCount++;
                        tvToolbarTitle.setText(refNumber);
                        tvScanCounts.setText(String.valueOf(scannedItemsCount));

                    }
                    matchFound = true;
                }
            }

            // Only an unknown number opens the popup, where the rider can add it through scanAWB.
            if (!matchFound) {
                newConsignmentPopup(barcode, null);
            }
        } else if (outstationDRSModel != null) {
            newConsignmentPopup(barcode, null);
        } else {
            Log.d("hello", "yahan toh kabhi aana hi nahi chaiye");
        }
    }

    /**
     * Leaves the scanner paused behind a dark overlay; it restarts only through the listener
     * below, a time-slot choice or a popup button.
     */
    public void blockScanView() {
        tvScanClickAnywhere.setVisibility(View.VISIBLE);
        vScanBlackTransparentView.setVisibility(View.VISIBLE);
        // In time-slot mode no tap listener is set, so only a slot choice in
        // onTimeSlotSelectClicked can clear the overlay.
        if (showTimeSlot) {
            llTimeSlotParentLayout.setVisibility(View.VISIBLE);
        } else {
            vScanBlackTransparentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tvScanClickAnywhere.setVisibility(View.GONE);
                    vScanBlackTransparentView.setVisibility(View.GONE);
                    barcodeFallbackHelper.continueScanning();
                    barcodeFallbackHelper.startScanner(barcodeCallback);
                }
            });
        }
    }

    /**
     * Maps the two slot views to the strings "slot1" and "slot2" stored on the matched or added
     * consignment.
     */
    @OnClick({R.id.tv_slot_before_2pm, R.id.tv_slot_after_2pm})
    public void onTimeSlotSelectClicked(View view) {
        String selectedSlot = null;
        switch (view.getId()) {
            case R.id.tv_slot_before_2pm:
                selectedSlot = "slot1";
                break;
            case R.id.tv_slot_after_2pm:
                selectedSlot = "slot2";
                break;
        }
        // scannedConsignment is set only by a prepare-DRS scan in time-slot mode; without one the
        // tap only shows an error.
        if (scannedConsignment != null) {
            if (!handleScannedItem(scannedConsignment, selectedSlot)) {
                // When ad hoc pickup is allowed, an unknown number is added at once with the
                // chosen slot, without asking.
                if (RiderUtils.isAllowAdhocPickup())
                {
                    scanAWB(scannedConsignment, selectedSlot);
                    barcodeFallbackHelper.continueScanning();
                    barcodeFallbackHelper.startScanner(barcodeCallback);
                } else {
                    // The ignore popup resumes scanning in its dismiss listener because
                    // showTimeSlot is true here; the add popup resumes from its buttons.
                    if (RiderUtils.getSharedPrefs(getContext()).getBoolean("hide_add_consignment_drs", false)) {
                        setUnknownConsignmentIgnorePopup();
                    } else {
                        newConsignmentPopup(scannedConsignment, selectedSlot);
                    }
                }
            } else {
                barcodeFallbackHelper.continueScanning();
                barcodeFallbackHelper.startScanner(barcodeCallback);
            }
        } else {
            RiderUtils.showSnackbar(rlScanParentLayout, getResources().getString(R.string.scanned_number_not_valid), 0);
        }
        // The overlay and the slot chooser are hidden in every branch, including the error branch.
        tvScanClickAnywhere.setVisibility(View.GONE);
        vScanBlackTransparentView.setVisibility(View.GONE);
        llTimeSlotParentLayout.setVisibility(View.GONE);
    }

    /**
     * Returns true when the item is in either list, even if it was already checked, so callers
     * only treat a false result as an unknown number.
     */
    public boolean handleScannedItem(String scannedItem, String deliveryTimeSlot) {
        // search for the item in preAssignedConsignments object.
        for (Consignment consignment : preAssignedConsignments) {
            // Matching ignores case and updates the Consignment object held in the list, setting
            // its scan times, default slot window and any chosen slot.
            if (consignment.getReference_number().equalsIgnoreCase(scannedItem)) {
                if (!consignment.getTaskIsChecked()) {
                    scannedItemsCount++;
                    consignment.setTaskIsChecked(true);
                    consignment.setScan_time(RiderUtils.getCurrentTimestamp());
                    consignment.setSelection_time(RiderUtils.getCurrentTimestampLong());
                    consignment.setTime_slot_start(RiderUtils.getDefaultStartTime());
                    consignment.setTime_slot_end(RiderUtils.getDefaultEndTime());
                    if (deliveryTimeSlot != null)
                        consignment.setDelivery_time_slot(deliveryTimeSlot);
                    prepareDRSScanCount++;
                    tvToolbarTitle.setText(scannedItem);
                    tvScanCounts.setText(String.valueOf(scannedItemsCount));
                } else {
                    RiderUtils.showSnackbar(rlScanParentLayout, getString(R.string.task_already_added), 0);
                }
                return true;
            }
        }
        ((MainLandingActivity) getActivity()).updatePreAssignedConsignments(preAssignedConsignments);

        // search for the item in openConsignments object.
        for (Consignment consignment : openConsignments) {
            if (consignment.getReference_number().equalsIgnoreCase(scannedItem)) {
                if (!consignment.getTaskIsChecked()) {
                    scannedItemsCount++;
                    consignment.setTaskIsChecked(true);
                    consignment.setScan_time(RiderUtils.getCurrentTimestamp());
                    consignment.setSelection_time(RiderUtils.getCurrentTimestampLong());
                    consignment.setTime_slot_start(RiderUtils.getDefaultStartTime());
                    consignment.setTime_slot_end(RiderUtils.getDefaultEndTime());
                    if (deliveryTimeSlot != null)
                        consignment.setDelivery_time_slot(deliveryTimeSlot);
                    prepareDRSScanCount++;
                    tvToolbarTitle.setText(scannedItem);
                    tvScanCounts.setText(String.valueOf(scannedItemsCount));
                } else {
                    RiderUtils.showSnackbar(rlScanParentLayout, getResources().getString(R.string.task_already_added), 0);
                }
                return true;
            }
        }
        ((MainLandingActivity) getActivity()).updateOpenConsignments(openConsignments);
        return false;
    }

    private void handleReferenceNumberScan(String item) {
        String refNumber = CharMatcher.javaIsoControl().removeFrom(item);
        refNumber = refNumber.replaceAll("[\\x1D]", "");// replace all ASCII Group separator

        // Each scan replaces the earlier value, so only the last scanned number is handed over in
        // onBackPressed.
        scannedReferenceNumber = null;
        scannedReferenceNumber = refNumber;
    }

    private void handleCNoteNumberScan(String item) {
        String cnoteNumber = CharMatcher.javaIsoControl().removeFrom(item);
        cnoteNumber = cnoteNumber.replaceAll("[\\x1D]", "");// replace all ASCII Group separator

        scannedCNoteNumber = null;
        scannedCNoteNumber = cnoteNumber;
    }

    @Override
    public void onDestroyView() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the camera only if loadScanner started it, matching the check in onResume.
        if (scanning)
            barcodeFallbackHelper.stopScanner();
    }

    @OnClick(R.id.bt_done_scanning)
    public void onClick() {
        // onBackPressed does the hand-over and removal; the analytics event below is logged only
        // while an activity is still attached.
        onBackPressed();
        if (getActivity() != null) {
            Bundle bundle = new Bundle();
            bundle.putString("DONE_SCANNING", "scanning_process_done");
            ((RiderActivity) getActivity()).eventLog("done_scanning", bundle);
        }
    }

    /**
     * Used instead of the add popup when the hide_add_consignment_drs preference is set, so
     * unknown numbers can only be skipped.
     */
    public void setUnknownConsignmentIgnorePopup() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(getResources().getString(R.string.unknown_task_found_in_list));
        builder.setNeutralButton(getString(R.string.alert_button_pos_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        // With time slots the overlay is already hidden, so closing the popup resumes scanning.
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (showTimeSlot) {
                    barcodeFallbackHelper.continueScanning();
                    barcodeFallbackHelper.startScanner(barcodeCallback);
                }
            }
        });
        builder.create().show();
    }

    public void newConsignmentPopup(final String barcode, final String timeSlot) {
        // While a popup is showing, further scans for unknown numbers are ignored rather than
        // stacked.
        if (newConsignmentPopup != null && newConsignmentPopup.isShowing()) return;

        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(getResources().getString(R.string.task_not_found_in_list_prompt));

        // The positive slot uses the alert_button_neg label and only resumes scanning; the number
        // is not added.
        builder.setPositiveButton(getString(R.string.alert_button_neg), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                barcodeFallbackHelper.continueScanning();
                barcodeFallbackHelper.startScanner(barcodeCallback);
            }
        });

        // The negative slot, labelled alert_button_pos, adds the number through scanAWB with the
        // pending time slot before resuming.
        builder.setNegativeButton(getString(R.string.alert_button_pos), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                scanAWB(barcode, timeSlot);
                dialogInterface.dismiss();
                barcodeFallbackHelper.continueScanning();
                barcodeFallbackHelper.startScanner(barcodeCallback);
            }
        });

        newConsignmentPopup = builder.create();
        newConsignmentPopup.show();
    }

    /**
     * Only outstation and prepare-DRS modes add anything; other modes do nothing. The outstation
     * branch needs outstationDRSModel; a null data list is started here.
     */
    private void scanAWB(String scannedItem, String deliveryTimeSlot) {
        switch (scanType) {
            case "OUTSTATION_DRS_BULK_SCAN":
                // The outstation count rises here too, so added unknown numbers count toward
                // maxCnAddLimit.
                outstationConsignmentsScannedCount++;
                scannedItemsCount++;
                Consignment outstationConsignment = new Consignment(scannedItem);
                outstationConsignment.setTaskIsChecked(true);
                outstationConsignment.setScan_time(RiderUtils.getCurrentTimestamp());
                outstationConsignment.setSelection_time(RiderUtils.getCurrentTimestampLong());
                if (outstationDRSModel.getData() == null)
                    outstationDRSModel.setData(new ArrayList<>());
                // Appending to the model data means a later scan of the same number matches in
                // runOutstationConsignmentUpdate and is reported as already scanned.
                outstationDRSModel.getData().add(outstationConsignment);
                tvToolbarTitle.setText(scannedItem);
                tvScanCounts.setText(String.valueOf(scannedItemsCount));
                tvToolbarTitle.setText(scannedItem);
                break;

            case "PREPARE_DRS_BULK_SCAN":
                scannedItemsCount++;
                Consignment consignment = new Consignment(scannedItem);
                consignment.setTaskIsChecked(true);
                consignment.setScan_time(RiderUtils.getCurrentTimestamp());
                consignment.setSelection_time(RiderUtils.getCurrentTimestampLong());
                if (deliveryTimeSlot != null)
                    consignment.setDelivery_time_slot(deliveryTimeSlot);
                consignment.setTime_slot_start(RiderUtils.getDefaultStartTime());
                consignment.setTime_slot_end(RiderUtils.getDefaultEndTime());
                // Inserted at the front of openConsignments, so a repeat scan is found by
                // handleScannedItem and reported as already added.
                openConsignments.add(0, consignment);
                prepareDRSScanCount++;
                tvToolbarTitle.setText(scannedItem);
                tvScanCounts.setText(String.valueOf(scannedItemsCount));
                break;
        }
    }

    @Override
    public String onBackPressed() {
        // Acts only while the fragment is visible and then returns the fragment_scan string;
        // otherwise it returns an empty string and does nothing.
        if (isVisible()) {
            // Prepare-DRS mode posts only its count here; its lists reach the activity through
            // handleScannedItem on scans that miss.
            if (scanType.equals("PREPARE_DRS_BULK_SCAN")) {
                setPrepareDRSSelectedCount();
                removeSelf(activity, this);
            } else if (scanType.equals("OUTSTATION_DRS_BULK_SCAN")) {
                ((MainLandingActivity) getActivity()).updateOutstationDRSModel(outstationDRSModel);
                // Carries the cumulative outstation count, including the SCAN_COUNT value passed
                // in when the fragment was opened.
                eventBus.post(new OutstationScanCompleteEvent(outstationConsignmentsScannedCount));
                removeSelf(activity, this);
            } else if (scanType.equals("ADD_CONSIGNMENT_BULK_SCAN")) {
                ((MainLandingActivity) getActivity()).updateOpenConsignments(openConsignments);
                // The add modes post a count of zero after returning their lists to the activity.
                eventBus.post(new SetCountEvent(0));
                removeSelf(activity, this);
            } else if (scanType.equals("ADD_PICKUP_BULK_SCAN")) {
                ((MainLandingActivity) getActivity()).updatedOpenPickupConsignments(scannedPickupConsignments);
                eventBus.post(new SetCountEvent(0));
                removeSelf(activity, this);
            } else if (scanType.equals("PICKUP_CNOTE_NUMBER_SCAN")) {
                ((MainLandingActivity) getActivity()).updatePickupCNoteNumber(scannedCNoteNumber);
                eventBus.post(new ScanReferenceNumberEvent());
                removeSelf(activity, this);
            } else if (scanType.equals("PICKUP_REFERENCE_NUMBER_SCAN")) {
                ((MainLandingActivity) getActivity()).updatePickupReferenceNumber(scannedReferenceNumber);
                eventBus.post(new ScanReferenceNumberEvent());
                removeSelf(activity, this);
            } else {
                // Modes without a hand-over just close the fragment without posting an event.
                removeSelf(activity, this);
            }
            return getResources().getString(R.string.fragment_scan);
        }
        return "";
    }

    private void setPrepareDRSSelectedCount() {
        // Posts how many prepare-DRS items were checked or added in this visit.
        eventBus.post(new SetCountEvent(prepareDRSScanCount));
    }



    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Reports this screen to the activity's screen tracking once the fragment is attached to a
        // RiderActivity.
        if (getActivity() != null){
            ((RiderActivity) getActivity()).setCurrentScreen(getActivity(), "Scan Consignent", "ScanFragment");
        }
    }

    private void showPopUpForConsignmentLimit(int maxLimit){
        RiderUtils.showSimplePopup(activity,
                activity.getString(R.string.alert_popup_title),
                "Max "+String.valueOf(maxLimit) +" " + activity.getString(R.string.max_consignment_limit_msg),
                activity.getString(R.string.alert_button_pos_ok),
                null,
                false,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Clicking the Done button runs onBackPressed, so accepting the popup
                        // hands the scans back and closes the screen instead of resuming scanning.
                        btDoneScanning.performClick();
                        dialog.dismiss();
                    }
                }, null, true);
    }
}
