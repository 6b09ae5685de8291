/*
 * Builds the consignment list of the first pickup task held by the application. Numbers come from
 * a barcode scan, from typing, or from generating a run after an existing number. Scanned text is
 * reshaped by getAwbFrom1DBarcode and written into the reference field, so from there it takes the
 * same path as typed text: a limit check, then addConsignmentToList, which validates it against
 * the configured regexes and rejects duplicates before putting it at the top. One list feeds both
 * the RecyclerView adapter and the count label. The scanning and isButtonClicked flags, together
 * with the keyboard listener, decide when the camera runs and when typing takes over.
 */
package com.garlafen.riderapp.transport.ui.fragments;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputLayout;
import com.google.common.base.CharMatcher;
import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.otaliastudios.cameraview.CameraView;
import com.garlafen.riderapp.transport.R;
import com.garlafen.riderapp.transport.RiderApplication;
import com.garlafen.riderapp.transport.adapters.PickupScanConsignmentItemAdapter;
import com.garlafen.riderapp.transport.events.AddPickupConsginmentEvent;
import com.garlafen.riderapp.transport.models.PickupConsignment;
import com.garlafen.riderapp.transport.models.PickupTask;
import com.garlafen.riderapp.transport.ui.activities.RiderActivity;
import com.garlafen.riderapp.transport.utils.BarcodeFallbackHelper;
import com.garlafen.riderapp.transport.utils.Const;
import com.garlafen.riderapp.transport.utils.Crashlytics;
import com.garlafen.riderapp.transport.utils.FirebaseUtils;
import com.garlafen.riderapp.transport.utils.KeyboardUtils;
import com.garlafen.riderapp.transport.utils.RiderUtils;
import com.garlafen.riderapp.transport.utils.widget.HintAdapter;
import com.garlafen.riderapp.transport.utils.widget.HintSpinner;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;

/**
 * Scanner screen for the pickup task.
 * Consignment numbers are added to the first pickup task either by scanning
 * a barcode (zxing or Firebase scanner) or by entering them manually.
 */

public class PickupScanConsignmentFragment extends RiderFragment
{
    @BindView(R.id.ll_pickup_scan_consignment_parent_view)
    LinearLayout parentLayout;
    @BindView(R.id.et_pickup_scan_consignment_reference_number)
    EditText etReferenceNumber;
    @BindView(R.id.bt_pickup_add_consignment)
    Button btAddConsignment;

    @BindView(R.id.fl_firebase_camera_view)
    FrameLayout firebaseCameraView;
    @BindView(R.id.ll_barcode_placeholder)
    LinearLayout barcodePlaceholderLayout;
    @BindView(R.id.fl_zxing_camera_view)
    FrameLayout zxingCameraView;

    @BindView(R.id.pickup_scan_consignment_done)
    Button btDoneScanningConsignment;
    @BindView(R.id.rv_added_pickup_consignment)
    RecyclerView recyclerView;
    @BindView(R.id.tv_total_consignment)
    TextView tvConsignmentCount;
    @BindView(in.garlafen.riderapp.tms.R.id.toolbar)
    Toolbar toolbar;
    private ImageView ivConsignmentCopy;
    private PickupScanConsignmentItemAdapter pickupScanConsignmentItemAdapter;
    private Unbinder unbinder;

    /**
     * Set in onViewCreated from index 0 of the application's bulk pickup tasks; the lists below
     * are read from it.
     */
    private PickupTask taskListData;
    /**
     * pickupConsignmentList is the list the adapter shows and the count label measures.
     * pendingConsignmentList is assigned only when the hide_rvp_generic_feature preference is
     * false.
     */
    private List<PickupConsignment> pendingConsignmentList, pickupConsignmentList;
    private RiderApplication application;
    /**
     * A number is valid when it matches any entry. The list holds just ".*" when no REGEX_LIST is
     * stored, and stays empty if the stored JSON cannot be parsed.
     */
    private List<String> regexListForReferenceNumber;

    private PickupConsignment pickupConsignmentDetail;

