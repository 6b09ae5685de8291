/*
 * Lets a rider build the consignment list for the first booking task of the application's bulk
 * pickup, by scanning barcodes or typing reference numbers. Numbers arrive from the ZXing barcode
 * callback, from resultFound, or from the add button after typing. Each path goes through
 * checkConsignmentCountAndAddConsignment, which applies a stored limit, checks the configured
 * regexes and rejects duplicates before inserting at the top of a list shared by the adapter and
 * the task. After a successful add, an AddPickupConsginmentEvent is posted and a camera fragment
 * is opened with a fresh image URI. Done either goes straight to the complete-booking screen or
 * first runs a background serviceability check that flags each consignment and moves unserviceable
 * ones to the end. EventBus registration lasts from onCreateView to onDestroyView, and edit
 * results come back through EditPickupConsignmentEvent.
 */
package com.garlafen.riderapp.transport.ui.fragments;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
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
import android.widget.ImageView;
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

import com.google.android.material.snackbar.Snackbar;
import com.google.common.base.CharMatcher;
import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.otaliastudios.cameraview.CameraView;
import com.garlafen.riderapp.transport.R;
import com.garlafen.riderapp.transport.RiderApplication;
import com.garlafen.riderapp.transport.adapters.BookingScanConsignmentItemAdapter;
import com.garlafen.riderapp.transport.enums.Screens;
import com.garlafen.riderapp.transport.events.AddPickupConsginmentEvent;
import com.garlafen.riderapp.transport.events.CameraResultEvent;
import com.garlafen.riderapp.transport.events.EditPickupConsignmentEvent;
import com.garlafen.riderapp.transport.models.BookingConsignment;
import com.garlafen.riderapp.transport.models.BookingTask;
import com.garlafen.riderapp.transport.models.BulkPickupArray;
import com.garlafen.riderapp.transport.models.ConsignmentArray;
import com.garlafen.riderapp.transport.models.Location;
import com.garlafen.riderapp.transport.models.PincodeServiceabilityPostModel;
import com.garlafen.riderapp.transport.models.PincodeServiceabilityResponseData;
import com.garlafen.riderapp.transport.network.HeaderGenerator;
import com.garlafen.riderapp.transport.ui.activities.RiderActivity;
import com.garlafen.riderapp.transport.utils.BarcodeFallbackHelper;
import com.garlafen.riderapp.transport.utils.Crashlytics;
import com.garlafen.riderapp.transport.utils.FirebaseUtils;
import com.garlafen.riderapp.transport.utils.KeyboardUtils;
import com.garlafen.riderapp.transport.utils.RiderUtils;
import com.garlafen.riderapp.transport.utils.ScreenLoader;
import com.garlafen.riderapp.transport.utils.image.ImageUtility;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;

import retrofit2.Response;

/**
 * A retained fragment, so its fields, including the consignment list, outlive a recreated view;
 * the view-bound widgets are rebound in each onCreateView.
 */
public class AddBookingConsignment extends RiderFragment {

    public static final String TAG = "AddBookingConsignment";
    private static final int SUCCESS_CODE = 200;
    private static final int CAMERA_REQUEST = 1823;
    /**
     * Matched in onRequestPermissionsResult to recognise the storage-and-camera request made by
     * checkForCameraPermission.
     */
    private final int REQUEST_CODE_ASK_PERMISSIONS = 101;
    /**
     * One buffer is reused for every permission log line and is emptied with setLength(0) after
     * each write.
     */
    StringBuffer logStringBuffer = new StringBuffer();
    CameraView barcodeView;
    /**
     * Rebuilt on each updateBookingConsignmentList call and holds the consignments the
     * serviceability check flagged as not serviceable.
     */
    List<BookingConsignment> unServiceableBookingConsignmentList;
    public String imageLocalPath;
    @BindView(R.id.iv_click_photo)
    ImageView ivClickPhoto;
    @BindView(R.id.tv_total_consignment)
    TextView totalConsignment;
    @BindView(R.id.bt_booking_consignment_done)
    Button btDone;
    @BindView(R.id.bt_booking_add_cnote)
    Button btAddCNote;
    @BindView(R.id.rv_added_pickup_consignment)
    RecyclerView recyclerView;
    @BindView(R.id.et_booking_cnote_number)
    EditText etCNoteNumber;
    @BindView(R.id.ll_cnote_parent)
    LinearLayout llCNoteParent;
    @BindView(R.id.booking_view)
    View bookingView;
    @BindView(R.id.ll_booking_consignment_parent_view)
    LinearLayout parentLayout;
    @BindView(R.id.ll_barcode_placeholder)
    LinearLayout barcodePlaceholderLayout;
    @BindView(in.garlafen.riderapp.tms.R.id.ll_cn_list)
    LinearLayout llCnList;
    @BindView(in.garlafen.riderapp.tms.R.id.zxing_camera_view)
    DecoratedBarcodeView zxingScanner;
    @BindView(R.id.fl_zxing_camera_view)
    FrameLayout zxingCameraView;
    @BindView(R.id.fl_firebase_camera_view)
    FrameLayout firebaseCameraView;
    @BindView(in.garlafen.riderapp.tms.R.id.toolbar)
    Toolbar toolbar;
    /**
     * Created in onViewCreated, so every member that calls it, such as the keyboard listener and
     * the text watcher, needs the view set up first.
     */
    private BarcodeFallbackHelper barcodeFallbackHelper;
    private RiderActivity activity;
    private RiderApplication application;
    /**
     * Set when the rider taps a scan control. It tells the keyboard-hidden callback to run the
     * permission check once, then it is cleared.
     */
    private boolean isButtonClicked = false;
    private BookingScanConsignmentItemAdapter bookingScanConsignmentItemAdapter;
    private int photoRetryCount = 0;
    /**
     * The same instance is given to the booking task and to the adapter, so inserts here show in
     * both without copying. The newest consignment sits at index 0.
     */
    private List<BookingConsignment> bookingConsignmentList;
    private BookingTask taskListData;
    private TextView tvScanCount;
    private Unbinder unbinder;
    private Bitmap photo = null;
    private Uri uriSavedImage = null;
    /**
     * When true, a permission check or grant goes straight on to open the camera.
     */
    private boolean isPhotoMandatory = false;
    /**
     * Filled in onCreate with four-digit keys "0001" to "0026" mapped to the letters "A" to "Z",
     * and read by getMapping.
     */
    private Map<String, String> numberToAlphaMap = new HashMap<>();
    /**
     * Counted up while a serviceability response is read and reset to 0 once the count has been
     * shown.
     */
    private int unServiceableConsignmentCount = 0;
    /**
     * A reference number is valid if it matches any one of these patterns. See initializeRegex for
     * the empty-preference and parse-failure cases.
     */
    private List<String> regexListForReferenceNumber;
    /**
     * Records in onPause whether the scanner was running, so onResume restarts it only in that
     * case.
     */
    private boolean wasScanningBeforePause = false;

