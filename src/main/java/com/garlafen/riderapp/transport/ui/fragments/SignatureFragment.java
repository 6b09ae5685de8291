/*
 * Captures a handwritten signature, shrinks it to size limits kept in shared preferences, saves it
 * as an image and then opens the next delivery screen. The trip type read in onViewCreated decides
 * where the saved path goes. For a primary trip it goes into shared preferences and the trip and
 * hub ids are passed on; otherwise it is written onto the application's bulk array and each of its
 * consignments. The Done button stays disabled and grey until the pad reports a signature, and
 * clearing disables it again. Saving is asynchronous: Glide resizes the image, and only its
 * callback stores the path and navigates.
 */
package com.garlafen.riderapp.transport.ui.fragments;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.gcacace.signaturepad.views.SignaturePad;
import com.garlafen.riderapp.transport.R;
import com.garlafen.riderapp.transport.RiderApplication;
import com.garlafen.riderapp.transport.enums.Screens;
import com.garlafen.riderapp.transport.enums.Status;
import com.garlafen.riderapp.transport.models.BulkArray;
import com.garlafen.riderapp.transport.models.Consignment;
import com.garlafen.riderapp.transport.ui.activities.RiderActivity;
import com.garlafen.riderapp.transport.utils.ConsigmentExtensionKt;
import com.garlafen.riderapp.transport.utils.Const;
import com.garlafen.riderapp.transport.utils.Crashlytics;
import com.garlafen.riderapp.transport.utils.RiderUtils;
import com.garlafen.riderapp.transport.utils.ScreenLoader;
import com.garlafen.riderapp.transport.utils.StateMachine;
import com.garlafen.riderapp.transport.utils.image.ImageUtility;
import com.garlafen.riderapp.transport.utils.locale.LocaleHelper;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Locale;

/**
 * This fragment provides the UI and handles the functioning related to signature capture
 * at the shipment or trip level.
 * Signature can be captured, cleared and stored.
 */

public class SignatureFragment extends RiderFragment {

    /**
     * These views are assigned by ButterKnife.bind in onViewCreated and set back to null by unbind
     * in onDestroyView, so they are only usable between those two calls.
     */
    @BindView(in.garlafen.riderapp.tms.R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.signature_pad)
    SignaturePad signaturePad;
    /**
     * The toolbar refresh icon acts as the clear button for the pad; it is made unclickable while
     * a stroke is being drawn.
     */
    @BindView(in.garlafen.riderapp.tms.R.id.iv_toolbar_refresh)
    ImageView imgSignatureRefresh;
    @BindView(R.id.btn_signature_done)
    Button btnSignatureDone;
    @BindView(R.id.fragment_signature_parent_layout)
    LinearLayout mainLinear;
    @BindView(R.id.rl_signature_relative)
    RelativeLayout signatureRelative;
    @BindView(R.id.rl_signature)
    RelativeLayout rlSignatureMain;
    @BindView(R.id.tv_signature)
    TextView tvSignature;
    /**
     * Assigned in onAttach only when the host is a RiderActivity; used as the context for shared
     * preferences, the permission check and Glide.
     */
    private RiderActivity activity;
    private RiderApplication application;
    /**
     * Set only for non-primary trips; the toolbar title and loadNextScreen read its first
     * consignment and its status.
     */
    private BulkArray fragmentBulkArray;
    private ArrayList<String> serviceTypeList;
    /**
     * Both flags are set to true in onViewCreated, so Done requires a non-empty pad.
     */
    private boolean isSignatureVisible;
    private boolean isSignatureMandate;
    private Unbinder unbinder;
    /**
     * True when the shared preference TMS_TRIP_TYPE equals "primary" exactly; a missing value
     * counts as non-primary.
     */
    private boolean tripPrimary;
    /**
     * Request code that ties onRequestPermissionsResult back to the storage request made here.
     */
    private final int REQUEST_STORAGE = 101;
    /**
     * Trip and hub ids are read from the arguments only on primary trips and are passed on to the
     * attempt proof screen.
     */
    private String tripId;
    private String hubId;
    /**
     * When true, the next screen is always the attempt proof screen, and the flag is forwarded to
     * it.
     */
    private boolean isHandDeliveryFlow = false;