    private RiderActivity activity;
    private BarcodeFallbackHelper barcodeFallbackHelper;
    /**
     * isButtonClicked is set when the rider taps to scan; the keyboard listener restarts the
     * scanner on keyboard hide only while it is true.
     */
    private boolean isButtonClicked = false, backFromEdit = false;
    /**
     * Maps four-digit prefixes from long barcodes to single letters; filled by initAlphaToCharMap
     * before any scan can arrive.
     */
    private Map<String, String> numberToAlphaMap = new HashMap<>();

    CameraView barcodeView;
    @BindView(in.garlafen.riderapp.tms.R.id.zxing_camera_view)
    DecoratedBarcodeView zxingScanner;

    private final int REQUEST_CODE_ASK_PERMISSIONS = 101;


    /**
     * Gates starting and stopping the scanner in onResume and onPause; set only on the paths that
     * actually start the camera.
     */
    private boolean scanning = false;

    public TextInputLayout tilTotalConsignment;
    Dialog custom_dialog;
    /**
     * Reset to "" each time the generator popup opens, and set by the spinner callback; the OK
     * button and the preview both read it.
     */
    private String selectedCn;
    /**
     * Count of numbers to generate; taken from the popup field just before autoGenerateConsignment
     * reads it.
     */
    int requiredNumber;

