/*
 * Records a rider's odometer reading, either the start or the end reading, with an optional photo,
 * and stores it as a local transaction. Views are bound in onViewCreated, and typing in the
 * reading box enables the submit button. Tapping a photo view checks camera and storage
 * permission, then launches a camera app that writes to a generated file. onActivityResult decodes
 * that file, shrinks it with Glide, writes it back over the same path and shows a preview.
 * Submitting validates the reading, inserts a Transaction, logs analytics, posts EventBus events
 * and removes the fragment. The fields photo, photoFilePath, uriSavedImage and type carry state
 * between these steps.
 */
package com.garlafen.riderapp.transport.ui.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.garlafen.riderapp.transport.R;
import com.garlafen.riderapp.transport.RiderApplication;
import com.garlafen.riderapp.transport.db_helpers.DBHelper;
import com.garlafen.riderapp.transport.events.DBDataSync;
import com.garlafen.riderapp.transport.events.FileWriteEvent;
import com.garlafen.riderapp.transport.events.KMReadingAddedEvent;
import com.garlafen.riderapp.transport.models.AddKMParams;
import com.garlafen.riderapp.transport.models.BulkArray;
import com.garlafen.riderapp.transport.models.CachedLocation;
import com.garlafen.riderapp.transport.models.DeveloperSettingsDB;
import com.garlafen.riderapp.transport.models.KMReadingDataObject;
import com.garlafen.riderapp.transport.models.Rider;
import com.garlafen.riderapp.transport.models.Transaction;
import com.garlafen.riderapp.transport.service.GPSTrackerService;
import com.garlafen.riderapp.transport.ui.activities.RiderActivity;
import com.garlafen.riderapp.transport.utils.CameraUtils;
import com.garlafen.riderapp.transport.utils.Crashlytics;
import com.garlafen.riderapp.transport.utils.RiderUtils;
import com.garlafen.riderapp.transport.utils.image.ImageUtility;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class InputKilometersFragment extends RiderFragment {

    private static final String TAG = "InputKilometersFragment";
    /**
     * CAMERA_REQUEST tags the capture intent started in loadCamera, so onActivityResult only
     * treats results carrying this code as a captured photo.
     */
    private static final int SUCCESS_CODE = 200, CAMERA_REQUEST = 1823;
    /**
     * Scratch buffer shared by the debug logging: each use appends a message, logs it, then calls
     * setLength(0) so the next message does not include the previous one.
     */
    StringBuffer logStringBuffer = new StringBuffer();
    /**
     * Passed to requestPermissions and matched in onRequestPermissionsResult to recognise this
     * fragment's own permission request.
     */
    private final int REQUEST_CODE_ASK_PERMISSIONS = 123;
    @BindView(R.id.ed_input_kilometers_box)
    AppCompatEditText edInputKilometersBox;
    @BindView(R.id.tv_input_kilometers_text)
    TextView tvInputKilometersText;
    @BindView(R.id.fragment_input_kilometers_header)
    LinearLayout fragmentInputKilometersHeader;
    @BindView(R.id.btn_input_kilometers)
    Button btnInputKilometers;
    @BindView(R.id.ll_input_km_child_layout)
    LinearLayout inputKMChild;
    @BindView(R.id.input_km_parent_layout)
    RelativeLayout inputKMParent;
    @BindView(in.garlafen.riderapp.tms.R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.img_kilometers_photo)
    ImageView imgKilometersPhoto;
    @BindView(R.id.img_kilometers_photos)
    ImageView imgKilometersPhotos;
    @BindView(R.id.til_reading_input)
    TextInputLayout tilReadingInput;
    @BindView(R.id.placeholder_kilometers_photo)
    View placeholderKilometersPhoto;
    /**
     * Set to "start" or "end" in processKMInput just before createKMTransaction runs;
     * createKMTransaction and pushAddKMEvent both read it, so it must be set first.
     */
    private String type = "";
    private ContentValues contentValues;
    /**
     * A non-null photo means a reading photo was captured and decoded; onAddKMClick requires it
     * unless skipping is enabled. It is replaced by the scaled bitmap once Glide finishes.
     */
    private Bitmap photo = null;
    private RiderActivity activity;
    private Unbinder unbinder;
    /**
     * Label passed in the fragment arguments; processKMInput compares it with the start-reading
     * string to choose between a start and an end reading.
     */
    private String kilometerReadingType;
    /**
     * uriSavedImage is generated fresh for each capture in loadCamera, and its file path is read
     * back in onActivityResult.
     */
    private Uri imageUri, uriSavedImage = null;
    /**
     * Stays empty until a captured image decodes; after that it is the file that gets scaled and
     * overwritten in place, and it is attached to the reading when non-empty.
     */
    private String photoFilePath = "";
    private String s3URL = "";
    /**
     * Recomputed on every submit from shared preferences and the developer settings; when true, a
     * reading can be recorded without a photo.
     */
    private boolean isSkipKMImageOnError = false;
    private boolean isCameraAvailable = true;
    /**
     * Both callbacks react to the box becoming empty: onTextChanged toggles the enabled state, and
     * afterTextChanged also greys the button, because checkFieldsForEmptyValues only restores the
     * ripple background on non-empty input.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            checkFieldsForEmptyValues();
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (edInputKilometersBox.getText().toString().equals("")) {
                // Disable button
                btnInputKilometers.setEnabled(false);
                btnInputKilometers.setBackgroundColor(getResources().getColor(R.color.Fossil));
            }
        }
    };

    @OnClick(R.id.placeholder_kilometers_photo)
    public void onPlaceholderClick() {

        try {
            // Either launches the camera at once, when both permissions are already granted, or
            // asks for them; in the second case the camera is started from
            // onRequestPermissionsResult.
            checkForCameraPermission();
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }

        // The analytics event is logged on every tap, whatever the permission outcome.
        if (getActivity() != null) {
            Bundle bundle = new Bundle();
            bundle.putString("km_reading_photo","KM reading photo");
            ((RiderActivity) getActivity()).eventLog("km_photo_event", bundle);
        }
    }

    @OnClick(R.id.img_kilometers_photos)
    public void onPhotoClick() {
        try {
            checkForCameraPermission();
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }

        if (getActivity() != null) {
            Bundle bundle = new Bundle();
            bundle.putString("km_reading_photo_again","KM reading photo again");
            ((RiderActivity) getActivity()).eventLog("km_reading_photo_again_event", bundle);
        }
    }

    @OnClick(R.id.btn_input_kilometers)
    public void onAddKMClick() {

        try {
            // The preference supplies the default. The developer setting at position 15 overrides
            // it only when that entry's status is 1, and a value of "1" enables skipping.
            isSkipKMImageOnError = RiderUtils.getSharedPrefs(activity).getBoolean("is_skip_km_reading_image_on_error", false);
            ArrayList<DeveloperSettingsDB> developerSettingsDBS = RiderApplication.getDbHelper().getDeveloperSettings(null);
            if (developerSettingsDBS.size() > 0) {
                if (developerSettingsDBS.get(15).getStatus() == 1) {
                    isSkipKMImageOnError = developerSettingsDBS.get(15).getValue().equalsIgnoreCase("1");
                }
            }
            logStringBuffer.append("is skip KM image on error ").append(isSkipKMImageOnError);
            Log.d("hello", logStringBuffer.toString());
            logStringBuffer.setLength(0);

            logStringBuffer.append("is camera available ").append(isCameraAvailable);
            Log.d("hello", logStringBuffer.toString());
            logStringBuffer.setLength(0);

            // Example: photo is null and skipping is off, so only the indefinite snackbar is shown
            // and nothing is recorded.
            if (photo != null) {
                processKMInput();
            } else if (isSkipKMImageOnError) {
                if (photo == null) {
                    processKMInput();
                }
            } else {
                RiderUtils.showSnackbar(inputKMParent, getString(R.string.km_reading_photo_missing), Snackbar.LENGTH_INDEFINITE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }

        // Logged on every tap, even when the reading was rejected or the photo was missing.
        if (getActivity() != null) {
            Bundle bundle = new Bundle();
            bundle.putString("km_reading_done","kilometer reading done");
            ((RiderActivity) getActivity()).eventLog("km_reading_done_event", bundle);
        }
    }

    private void processKMInput() throws Exception {

        // Raw text from the box. The end-reading path parses it as a double, and a parse failure
        // propagates to onAddKMClick, which catches and reports it.
        String inputString = edInputKilometersBox.getText().toString();

        Log.d("hello",kilometerReadingType);
        // Case-insensitive match against the start-reading label; any other label is handled as an
        // end reading.
        if (kilometerReadingType.equalsIgnoreCase(getString(R.string.km_dialog_text_start_reading))) {

            type = "start";
            createKMTransaction(inputString);
        } else {
            KMReadingDataObject kmReadingDataObject = new KMReadingDataObject();
            // The stored start reading is kept as JSON in shared preferences; when the key is
            // absent, start_reading stays null and the end reading is refused.
            String lastKmReadingString = RiderUtils.getSharedPrefs(activity).getString("LAST_KM_READING_START", "");
            if (!lastKmReadingString.equals("")) {
                kmReadingDataObject.setStart_reading(RiderUtils.convertKmMetadataToKmReadingObject(new JSONObject(lastKmReadingString)));
            }

            if (kmReadingDataObject.getStart_reading() != null) {
                // Example: a stored start of 1200 with input "1150" gives 1150 < 1200, so the
                // field shows an error and no transaction is created; an input of "1200" is
                // accepted because equal values pass.
                if (Double.parseDouble(inputString) < kmReadingDataObject.getStart_reading().getValue()) {
                    tilReadingInput.setError(getResources().getString(R.string.end_reading_not_greater));
                    tilReadingInput.setErrorTextAppearance(R.style.Error);
                } else {
                    type = "end";
                    createKMTransaction(inputString);
                }
            } else {
                RiderUtils.showSnackbar(inputKMParent, getString(R.string.start_reading_not_found), Snackbar.LENGTH_INDEFINITE);
            }

        }
    }

    private void createKMTransaction(String inputString) {

        try {
            // Falls back to an empty string when no rider id is stored.
            String worker_id = RiderUtils.getSharedPrefs(getContext()).getString("USER_LOGIN_RIDER_ID", "");
            AddKMParams addKMParams = new AddKMParams();
            addKMParams.setWorker_id(worker_id);
            addKMParams.setType(type);
            addKMParams.setReading(inputString);
            addKMParams.setTimestamp(RiderUtils.getCurrentTimestamp());
            // The photo path is attached only when a captured image was decoded; otherwise
            // image_not_taken keeps whatever AddKMParams holds by default.
            if (photoFilePath != null && !photoFilePath.equals("")) {
                addKMParams.setLocalPhotoPath(photoFilePath);
                addKMParams.setImage_not_taken(false);

            }

            // addSingleTransaction rethrows failures as RuntimeException, which jumps to the catch
            // below, so the analytics, events, snackbar and back navigation are all skipped when
            // the insert fails.
            addSingleTransaction(addKMParams);

            Log.d("hello",addKMParams.toString());

            pushAddKMEvent(addKMParams.isImage_not_taken());

            String formatted_timestamp = addKMParams.getTimestamp();
            CachedLocation cachedLocation = GPSTrackerService.getCurrentCachedLocation(getContext());
            FileWriteEvent fileWriteEvent;
            // The event kind is "kmstart" or "kmend" depending on type; the reading text is read
            // again from the box.
            if (type.equalsIgnoreCase("start")){
                fileWriteEvent = new FileWriteEvent("kmstart", (BulkArray) null, edInputKilometersBox.getText().toString(), cachedLocation, formatted_timestamp, null);
            }
            else{
                fileWriteEvent = new FileWriteEvent("kmend", (BulkArray) null, edInputKilometersBox.getText().toString(), cachedLocation, formatted_timestamp, null);
            }
            // Sticky posting keeps the event available to subscribers that register after this
            // point.
            EventBus.getDefault().postSticky(fileWriteEvent);

            // Plain post, so only subscribers registered right now receive it.
            EventBus.getDefault().post(new KMReadingAddedEvent());

            DBDataSync dbDataSync = new DBDataSync();
            EventBus.getDefault().postSticky(dbDataSync);

            Snackbar.make(inputKMParent,"Reading recorded",Snackbar.LENGTH_SHORT).show();

            // Removes this fragment once the reading is stored.
            onBackPressed();

        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Creates the fragment without arguments. onViewCreated reads "kilometers_select_reading_type"
     * from getArguments, so the caller must set an arguments bundle with that key before the view
     * is created.
     */
    public static InputKilometersFragment newInstance() {
        return new InputKilometersFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // activity stays null when the host is not a RiderActivity; later calls that use it
            // (preferences, the camera intent, Glide) depend on it being set here.
            if (context instanceof RiderActivity) {
                activity = (RiderActivity) context;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = null;
        try {
            // If inflation throws, the failure is logged and a null view is returned.
            view = inflater.inflate(R.layout.fragment_input_kilometers, container, false);
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        try {
            super.onViewCreated(view, savedInstanceState);
            // Binding must come before any @BindView field is touched; the unbinder is released in
            // onDestroyView.
            unbinder = ButterKnife.bind(this, view);

            // This param gives the type of kilometer reading, start or end
            kilometerReadingType = getArguments().getString("kilometers_select_reading_type");
            tvInputKilometersText.setText(kilometerReadingType);
            edInputKilometersBox.addTextChangedListener(textWatcher);
            // Touching the form hides the keyboard; returning false lets the touch carry on to
            // normal handling.
            inputKMChild.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    RiderUtils.hideSoftKeyboard(activity, inputKMParent);
                    return false;
                }
            });

            // Sets the title and wires the toolbar's back control to onBackPressed.
            initializeToolbar();

            // Disable enter km button ...
            btnInputKilometers.setEnabled(false);

        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }

    }

    private void initializeToolbar() {
        try {
            // Initialize the toolbar
            TextView tvToolbarLabel = toolbar.findViewById(in.garlafen.riderapp.tms.R.id.tv_toolbar_label);
            LinearLayout ivToolbarBack = toolbar.findViewById(in.garlafen.riderapp.tms.R.id.iv_toolbar_back);
            tvToolbarLabel.setText(R.string.input_kilometers_title);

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

    /**
     * Called on each text change to enable the submit button only when the box holds some text,
     * and to give it the ripple background when enabled.
     */
    private void checkFieldsForEmptyValues() {
        try {
            String inputKilometers = edInputKilometersBox.getText().toString();

            if (inputKilometers.equals("")) {
                btnInputKilometers.setEnabled(false);
            } else {
                btnInputKilometers.setEnabled(true);
                btnInputKilometers.setBackground(getResources().getDrawable(R.drawable.ripple));
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Builds the "km_reading" analytics bundle. Type is added only for "start" or "end",
     * rider_name only when the rider and its name exist, and rider_id whenever a rider row exists.
     */
    private void pushAddKMEvent(boolean image_not_taken) throws Exception {
        try {
            Bundle bundle = new Bundle();
            DBHelper dbHelper = RiderApplication.getDbHelper();
            Rider rider = dbHelper.getRider(null);
            bundle.putBoolean("image_not_taken",image_not_taken);
            if (type.equalsIgnoreCase("start")){
                bundle.putString("Type","start");
            }
            else if(type.equalsIgnoreCase("end")){

                bundle.putString("Type","end");
            }
            if (rider != null && rider.getName() != null){
                bundle.putString("rider_name",rider.getName());
            }
            if (rider != null){
                bundle.putString("rider_id",rider.getId());
            }
            if (getActivity() != null) {
                ((RiderActivity) getActivity()).eventLog("km_reading", bundle);

            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }
    // camera functionality
    private void checkForCameraPermission() {
        try {
            String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
            int hasWritePermission = ContextCompat.checkSelfPermission(getContext(), permissions[0]);
            int hasCameraPermission = ContextCompat.checkSelfPermission(getContext(), permissions[1]);

            logStringBuffer.append("Has storage permission is: ").append(hasWritePermission);
            Log.d("hello", logStringBuffer.toString());
            logStringBuffer.setLength(0);
            logStringBuffer.append("Has camera permission is: ").append(hasCameraPermission);
            Log.d("hello", logStringBuffer.toString());
            logStringBuffer.setLength(0);

            if (hasWritePermission != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(permissions, REQUEST_CODE_ASK_PERMISSIONS);
            } else if (hasCameraPermission != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(permissions, REQUEST_CODE_ASK_PERMISSIONS);
            } else {
                // A view holds a single click listener, so this replaces the @OnClick binding on
                // imgKilometersPhotos; later taps on either photo view call loadCamera directly,
                // without the permission check or analytics.
                setOnClickListener();
                loadCamera();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_ASK_PERMISSIONS:
                try {
                    // The indices follow the order of the permissions array: 0 is storage, 1 is
                    // camera. A denial shows the camera failure alert instead of asking again.
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                        Log.d("hello", "Got the permission");
                        setOnClickListener();
                        loadCamera();
                    } else {
                        Log.d("hello", "permission denied");
                        RiderUtils.showSimpleAlert(activity,
                                getString(R.string.camera_failure_title),
                                getString(R.string.camera_failure_msg));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Crashlytics.logException(e);
                    // On an exception while handling the result, the permission check runs again;
                    // it re-requests permission if either permission is still missing.
                    checkForCameraPermission();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    private void setOnClickListener() {
        try {
            imgKilometersPhoto.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    loadCamera();
                }
            });

            imgKilometersPhotos.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    loadCamera();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Clears the reference to any current bitmap so that photo is null and a new capture always
     * starts; the new result replaces it in onActivityResult.
     */
    private void loadCamera() {
        try {
            try {
                if (photo != null && !photo.isRecycled()) {
                    photo = null;
                }
            } catch (Throwable e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }

            if (photo == null) {

                try {
                if (CameraUtils.isCameraAvailable()) {
                    // A new file Uri is made for each capture. Its sharing form goes to the camera
                    // app through EXTRA_OUTPUT, while uriSavedImage's own path is used later to
                    // read the file.
                    uriSavedImage = ImageUtility.generateNewImageUri(requireContext());
                    Uri fileSharingUri = ImageUtility.getFileSharingUri(uriSavedImage, getContext());
                    Log.d(TAG, "loading camera with image path: " + uriSavedImage);


                    //create the intent object to import device camera to capture an image
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                    intent.putExtra(MediaStore.EXTRA_OUTPUT, fileSharingUri);

                    //grant permissions to all possible apps
                    List<ResolveInfo> cameraActivities = activity.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                    for (ResolveInfo info : cameraActivities) {
                        String packageName = info.activityInfo.packageName;
                        activity.grantUriPermission(packageName, fileSharingUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }

                    // The result comes back to onActivityResult tagged with CAMERA_REQUEST.
                    startActivityForResult(intent, CAMERA_REQUEST);
                } else {
                    RiderUtils.showSimpleAlert(activity,
                            getString(R.string.camera_failure_title),
                            getString(R.string.camera_failure_msg));
                }
                } catch (Exception e) {
                    Log.d(TAG, "exception in camera module");
                    e.printStackTrace();
                    Crashlytics.logException(e);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // With EXTRA_OUTPUT set, the image is read from uriSavedImage's file rather than from
        // data, which may be null.
        Log.d(TAG, "hello: " + data);
        if (requestCode == CAMERA_REQUEST && resultCode == Activity.RESULT_OK) {
            try {
                try {
                    // Frees the previous bitmap before decoding the new capture.
                    if (photo != null && !photo.isRecycled())
                        photo.recycle();
                } catch (Throwable e) {
                    e.printStackTrace();
                    Crashlytics.logException(e);
                }

                try {
                    if (uriSavedImage != null) {
                        // decodeFile returns null when the file is missing or is not an image; in
                        // that case photo stays null and photoFilePath keeps its earlier value.
                        photo = BitmapFactory.decodeFile(uriSavedImage.getPath());
                        if (photo != null) {
                            photoFilePath = uriSavedImage.getPath();
                            // Fits the image inside a 600 by 600 box at JPEG-style quality 100 and
                            // overwrites the same file.
                            scaleCompressAndStoreImage(600, 600, 100);
                        }
                    }

                } catch (Throwable exp) {
                    exp.printStackTrace();
                    Crashlytics.logException(exp);
                    Log.d(TAG, "exception in image loading");
                }


            } catch (Throwable Exp) {
                Exp.printStackTrace();
                Crashlytics.logException(Exp);
                Log.d(TAG, "exception in image loading");
            }
        } else {
            Log.d(TAG, "Value of image result" + String.valueOf(resultCode));
        }
    }

    /**
     * Computes a target size that fits inside maxWidth by maxHeight while keeping the aspect
     * ratio, has Glide load the file at that size, then saves the result back to photoFilePath and
     * shows it. Example: a 4000x3000 photo has ratio 1.33, which is above 1, so the height becomes
     * 600/4000*3000 = 450 and the width stays 600. A 3000x4000 photo gives width 450 and height
     * 600. A 500x400 photo is kept at 500x400.
     */
    private void scaleCompressAndStoreImage(int maxHeight, int maxWidth, final int compressQuality) {
        int width = photo.getWidth(), height = photo.getHeight();
        float ratioPhoto = (float) width / (float) height;
        float ratioMax = (float) maxWidth / (float) maxHeight;

        int finalWidth = maxWidth;
        int finalHeight = maxHeight;

        // When the photo's ratio equals the box ratio, neither branch runs and both sides stay at
        // the maximum.
        if (height > maxHeight || width > maxWidth) {
            if (ratioPhoto < ratioMax) {
                finalWidth = (int) ((float) maxHeight / (float) height * (float) width);
            } else if (ratioPhoto > ratioMax) {
                finalHeight = (int) ((float) maxWidth / (float) width * (float) height);
            }
        } else {
            finalWidth = width;
            finalHeight = height;
        }

        // Glide loads asynchronously: photo remains the full-size decoded bitmap until
        // onResourceReady runs, and only then is the file overwritten with the scaled version.
        Glide.with(activity)
                .asBitmap()
                .load(Uri.fromFile(new File(photoFilePath)))
                .override(finalWidth, finalHeight)
                .fitCenter()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        photo = resource;
                        RiderUtils.saveBitmapToFile(photo, photoFilePath, compressQuality);
                        // The view may already be unbound, which sets it to null, if the
                        // fragment's view was destroyed before the load finished; in that case the
                        // file is still saved but no preview is set.
                        if (imgKilometersPhotos != null) {
                            imgKilometersPhotos.setImageBitmap(photo);
                            placeholderKilometersPhoto.setVisibility(View.GONE);
                        }
                    }
                });
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * While visible, hides the keyboard, removes this fragment from the activity and returns this
     * fragment's tag string. Otherwise it defers to the parent class, and it returns "" if
     * anything throws.
     */
    @Override
    public String onBackPressed() {
        try {
            if (isVisible()) {
                RiderUtils.hideSoftKeyboard(activity, inputKMParent);
                removeSelf((RiderActivity)getActivity(),this);
                return getString(R.string.fragment_input_kilometers_tag);
            }
            return super.onBackPressed();
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            return "";
        }
    }

    /**
     * Unbinds views first, then recycles the bitmap so its memory is freed with the view.
     */
    @Override
    public void onDestroyView() {
        try {

            if (unbinder != null) {
                unbinder.unbind();
            }

            if (photo != null && !photo.isRecycled()) {
                photo.recycle();
                photo = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        super.onDestroyView();
    }

    /**
     * Converts a reading into a Transaction row and inserts it. The reference number is the
     * reading text followed by the timestamp, for example "1250" and "98765" give "125098765".
     */
    public void addSingleTransaction(AddKMParams kmReadingObject) {
        try {
            DBHelper dbHelper = RiderApplication.getDbHelper();
            Gson gson = new Gson();
            String worker_id = RiderUtils.getSharedPrefs(getActivity()).getString("USER_LOGIN_RIDER_ID", "");
            String access_token = RiderUtils.getSharedPrefs(getActivity()).getString("ACCESS_TOKEN", "");
            // The timestamp must be a numeric string; otherwise parseLong throws, and the catch
            // rethrows it.
            long current_timestamp = Long.parseLong(kmReadingObject.getTimestamp());

            Transaction transaction = new Transaction();

            transaction.setReferenceNumber(kmReadingObject.getReading() + kmReadingObject.getTimestamp());
            transaction.setTransactionType("km_reading");
            transaction.setCreatedAt(kmReadingObject.getTimestamp());
            transaction.setWorkerId(worker_id);
            transaction.setAccessToken(access_token);
            // Hex code for the transaction is generated from the current time-stamp
            transaction.setTransactionId(RiderUtils.generateTransactionHex(getActivity(), current_timestamp));
            // The id is copied into the params before they are serialised, so the stored metadata
            // carries the same transaction id.
            kmReadingObject.setTransaction_id(transaction.getTransactionId());
            // The Gson round trip turns the params object into a JsonObject tree for the metadata
            // column.
            transaction.setMetaData(gson.fromJson(gson.toJson(kmReadingObject, AddKMParams.class), JsonObject.class));
            // The rider row must exist; if it is null, the call throws and the whole insert is
            // abandoned through the rethrow below.
            transaction.setOrgId(dbHelper.getRider(null).getOrg_id());

            dbHelper.insertTransaction(transaction);
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            // Rethrown so that createKMTransaction stops before posting events or leaving the
            // screen.
            throw new RuntimeException(e);
        }
    }

    /**
     * Reports this screen's name to the host activity once the activity is created.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getActivity() != null) {
            ((RiderActivity)getActivity()).setCurrentScreen(getActivity(),"Input kilometers","InputKilometersFragment");
        }
    }

    /**
     * Any edit clears the error set when an end reading was below the start reading, so the
     * message disappears as soon as the user changes the value.
     */
    @OnTextChanged(R.id.ed_input_kilometers_box)
    public void onTextChanged() {
        tilReadingInput.setError(null);
        tilReadingInput.setErrorEnabled(false);

    }
}
