/*
 * Confirms a delivery or pickup by checking a scanned or typed reference number against the first
 * consignment of the application's bulk array. Barcodes arrive through barcodeCallback or
 * resultFound. getAwbFrom1DBarcode reduces each one to an AWB, which is written into the text
 * field, and the field's watcher then re-enables the Done button. A BarcodeFallbackHelper owns the
 * camera views. The scanning and isButtonClicked fields, the keyboard visibility listener and the
 * camera permission flow together decide when it starts and stops. On a matching Done click the
 * barcode is stored on the consignment, the fragment removes itself and StateMachine picks the
 * next screen.
 */
package com.garlafen.riderapp.transport.ui.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.otaliastudios.cameraview.CameraView;
import com.garlafen.riderapp.transport.R;
import com.garlafen.riderapp.transport.RiderApplication;
import com.garlafen.riderapp.transport.enums.Screens;
import com.garlafen.riderapp.transport.enums.Status;
import com.garlafen.riderapp.transport.models.BulkArray;
import com.garlafen.riderapp.transport.models.Consignment;
import com.garlafen.riderapp.transport.ui.activities.RiderActivity;
import com.garlafen.riderapp.transport.utils.BarcodeFallbackHelper;
import com.garlafen.riderapp.transport.utils.ConsigmentExtensionKt;
import com.garlafen.riderapp.transport.utils.Const;
import com.garlafen.riderapp.transport.utils.Crashlytics;
import com.garlafen.riderapp.transport.utils.FirebaseUtils;
import com.garlafen.riderapp.transport.utils.KeyboardUtils;
import com.garlafen.riderapp.transport.utils.RiderUtils;
import com.garlafen.riderapp.transport.utils.ScreenLoader;
import com.garlafen.riderapp.transport.utils.StateMachine;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeliveryBarcodeScanFragment extends RiderFragment {

    @BindView(in.garlafen.riderapp.tms.R.id.toolbar)
    Toolbar toolbar;
    @BindView(in.garlafen.riderapp.tms.R.id.zxing_camera_view)
    DecoratedBarcodeView zxingScanner;
    @BindView(R.id.fl_firebase_camera_view)
    FrameLayout firebaseCameraView;
    @BindView(R.id.fl_zxing_camera_view)
    FrameLayout zxingCameraView;

    /**
     * Host activity, set on the first attach and cleared in onDetach; permission checks, keyboard
     * calls, alerts and the next-screen lookup all go through it.
     */
    private RiderActivity activity;
    /**
     * Read lazily in onViewCreated; the Done handler reads the bulk array through it, while
     * getConsignment uses the copy cached in fragmentBulkArray.
     */
    private RiderApplication application;
    /**
     * Bulk array captured in onViewCreated; its first consignment is the one every check in this
     * fragment works on.
     */
    private BulkArray fragmentBulkArray;
    /**
     * Read from the FROM_SIGNATURE argument; in this class it is only logged on back press.
     */
    private boolean fromSignature = false;
    /**
     * Set by the scan icon and placeholder clicks and consumed by keyboardVisibilityListener,
     * which starts the scanner if the keyboard then hides.
     */
    private boolean isButtonClicked = false;
    /**
     * Identifies the camera request so onRequestPermissionsResult can tell it apart from other
     * requests.
     */
    private final int REQUEST_CODE_ASK_PERMISSIONS = 101;

    private RiderApplication riderApplication;

    @BindView(R.id.delivery_scan_consignment_done)
    Button btnScanConsignmentDone;
    @BindView(R.id.iv_delivery_scan_consignment_reference_number)
    ImageView ivScanConsignment;
    @BindView(R.id.et_delivery_scan_consignment_reference_number)
    TextInputEditText etConsignmentRefNum;
    @BindView(R.id.ll_barcode_placeholder)
    LinearLayout barcodePlaceholderLayout;
    @BindView(R.id.til_consignment_ref)
    TextInputLayout tilConsignmentRef;
    @BindView(R.id.ll_delivery_scan_consignment_parent_view)
    RelativeLayout parentLayout;

    private Unbinder unbinder;
    private boolean isDone = false;
    /**
     * Becomes true wherever the scanner is started and is not reset in this class, so from then on
     * onPause stops and onResume restarts the scanner.
     */
    private boolean scanning = false;

    CameraView barcodeView;

    private BarcodeFallbackHelper barcodeFallbackHelper;

    /**
     * Looked up by getMapping with the first four characters of a long barcode; a missing key
     * leaves those characters unchanged.
     */
    private Map<String, String> numberToAlphaMap;

    public static DeliveryBarcodeScanFragment newInstance() {
        return new DeliveryBarcodeScanFragment();
    }

    public DeliveryBarcodeScanFragment() {
        numberToAlphaMap = new HashMap<>();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Retaining the instance keeps fields such as scanning and activity across
            // configuration changes instead of rebuilding the fragment.
            setRetainInstance(true);

        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            // The activity is taken only when none is held; onDetach clears it so a later attach
            // picks up the new host.
            if (context instanceof RiderActivity && activity == null) {
                activity = (RiderActivity) context;
            }
            riderApplication = (RiderApplication) getActivity().getApplication();
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_barcode_delivery_scan, container, false);
        // Portrait is forced before binding, and onResume repeats it whenever the fragment comes
        // back.
        switchToPortrait(activity);
        try {
            // Binding fills the @BindView fields and wires onClick; the unbinder is released in
            // onDestroyView.
            unbinder = ButterKnife.bind(this, view);
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        try {
            super.onViewCreated(view, savedInstanceState);
            if (application == null) {
                application = (RiderApplication) getActivity().getApplication();
            }
            // The array is cached here, so getConsignment, and initializeToolbar just below,
            // depend on this step running first.
            fragmentBulkArray = application.getBulkArray();
            if (getArguments() != null) {
                fromSignature = getArguments().getBoolean(Const.FROM_SIGNATURE, false);
            }
            initializeToolbar();

            // Keyboard show and hide events drive the scanner through keyboardVisibilityListener.
            KeyboardUtils.setKeyboardVisibilityListener(parentLayout, keyboardVisibilityListener);
            barcodeView = view.findViewById(in.garlafen.riderapp.tms.R.id.firebase_camera_view);
            FirebaseUtils firebaseUtils = new FirebaseUtils(this, barcodeView, null);
            // The helper is built before initializeViews, because the text watcher added there
            // queries it on every change.
            barcodeFallbackHelper = new BarcodeFallbackHelper(1, zxingCameraView, firebaseCameraView);
            // Clears the status line of the zxing view.
            zxingScanner.setStatusText("");
            // Hands the helper both scanners: the zxing view and the CameraView wrapped by
            // FirebaseUtils.
            barcodeFallbackHelper.setUpScanners(zxingScanner, firebaseUtils, barcodeView);
            initializeViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        switchToPortrait(activity);
        // Restarts only a scanner that was started earlier; before the first start the camera
        // stays off.
        if (scanning) {
            barcodeFallbackHelper.startScanner(barcodeCallback);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with onResume so the camera is released while the fragment is paused.
        if (scanning) {
            barcodeFallbackHelper.stopScanner();
        }
    }

    @Override
    public void onDetach() {
        activity = null;
        super.onDetach();
    }

    @Override
    public void resultFound(String result) {
        // A null result is ignored. In continuous mode the helper is told to keep scanning;
        // otherwise it stops after this result.
        if (result != null) {
            Log.d("hello", "scanned " + result);

            if (!barcodeFallbackHelper.isContinuous()) {
                barcodeFallbackHelper.stopScanner();
            } else {
                barcodeFallbackHelper.continueScanning();
            }

            // Long codes are trimmed to an AWB and group separator characters (0x1D) are stripped;
            // setting the text fires the watcher, which enables Done.
            String awb = getAwbFrom1DBarcode(result).replaceAll("[\\x1D]", "");
            etConsignmentRefNum.setText(awb);
        }
    }

    /**
     * zxing result handler; unlike resultFound it never calls continueScanning, and it enables
     * Done itself before the text is set.
     */
    private BarcodeCallback barcodeCallback = new BarcodeCallback() {
        @Override
        public void barcodeResult(BarcodeResult result) {
            if (result.getText() != null) {
                Log.d("hello", "scanned---" + "Result " + result.getText());

                if (!barcodeFallbackHelper.isContinuous()) {
                    barcodeFallbackHelper.stopScanner();
                }

                String awb = getAwbFrom1DBarcode(result);
                btnScanConsignmentDone.setEnabled(true);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    // The ripple background replaces the grey Fossil colour that Done shows while
                    // disabled.
                    btnScanConsignmentDone.setBackground(getResources().getDrawable(R.drawable.ripple));
                }
                awb = awb.replaceAll("[\\x1D]", "");
                etConsignmentRefNum.setText(awb);
            }
        }

        @Override
        public void possibleResultPoints(List<ResultPoint> resultPoints) {

        }
    };

    private void initializeViews() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        etConsignmentRefNum.addTextChangedListener(etReferenceNumberTextWatcher);
        // Done starts disabled and grey; the text watcher enables it on the first change.
        btnScanConsignmentDone.setEnabled(false);
        btnScanConsignmentDone.setBackgroundColor(getResources().getColor(R.color.Fossil));
    }

    private void initializeToolbar() {
        try {
            TextView tvToolbarLabel = toolbar.findViewById(in.garlafen.riderapp.tms.R.id.tv_toolbar_label);
            LinearLayout ll_backlayout = toolbar.findViewById(in.garlafen.riderapp.tms.R.id.iv_toolbar_back);
            tvToolbarLabel.setText(R.string.mainlanding_section_deliveries_title);
            // Reverse consignments get the pickup title instead of the deliveries title.
            if (RiderUtils.isConsignmentReverse(this.getConsignment(), requireContext()))
                tvToolbarLabel.setText(R.string.mainlanding_section_pickup_title);
            ll_backlayout.setOnClickListener(view -> {
                // Back from the toolbar leaves without storing a barcode, with isDone cleared.
                isDone = false;
                onBackPressed();
            });
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    @OnClick({R.id.delivery_scan_consignment_done, R.id.iv_delivery_scan_consignment_reference_number, R.id.ll_barcode_placeholder})
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.delivery_scan_consignment_done:
                    // Null or empty text shows the scan error; otherwise the text must equal the
                    // consignment reference number, ignoring case.
                    if (etConsignmentRefNum.getText() != null && !etConsignmentRefNum.getText().toString().equals("")) {
                        if (etConsignmentRefNum.getText().toString().equalsIgnoreCase(getConsignment().getReference_number())) {
                            // The accepted text is stored as the barcode of the first consignment,
                            // read here through application rather than the cached
                            // fragmentBulkArray.
                            application.getBulkArray().getConsignments().get(0).setBarcode(etConsignmentRefNum.getText().toString());
                            isDone = true;
                            // The fragment removes itself before the next screen is chosen and
                            // loaded.
                            onBackPressed();
                            loadNextScreen();
                        } else {
                            // A mismatch disables Done until the text changes again, at which
                            // point the watcher re-enables it.
                            btnScanConsignmentDone.setEnabled(false);
                            btnScanConsignmentDone.setBackgroundColor(getResources().getColor(R.color.Fossil));
                            tilConsignmentRef.setError(getResources().getString(R.string.wrong_barcode_error));
                            tilConsignmentRef.setErrorTextAppearance(R.style.Error);
                            tilConsignmentRef.setErrorEnabled(true);
                        }

                    } else {
                        btnScanConsignmentDone.setEnabled(false);
                        btnScanConsignmentDone.setBackgroundColor(getResources().getColor(R.color.Fossil));
                        tilConsignmentRef.setError(getResources().getString(R.string.barcode_scan_error));
                        tilConsignmentRef.setErrorTextAppearance(R.style.Error);
                        tilConsignmentRef.setErrorEnabled(true);
                    }
                    break;
                case R.id.iv_delivery_scan_consignment_reference_number:
                    // Both the icon and the placeholder clear the field and hide the keyboard; the
                    // scanner is then started either by the keyboard listener or through the
                    // permission check in hideSoftKeyboard.
                    etConsignmentRefNum.setText("");
                    etConsignmentRefNum.clearFocus();
                    isButtonClicked = true;
                    hideSoftKeyboard();


                    break;
                case R.id.ll_barcode_placeholder:
                    isButtonClicked = true;
                    etConsignmentRefNum.setText("");
                    etConsignmentRefNum.clearFocus();
                    hideSoftKeyboard();
                    // The placeholder also clears the field once more if the helper already
                    // reports scanning.
                    clearTextBox();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private Consignment getConsignment() {
        // An empty consignment list makes get(0) throw IndexOutOfBoundsException.
        return fragmentBulkArray.getConsignments().get(0);
    }

    private TextWatcher etReferenceNumberTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Any edit clears the error left by a failed Done.
            tilConsignmentRef.setError("");
            // a small edit while scanning is treated as manual typing and stops the scanner
            if (barcodeFallbackHelper.isScanning()) {
                // diff is count minus start. A scan that fills an empty field with ten characters
                // gives start 0 and count 10, so diff is 10 and scanning goes on. Typing the first
                // character gives diff 1, and clearing the field gives count 0 at start 0, so diff
                // is 0. Any diff below 2 other than 0 stops the scanner and hides the placeholder.
                // That includes negative values, such as one character typed at position 3 (1
                // minus 3).
                int diff = count - start;
                if (diff < 2 && diff != 0) {
                    barcodeFallbackHelper.stopScanner();
                    barcodePlaceholderLayout.setVisibility(View.GONE);
                }
            }
            // Every change re-enables Done, including clearing the field to empty; the empty case
            // is rejected in onClick.
            btnScanConsignmentDone.setEnabled(true);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                btnScanConsignmentDone.setBackground(getResources().getDrawable(R.drawable.ripple));
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };
    /**
     * When the keyboard shows, a pending click is dropped and scanning stops so typing can take
     * over. When it hides after an icon or placeholder click, the flag is consumed and the scanner
     * starts.
     */
    KeyboardUtils.KeyboardVisibilityListener keyboardVisibilityListener = isKeyboardVisible -> {
        if (isKeyboardVisible) {
            isButtonClicked = false;
            if (barcodeFallbackHelper.isScanning())
                barcodeFallbackHelper.stopScanner();
        } else {
            if (isButtonClicked) {
                isButtonClicked = false;
                scanning = true;
                barcodeFallbackHelper.startScanner(barcodeCallback);
            }
        }

    };


    /**
     * If the permission is already granted, views are switched and the scanner starts without a
     * request. scanning is set on this path too, so onPause and onResume stop and restart it.
     */
    private void checkForCameraPermission() {
        try {
            String permissions[] = {Manifest.permission.CAMERA};
            // requestPermissions on the fragment delivers the answer to onRequestPermissionsResult
            // with REQUEST_CODE_ASK_PERMISSIONS.
            if (ContextCompat.checkSelfPermission(activity, permissions[0]) != PackageManager.PERMISSION_GRANTED) {

                requestPermissions(permissions, REQUEST_CODE_ASK_PERMISSIONS);

            } else {
                scanning = true;
                barcodeFallbackHelper.toggleViews(barcodeCallback);
                clearTextBox();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    private void clearTextBox() {
        // Clears only while the helper scans; setting empty text gives the watcher a diff of 0, so
        // it does not stop the scanner that was just started.
        if (barcodeFallbackHelper.isScanning()) {
            etConsignmentRefNum.setText("");
            RiderUtils.hideSoftKeyboard(activity, etConsignmentRefNum);
        }
    }

    /**
     * scanning is set to true here on a grant, as it is wherever else the scanner is started. From
     * then on onResume and onPause restart and stop the camera. A denial shows the camera failure
     * alert; an exception while switching views asks for the permission again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_ASK_PERMISSIONS:
                try {
                    // An empty grantResults array is treated as a denial.
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        Log.d("hello", "Got the permission");
                        scanning = true;
                        barcodeFallbackHelper.toggleViews(barcodeCallback);
                    } else {
                        Log.d("hello", "permission denied");
                        RiderUtils.showSimpleAlert(activity, getString(R.string.camera_failure_title), getString(R.string.camera_failure_msg));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Crashlytics.logException(e);
                    // if the logic fails, the user will be asked for the permission again
                    checkForCameraPermission();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }


    public void hideSoftKeyboard() {
        // With no focused view there is no keyboard to hide, so the permission check starts the
        // scanner directly.
        if (activity.getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(activity.INPUT_METHOD_SERVICE);
            // If hiding returns false, the flag is cleared so the listener does not also start the
            // scanner, and the permission check starts it instead. If hiding returns true, the
            // keyboard-hidden branch of the listener starts it.
            if (!imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0)) {
                isButtonClicked = false;
                checkForCameraPermission();
            }

        } else {
            checkForCameraPermission();
        }
    }

    private void loadNextScreen() {
        try {
            Bundle bundle = new Bundle();
            // The pickup flag travels in the bundle; StateMachine picks the next screen from this
            // screen, the DELIVERED status and the activity's mDeliveryProcessValues.
            bundle.putBoolean("KEY_EXTRA_IS_PICKUP_CONSIGNMENT", ConsigmentExtensionKt.isPickup(getConsignment()));
            Screens screenToLoad = StateMachine.nextScreenToLoad(Screens.DELIVERY_BARCODE_SCAN_SCREEN, Status.DELIVERED, activity.mDeliveryProcessValues, false, bundle);
            ScreenLoader.loadNextScreen(activity, screenToLoad);
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    public void closeKeyboardFromFragment(Activity activity, Fragment fragment) {
        InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Needs the fragment view to exist; the root view's window token is the one
        // hideSoftInputFromWindow closes against.
        IBinder binder = fragment.getView().getRootView().getWindowToken();
        if (binder == null) {
            binder = fragment.getView().getRootView().getWindowToken();
        }
        inputManager.hideSoftInputFromWindow(binder,
                0);
    }

    /**
     * Codes longer than 15 characters keep only their first 12. Characters 0 to 3 go through
     * getMapping, characters 4 to 11 follow unchanged, and the rest is dropped. For the
     * 16-character ABCD12345678WXYZ the result is getMapping(ABCD) followed by 12345678. A
     * 15-character code is returned whole.
     */
    private String getAwbFrom1DBarcode(BarcodeResult rawResult) {
        String awb;
        if (rawResult.getText().length() > 15) {
            String decimalSubstring = rawResult.getText().substring(0, 4);
            String awbSubstring = rawResult.getText().substring(4, 12);
            awb = getMapping(decimalSubstring) + awbSubstring;
        } else {
            awb = rawResult.getText();
        }
        return awb;
    }

    /**
     * Same rule as the BarcodeResult overload, applied to text from resultFound; a null string
     * would throw here, which resultFound checks before calling.
     */
    private String getAwbFrom1DBarcode(String rawResult) {
        String awb;
        if (rawResult.length() > 15) {
            String decimalSubstring = rawResult.substring(0, 4);
            String awbSubstring = rawResult.substring(4, 12);
            awb = getMapping(decimalSubstring) + awbSubstring;
        } else {
            awb = rawResult;
        }
        return awb;
    }

    /**
     * If a mapping exists then the mapped value is returned, else the original string is returned
     *
     * @param charSubString substring to look up in the mapping
     * @return the mapped value if it exists, otherwise the given substring
     */
    private String getMapping(String charSubString) {
        return (numberToAlphaMap.get(charSubString) != null) ? numberToAlphaMap.get(charSubString) : charSubString;
    }

    @Override
    public void onDestroyView() {
        try {
            // unbind nulls the bound views; the null check covers the case where binding failed in
            // onCreateView.
            if (unbinder != null)
                unbinder.unbind();
            getActivity().invalidateOptionsMenu();
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        super.onDestroyView();
    }

    @Override
    public String onBackPressed() {

        // Every back press stops the scanner and hides the keyboard before deciding whether to
        // remove the fragment.
        barcodeFallbackHelper.stopScanner();
        RiderUtils.hideSoftKeyboard(activity, etConsignmentRefNum);
        Log.e("fromSign-value", String.valueOf(fromSignature));
        // A visible fragment removes itself and returns its own name string; otherwise the parent
        // class handles back.
        if (isVisible()) {
            removeSelf((RiderActivity) getActivity(), this);
            return getString(R.string.fragment_delivery_barcode_scan);
        }
        return super.onBackPressed();
    }
}