    public static PickupScanConsignmentFragment newInstance()
    {
        return new PickupScanConsignmentFragment();
    }


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        try {
            // A retained instance survives configuration changes, so fields such as scanning, the
            // lists and the helper keep their values across a rotation.
            setRetainInstance(true);
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        // activity stays null for any other host, and later preference reads and dialogs pass it
        // without a check.
        if (context instanceof RiderActivity) {
            activity = (RiderActivity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_scan_pickup_consignment, container, false);
        try {
            unbinder = ButterKnife.bind(this, view);
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        try {
            super.onViewCreated(view, savedInstanceState);

            if (application == null) {
                application = (RiderApplication) getActivity().getApplication();
            }

            // An empty task list throws here; the catch below then skips all the remaining setup,
            // including the scanners.
            taskListData = application.getBulkPickupArray().getPickupTasks().get(0);
            // With the generic RVP feature shown, the pending list is kept so that added numbers
            // can be struck from it in addConsignmentToList.
            if (!RiderUtils.getSharedPrefs(activity).getBoolean("hide_rvp_generic_feature", false)) {
                pendingConsignmentList = taskListData.getPendingConsignmentList();
                pickupConsignmentList = taskListData.getConsignments();
            } else {
                pickupConsignmentList = taskListData.getConsignments();
                // A missing list is created and stored back on the task, so the adapter and the
                // task refer to the same list object.
                if (pickupConsignmentList == null) {
                    pickupConsignmentList = new ArrayList<>();
                    taskListData.setConsignments((ArrayList<PickupConsignment>) pickupConsignmentList);
                }
            }

            Log.d("hello", "consignment is: " + taskListData.getId());
            KeyboardUtils.setKeyboardVisibilityListener(parentLayout, keyboardVisibilityListener);

            // The lists must be assigned before these run, because initializeViews hands
            // pickupConsignmentList to the adapter and initializeToolbar reads its size for the
            // count.
            initAlphaToCharMap();
            initializeRegex();
            initializeViews();
            initializeToolbar();

            //Camera view used by the Firebase scanner
            barcodeView = (CameraView) view.findViewById(in.garlafen.riderapp.tms.R.id.firebase_camera_view);
            FirebaseUtils firebaseUtils = new FirebaseUtils(this, barcodeView, null);

            //Set up the zxing and Firebase scanners
            barcodeFallbackHelper = new BarcodeFallbackHelper(1, zxingCameraView, firebaseCameraView);
            zxingScanner.setStatusText("");
            barcodeFallbackHelper.setUpScanners(zxingScanner, firebaseUtils, barcodeView);
            barcodeFallbackHelper.setContinuous(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initializeRegex()
    {
        // Starting from a fresh empty list means a parse failure below leaves no patterns, so
        // isEnteredNumberValid then rejects every number.
        regexListForReferenceNumber = new ArrayList<>();
        SharedPreferences sharedPrefs = RiderUtils.getSharedPrefs(activity);
        String regList = sharedPrefs.getString("REGEX_LIST","");
        if (regList != null) {
            try {
                // No stored list means any number is accepted through ".*".
                if (regList.equals("")) {
                    regexListForReferenceNumber.add(".*");
                } else {
                    JSONArray jsonArray = new JSONArray(regList);
                    regexListForReferenceNumber = RiderUtils.convertObjectToRegexList(jsonArray);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void initializeViews()
    {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);

        // The adapter gets this fragment, the shared list and the task's reverse flag; inserts are
        // signalled to it by notifyItemInserted(0) after each add.
        pickupScanConsignmentItemAdapter = new PickupScanConsignmentItemAdapter(activity, PickupScanConsignmentFragment.this, pickupConsignmentList,taskListData.isIs_reverse());
        recyclerView.setAdapter(pickupScanConsignmentItemAdapter);

        // Any edit of the field, including setText from a scan, goes through this watcher.
        etReferenceNumber.addTextChangedListener(etReferenceNumberTextWatcher);
    }

    private void checkForCameraPermission()
    {
        try {
            String[] PERMISSIONS = {Manifest.permission.CAMERA};

            // If permission is missing, the request's answer arrives in
            // onRequestPermissionsResult, which starts the scanner there; otherwise the helper
            // switches views at once.
            if (ContextCompat.checkSelfPermission(activity, PERMISSIONS[0]) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(PERMISSIONS, REQUEST_CODE_ASK_PERMISSIONS);
            } else {
                scanning = true;
                barcodeFallbackHelper.toggleViews(barcodeCallback);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * A denial shows the camera failure alert instead of asking again. A granted result here sets
     * scanning, as every other start of the scanner does; onResume and onPause rely on it.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        switch (requestCode) {

            case REQUEST_CODE_ASK_PERMISSIONS:
                try {
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        Log.d("hello", "Got the permission");
                        scanning = true;
                        barcodeFallbackHelper.startScanner(barcodeCallback);
                    } else {
                        Log.d("hello", "permission denied");
                        RiderUtils.showSimpleAlert(activity, getString(R.string.camera_failure_title), getString(R.string.camera_failure_msg));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Crashlytics.logException(e);
                    // After a failure while handling the answer, the permission check is run
                    // again, which either requests once more or starts the scanner.
                    checkForCameraPermission();
                }
                break;

            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onStop()
    {
        super.onStop();
    }


    @Override
    public void onResume()
    {
        super.onResume();
        // The camera restarts on return only if it was running before, as recorded by scanning.
        if (scanning) barcodeFallbackHelper.startScanner(barcodeCallback);
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // The camera is released while the fragment is paused; scanning stays set so onResume can
        // restart it.
        if (scanning) barcodeFallbackHelper.stopScanner();
    }

    @Override
    public void resultFound(String result) {
        // Receives decoded text as a String. Unlike barcodeCallback, it keeps a continuous scan
        // going and posts the add event itself.
        if (result != null) {
            Log.d("hello", "scanned " + result);
            if (!barcodeFallbackHelper.isContinuous()) {
                barcodeFallbackHelper.stopScanner();
            } else barcodeFallbackHelper.continueScanning();
            String awb = getAwbFrom1DBarcode(result);
            // Duplicates are caught before setText, so they never reach the field or the watcher.
            // Accepted text goes through the field because addConsignmentToList reads the number
            // from there.
            if (!isConsignmentDuplicate(awb)) {
                etReferenceNumber.setText(awb);
                checkConsignmentCountAndAddConsignment(false);
                publishAddingConsignmentEvent();
            } else Toast.makeText(getContext(), "Item already added", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * callback to get the result from scanner on a barcode found
     */
    private BarcodeCallback barcodeCallback = new BarcodeCallback() {
        @Override
        public void barcodeResult(BarcodeResult result)
        {

                // This zxing path adds the number but neither calls continueScanning nor posts the
                // add event.
                if (result.getText() != null) {
                    Log.d("hello", "scanned " + result.getText());
                    if (!barcodeFallbackHelper.isContinuous()) {
                        barcodeFallbackHelper.stopScanner();
                    }
                    String awb = getAwbFrom1DBarcode(result);
                    if (!isConsignmentDuplicate(awb)) {
                        etReferenceNumber.setText(awb);
                        checkConsignmentCountAndAddConsignment(false);
                    } else Toast.makeText(getContext(), "Item already added", Toast.LENGTH_SHORT).show();
                }

        }

        @Override
        public void possibleResultPoints(List<ResultPoint> resultPoints)
        {

        }
    };

    /**
     * Text longer than 15 characters is rebuilt from its first 12. For example, "0003123456789012"
     * (16 chars) gives prefix "0003", which maps to "C", and digits "12345678", so the result is
     * "C12345678". Characters after index 11 are dropped, and text of 15 or fewer characters is
     * returned unchanged.
     */
    private String getAwbFrom1DBarcode(BarcodeResult result)
    {
        String awb = "";
        if (result.getText().length() > 15) {
            String alpha = result.getText().substring(0, 4);
            String num = result.getText().substring(4, 12);
            awb = getMapping(alpha) + num;
        } else awb = result.getText();
        return awb;
    }

    /**
     * Same rule for raw String results. An unmapped prefix is kept as is, so "9999123456789012"
     * becomes "999912345678".
     */
    private String getAwbFrom1DBarcode(String result)
    {
        if (result.length() > 15) {
            String alpha = result.substring(0, 4);
            String num = result.substring(4, 12);
            result = getMapping(alpha) + num;
        }
        return result;
    }

    /**
     * Falls back to the input itself when the prefix has no entry.
     */
    private String getMapping(String charSubString)
    {
        String alpha = "";
        if (numberToAlphaMap.get(charSubString) != null) {
            alpha = numberToAlphaMap.get(charSubString);
        } else alpha = charSubString;
        return alpha;
    }

    private void initAlphaToCharMap()
    {
        // Codes "0001" to "0026" map in order to the letters "A" to "Z".
        numberToAlphaMap.put("0001", "A");
        numberToAlphaMap.put("0002", "B");
        numberToAlphaMap.put("0003", "C");
        numberToAlphaMap.put("0004", "D");
        numberToAlphaMap.put("0005", "E");
        numberToAlphaMap.put("0006", "F");
        numberToAlphaMap.put("0007", "G");
        numberToAlphaMap.put("0008", "H");
        numberToAlphaMap.put("0009", "I");
        numberToAlphaMap.put("0010", "J");
        numberToAlphaMap.put("0011", "K");
        numberToAlphaMap.put("0012", "L");
        numberToAlphaMap.put("0013", "M");
        numberToAlphaMap.put("0014", "N");
        numberToAlphaMap.put("0015", "O");
        numberToAlphaMap.put("0016", "P");
        numberToAlphaMap.put("0017", "Q");
        numberToAlphaMap.put("0018", "R");
        numberToAlphaMap.put("0019", "S");
        numberToAlphaMap.put("0020", "T");
        numberToAlphaMap.put("0021", "U");
        numberToAlphaMap.put("0022", "V");
        numberToAlphaMap.put("0023", "W");
        numberToAlphaMap.put("0024", "X");
        numberToAlphaMap.put("0025", "Y");
        numberToAlphaMap.put("0026", "Z");
    }


    private void initializeToolbar()
    {
        try {
            TextView toolbarLabel = (TextView) toolbar.findViewById(in.garlafen.riderapp.tms.R.id.tv_toolbar_label);
            LinearLayout back_button = (LinearLayout) toolbar.findViewById(in.garlafen.riderapp.tms.R.id.iv_toolbar_back);

            ivConsignmentCopy = toolbar.findViewById(R.id.img_toolbar_consignment_copy);
            ivConsignmentCopy.setVisibility(View.VISIBLE);
            // The count label is set here once; each later add refreshes it through
            // setConsignmentCountText.
            setConsignmentCountText();

            toolbarLabel.setText(R.string.fragment_scan_pickup_consignment_title);
            back_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view)
                {
                    onBackPressed();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    @Override
    public void onDestroyView()
    {
        try {
            // ButterKnife bindings are released when the view goes, since a retained fragment
            // outlives its views.
            if (unbinder != null) unbinder.unbind();
            getActivity().invalidateOptionsMenu();
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        super.onDestroyView();
    }

    @Override
    public String onBackPressed()
    {
        // The camera is stopped before leaving on both branches, so it never keeps running behind
        // the previous screen.
        barcodeFallbackHelper.stopScanner();
        if (isVisible()) {
            // A visible fragment removes itself and returns its tag string; otherwise the base
            // class decides.
            removeSelf((RiderActivity) getActivity(), this);
            return getString(R.string.fragment_scan_pickup_consignment_tag);
        } else return super.onBackPressed();
    }

    KeyboardUtils.KeyboardVisibilityListener keyboardVisibilityListener = new KeyboardUtils.KeyboardVisibilityListener() {
        @Override
        public void onKeyboardVisibilityChanged(boolean keyboardVisible)
        {
            // When the keyboard opens, the camera stops and the pending tap is cleared, so typing
            // always wins over scanning.
            if (keyboardVisible) {
                isButtonClicked = false;
                if (barcodeFallbackHelper.isScanning()) barcodeFallbackHelper.stopScanner();
            } else {

                // The scanner restarts only when the keyboard closed after a scan tap; the
                // permission check is not repeated here.
                if (isButtonClicked) {
                    isButtonClicked = false;
                    scanning = true;
                    barcodeFallbackHelper.startScanner(barcodeCallback);
                }
            }
        }
    };

    private TextWatcher etReferenceNumberTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after)
        {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {
            if (barcodeFallbackHelper.isScanning()) {
                // count minus start approximates how many characters a change added. Typing one
                // letter into an empty field gives 1 - 0 = 1, which stops the camera and hides the
                // placeholder. A scan that sets "C12345678" gives 9 - 0 = 9, so the camera keeps
                // running.
                int charCount = count - start;
                if (charCount < 2 && charCount != 0) {
                    barcodeFallbackHelper.stopScanner();
                    barcodePlaceholderLayout.setVisibility(View.GONE);
                }
            }

                // Every change, including clearing the field, shows the add button and greys out
                // Done, so code that clears the field must restore these afterwards.
                btAddConsignment.setVisibility(View.VISIBLE);
                btDoneScanningConsignment.setEnabled(false);
                btDoneScanningConsignment.setBackgroundColor(getResources().getColor(R.color.pickup_gray));

        }

        @Override
        public void afterTextChanged(Editable s)
        {
        }
    };

    public void hideSoftKeyboard()
    {
        // Nothing happens without a focused view. When hideSoftInputFromWindow reports that no
        // keyboard was hidden, the keyboard listener will not fire, so the permission check starts
        // the camera directly.
        if (activity.getCurrentFocus() != null) {
            InputMethodManager inputManager = (InputMethodManager) activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            boolean hidden_keyboard = inputManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
            if (!hidden_keyboard) {
                isButtonClicked = false;
                checkForCameraPermission();
            }
        }
    }

    @OnClick({R.id.ll_barcode_placeholder, R.id.pickup_scan_consignment_done, R.id.bt_pickup_add_consignment, R.id.iv_pickup_scan_consignment_reference_number, R.id.img_toolbar_consignment_copy})
    public void onClick(View view)
    {
        try {

            switch (view.getId()) {

                // isButtonClicked is set after hideSoftKeyboard, so the keyboard listener sees it
                // when the keyboard finishes closing and starts the scanner.
                case R.id.iv_pickup_scan_consignment_reference_number:
                    clearView();
                    hideSoftKeyboard();
                    isButtonClicked = true;
                    if (getActivity() != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("scan_ebooking_number", "scan pickup consignment ebooking number");
                        ((RiderActivity) getActivity()).eventLog("scan_ebooking_number", bundle);
                    }
                    break;

                case R.id.bt_pickup_add_consignment:
                    RiderUtils.hideSoftKeyboard(activity, etReferenceNumber);
                    // A manual add runs the same limit check and validation as a scan, then
                    // notifies listeners through the EventBus.
                    checkConsignmentCountAndAddConsignment(false);
                    publishAddingConsignmentEvent();
                    break;

                case R.id.ll_barcode_placeholder:
                    hideSoftKeyboard();
                    isButtonClicked = true;
                    break;

                // done=true suppresses the empty-field error, so Done with a blank field just
                // leaves the screen. The event is posted before the fragment removes itself.
                case R.id.pickup_scan_consignment_done:
                    addConsignmentToList(true);
                    publishAddingConsignmentEvent();
                    onBackPressed();
                    if (getActivity() != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("done_pickup_consignment", "done scanning of pickup consignment");
                        ((RiderActivity) getActivity()).eventLog("done_pickup_consignment", bundle);
                    }
                    break;

                case R.id.img_toolbar_consignment_copy:
                    showConsignmentGeneratorPopup("");
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    private void publishAddingConsignmentEvent()
    {
        Log.d("hello", "publishing event");
        EventBus.getDefault().post(new AddPickupConsginmentEvent());
    }

    /**
     * By this point setText("") has already run the watcher and made the add button visible. This
     * block puts back the placeholder, hides the add button and re-enables Done with its ripple
     * background.
     */
    private void clearView()
    {
        etReferenceNumber.setText("");
        if (btAddConsignment.getVisibility() == View.VISIBLE) {
            barcodePlaceholderLayout.setVisibility(View.VISIBLE);
            btAddConsignment.setVisibility(View.GONE);
            btDoneScanningConsignment.setEnabled(true);

            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
                btDoneScanningConsignment.setBackground(getResources().getDrawable(R.drawable.ripple));
            }
        }
    }



    /**
     * selectedConsignment, when not empty, is parsed as a spinner position to preselect. The
     * toolbar passes "", so nothing is preselected.
     */
    public void showConsignmentGeneratorPopup(final String selectedConsignment)
    {
        custom_dialog = new Dialog(getActivity());
        custom_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        custom_dialog.setCancelable(true);
        custom_dialog.setCanceledOnTouchOutside(true);
        custom_dialog.setContentView(R.layout.auto_generate_cn_popup);
        selectedCn = "";
        Spinner spinner = (Spinner) custom_dialog.findViewById(R.id.cn_generate_spinner);
        tilTotalConsignment = (TextInputLayout) custom_dialog.findViewById(R.id.til_total_cn);
        EditText etTotalConsignment = (EditText) custom_dialog.findViewById(R.id.et_total_cn);
        TextView tvPopupCancel = (TextView) custom_dialog.findViewById(R.id.tv_popup_cancel);
        TextView tvPopupOk = (TextView) custom_dialog.findViewById(R.id.tv_popup_ok);

        // The spinner choices are the reference numbers already in the list, in list order, so the
        // newest comes first.
        List<String> consignmentList = new ArrayList<>();
        for (PickupConsignment pickupConsignment:pickupConsignmentList) {
            consignmentList.add(pickupConsignment.getReference_number());
        }

        HintAdapter<String> hintAdapter = new HintAdapter<>(activity, getString(R.string.select_consignment_hint), consignmentList);
        hintAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        HintSpinner<String> hintSpinner = new HintSpinner<>(spinner, hintAdapter, new HintSpinner.Callback<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition)
            {
                selectedCn = consignmentList.get(position);
            }
        });
        hintSpinner.init();

        if (selectedConsignment != null && !selectedConsignment.equals("")) {
            spinner.setSelection(Integer.parseInt(selectedConsignment));
        }


        tvPopupCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                RiderUtils.hideSoftKeyboard(activity, tvPopupCancel);
                custom_dialog.dismiss();
            }
        });


        tvPopupOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                RiderUtils.hideSoftKeyboard(activity, tvPopupOk);
                // A blank count does nothing. With no consignment selected,
                // autoGenerateConsignment yields null, so nothing is added.
                if (!etTotalConsignment.getText().toString().equals("")) {
                    requiredNumber = Integer.parseInt(etTotalConsignment.getText().toString());
                    addGeneratedConsignmentToList(autoGenerateConsignment(selectedCn));
                }
                custom_dialog.dismiss();
            }
        });
        custom_dialog.show();
        custom_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#70000000")));

        etTotalConsignment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                tilTotalConsignment.setError(null);
                tilTotalConsignment.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable s)
            {
                // This preview runs only when both a count and a selection exist. It shows the
                // last number the OK button would create: with "AB100" selected and 3 typed, it
                // shows "AB103".
                if (!(etTotalConsignment.getText().toString().equals("") || selectedCn.equals("")) ) {
                    requiredNumber = Integer.parseInt(etTotalConsignment.getText().toString());
                    String lastGeneratedNumber = getLastGeneratedConsignment(autoGenerateConsignment(selectedCn));
                    tilTotalConsignment.setErrorEnabled(true);
                    tilTotalConsignment.setError(getString(R.string.last_generated_consignment) + " " + lastGeneratedNumber);
                    tilTotalConsignment.setErrorTextAppearance(R.style.Hint);
                }
            }
        });
    }

    private List<String> autoGenerateConsignment(String consignmentRefNum)
    {

        List<String> consignmentRefNumberList = null;

        try {
            // An invalid number, or one without a letter prefix and digits, ends in null. For ""
            // the split gives one part and split[1] throws, which is caught here.
            if (isEnteredNumberValid(consignmentRefNum)) {
                // split between the letter prefix and the numeric part
                String[] split = consignmentRefNum.split("(?<=\\D)(?=\\d)");

                String startingChar = split[0];
                int lastGeneratedNumber = Integer.parseInt(split[1]);

                consignmentRefNumberList = consignmentNumberGenerator(lastGeneratedNumber, requiredNumber, startingChar);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }

        return consignmentRefNumberList;
    }

    /**
     * Counts up from i + 1 for requiredNumber entries: i=100, requiredNumber=3, prefix "AB" gives
     * AB101, AB102, AB103. A zero or negative count gives an empty list.
     */
    private List<String> consignmentNumberGenerator(int i, int requiredNumber, String startingChar) {

        List<String> consignmentRefNumberList = new ArrayList<>();
        while (requiredNumber > 0) {

            try {
                i++;
                consignmentRefNumberList.add(startingChar.concat(String.valueOf(i)));
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
                break;
            }
            requiredNumber--;
        }
        return consignmentRefNumberList;
    }

    private void addGeneratedConsignmentToList(List<String> generatedConsignmentList) {

        try {
            if (generatedConsignmentList != null && generatedConsignmentList.size() != 0) {
                PickupConsignment consignment;
                for (String string : generatedConsignmentList) {
                    // Generated numbers already in the list are skipped one by one, so the rest
                    // are still added.
                    if (!isConsignmentDuplicate(string)) {
                        consignment = new PickupConsignment();
                        String cleaned = CharMatcher.javaIsoControl().removeFrom(string);
                        consignment.setReference_number(cleaned);
                        consignment.setScan_time(new Date().toString());
                        // Each number goes to index 0, so after the loop the list shows the run in
                        // reverse, with the highest number on top.
                        pickupConsignmentList.add(0, consignment);
                        pickupScanConsignmentItemAdapter.notifyItemInserted(0);
                    }
                }
                recyclerView.smoothScrollToPosition(0);

                setConsignmentCountText();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Returns the final entry, or "" for a null or empty list.
     */
    private String getLastGeneratedConsignment(List<String> generatedConsignmentList) {

        String generatedConsignment = "";
        if (generatedConsignmentList != null && generatedConsignmentList.size() != 0) {

            try {
                generatedConsignment = generatedConsignmentList.get(generatedConsignmentList.size() - 1);
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }
        return generatedConsignment;
    }



    private void addConsignmentToList(boolean done)
    {
        try {
            String enteredNumber;
            // When pickupConsignmentDetail is set, its own reference and object are used in place
            // of the typed text.
            if (pickupConsignmentDetail != null) {
                enteredNumber = pickupConsignmentDetail.getReference_number();
            } else {
                // The 0x1D group-separator character that some barcodes carry is stripped; other
                // control characters are removed later by CharMatcher.
                enteredNumber = etReferenceNumber.getText().toString().replaceAll("[\\x1D]", "");
            }
            Log.d("Misc", "addConsignmentToList: " + enteredNumber);

            // An empty field resets the views; the error is shown only for a manual add, never for
            // Done.
            if (enteredNumber.equals("")) {
                if (!done) etReferenceNumber.setError(getString(R.string.entered_number_not_valid));
                clearView();
            } else {
                if (isEnteredNumberValid(enteredNumber)) {
                    if (!isConsignmentDuplicate(enteredNumber)) {
                        PickupConsignment consignmentDetail;
                        if (pickupConsignmentDetail != null) {
                            consignmentDetail = pickupConsignmentDetail;
                        } else {
                            consignmentDetail = new PickupConsignment();
                        }
                        String cleaned = CharMatcher.javaIsoControl().removeFrom(enteredNumber);
                        consignmentDetail.setReference_number(cleaned);
                        consignmentDetail.setScan_time(new Date().toString());
                        // New entries go on top, matching notifyItemInserted(0) and the scroll to
                        // position 0 below.
                        pickupConsignmentList.add(0, consignmentDetail);

                        //Remove entered consignment number from the pending consignment list, unless the generic RVP feature is hidden
                        if (!RiderUtils.getSharedPrefs(activity).getBoolean("hide_rvp_generic_feature", false)) {
                            // Only the first case-insensitive match is removed. The break ends the
                            // loop right after the removal, before the iterator can throw
                            // ConcurrentModificationException.
                            for (PickupConsignment consignment : pendingConsignmentList) {
                                if (cleaned.equalsIgnoreCase(consignment.getReference_number())) {
                                    int index = pendingConsignmentList.indexOf(consignment);
                                    pendingConsignmentList.remove(index);
                                    break;
                                }
                            }
                        }

                        pickupScanConsignmentItemAdapter.notifyItemInserted(0);
                        recyclerView.smoothScrollToPosition(0);

                        setConsignmentCountText();
                        // Clearing the field afterwards runs the watcher again, and clearView then
                        // restores the placeholder and the Done button.
                        clearView();
                    }

                } else etReferenceNumber.setError(getString(R.string.entered_number_not_valid));
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    public void setConsignmentCountText()
    {
        if (pickupConsignmentList != null) {
            tvConsignmentCount.setText(String.valueOf(pickupConsignmentList.size()));
        }
    }

    private boolean isEnteredNumberValid(String enteredNumber)
    {
        // The check runs on a trimmed, upper-cased copy without control characters, so lowercase
        // input can pass an uppercase-only regex; the stored value is not upper-cased.
        String cleaned = CharMatcher.javaIsoControl().removeFrom(enteredNumber.trim().toUpperCase());
        for (String regex : regexListForReferenceNumber) {
            if (cleaned.matches(regex)) {
                return true;
            }
        }
        return false;
    }

    private boolean isConsignmentDuplicate(String enteredNumber)
    {
        String cleaned = CharMatcher.javaIsoControl().removeFrom(enteredNumber);
        boolean duplicate = false;
        // The whole list is compared case-insensitively against the input with control characters
        // removed, so "abc1" counts as a duplicate of a stored "ABC1".
        for (int i = 0; i < pickupConsignmentList.size(); i++) {
            if (pickupConsignmentList.get(i).getReference_number().equalsIgnoreCase(cleaned)) {
                duplicate = true;
            }
        }
        return duplicate;
    }


    private void checkConsignmentCountAndAddConsignment(boolean done)
    {
        // The limit comes from preferences and defaults to 500. The popup appears, and nothing is
        // added, when the list holds exactly that many.
        int maxConsignmentLimit = RiderUtils.getSharedPrefs(activity).getInt("max_cn_add_limit", Const.MAX_CN_ADD_LIMIT_DEFAULT_VALUE);

        if (pickupConsignmentList != null && pickupConsignmentList.size() == maxConsignmentLimit) {
            showPopUpForConsignmentLimit(maxConsignmentLimit);
        } else {
            addConsignmentToList(done);
        }
    }

    private void showPopUpForConsignmentLimit(int maxConsignmentLimit)
    {
        // The OK handler clears the field; the watcher then shows the add button and greys Done,
        // and the lines after setText undo that.
        RiderUtils.showSimplePopup(activity, activity.getString(R.string.alert_popup_title), "Max " + String.valueOf(maxConsignmentLimit) + " " + activity.getString(R.string.max_consignment_limit_msg),
                activity.getString(R.string.alert_button_pos_ok), null, false,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        etReferenceNumber.clearFocus();
                        etReferenceNumber.setText("");
                        btDoneScanningConsignment.setBackgroundColor(getResources().getColor(R.color.secondaryColor));
                        btAddConsignment.setVisibility(View.GONE);
                        btDoneScanningConsignment.setEnabled(true);
                        dialog.dismiss();
                    }
                },
                null, true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // Reports this screen to the host activity under a fixed name and class label.
        if (getActivity() != null) {
            ((RiderActivity) getActivity()).setCurrentScreen(getActivity(), "Add Pickup Consignment", "PickupScanConsignmentFragment");
        }
    }
}
