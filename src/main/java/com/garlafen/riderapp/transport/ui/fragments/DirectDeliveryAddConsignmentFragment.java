/*
 * Builds a list of consignment reference numbers for direct delivery, either typed into a text
 * field or read by a camera barcode scanner, then switches to a list screen. Both scan callbacks
 * shorten long codes with getAwbFrom1DBarcode, reject duplicates, put the number in the text field
 * and go through checkConsignmentCountAndAddConsignment. That method enforces a configured limit
 * before addConsignmentToList validates the number against stored regexes and inserts it at the
 * top. The list comes from the application's bulk array; when there is none, a new one is created
 * and stored there first. A keyboard listener and the isButtonClicked flag stop the scanner while
 * the keyboard is up and restart it after a scan tap once the keyboard hides.
 */
package com.garlafen.riderapp.transport.ui.fragments;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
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

import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.otaliastudios.cameraview.CameraView;
import com.garlafen.riderapp.transport.R;
import com.garlafen.riderapp.transport.RiderApplication;
import com.garlafen.riderapp.transport.adapters.DirectDeliveryAddConsignmentItemAdapter;
import com.garlafen.riderapp.transport.models.Consignment;
import com.garlafen.riderapp.transport.ui.activities.MainLandingActivity;
import com.garlafen.riderapp.transport.ui.activities.RiderActivity;
import com.garlafen.riderapp.transport.utils.BarcodeFallbackHelper;
import com.garlafen.riderapp.transport.utils.Crashlytics;
import com.garlafen.riderapp.transport.utils.FirebaseUtils;
import com.garlafen.riderapp.transport.utils.KeyboardUtils;
import com.garlafen.riderapp.transport.utils.RiderUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class DirectDeliveryAddConsignmentFragment extends RiderFragment {

    @BindView(R.id.rv_added_consignment)
    RecyclerView recyclerView;

    @BindView(R.id.bt_add_consignment)
    Button btAddConsignment;

    @BindView(R.id.bt_scan_consignment_done)
    Button btDoneScanningConsignment;

    @BindView(R.id.et_scan_consignment_ref_number)
    EditText etReferenceNumber;

    @BindView(R.id.ll_barcode_placeholder)
    LinearLayout barcodePlaceholderLayout;

    @BindView(R.id.tv_total_consignment)
    TextView tvTotalConsignment;

    @BindView(R.id.ll_pickup_scan_consignment_parent_view)
    LinearLayout parentLayout;

    /**
     * Not bound by ButterKnife; looked up in onViewCreated and handed to both FirebaseUtils and
     * the fallback helper.
     */
    CameraView barcodeView;

    @BindView(R.id.fl_firebase_camera_view)
    FrameLayout firebaseCameraView;

    @BindView(R.id.fl_zxing_camera_view)
    FrameLayout zxingCameraView;

    @BindView(in.garlafen.riderapp.tms.R.id.zxing_camera_view)
    DecoratedBarcodeView zxingScanner;

    /**
     * Found inside the toolbar by initializeToolbar; setConsignmentCountText needs it set before
     * it runs.
     */
    private TextView tvScanCount;
    /**
     * Set true after a scan tap so that the next keyboard-hidden event starts the scanner. It is
     * reset when the keyboard shows or when the scanner starts.
     */
    private boolean isButtonClicked = false;

    @BindView(in.garlafen.riderapp.tms.R.id.toolbar)
    Toolbar toolbar;

    /**
     * Patterns a reference number must fully match; filled by initializeRegex, and any single
     * match is enough.
     */
    private List<String> regexListForReferenceNumber;

    private Unbinder unbinder;

    private DirectDeliveryAddConsignmentItemAdapter directDeliveryAddConsignmentItemAdapter;

    private RiderActivity activity;
    private RiderApplication application;

    /**
     * Same instance the adapter renders, so inserting here and calling notifyItemInserted keeps
     * the two in step.
     */
    private ArrayList<Consignment> consignmentList;

    private BarcodeFallbackHelper barcodeFallbackHelper;

    /**
     * Four-character prefix to letter table used by getMapping; filled once in onCreate.
     */
    private Map<String, String> numberToAlphaMap = new HashMap<>();

    /**
     * Read from the arguments; when true, leaving also asks the MainLandingActivity to hide its
     * fragment container.
     */
    private boolean fromMainLanding = false;

    public static DirectDeliveryAddConsignmentFragment newInstance() {
        return new DirectDeliveryAddConsignmentFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Filled before setRetainInstance, and a retained instance keeps the map across
        // configuration changes, so it is not rebuilt.
        initAlphaToCharMap();
        try {
            setRetainInstance(true);
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // activity stays null for any other host, and most methods here call through it.
        if (context instanceof RiderActivity) {
            this.activity = (RiderActivity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_direct_delivery_consignment, container, false);
        try {
            // The Unbinder is kept so onDestroyView can release the bound views.
            unbinder = ButterKnife.bind(this, view);
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        return view;
    }

    /**
     * Order matters: application before the list, the list before initializeViews hands it to the
     * adapter, and the toolbar last because it shows the list size. Scanner setup comes last;
     * exceptions are only printed.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        try {
            super.onViewCreated(view, savedInstanceState);

            if (application == null)
                application = (RiderApplication) getActivity().getApplication();

            if (getArguments() != null) {
                fromMainLanding = getArguments().getBoolean("FROM_MAINLANDING_ACTIVITY", false);
            }

            consignmentList = application.getBulkArray().getConsignments();

            // When the bulk array has no list yet, a new one is stored back so later reads of the
            // bulk array see this fragment's additions.
            if (consignmentList == null) {
                consignmentList = new ArrayList<Consignment>();
                application.getBulkArray().setConsignments(consignmentList);
            }

            KeyboardUtils.setKeyboardVisibilityListener(parentLayout, keyboardVisibilityListener);

            initializeRegex();
            initializeViews();
            initializeToolbar();

            barcodeView = view.findViewById(in.garlafen.riderapp.tms.R.id.firebase_camera_view);
            FirebaseUtils utils = new FirebaseUtils(this, barcodeView, null);
            // The helper owns both camera containers and switches between the ZXing and Firebase
            // scanners; onResume, onPause and the listeners all rely on it existing.
            barcodeFallbackHelper = new BarcodeFallbackHelper(1, zxingCameraView, firebaseCameraView);
            zxingScanner.setStatusText("");
            barcodeFallbackHelper.setUpScanners(zxingScanner, utils, barcodeView);
            // Continuous mode keeps the scanner running after each result, so several codes can be
            // read in a row.
            barcodeFallbackHelper.setContinuous(true);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    KeyboardUtils.KeyboardVisibilityListener keyboardVisibilityListener = new KeyboardUtils.KeyboardVisibilityListener() {
        @Override
        public void onKeyboardVisibilityChanged(boolean keyboardVisible) {

            // Typing and scanning are kept apart: the camera stops whenever the keyboard is up.
            if (keyboardVisible) {
                isButtonClicked = false;
                if (barcodeFallbackHelper.isScanning()) {
                    barcodeFallbackHelper.stopScanner();
                }
            } else {

                // Restart only if the keyboard closed because of a scan tap, not for any other
                // reason it hid.
                if (isButtonClicked) {
                    isButtonClicked = false;
                    barcodeFallbackHelper.startScanner(barcodeCallback);
                }

            }
        }
    };

    /**
     * An empty preference gives the single pattern ".*", which matches every string. If the JSON
     * fails to parse, the list stays empty and every entered number is rejected.
     */
    private void initializeRegex() {

        regexListForReferenceNumber = new ArrayList<>();

        String regexData = RiderUtils.getSharedPrefs(activity).getString("REGEX_LIST", "");

        try {
            if (regexData.equals("")) {
                regexListForReferenceNumber.add(".*");
            } else {
                JSONArray regexListObject = new JSONArray(regexData);
                regexListForReferenceNumber = RiderUtils.convertObjectToRegexList(regexListObject);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initializeViews() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);

        // The adapter gets this fragment as well as the list, which it can use to call back, for
        // example to setConsignmentCountText.
        directDeliveryAddConsignmentItemAdapter = new DirectDeliveryAddConsignmentItemAdapter(activity, this, consignmentList);
        recyclerView.setAdapter(directDeliveryAddConsignmentItemAdapter);

        etReferenceNumber.addTextChangedListener(etReferenceNumberTextWatcher);
    }

    private TextWatcher etReferenceNumberTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        // Any change, including setText from a scan and clearView's setText(""), shows the add
        // button and disables Done. clearView then reverses this.
        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            if (barcodeFallbackHelper.isScanning()) {
                // Typing one character at start 0 gives 1 and stops the camera. Pasting or setting
                // a 10-character scanned value at start 0 gives 10 and leaves it running. An empty
                // change gives 0 and is skipped.
                if (count - start < 2 && count - start != 0) {
                    barcodeFallbackHelper.stopScanner();
                    barcodePlaceholderLayout.setVisibility(View.GONE);
                }
            }
            btAddConsignment.setVisibility(View.VISIBLE);
            // make done button uneditable
            btDoneScanningConsignment.setEnabled(false);
            btDoneScanningConsignment.setBackgroundColor(getResources().getColor(R.color.pickup_gray));
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    /**
     * Result handler for the ZXing path; resultFound handles the other path with the same steps.
     */
    private BarcodeCallback barcodeCallback = new BarcodeCallback() {


        @Override
        public void barcodeResult(BarcodeResult barcodeResult) {
            if (barcodeResult.getText() != null) {

                Log.d("hello", "scanned " + barcodeResult.getText());

                // Never true after onViewCreated sets continuous mode, so the scanner keeps
                // running here.
                if (!barcodeFallbackHelper.isContinuous())
                    barcodeFallbackHelper.stopScanner();


                String tempConsignmentRefNumber = getAwbFrom1DBarcode(barcodeResult);

                // The duplicate check runs on the shortened number, the same form that is stored.
                if (!isConsignmentDuplicate(tempConsignmentRefNumber)) {

                    etReferenceNumber.setText(tempConsignmentRefNumber);
                    // Goes through the same path as a manual add, so the limit check and regex
                    // validation apply to scans too.
                    checkConsignmentCountAndAddConsignment(false);

                } else {
                    Toast.makeText(getContext(), "Item already added", Toast.LENGTH_SHORT).show();
                }

            }
        }

        @Override
        public void possibleResultPoints(List<ResultPoint> list) {

        }
    };

    private static final int REQUEST_CODE_ASK_PERMISSIONS = 101;

    /**
     * When the permission is already held, the scanner views are toggled at once. Otherwise the
     * answer arrives in onRequestPermissionsResult.
     */
    private void checkForCameraPermission() {
        try {
            String[] permissions = {Manifest.permission.CAMERA};
            if (ContextCompat.checkSelfPermission(activity, permissions[0]) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(permissions, REQUEST_CODE_ASK_PERMISSIONS);
            } else {
                barcodeFallbackHelper.toggleViews(barcodeCallback);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_ASK_PERMISSIONS:
                try {
                    // An empty grantResults array, as when the request is interrupted, counts as a
                    // denial.
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        Log.d("hello", "Got the permission");
                        barcodeFallbackHelper.toggleViews(barcodeCallback);
                    } else {
                        Log.d("hello", "permission denied");
                        Toast.makeText(activity, "Camera permission denied", Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    Crashlytics.logException(e);
                    // When toggling fails, the permission check runs again.
                    checkForCameraPermission();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Needs the helper from onViewCreated; scanning resumes each time the fragment returns to
        // the foreground.
        barcodeFallbackHelper.startScanner(barcodeCallback);
    }

    @Override
    public void onPause() {
        super.onPause();
        barcodeFallbackHelper.stopScanner();
    }

    /**
     * Callback for the Firebase scanner path. In continuous mode it must call continueScanning to
     * get the next result, unlike the ZXing callback.
     */
    @Override
    public void resultFound(String result) {

        if (result != null) {

            Log.d("hello", "scanned " + result);

            if (!barcodeFallbackHelper.isContinuous())
                barcodeFallbackHelper.stopScanner();
            else
                barcodeFallbackHelper.continueScanning();


            String tempConsignmentRefNumber = getAwbFrom1DBarcode(result);

            if (!isConsignmentDuplicate(tempConsignmentRefNumber)) {

                etReferenceNumber.setText(tempConsignmentRefNumber);
                checkConsignmentCountAndAddConsignment(false);

            } else {
                Toast.makeText(getContext(), "Item already added", Toast.LENGTH_SHORT).show();
            }

        }

    }

    /**
     * Codes of 15 characters or fewer pass through unchanged. For longer ones, characters 0–3
     * become a letter through getMapping and characters 4–11 follow, and the rest is dropped. For
     * example, a 20-character code starting "000312345678" gives "C12345678".
     */
    private String getAwbFrom1DBarcode(BarcodeResult result) {

        String consignmentRefNumber = result.getText();

        // The shortest code taken here is 16 characters, so substring(4, 12) is always in range.
        if (consignmentRefNumber.length() > 15) {

            String prefix = result.getText().substring(0, 4);
            String numSubStr = result.getText().substring(4, 12);

            consignmentRefNumber = getMapping(prefix) + numSubStr;

        }

        return consignmentRefNumber;

    }

    /**
     * Same rule as the BarcodeResult overload, for scanners that return plain text.
     */
    private String getAwbFrom1DBarcode(String consignmentRefNumber) {

        if (consignmentRefNumber.length() > 15) {

            String prefix = consignmentRefNumber.substring(0, 4);
            String numSubStr = consignmentRefNumber.substring(4, 12);

            consignmentRefNumber = getMapping(prefix) + numSubStr;

        }

        return consignmentRefNumber;

    }

    private String getMapping(String charSubString) {

        // A prefix not in the table is kept as is, so "9999" plus eight characters yields a
        // 12-character number.
        return numberToAlphaMap.get(charSubString) != null ? numberToAlphaMap.get(charSubString) : charSubString;

    }

    private void initAlphaToCharMap() {
        // The keys run "0001" to "0026" and map in order to "A" through "Z".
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


    private void initializeToolbar() {
        try {

            TextView tvToolbarHeading = toolbar.findViewById(in.garlafen.riderapp.tms.R.id.tv_toolbar_label);
            LinearLayout ivToolbarBack = toolbar.findViewById(in.garlafen.riderapp.tms.R.id.iv_toolbar_back);
            tvScanCount = toolbar.findViewById(in.garlafen.riderapp.tms.R.id.tv_toolbar_scan_count);

            tvScanCount.setVisibility(View.VISIBLE);

            setConsignmentCountText();

            tvToolbarHeading.setText(R.string.fragment_scan_pickup_consignment_title);
            // The toolbar back arrow uses the same onBackPressed path, so a non-empty list still
            // asks for confirmation.
            ivToolbarBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    @Override
    public void onDestroyView() {
        try {
            if (unbinder != null)
                unbinder.unbind();
            // Rebuilds the options menu once this screen's views are gone.
            getActivity().invalidateOptionsMenu();
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        super.onDestroyView();
    }

    /**
     * The camera is stopped first in every branch. A non-empty list shows the discard popup and
     * returns null. An empty list on a visible fragment removes it and returns its tag. Otherwise
     * the parent class decides.
     */
    @Override
    public String onBackPressed() {

        // stop camera
        barcodeFallbackHelper.stopScanner();

        if (consignmentList != null && consignmentList.size() != 0) {
            showPopUpForDeletion();
        } else if (isVisible()) {
            removeSelf((RiderActivity) getActivity(), this);
            if (fromMainLanding)
                ((MainLandingActivity) activity).toggleFragmentContainerOff();
            return getString(R.string.fragment_scan_pickup_consignment_tag);
        } else {
            return super.onBackPressed();
        }

        return null;
    }

    private void showPopUpForDeletion() {
        RiderUtils.showSimplePopup(activity, activity.getString(R.string.alert_popup_title),
                activity.getString(R.string.booking_consignment_delete_msg),
                activity.getString(R.string.alert_button_pos), activity.getString(R.string.alert_button_neg),
                true, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Clearing empties the list shared with the application bulk array before
                        // this fragment's reference is nulled.
                        dialogInterface.dismiss();
                        // After the list is cleared and nulled, the recursive onBackPressed takes
                        // the removal branch.
                        consignmentList.clear();
                        consignmentList = null;
                        onBackPressed();

                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }, true);
    }

    /**
     * hideSoftInputFromWindow returns false when no keyboard was shown. No visibility event will
     * follow in that case, so the scanner is opened directly. With no focused view, nothing
     * happens.
     */
    public void hideSoftKeyboard() {
        if (activity.getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);

            boolean hasHidden = inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);

            // keyboard was not showing, so open the scanner right away
            if (!hasHidden) {
                isButtonClicked = false;
                checkForCameraPermission();
            }
        }
    }

    @OnClick({R.id.bt_add_consignment, R.id.bt_scan_consignment_done, R.id.iv_scan_consignment_ref_number,
            R.id.ll_barcode_placeholder})
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.bt_add_consignment:
                    // With isDone false, an empty field shows the "Please enter C Note Number"
                    // toast.
                    RiderUtils.hideSoftKeyboard(activity, etReferenceNumber);
                    checkConsignmentCountAndAddConsignment(false);
                    break;
                case R.id.iv_scan_consignment_ref_number:
                    clearView();
                    hideSoftKeyboard();
                    // Set after hideSoftKeyboard so the keyboard-hidden event that follows starts
                    // the scanner.
                    isButtonClicked = true;
                    break;
                case R.id.bt_scan_consignment_done:
                    // Calls addConsignmentToList directly, not
                    // checkConsignmentCountAndAddConsignment. Any valid pending text is added
                    // before switching, and an empty field switches without a toast.
                    addConsignmentToList(true);
                    openDirectDeliveryConsignmentListFragment();
                    break;
                case R.id.ll_barcode_placeholder:
                    hideSoftKeyboard();
                    isButtonClicked = true;
                    break;
                default:
                    break;

            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    private void openDirectDeliveryConsignmentListFragment() {
        activity.switchFragment(activity.getSupportFragmentManager(), DirectDeliveryListConsignmentFragment
                        .newInstance(), activity.getString(R.string.fragment_direct_delivery_list_consignment),
                "ADD");
    }


    /**
     * The add button is hidden and Done re-enabled only if the add button was showing, which
     * undoes what the text watcher just did.
     */
    private void clearView() {
        etReferenceNumber.setText("");
        etReferenceNumber.setError(null);
        if (btAddConsignment.getVisibility() == View.VISIBLE) {
            barcodePlaceholderLayout.setVisibility(View.VISIBLE);
            btAddConsignment.setVisibility(View.GONE);
            // make done button editable
            btDoneScanningConsignment.setEnabled(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                btDoneScanningConsignment.setBackground(getResources().getDrawable(R.drawable.ripple));
            }
        }
    }

    private void addConsignmentToList(boolean doneClicked) {

        // Strips ASCII group-separator characters (0x1D) that some barcodes embed, before
        // validating and storing.
        String refNumber = etReferenceNumber.getText().toString().replaceAll("[\\x1D]", "");

        if (refNumber.equals("")) {
            if (!doneClicked)
                Toast.makeText(activity, "Please enter C Note Number", Toast.LENGTH_SHORT).show();
            clearView();
        } else {

            // Validation uses a trimmed, upper-cased copy, but refNumber is stored as typed.
            if (isEnteredNumberValid(refNumber)) {

                // A duplicate adds nothing and shows no message; the text stays in the field.
                if (!isConsignmentDuplicate(refNumber)) {

                    Consignment consignment = new Consignment();

                    consignment.setReference_number(refNumber);
                    consignment.setTaskIsChecked(true);

                    // Inserting at index 0 keeps the newest entry on top, and the scroll brings it
                    // into view.
                    consignmentList.add(0, consignment);
                    directDeliveryAddConsignmentItemAdapter.notifyItemInserted(0);
                    recyclerView.smoothScrollToPosition(0);

                    setConsignmentCountText();

                    clearView();
                }
            } else {
                etReferenceNumber.setError(getString(R.string.entered_number_not_valid));
            }

        }

    }

    /**
     * The toolbar badge and the body total always show the same count.
     */
    public void setConsignmentCountText() {
        tvScanCount.setText(String.valueOf(consignmentList.size()));
        tvTotalConsignment.setText(String.valueOf(consignmentList.size()));
    }

    private boolean isEnteredNumberValid(String enteredNumber) {

        enteredNumber = enteredNumber.trim().toUpperCase();

        boolean isValid = false;
        for (String regexPattern : regexListForReferenceNumber) {
            // String.matches needs the whole string to match, so "ab12" is checked as "AB12"
            // against each full pattern.
            if (enteredNumber.matches(regexPattern)) {
                isValid = true;
                break;
            }
        }

        return isValid;
    }

    private boolean isConsignmentDuplicate(String inputRefNumber) {

        boolean isDuplicate = false;
        for (int i = 0; i < consignmentList.size(); i++) {
            // Case-insensitive, so "c123" counts as a duplicate of "C123".
            if (consignmentList.get(i).getReference_number().equalsIgnoreCase(inputRefNumber)) {
                isDuplicate = true;
                break;
            }
        }
        return isDuplicate;
    }


    private void checkConsignmentCountAndAddConsignment(final boolean isDone) {

        // if item limit set in config is already reached, then display the message and return
        // else call add consignment method

        int maxConsignmentCount = RiderUtils.getSharedPrefs(activity).getInt("max_cn_add_limit", 500);

        // Once the size equals the limit, the popup appears instead of adding. With a limit of
        // 500, the 501st entry is refused.
        if (consignmentList != null && consignmentList.size() == maxConsignmentCount) {

            showPopUpForConsignmentLimit(maxConsignmentCount);

        } else {
            addConsignmentToList(isDone);
        }

    }

    private void showPopUpForConsignmentLimit(int maxConsignmentCount) {

        RiderUtils.showSimplePopup(activity, activity.getString(R.string.alert_popup_title),
                "Max " + String.valueOf(maxConsignmentCount) + " " + activity.getString(R.string.max_consignment_limit_msg),
                activity.getString(R.string.alert_button_pos_ok), null, false, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Clears the pending number and returns the buttons to their idle state,
                        // so only Done remains usable.
                        etReferenceNumber.setText("");
                        btAddConsignment.setVisibility(View.GONE);
                        // make done button editable
                        btDoneScanningConsignment.setEnabled(true);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            btDoneScanningConsignment.setBackground(getResources().getDrawable(R.drawable.ripple));
                        }
                        dialogInterface.dismiss();
                    }
                }, null, true);
    }


}