    /**
     * Stops the scanner when the keyboard opens, so typing and scanning don't run at once. When
     * the keyboard closes after a scan tap, the permission check runs again.
     */
    KeyboardUtils.KeyboardVisibilityListener keyboardVisibilityListener
            = new KeyboardUtils.KeyboardVisibilityListener() {

        @Override
        public void onKeyboardVisibilityChanged(boolean keyboardVisible) {
            if (keyboardVisible) {
                // The flag is cleared as soon as the keyboard opens, so closing a keyboard the
                // rider opened to type doesn't trigger the permission check.
                isButtonClicked = false;
                if (barcodeFallbackHelper.isScanning())
                    barcodeFallbackHelper.stopScanner();
            } else {
                if (isButtonClicked) {
                    isButtonClicked = false;
                    checkForCameraPermission();
                }
            }
        }
    };
    /**
     * Watches the reference field so that typing switches the screen to manual entry, with the add
     * button shown and Done blocked.
     */
    private TextWatcher etReferenceNumberTextWatcher = new TextWatcher() {

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (!s.toString().equalsIgnoreCase("")) {
                // count minus before is the net change of this edit. Typing one letter into "AB"
                // gives 1 - 0 = 1. A setText of "ABC123" into an empty field gives 6 - 0 = 6, and
                // a deletion gives a negative value, so scanner fills and deletions leave the
                // layout as it is.
                int lengthDiff = count - before;
                // a single typed character switches to manual entry
                if (lengthDiff == 1) {
                    if (barcodeFallbackHelper.isScanning())
                        barcodeFallbackHelper.stopScanner();
                    barcodePlaceholderLayout.setVisibility(View.VISIBLE);
                    btAddCNote.setVisibility(View.VISIBLE);
                    // Done stays disabled while an unadded number sits in the field. clearView or
                    // the limit popup turns it back on.
                    btDone.setEnabled(false);
                    btDone.setBackgroundColor(getResources().getColor(R.color.pickup_gray));
                }
            }

        }