    /**
     * Creates an instance with no arguments, so a caller must call setArguments before onCreate
     * for the hand delivery flag or the trip and hub ids to be seen.
     */
    public static SignatureFragment newInstance() {
        return new SignatureFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The activity is taken on every attach. The instance is retained, so a later attach
            // replaces the earlier reference with the new activity.
            if (context instanceof RiderActivity) {
                this.activity = (RiderActivity) context;
                application = (RiderApplication) activity.getApplication();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        // Runs after the activity reference is set, because the permission check uses it as its
        // context.
        checkForStoragePermission();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleArguments();
        // A retained instance keeps its fields, such as the trip type and bulk array, across
        // configuration changes, and onCreate is not run again when the activity is recreated.
        setRetainInstance(true);
    }

    /**
     * A missing bundle or a missing key leaves isHandDeliveryFlow at false.
     */
    private void handleArguments() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        if (bundle.containsKey("IS_HAND_DELIVERY_FLOW")) {
            isHandDeliveryFlow = bundle.getBoolean("IS_HAND_DELIVERY_FLOW");
        }
    }

    private void checkForStoragePermission() {
        try {
            String[] perms_storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

            // Asks only when the permission is not yet granted; the answer arrives in
            // onRequestPermissionsResult under REQUEST_STORAGE.
            if (ContextCompat.checkSelfPermission(activity, perms_storage[0]) !=
                    PackageManager.PERMISSION_GRANTED) {
                requestPermissions(perms_storage, REQUEST_STORAGE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             Bundle savedInstanceState) {
        try {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            return inflater.inflate(R.layout.activity_signature, container, false);
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            return null;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        try {
            super.onViewCreated(view, savedInstanceState);
            // Falls back to the current activity's application when onAttach did not set it.
            if (application == null) {
                application = (RiderApplication) getActivity().getApplication();
            }
            unbinder = ButterKnife.bind(this, view);
            tripPrimary = RiderUtils.getSharedPrefs(activity).getString("TMS_TRIP_TYPE", "").equals("primary");

            RiderApplication.getDbHelper();
            isSignatureVisible = true;
            isSignatureMandate = true;
            btnSignatureDone.setText(getString(R.string.add_attempt_proof));
            if (!tripPrimary) {
                fragmentBulkArray = application.getBulkArray();
                ArrayList<Consignment> consignments = application.getBulkArray().getConsignments();
                serviceTypeList = new ArrayList<>();
                for (Consignment consignment : consignments) {
                    serviceTypeList.add(consignment.getService_type_id());
                }
            } else {
                tripId = getArguments().getString("TRIPID");
                hubId = getArguments().getString("HUBID");
                isSignatureVisible = true;
                isSignatureMandate = true;
            }

            initializeToolbar();
            if (isSignatureVisible) {
                if (isSignatureMandate) {
                    // Done starts disabled and greyed; onSigned below enables it once the pad has
                    // ink.
                    btnSignatureDone.setEnabled(false);
                    btnSignatureDone.setBackgroundColor(getResources().getColor(R.color.Fossil));
                }

                signaturePad
                        .setOnSignedListener(new SignaturePad.OnSignedListener() {
                            @Override
                            public void onStartSigning() {
                                // Clearing is blocked while a stroke is in progress and allowed
                                // again in onSigned.
                                imgSignatureRefresh.setClickable(false);
                            }

                            @Override
                            public void onSigned() {
                                imgSignatureRefresh.setClickable(true);
                                btnSignatureDone.setEnabled(true);
                                btnSignatureDone.setBackground(getResources().getDrawable(R.drawable.ripple));
                            }

                            @Override
                            public void onClear() {
                            }
                        });
            } else {
                btnSignatureDone.setEnabled(true);
                btnSignatureDone.setBackground(getResources().getDrawable(R.drawable.ripple));
                rlSignatureMain.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Looks up the title, back and refresh views inside the toolbar and sets the title from the
     * first consignment; a pickup gets the settings signature label and hides the tvSignature
     * text. If the consignment list is empty, get(0) throws, the exception is logged and the back
     * listener below is not set.
     */
    private void initializeToolbar() {
        try {
            TextView title = toolbar.findViewById(in.garlafen.riderapp.tms.R.id.tv_toolbar_label);
            LinearLayout layoutBack = toolbar.findViewById(in.garlafen.riderapp.tms.R.id.iv_toolbar_back);
            ImageView imgRefresh = toolbar.findViewById(in.garlafen.riderapp.tms.R.id.iv_toolbar_refresh);
            imgRefresh.setVisibility(View.VISIBLE);
            if (!tripPrimary) {
                if (ConsigmentExtensionKt.isPickup(fragmentBulkArray.getConsignments().get(0))) {
                    title.setText(R.string.settings_signature_label);
                    tvSignature.setVisibility(View.GONE);
                } else {
                    title.setText(R.string.signature_fragment_title);
                }
            } else {
                title.setText(R.string.signature_fragment_title);
            }

            // The toolbar back arrow uses onBackPressed, which removes this fragment while it is
            // visible.
            layoutBack.setOnClickListener(new View.OnClickListener() {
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
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] results) {
        if (requestCode == REQUEST_STORAGE) {
            try {
                // An empty results array, which is given when the request is interrupted, is
                // handled the same as a denial.
                if (results.length > 0 && results[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.d("hello", "Got the permission");
                } else {
                    Log.d("hello", "permission denied");
                    // A denial is left as it is; an error while reading the result asks for the
                    // permission again.
                }
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
                checkForStoragePermission();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, results);
        }
    }

    @Override
    public String onBackPressed() {
        if (isVisible()) {
            removeSelf((RiderActivity) getActivity(), this);
            return getString(R.string.fragment_signature_tag);
        } else {
            return super.onBackPressed();
        }
    }

    @Override
    public void onDestroyView() {
        // unbinder is null if onViewCreated threw before binding, so the check avoids a
        // NullPointerException here.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    @OnClick(R.id.btn_signature_done)
    public void onSignatureBtnClick() {
        try {
            if (isSignatureVisible && isSignatureMandate && signaturePad.isEmpty()) {
                RiderUtils.showSnackbar(mainLinear, getString(R.string.signature_not_found_error), 0);
            } else if ((isSignatureVisible && !signaturePad.isEmpty()) || isSignatureMandate) {
                int imageHeight = RiderUtils.getSharedPrefs(activity).getInt("signature_image_height", 600);
                int imageWidth = RiderUtils.getSharedPrefs(activity).getInt("signature_image_width", 600);
                int imageQuality = RiderUtils.getSharedPrefs(activity).getInt("signature_image_quality", 85);

                // A stored 0 falls back to the same defaults as a missing key: height 600, width
                // 600, quality 85. For example, a stored width of 0 becomes 600.
                int desiredHeight = imageHeight == 0 ? 600 : imageHeight;
                int desiredWidth = imageWidth == 0 ? 600 : imageWidth;
                int desiredQuality = imageQuality == 0 ? 85 : imageQuality;

                scaleCompressAndStoreImage(signaturePad.getSignatureBitmap(), desiredHeight, desiredWidth, desiredQuality);
            }
            if (getActivity() != null) {
                Bundle bundle = new Bundle();
                String name = "signature_done";
                bundle.putString(name, "signature done");
                ((RiderActivity) getActivity()).eventLog(name, bundle);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Works out a box within the maximum size that keeps the bitmap's aspect ratio, then has Glide
     * decode the PNG bytes fitted into it. A bitmap that fits keeps its size: 400 by 300 within
     * 600 by 600 stays 400 by 300. A wider one, 1080 by 540, has ratio 2.0 against 1.0, so its
     * height becomes 600 / 1080 * 540 = 300, giving 600 by 300. A taller one, 500 by 1000, becomes
     * 300 by 600. Equal ratios keep the maximum box.
     */
    private void scaleCompressAndStoreImage(Bitmap photo, int maximumHeight, int maximumWidth, int desiredQuality) {
        int width = photo.getWidth();
        int height = photo.getHeight();
        float bitmapAspectRatio = (float) width / (float) height;
        float maximumAspectRatio = (float) maximumWidth / (float) maximumHeight;
        if (height <= maximumHeight && width <= maximumWidth) {
            maximumWidth = width;
            maximumHeight = height;
        } else if (bitmapAspectRatio < maximumAspectRatio) {
            maximumWidth = (int) ((float) maximumHeight / (float) height * (float) width);
        } else if (bitmapAspectRatio > maximumAspectRatio) {
            maximumHeight = (int) ((float) maximumWidth / (float) width * (float) height);
        }
        int imageMaxHeight = maximumHeight;
        int imageMaxWidth = maximumWidth;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument of 100 has no effect; the bytes only carry the
        // signature into Glide.
        photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        Glide.with(activity)
                .asBitmap()
                .load(out.toByteArray())
                .override(imageMaxWidth, imageMaxHeight)
                .fitCenter()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // The source bitmap is no longer needed once Glide has produced the
                        // resized copy, so it is recycled here.
                        if (!photo.isRecycled())
                            photo.recycle();
                        // Saving happens inside the callback, so nothing is stored and the screen
                        // does not change until Glide delivers the resized bitmap.
                        Uri imageLoc = ImageUtility.savePicture(getActivity(), resource);
                        if (!tripPrimary) {
                            // Every consignment in the bulk array gets the same path and is marked
                            // as having a signature.
                            application.getBulkArray().setSignaturePath(imageLoc.getPath());
                            for (Consignment consignment : application.getBulkArray().getConsignments()) {
                                consignment.setSignaturePhotoPath(imageLoc.getPath());
                                consignment.setSignature_not_taken(false);
                            }
                        } else {
                            RiderUtils.getSharedPrefEditor(activity).putString("SIGNATURE_URI_PATH", imageLoc.getPath()).apply();
                        }
                        loadNextScreen();
                    }
                });
    }

    /**
     * Primary trips and the hand delivery flow always go to attempt proof. Otherwise StateMachine
     * chooses, but only when the bulk status is delivered or pickup_completed, ignoring case. It
     * is given the signature screen, the delivered status, the activity's delivery process values
     * and whether the first consignment is a pickup. Any other status leaves nextScreen null,
     * which reaches the last branch and is passed to ScreenLoader as null.
     */
    private void loadNextScreen() {
        Screens nextScreen = null;
        if (tripPrimary || isHandDeliveryFlow) {
            nextScreen = Screens.ATTEMPT_PROOF_SCREEN;
        } else {
            if (fragmentBulkArray.getStatus().equalsIgnoreCase("delivered") || fragmentBulkArray.getStatus().equalsIgnoreCase("pickup_completed")) {
                Bundle extras = new Bundle();
                extras.putBoolean("KEY_EXTRA_IS_PICKUP_CONSIGNMENT", ConsigmentExtensionKt.isPickup(fragmentBulkArray.getConsignments().get(0)));
                nextScreen = StateMachine.nextScreenToLoad(Screens.SIGNATURE_SCREEN, Status.DELIVERED, activity.mDeliveryProcessValues, false, extras);
            }
        }
        if (nextScreen == Screens.ATTEMPT_PROOF_SCREEN) {
            AddAttemptProofFragment fragment = AddAttemptProofFragment.newInstance();
            Bundle args = new Bundle();
            args.putBoolean(Const.FROM_SIGNATURE, true);
            args.putBoolean("IS_HAND_DELIVERY_FLOW", isHandDeliveryFlow);
            // The ids are added only for primary trips, matching where onViewCreated read them.
            if (tripPrimary) {
                args.putString("TRIPID", tripId);
                args.putString("HUBID", hubId);
            }
            fragment.setArguments(args);
            ((RiderActivity) getActivity()).switchFragment(getActivity().getSupportFragmentManager(), fragment,
                    getResources().getString(R.string.fragment_add_attemp_proof), "ADD");
        } else if (nextScreen == Screens.KYC_SCREEN) {
            KycDocumentFragment fragment = KycDocumentFragment.newInstance();
            Bundle args = new Bundle();
            args.putBoolean(Const.FROM_SIGNATURE, true);
            fragment.setArguments(args);
            ((RiderActivity) getActivity()).switchFragment(getActivity().getSupportFragmentManager(), fragment,
                    getResources().getString(R.string.fragment_kyc_document_tag), "ADD");
        } else {
            ScreenLoader.loadNextScreen(activity, nextScreen);
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        Context localeAttachedContext = LocaleHelper.onAttach(activity);
        Resources resources = localeAttachedContext.getResources();
        super.onConfigurationChanged(resources.getConfiguration());
        Log.d("SignatureFragment", "ON CONFIG CHANGED!!!");
        Log.d("SignatureFragment", "LOCALE >> " + newConfig.locale);
        String current_locale = RiderUtils.getSharedPrefs(activity).getString("current_locale", "English");
        Log.d("SignatureFragment", "OLD LOCALE >> " + current_locale);
        Locale.setDefault(LocaleHelper.onAttach(activity).getResources().getConfiguration().locale);
        switch (current_locale) {
            case "English":
                LocaleHelper.setLocale(activity, "en");
                break;
            case "ಕನ್ನಡ":
                LocaleHelper.setLocale(activity, "kn");
                break;
            case "తెలుగు":
                LocaleHelper.setLocale(activity, "te");
                break;
            case "हिन्दी":
                LocaleHelper.setLocale(activity, "hi");
                break;
        }
    }

    @OnClick(in.garlafen.riderapp.tms.R.id.iv_toolbar_refresh)
    public void onClearClick() {
        try {
            signaturePad.clear();
            if (isSignatureMandate) {
                btnSignatureDone.setEnabled(false);
                btnSignatureDone.setBackgroundColor(getResources().getColor(R.color.Fossil));
            }
            if (getActivity() != null) {
                Bundle bundle = new Bundle();
                String name = "signature_refresh";
                bundle.putString(name, "signature image refreshed");
                ((RiderActivity) getActivity()).eventLog(name, bundle);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getActivity() != null)
            ((RiderActivity) getActivity()).setCurrentScreen(getActivity(), "Receiver Signature Detail", "SignatureFragment");
    }
}