        public void afterTextChanged(Editable e) {
        }
    };
    /**
     * Handles results from the ZXing scanner. The number is turned into a reference and added only
     * when it isn't already in the list.
     */
    private BarcodeCallback barcodeCallback = new BarcodeCallback() {
        @Override
        public void barcodeResult(BarcodeResult result) {
            if (result.getText() != null) {
                Log.d("hello", "scanned " + result.getText());
                // Scanning stops before the result is handled, so the scanner isn't running while
                // the number is added and the camera fragment opens.
                barcodeFallbackHelper.stopScanner();
                String consignmentNumber = getAwbFrom1DBarcode(result);
                // Duplicates are caught here so they only raise a toast and never reach the edit
                // text. addConsignmentToList checks again for the other input paths.
                if (!isConsignmentDuplicate(consignmentNumber)) {
                    etCNoteNumber.setText(consignmentNumber);
                    if (checkConsignmentCountAndAddConsignment()) {
                        // The preference is written only after a scanned number was really added.
                        RiderUtils.getSharedPrefEditor(activity).putBoolean("old_scanner_used", true).apply();
                        publishAddingConsignmentEvent();
                        loadCamera();
                    }
                } else {
                    RiderUtils.showToast(activity, getString(R.string.task_already_added), Toast.LENGTH_SHORT);
                }
            }
        }

        @Override
        public void possibleResultPoints(List<ResultPoint> resultPoints) {
        }
    };

    public static AddBookingConsignment newInstance() {
        return new AddBookingConsignment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The map must be filled before any scan result can arrive. onCreate runs before the view
        // and the scanners exist.
        initAlphaToCharMap();

        try {
            // Keeping the instance across activity recreation preserves the list and the other
            // fields. Any failure here is logged and the fragment carries on unretained.
            setRetainInstance(true);
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // activity stays null unless the host is a RiderActivity. Later popups, toasts and
        // preference reads are all given this field.
        if (context instanceof RiderActivity)
            activity = (RiderActivity) context;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (getActivity() != null) {
            ((RiderActivity) getActivity()).setCurrentScreen(getActivity(),
                    "Add Booking Consignment", "AddBookingConsignmentFragment");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Portrait is forced before inflating. onCameraResultEvent forces it again after the
        // camera fragment returns.
        switchToPortrait(activity);
        View view = inflater.inflate(R.layout.fragment_add_booking_consignment,
                container, false);

        try {
            unbinder = ButterKnife.bind(this, view);

            // Because the instance is retained, onCreateView can run again on an object that is
            // already registered. Registering twice would make EventBus throw, so it is checked
            // first. onDestroyView unregisters.
            if (EventBus.getDefault().isRegistered(this))
                Log.e(TAG, "already registered event bus for " + this);
            else {
                EventBus.getDefault().register(this);
                Log.e(TAG, "registering event bus for " + this);
            }

        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        try {
            super.onViewCreated(view, savedInstanceState);
            // The application is looked up once and kept, since the instance survives view
            // recreation.
            if (application == null)
                application = (RiderApplication) getActivity().getApplication();
            checkForCameraPermission();
            // Always the first booking task. An empty task list throws here and is caught below,
            // so the rest of the setup is skipped.
            taskListData = application.getBulkPickupArray().getBookingTasks().get(0);
            // The list is made only once per instance, so a recreated view keeps the consignments
            // already added. After the deletion popup sets it to null, a fresh empty list is
            // created and given to the task.
            if (null == bookingConsignmentList) {
                bookingConsignmentList = new ArrayList<>();
                taskListData.setConsignments(bookingConsignmentList);
            }
            Log.d("hello", "consignment is: " + taskListData.getId());
            initializeRegex();
            initializeViews();
            initializeToolbar();

            // Builds both scanner paths: FirebaseUtils reports back through resultFound, and the
            // helper gets both containers and both scanner views to switch between.
            barcodeView = view.findViewById(in.garlafen.riderapp.tms.R.id.firebase_camera_view);
            FirebaseUtils firebaseUtils = new FirebaseUtils(this, barcodeView, null);

            barcodeFallbackHelper = new BarcodeFallbackHelper(1, zxingCameraView, firebaseCameraView);
            barcodeFallbackHelper.setUpScanners(zxingScanner, firebaseUtils, barcodeView);

            // The keyboard listener uses barcodeFallbackHelper, so it is attached only after the
            // helper exists.
            KeyboardUtils.setKeyboardVisibilityListener(parentLayout, keyboardVisibilityListener);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the reference-number patterns from the JSON array stored under REGEX_LIST. An empty
     * preference yields the single pattern ".*", which accepts any non-empty text. If parsing or
     * conversion throws, the list stays as the empty one made first, and isEnteredNumberValid then
     * rejects every number.
     */
    private void initializeRegex() {
        regexListForReferenceNumber = new ArrayList<>();
        String regexList = RiderUtils.getSharedPrefs(activity).getString("REGEX_LIST", "");
        try {
            if (regexList.equals("")) {
                regexListForReferenceNumber.add(".*");
            } else {
                JSONArray jsonArray = new org.json.JSONArray(regexList);

                regexListForReferenceNumber = RiderUtils.convertObjectToRegexList(jsonArray);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The adapter is handed the shared list itself, so addConsignmentToList only has to notify it
     * of the insert at index 0.
     */
    private void initializeViews() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());

        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        bookingScanConsignmentItemAdapter = new BookingScanConsignmentItemAdapter(activity,
                this, bookingConsignmentList);
        recyclerView.setAdapter(bookingScanConsignmentItemAdapter);
        // The watcher is attached after the adapter is set, and only once per view, because it is
        // added to the freshly bound edit text.
        etCNoteNumber.addTextChangedListener(etReferenceNumberTextWatcher);

    }

    /**
     * Receives numbers from the FirebaseUtils scanner path. Unlike the ZXing callback, duplicates
     * are not filtered first; addConsignmentToList rejects them with a toast.
     */
    @Override
    public void resultFound(String result) {
        if (result != null) {
            Log.d("hello", "scanned " + result);
            // Switches the helper's views, handing it the ZXing callback for any later scan.
            barcodeFallbackHelper.toggleViews(barcodeCallback);
            Map<String, String> clevertapData = HeaderGenerator.createHeaderMap(activity);
            clevertapData.put("SCREEN_NAME", getString(R.string.fragment_add_consignment));
            RiderApplication.cleverTapAPI.event.push("Barcode Scanner Used", RiderUtils.stringToObjectMap(clevertapData));
            etCNoteNumber.setText(result);
            etCNoteNumber.requestFocus();
            // The event is posted and the camera opens only when the number really went into the
            // list. A limit popup, invalid number or duplicate stops here.
            if (checkConsignmentCountAndAddConsignment()) {
                publishAddingConsignmentEvent();
                loadCamera();
            }
        }
    }

    /**
     * Text longer than 15 characters is rebuilt from the first four characters, mapped through the
     * letter table, plus characters 4 to 11, and anything after index 11 is dropped.
     * "0003123456789012" gives "C" + "12345678" = "C12345678". A prefix not in the table is kept,
     * so "ABCD12345678XXXX" gives "ABCD12345678". Text of 15 characters or fewer is returned
     * unchanged.
     */
    private String getAwbFrom1DBarcode(BarcodeResult result) {
        String fallback_awb = "";

        if (result.getText().length() > 15) {
            String charSubString = result.getText().substring(0, 4);
            String numberSubString = result.getText().substring(4, 12);

            String firstPart = getMapping(charSubString);
            fallback_awb = firstPart + numberSubString;

        } else {
            fallback_awb = result.getText();
        }

        return fallback_awb;
    }

    /**
     * Returns the mapped letter, or the input unchanged when the key is absent. So "0027" stays
     * "0027".
     */
    private String getMapping(String number) {
        return numberToAlphaMap.get(number) != null ? numberToAlphaMap.get(number) : number;
    }

    private void initAlphaToCharMap() {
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

    /**
     * Sets up the title, back button and scan counter on the toolbar. Any failure is logged and
     * leaves the toolbar as inflated.
     */
    private void initializeToolbar() {
        try {
            TextView tvToolbarLabel = toolbar.findViewById(in.garlafen.riderapp.tms.R.id.tv_toolbar_label);
            LinearLayout llBack = toolbar.findViewById(in.garlafen.riderapp.tms.R.id.iv_toolbar_back);
            // tvScanCount is only assigned here, and setConsignmentCountText writes to it. This
            // setup therefore has to run before any count update, which the call just below
            // depends on.
            tvScanCount = toolbar.findViewById(in.garlafen.riderapp.tms.R.id.tv_toolbar_scan_count);

            tvScanCount.setVisibility(View.VISIBLE);
            setConsignmentCountText();
            tvToolbarLabel.setText(R.string.fragment_scan_pickup_consignment_title);

            llBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The toolbar back button uses the same path as the system back button, so the
                    // confirm-deletion rule holds for both.
                    onBackPressed();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes scanning only if onPause stopped a running scanner. The flag is cleared first,
        // so a second resume won't start it again.
        if (barcodeFallbackHelper != null && wasScanningBeforePause) {
            wasScanningBeforePause = false;
            barcodeFallbackHelper.startScanner(barcodeCallback);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Reading the state before stopping is what lets onResume tell a scanner paused by the
        // lifecycle from one the rider had already stopped.
        wasScanningBeforePause = barcodeFallbackHelper != null && barcodeFallbackHelper.isScanning();
        if (wasScanningBeforePause) {
            barcodeFallbackHelper.stopScanner();
        }
    }

    @Override
    public void onDestroyView() {
        try {
            if (unbinder != null)
                unbinder.unbind();
            // Pairs with the registration in onCreateView, so a retained instance with no view
            // receives no events.
            EventBus.getDefault().unregister(this);
            getActivity().invalidateOptionsMenu();

        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }

        super.onDestroyView();
    }

    /**
     * Asks before leaving with consignments in the list. On confirm, the list field is set to
     * null, so the onBackPressed that follows takes its empty-list branch and removes this
     * fragment.
     */
    private void showPopUpForDeletion() {
        RiderUtils.showSimplePopup(activity, activity.getString(R.string.alert_popup_title),
                activity.getString(R.string.booking_consignment_delete_msg),
                activity.getString(R.string.alert_button_pos), activity.getString(R.string.alert_button_neg), true,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        bookingConsignmentList = null;
                        onBackPressed();

                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }, true);
    }

    /**
     * Shown when the list has reached the stored maximum. OK empties the field, hides the add
     * button and re-enables Done, leaving the rider free to finish with the list as it is.
     */
    private void showPopUpForConsignmentLimit(final int maxConsignmentCount) {
        RiderUtils.showSimplePopup(activity, activity.getString(R.string.alert_popup_title),
                "Max " + String.valueOf(maxConsignmentCount) + " "+ activity.getString(R.string.max_consignment_limit_msg),
                activity.getString(R.string.alert_button_pos_ok), null, false, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        btDone.setBackgroundColor(getResources().getColor(R.color.secondaryColor));
                        btAddCNote.setVisibility(View.GONE);
                        etCNoteNumber.clearFocus();
                        etCNoteNumber.setText("");
                        btDone.setEnabled(true);
                        dialog.dismiss();
                    }
                }, null, true);
    }

    /**
     * With an empty or null list, the fragment removes itself and returns its tag when visible, or
     * defers to the parent otherwise. With consignments present, it shows the deletion popup and
     * returns null.
     */
    @Override
    public String onBackPressed() {
        // The scanner is stopped on every back press, including when the popup is shown and the
        // fragment stays.
        barcodeFallbackHelper.stopScanner();
        if (null == bookingConsignmentList ||
                bookingConsignmentList.size() == 0) {
            RiderUtils.hideSoftKeyboard(getContext(), getView());
            if (isVisible()) {
                removeSelf((RiderActivity) getActivity(), this);
                return getString(R.string.fragment_add_booking_item_tag);
            }
            return super.onBackPressed();
        } else
            showPopUpForDeletion();
        return null;
    }

    /**
     * Hides the keyboard of whatever view has focus. When hideSoftInputFromWindow returns false,
     * the keyboard was not hidden, so the flag is cleared.
     */
    public void hideSoftKeyboardAndStartCameraForBarcode() {
        if (activity.getCurrentFocus() != null) {
            if (!((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).
                    hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0))
                isButtonClicked = false;
        }
    }

    private void loadNextScreen() {
        ScreenLoader.loadNextScreen(activity, Screens.COMPLETE_BOOKING_SCREEN);
    }

    /**
     * The scan icon clears the field and error before scanning, while the placeholder starts
     * scanning without clearing. Done and add are described at their cases. Any exception is
     * logged and the click is ignored.
     */
    @OnClick({R.id.iv_booking_cnote_number, R.id.bt_booking_consignment_done,
            R.id.bt_booking_add_cnote, R.id.ll_barcode_placeholder})
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.iv_booking_cnote_number:
                    clearView();
                    checkForCameraPermission();
                    barcodeFallbackHelper.toggleViews(barcodeCallback);
                    hideSoftKeyboardAndStartCameraForBarcode();
                    // Set after the keyboard is asked to hide, so the keyboard-hidden callback
                    // that follows reruns the permission check.
                    isButtonClicked = true;
                    if (getActivity() != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("scan_ebooking_number", "scan pickup consignment ebooking number");
                        ((RiderActivity) getActivity()).eventLog("scan_ebooking_number", bundle);
                    }
                    break;
                case R.id.ll_barcode_placeholder:
                    checkForCameraPermission();
                    barcodeFallbackHelper.toggleViews(barcodeCallback);
                    hideSoftKeyboardAndStartCameraForBarcode();
                    isButtonClicked = true;
                    break;
                case R.id.bt_booking_consignment_done:
                    if (RiderUtils.isNetworkConnected(activity))
                        btDone.setEnabled(true);

                    // The preference defaults to false, so the serviceability check runs unless it
                    // has been turned on. When true, Done goes straight to the next screen.
                    if (!RiderUtils.getSharedPrefs(activity).getBoolean("consignment_serviceability_check", false))
                        new checkPincodeServiceability().execute();
                    else {
                        loadNextScreen();

                        Map<String, String> clevertapData = HeaderGenerator.createHeaderMap(activity);
                        clevertapData.put("SCREEN_NAME", getString(R.string.fragment_add_consignment));
                        RiderApplication.cleverTapAPI.event.push("Barcode Scanner Not Used", RiderUtils.stringToObjectMap(clevertapData));
                        if (getActivity() != null) {
                            Bundle bundle = new Bundle();
                            bundle.putString("done_pickup_consignment", "done scanning of pickup consignment");
                            ((RiderActivity) getActivity()).eventLog("done_pickup_consignment", bundle);
                        }
                    }
                    break;
                // Manual add: stops any scan, hides the keyboard, and on success restores the Done
                // colour, hides the add button and opens the camera like a scan does.
                case R.id.bt_booking_add_cnote:
                    if (barcodeFallbackHelper.isScanning())
                        barcodeFallbackHelper.stopScanner();
                    RiderUtils.hideSoftKeyboard(activity, etCNoteNumber);
                    if (checkConsignmentCountAndAddConsignment()) {
                        publishAddingConsignmentEvent();
                        btDone.setBackgroundColor(getResources().getColor(R.color.secondaryColor));
                        btAddCNote.setVisibility(View.GONE);
                        etCNoteNumber.clearFocus();
                        loadCamera();
                    }
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }

    }

    /**
     * Runs when the camera fragment reports back. It restores portrait and hides the entry
     * controls until clearView shows them again.
     */
    @Subscribe
    public void onCameraResultEvent(CameraResultEvent cameraResultEvent) {
        try {

            switchToPortrait(activity);
            RiderUtils.showToast(activity, "testtttttt", Toast.LENGTH_SHORT);
            setUpManualEntryMode();
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Hides the entry views and the Done button and leaves Done disabled and grey. The scan icon's
     * clearView, or a successful add, brings them back.
     */
    private void setUpManualEntryMode() {
        barcodePlaceholderLayout.setVisibility(View.GONE);
        llCNoteParent.setVisibility(View.GONE);
        bookingView.setVisibility(View.GONE);
        llCnList.setVisibility(View.GONE);
        btDone.setVisibility(View.GONE);
        btDone.setEnabled(false);
        btDone.setBackgroundColor(RiderUtils.getColor(activity, R.color.pickup_gray));

    }



    /**
     * Moves unserviceable consignments to the end while keeping order in both groups. From [A ok,
     * B bad, C ok, D bad] it gives [A, C, B, D]. The i-- keeps the index in step after remove
     * shifts the later items left. Because the same list object is changed, the adapter and task
     * see the new order.
     */
    private void updateBookingConsignmentList() {
        unServiceableBookingConsignmentList = new ArrayList<>();
        for(int i=0;i<bookingConsignmentList.size();i++){
            if(!bookingConsignmentList.get(i).isServiceable()){
                unServiceableBookingConsignmentList.add(bookingConsignmentList.get(i));
                bookingConsignmentList.remove(i);
                i--;
            }
        }
        bookingConsignmentList.addAll(unServiceableBookingConsignmentList);
    }

    /**
     * Other screens listen for this event. It carries no data, since the list itself is shared.
     */
    private void publishAddingConsignmentEvent() {
        Log.d("hello", "publishing event");
        EventBus.getDefault().post(new AddPickupConsginmentEvent());
    }

    /**
     * Returns the entry area to its ready state: empty field with no error, add button hidden, and
     * Done visible, enabled and coloured.
     */
    private void clearView() {
        etCNoteNumber.setText("");
        etCNoteNumber.setError(null);
        llCnList.setVisibility(View.VISIBLE);
        barcodePlaceholderLayout.setVisibility(View.VISIBLE);
        llCNoteParent.setVisibility(View.VISIBLE);
        btAddCNote.setVisibility(View.GONE);
        btDone.setVisibility(View.VISIBLE);
        btDone.setEnabled(true);
        btDone.setBackgroundColor(getResources().getColor(R.color.secondaryColor));
    }

    /**
     * Returns true only when a new consignment was inserted. Empty or invalid text sets a field
     * error, and a duplicate raises a toast.
     */
    private boolean addConsignmentToList() {
        String enteredText = etCNoteNumber.getText().toString();
        // Removes every 0x1D control character before the text is checked or stored.
        enteredText = enteredText.replaceAll("[\\x1D]", "");

        if (enteredText.equals("")) {
            etCNoteNumber.setError(getString(R.string.entered_number_not_valid));
        } else if (isEnteredNumberValid(enteredText)) {
            if (!isConsignmentDuplicate(enteredText)) {
                BookingConsignment bookingConsignment = new BookingConsignment();
                Location deliveryLocation=new Location();
                bookingConsignment.setReference_number(enteredText);
                // The scan time is kept in the default Date.toString form, not as a timestamp.
                bookingConsignment.setScan_time(new Date().toString());
                // Each consignment starts with an empty delivery location, so later reads of its
                // pincode find the location object even before a pincode is filled in.
                bookingConsignment.setDelivery_location(deliveryLocation);

                bookingConsignmentList.add(0, bookingConsignment);
                bookingScanConsignmentItemAdapter.notifyItemInserted(0);
                recyclerView.smoothScrollToPosition(0);
                setConsignmentCountText();
                clearView();
                return true;
            } else
                RiderUtils.showToast(activity, getString(R.string.task_already_added), Toast.LENGTH_SHORT);
        } else {
            etCNoteNumber.setError(getString(R.string.entered_number_not_valid));
        }

        return false;
    }

    /**
     * The toolbar counter always shows the current size, but totalConsignment changes only when
     * the size is above 0. After the list is cleared, it keeps the last non-zero value.
     */
    public void setConsignmentCountText() {
        tvScanCount.setText(String.valueOf(bookingConsignmentList.size()));
        StringBuilder stringBuilder = new StringBuilder(activity.getString(R.string.pickup_add_consignment_button));
        if (bookingConsignmentList.size() > 0) {
            totalConsignment.setText(String.valueOf(bookingConsignmentList.size()));
        }
    }


    /**
     * Normalises, then tries each pattern with String.matches, which must match the whole string,
     * and stops at the first hit. "abc123 " becomes "ABC123". With no patterns at all, the result
     * is false.
     */
    private boolean isEnteredNumberValid(String consignmentReferenceNumber) {
        boolean isEnteredNumberValid = false;
        String normalizedString = consignmentReferenceNumber.trim().toUpperCase();
        normalizedString = CharMatcher.javaIsoControl().removeFrom(normalizedString);

        for (String regex : regexListForReferenceNumber) {
            if (normalizedString.matches(regex)) {
                isEnteredNumberValid = true;
                return isEnteredNumberValid;
            }
        }
        return isEnteredNumberValid;
    }

    /**
     * Walks the whole list and compares case-insensitively, so "ab12" counts as a duplicate of
     * "AB12".
     */
    private boolean isConsignmentDuplicate(String consignmentReferenceNumber) {
        boolean isConsignmentDuplicate = false;
        for (int i = 0; i < bookingConsignmentList.size(); i++) {
            if (bookingConsignmentList.get(i).getReference_number()
                    .equalsIgnoreCase(consignmentReferenceNumber)) {
                isConsignmentDuplicate = true;
            }
        }
        return isConsignmentDuplicate;
    }

    /**
     * Asks for storage and camera together whenever either one is missing. The camera opens only
     * when both are already granted and a photo is mandatory. Failures are logged and nothing more
     * is done.
     */
    private void checkForCameraPermission() {
        try {
            String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA};
            int hasStoragePermission = ContextCompat.checkSelfPermission(activity, permissions[0]);
            int hasCameraPermission = ContextCompat.checkSelfPermission(activity, permissions[1]);
            logStringBuffer.append("Has storage permission is: ").append(hasStoragePermission);
            Log.d(TAG, logStringBuffer.toString());
            logStringBuffer.setLength(0);
            logStringBuffer.append("Has camera permission is: ").append(hasCameraPermission);
            Log.d(TAG, logStringBuffer.toString());
            logStringBuffer.setLength(0);

            if (hasStoragePermission != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(permissions, REQUEST_CODE_ASK_PERMISSIONS);
            } else if (hasCameraPermission != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(permissions, REQUEST_CODE_ASK_PERMISSIONS);
            } else if (isPhotoMandatory) {
                loadCamera();
            }

        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Makes a new image URI, sets the show_loader preference and opens the camera fragment. If any
     * step throws, it is logged and no camera fragment is shown.
     */
    private void loadCamera() {
        try {
            uriSavedImage = ImageUtility.generateNewImageUri(requireContext());
            Log.d(TAG, "loading camera with image path: " + uriSavedImage);
            RiderUtils.getSharedPrefEditor(activity).putBoolean("show_loader", true).apply();
            startGarlafenCameraFragment();

        } catch (Exception e) {
            Log.d(TAG, "exception in camera module");
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Empties the list this fragment shares with the adapter and the booking task, then refreshes
     * the adapter. This happens only when an adapter already exists.
     */
    public void clearRedData() {
        if (bookingScanConsignmentItemAdapter != null) {
            if (bookingConsignmentList != null)
                bookingConsignmentList.clear();
            else
                bookingConsignmentList = new ArrayList<>();
            bookingScanConsignmentItemAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // Both results are read by index in the order checkForCameraPermission requested them,
            // storage first and camera second, and both must be granted.
            case REQUEST_CODE_ASK_PERMISSIONS:
                try {
                    if (grantResults.length > 0
                            && grantResults[0] == PackageManager.PERMISSION_GRANTED
                            && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                        Log.d(TAG, "Got the permission");
                        if (isPhotoMandatory) {
                            loadCamera();
                        }
                    } else {
                        Log.d(TAG, "permission denied");
                        // A denial is left as it is; the check runs again on the next scan request.
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Crashlytics.logException(e);
                    // If reading the result throws, the permission check runs again and may
                    // request the permissions once more.
                    checkForCameraPermission();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Needs uriSavedImage to be set already, as loadCamera does just before calling it. The URI
     * goes to the camera fragment as a string under FILE_URI_INTENT.
     */
    public void startGarlafenCameraFragment() {
        GarlafenCameraFragment garlafenCameraFragment = GarlafenCameraFragment.newInstance();
        Bundle bundle = new Bundle();
        bundle.putString(GarlafenCameraFragment.FILE_URI_INTENT, uriSavedImage.toString());
        garlafenCameraFragment.setArguments(bundle);

        ((RiderActivity) getActivity()).switchFragment(getActivity().getSupportFragmentManager(),
                garlafenCameraFragment, getResources().getString(R.string.fragment_garlafen_camera), "ADD");
    }

    /**
     * After an edit, the list field is repointed to the task's list, a new adapter is built on it,
     * and both counters are refreshed. The null check covers the case where the task list lookup
     * found nothing and the field was already null.
     */
    @Subscribe
    public void onEditConsignmentCompleted(EditPickupConsignmentEvent event) {
        try {
            Log.d("hello", "geting event in scan pickup consignment");
            deletePincodeErrorConsignments();
            bookingScanConsignmentItemAdapter = new BookingScanConsignmentItemAdapter(activity,
                    this, bookingConsignmentList);
            recyclerView.setAdapter(bookingScanConsignmentItemAdapter);
            if (bookingConsignmentList != null) {
                totalConsignment.setText(String.valueOf(bookingConsignmentList.size()));
                tvScanCount.setText(String.valueOf(bookingConsignmentList.size()));
            }

        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }

    }


     private boolean checkConsignmentCountAndAddConsignment() {
        // The limit is read from preferences on each add, defaulting to 500. The test is equality:
        // with a limit of 500, an add at 499 items is allowed and makes 500, and the next attempt
        // shows the popup.
        int maxConsignmentLimit = RiderUtils.getSharedPrefs(activity).getInt("max_cn_add_limit", 500);

        if (bookingConsignmentList != null
                && bookingConsignmentList.size() == maxConsignmentLimit) {
            showPopUpForConsignmentLimit(maxConsignmentLimit);
            return false;
        } else {
            return addConsignmentToList();
        }

    }

    /**
     * Removes the first consignment of the task if it has no pincode, is not serviceable
     * or has no service type
     */
    private void deletePincodeErrorConsignments(){
        // Reads the task from the application, not taskListData, so it checks whatever the bulk
        // pickup holds at the time of the event.
        BulkPickupArray pickupArray = application.getBulkPickupArray();
        if(pickupArray != null){
            List<BookingTask> tasks = pickupArray.getBookingTasks();
            if(tasks != null && tasks.size() > 0){
                BookingTask task = tasks.get(0);
                if (task != null && task.getConsignments() != null && task.getConsignments().size() > 0) {
                    if (task.getConsignments().get(0).getDelivery_location().getPincode() == null
                            || !task.getConsignments().get(0).isServiceable()
                            || task.getConsignments().get(0).getService_type_id() == null) {
                        task.getConsignments().remove(0);
                    }
                }
                // The field is reassigned to the task's list, so the fragment and the task share
                // one instance again, even if the deletion popup had set the field to null.
                bookingConsignmentList = task.getConsignments();
            }
        }
    }

    /**
     * Posts each consignment's destination pincode, reference number and service type, with the
     * task id, then applies the result on the main thread: it flags each consignment as
     * serviceable or not, and either reports the unserviceable ones or moves to the next screen.
     */
    private class checkPincodeServiceability extends AsyncTask<Void, Void, Response<PincodeServiceabilityResponseData>> {

        private boolean isOnline = false;


        @Override
        protected void onPreExecute() {
            try {
                // When the fragment is gone or hidden, the loader is never shown, and
                // doInBackground then returns null too.
                if (getActivity() == null || getActivity().isFinishing() || !isVisible())
                    return;
                super.onPreExecute();
                RiderUtils.showLoader(activity);

            } catch (Exception e) {
                RiderUtils.removeLoader(activity);
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }

        @Override
        protected Response<PincodeServiceabilityResponseData> doInBackground(Void... voids) {
            Response<PincodeServiceabilityResponseData> pincodeServiceabilityResponseDataResponse = null;

            try {
                if (getActivity() == null || getActivity().isFinishing() || !isVisible())
                    return null;

                // The network is checked again here because it may have changed since the Done
                // tap.
                if (RiderUtils.isNetworkConnected(getActivity()))
                    isOnline = true;
                if (isOnline) {
                    PincodeServiceabilityPostModel pincodeServiceabilityPostModel = new PincodeServiceabilityPostModel();
                    List<ConsignmentArray> consignmentArrayList = new ArrayList<>();

                    for (BookingConsignment b : bookingConsignmentList) {
                        ConsignmentArray consignmentArray = new ConsignmentArray();
                        consignmentArray.setDestinationPincode(b.getDelivery_location().getPincode());
                        consignmentArray.setReferenceNumber(b.getReference_number());
                        consignmentArray.setServiceType(b.getService_type_id());
                        consignmentArrayList.add(consignmentArray);
                    }

                    pincodeServiceabilityPostModel.setTaskId(application.getBulkPickupArray().getBookingTasks().get(0).getId());
                    pincodeServiceabilityPostModel.setConsignmentList(consignmentArrayList);
                    // A blocking Retrofit call is fine here because doInBackground runs off the
                    // main thread.
                    pincodeServiceabilityResponseDataResponse = RiderApplication.riderService.checkPincodeServiceability(HeaderGenerator.createHeaderMap(activity), pincodeServiceabilityPostModel).execute();
                    return pincodeServiceabilityResponseDataResponse;

                }
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }

            // Null means offline, a hidden fragment or a thrown exception. onPostExecute shows the
            // no-internet message for each of these.
            return pincodeServiceabilityResponseDataResponse;
        }

        @Override
        protected void onPostExecute(Response<PincodeServiceabilityResponseData> pincodeServiceabilityResponseDataResponse) {

            try {
                if (getActivity() == null || getActivity().isFinishing() || !isVisible()) {
                    // The loader is removed on every path, including when the fragment went away
                    // during the request.
                    RiderUtils.removeLoader(activity);
                    return;
                }
                RiderUtils.removeLoader(activity);
                if (pincodeServiceabilityResponseDataResponse != null && pincodeServiceabilityResponseDataResponse.isSuccessful() && pincodeServiceabilityResponseDataResponse.body() != null) {

                    // Response entry i is applied to list entry i, so the server must answer in
                    // the order the consignments were sent.
                    for(int i=0;i<pincodeServiceabilityResponseDataResponse.body().getServiceabilityMapping().size();i++) {
                        if(!pincodeServiceabilityResponseDataResponse.body().getServiceabilityMapping().get(i).isServiceable()){
                            bookingConsignmentList.get(i).setServiceable(false);
                            unServiceableConsignmentCount++;
                        }else {
                            bookingConsignmentList.get(i).setServiceable(true);
                        }
                    }
                    // Any unserviceable consignment keeps the rider on this screen, with a
                    // snackbar giving the count. The list is reordered so those consignments come
                    // last, and the counter is reset for the next check.
                    if(unServiceableConsignmentCount > 0){
                        String msg = unServiceableConsignmentCount+ " "+ getString(R.string.servicibility_error);
                        RiderUtils.showSnackbar(btDone,msg,Snackbar.LENGTH_LONG);
                        updateBookingConsignmentList();
                        bookingScanConsignmentItemAdapter.notifyDataSetChanged();
                        unServiceableConsignmentCount = 0;
                    }else {
                        loadNextScreen();
                        Map<String, String> clevertapData = HeaderGenerator.createHeaderMap(activity);
                        clevertapData.put("SCREEN_NAME", getString(R.string.fragment_add_consignment));
                        RiderApplication.cleverTapAPI.event.push("Barcode Scanner Not Used", RiderUtils.stringToObjectMap(clevertapData));
                        if (getActivity() != null) {
                            Bundle bundle = new Bundle();
                            bundle.putString("done_pickup_consignment", "done scanning of pickup consignment");
                            ((RiderActivity) getActivity()).eventLog("done_pickup_consignment", bundle);
                        }
                    }
                } else if (pincodeServiceabilityResponseDataResponse != null && !pincodeServiceabilityResponseDataResponse.isSuccessful()) {
                    RiderUtils.showSnackbar(btDone, getString(R.string.pincode_servicibility_error),Snackbar.LENGTH_SHORT);

                } else
                    RiderUtils.showSnackbar(btDone, getString(R.string.no_internet),Snackbar.LENGTH_SHORT);
            } catch (Exception e) {
                RiderUtils.removeLoader(activity);
                e.printStackTrace();
                Crashlytics.logException(e);
            }

        }

    }
}
