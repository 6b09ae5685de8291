/*
 * Collects an odometer reading and an optional photo of the meter in a dialog, then posts either a
 * trip start or a trip end to the rider service, depending on the trip type passed at creation.
 * Preference flags read in onCreate decide whether the reading field and the photo area are shown,
 * and formValid reads other preference flags to decide what must be filled in before anything is
 * sent. The camera path runs through a permission check, a capture intent that writes to a freshly
 * generated file URI, a downscaled decode in onActivityResult, and a Glide resize that rewrites
 * the file and shows the bitmap. Each submission runs an AsyncTask that calls the service
 * synchronously on a background thread. On success it records a row in the local database, posts
 * EventBus events and updates trip-state preferences.
 */
package com.garlafen.riderapp.transport.ui.dialogs;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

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
import com.garlafen.riderapp.transport.R;
import com.garlafen.riderapp.transport.RiderApplication;
import com.garlafen.riderapp.transport.db_helpers.DBHelper;
import com.garlafen.riderapp.transport.events.DBDataSync;
import com.garlafen.riderapp.transport.events.TripAlreadyCompletedEvent;
import com.garlafen.riderapp.transport.events.TripStartedEvent;
import com.garlafen.riderapp.transport.models.CachedLocation;
import com.garlafen.riderapp.transport.models.TripEndedEvent;
import com.garlafen.riderapp.transport.models.TripStartRequestModel;
import com.garlafen.riderapp.transport.models.TripStartResponseModel;
import com.garlafen.riderapp.transport.network.HeaderGenerator;
import com.garlafen.riderapp.transport.service.GPSTrackerService;
import com.garlafen.riderapp.transport.ui.activities.RiderActivity;
import com.garlafen.riderapp.transport.utils.CameraUtils;
import com.garlafen.riderapp.transport.utils.Crashlytics;
import com.garlafen.riderapp.transport.utils.NumberHelper;
import com.garlafen.riderapp.transport.utils.RiderUtils;
import com.garlafen.riderapp.transport.utils.image.ImageUtility;

import java.io.File;
import java.util.List;

import javax.annotation.Nullable;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Create it through newInstance so the trip_type argument exists, because onCreate reads
 * getArguments() without a null check. A bare constructor followed by show would throw there.
 */
public class ReadingDialog extends DialogFragment {
    /**
     * Scratch buffer reused for the permission log lines. checkForCameraPermission resets it with
     * setLength(0) after each message so text from earlier checks does not build up.
     */
    StringBuffer logStringBuffer = new StringBuffer();
    /**
     * Matched in onRequestPermissionsResult to recognise the answer to this dialog's joint storage
     * and camera request.
     */
    private final int REQUEST_CODE_ASK_PERMISSIONS = 1271;
    /**
     * Matched in onActivityResult so that only the result of the capture intent started by
     * loadCamera is decoded.
     */
    private static final int CAMERA_REQUEST = 18223;
    /**
     * Set directly by newInstance rather than through the arguments Bundle, so a fragment
     * recreated by the system has it null. The start task then skips the refresh callback.
     */
    TripRefresh tripRefresh;
    private RiderApplication application;
    /**
     * Set only in onAttach when the host is a RiderActivity. Loaders, toasts, preferences, the
     * package manager and Glide all go through this reference.
     */
    private RiderActivity activity;
    private String readingValue;
    private DBHelper dbHelper;
    private Unbinder unbinder;
    @BindView(R.id.img_kilometers_photos)
    ImageView imgKilometersPhotos;
    @BindView(R.id.placeholder_kilometers_photos)
    LinearLayout placeholderKilometersPhotos;
    @BindView(R.id.placeholder_kilometers_photo)
    View placeholderKilometersPhoto;
    @BindView(R.id.iv_camera)
    ImageView ivCamera;
    @BindView(R.id.et_reading)
    EditText etReading;
    @BindView(R.id.til_reading_input)
    TextInputLayout tilReadingInput;
    @BindView(in.garlafen.riderapp.tms.R.id.tv_cancel)
    TextView tvCancel;
    @BindView(in.garlafen.riderapp.tms.R.id.tv_okay)
    TextView tvOkay;
    /**
     * Last captured and resized bitmap. formValid and onTextsChanged treat a non-null value as
     * meaning photo proof exists.
     */
    private Bitmap photo = null;
    /**
     * File URI generated in loadCamera before the camera opens. onActivityResult decodes from its
     * path because the capture intent writes the picture there.
     */
    private Uri uriSavedImage = null;
    /**
     * Set only after a successful decode. Until then it keeps its initial value, and that value is
     * what the submit tasks pass into the database row.
     */
    private String photoFilePath = "";
    private String tripType;
    private final boolean isEndReadingValid = false;
    /**
     * Both flags default to true and are overwritten from shared preferences in onCreate before
     * any view is bound.
     */
    boolean useImageProof = true;
    boolean useKmReading = true;

    public ReadingDialog() {
    }

    /**
     * When submitting, trip_type is compared with the trip_start_btn string ignoring case. That
     * exact label selects the start flow, and any other value selects the end flow.
     */
    public static ReadingDialog newInstance(String trip_type, TripRefresh tripRefresh) {
        ReadingDialog readingDialog = new ReadingDialog();
        Bundle args = new Bundle();
        args.putString("trip_type", trip_type);
        readingDialog.setArguments(args);
        readingDialog.tripRefresh = tripRefresh;
        return readingDialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once here and kept for the life of the instance, so one dialog handles only one
        // kind of submission.
        this.tripType = this.getArguments().getString("trip_type");
        // Both keys default to true, so on a device with no stored settings the reading field and
        // the photo area are both shown.
        useImageProof = RiderUtils.getSharedPrefs(getContext()).getBoolean("SHARED_PREF_USE_KM_IMAGE_PROOF", true);
        useKmReading = RiderUtils.getSharedPrefs(getContext()).getBoolean("SHARED_PREF_USE_KM_READING_IN_ACTION_TRIP", true);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.reading_dialog_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        dbHelper = RiderApplication.getDbHelper();
        // onAttach already fills this when the host is a RiderActivity. This line covers any other
        // host activity.
        if (application == null) {
            application = (RiderApplication) getActivity().getApplication();
        }

        // The flags only hide the views. formValid checks its own preference keys, so a hidden
        // field can still be required.
        tilReadingInput.setVisibility(useKmReading ? View.VISIBLE : View.GONE);
        placeholderKilometersPhotos.setVisibility(useImageProof ? View.VISIBLE : View.GONE);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Builds an empty, untitled Dialog. DialogFragment then uses the view from onCreateView as
        // its content.
        RelativeLayout container = new RelativeLayout(getActivity());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        container.setLayoutParams(params);
        Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(container);
        if (dialog.getWindow() != null) {
            ColorDrawable dialogColor = new ColorDrawable(Color.TRANSPARENT);
            int inset = 40;
            // A transparent background inset 40 pixels on the left, top and right and 0 at the
            // bottom. The full-width window therefore shows side margins while the layout draws
            // its own background.
            InsetDrawable inset_drawable = new InsetDrawable(dialogColor, inset, 40, inset, 0);
            dialog.getWindow().setBackgroundDrawable(inset_drawable);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Tapping outside does not close the dialog, so a submission in progress cannot be
        // dismissed by a stray touch.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * Any fragment already tagged fragment_reading is removed in the same transaction that adds
     * this one, so a repeated call replaces rather than stacks the dialog. The back-stack entry
     * lets Back pop it.
     */
    public void show(FragmentManager fm) {
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        Fragment readingFragment = fm.findFragmentByTag("fragment_reading");
        if (readingFragment != null) {
            fragmentTransaction.remove(readingFragment);
        }
        fragmentTransaction.addToBackStack(null);
        show(fragmentTransaction, "fragment_reading");
    }

    /**
     * Bound to the tv_cancel view, but this is the submit path. After formValid passes, it starts
     * or ends the trip according to tripType. Exceptions are only printed, leaving the dialog open
     * with no message.
     */
    @OnClick(in.garlafen.riderapp.tms.R.id.tv_cancel)
    public void onCancelClick() {
        try {
            if (formValid()) {
                if (tripType.equalsIgnoreCase(getString(R.string.trip_start_btn))) {
                    StartTrip();
                } else {
                    EndTrip();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The entered value is compared with the stored start reading only when
     * SHOW_KM_READING_IN_IST_ACTION and useKmReading are both on. With a stored start of 1200, an
     * entry of 1200 sets an error on the input layout because the end must be strictly greater,
     * while 1201 posts. With the flags on and no stored start it shows a snackbar and does not
     * post. With either flag off it posts without comparing.
     */
    private void EndTrip() {
        String start_trip_reading = RiderUtils.getSharedPrefs(activity).getString("last_trip_start_reading", "");
        double startTripReading = NumberHelper.INSTANCE.parseDoubleSafe(start_trip_reading);
        double endTripReading = NumberHelper.INSTANCE.parseDoubleSafe(etReading.getText().toString());
        if (RiderUtils.getSharedPrefs(activity).getBoolean("SHOW_KM_READING_IN_IST_ACTION",false) && useKmReading) {
            if (!start_trip_reading.equals("")) {
                if (endTripReading <=startTripReading) {
                    tilReadingInput.setError(getResources().getString(R.string.end_reading_not_greater));
                    tilReadingInput.setErrorTextAppearance(R.style.Error);
                } else {
                    new postTripEndReading().execute();
                }
            } else {
               RiderUtils.showSnackbar(etReading,getString(R.string.start_reading_not_found),Snackbar.LENGTH_LONG);
            }
        } else {
            new postTripEndReading().execute();
        }
    }

    /**
     * The start flow has no comparison step. The reading is stored and sent inside
     * postTripStartReading.
     */
    private void StartTrip() {
            new postTripStartReading().execute();
    }

    /**
     * Two independent preference gates, each returning false with a toast at the first missing
     * item. With SHOW_KM_READING_IN_IST_ACTION on, a typed reading and a photo are both required.
     * With ODOMETER_CAPTURE_MANDATORY on, a photo is required, and the reading is demanded only if
     * the first flag is also on. With both flags off the form passes even when completely empty.
     */
    private boolean formValid() {
        boolean imageRequired = RiderUtils.getSharedPrefs(activity).getBoolean("SHOW_KM_READING_IN_IST_ACTION", false);
        // if kilometer reading is required with image proof, check if field is empty then show toast
        if (imageRequired) {
            String reading = etReading.getText().toString();
            if (imageRequired && reading.isEmpty()) {
                Toast.makeText(activity, "Please enter KM reading", Toast.LENGTH_SHORT).show();
                return false;
            }
            // then check if image is not added , then show toast
            else if (photo == null) {
                Toast.makeText(activity, "Please add a photo", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        // check if any image compulsory is enabled
        boolean anyImageRequired = RiderUtils.getSharedPrefs(activity).getBoolean(
                "ODOMETER_CAPTURE_MANDATORY", false);

        if (anyImageRequired) {
            String reading = etReading.getText().toString();
            if (anyImageRequired && imageRequired && reading.isEmpty()) {
                Toast.makeText(activity, "Please enter KM reading", Toast.LENGTH_SHORT).show();
                return false;
            } else if (photo == null) {
                Toast.makeText(activity, "Please add a photo", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        return true;
    }

    /**
     * The permission array is always storage first, camera second, so indices 0 and 1 map to
     * those. A denial is only logged; the check runs again on the next camera tap.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        switch (requestCode) {

            case REQUEST_CODE_ASK_PERMISSIONS:
                try {
                    // When both permissions are granted, the camera and photo views are rewired to
                    // open the camera directly, and the camera opens at once without another tap.
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                            && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                        Log.d("hello", "Got the permission");
                        setOnClickListener();
                        loadCamera();
                    } else {
                        Log.d("hello", "permission denied");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    Crashlytics.logException(e);
                    // Any exception while reading the grant results starts the permission check
                    // again.
                    checkForCameraPermission();
                }
                return;

            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @OnClick(in.garlafen.riderapp.tms.R.id.tv_okay)
    public void onAddClick() {
        dismiss();
    }

    @OnClick(R.id.iv_camera)
    public void onCameraClick() {
        try {
            // The keyboard is hidden first so it does not stay open over the camera app or the
            // permission prompt.
            RiderUtils.hideSoftKeyboard(activity, etReading);
            checkForCameraPermission();
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    @Override
    public void onDestroyView() {
        // Unbinding nulls the bound view fields. The Glide callback checks imgKilometersPhotos for
        // null because it can finish after this point.
        if (unbinder != null) unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        try {
            // Only a RiderActivity host is stored. With any other host, activity stays null and
            // every call that passes it receives null.
            if (context instanceof RiderActivity) {
                activity = ((RiderActivity) context);
                application = (RiderApplication) getActivity().getApplication();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * If either permission is missing, one request for both is made through the parent fragment.
     * The result is delivered to the parent's onRequestPermissionsResult, and this dialog's
     * override runs only if the parent forwards it. With both already granted it goes straight to
     * the camera.
     */
    private void checkForCameraPermission() {
        try {
            String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
            int hasStoragePermission = ContextCompat.checkSelfPermission(getContext(), permissions[0]);
            int hasCameraPermission = ContextCompat.checkSelfPermission(getContext(), permissions[1]);
            logStringBuffer.append("Has storage permission is: ").append(hasStoragePermission);
            Log.d("hello", logStringBuffer.toString());
            logStringBuffer.setLength(0);
            logStringBuffer.append("Has camera permission is: ").append(hasCameraPermission);
            Log.d("hello", logStringBuffer.toString());
            logStringBuffer.setLength(0);
            if (hasStoragePermission != PackageManager.PERMISSION_GRANTED) {
                getParentFragment().requestPermissions(permissions, REQUEST_CODE_ASK_PERMISSIONS);
            } else if (hasCameraPermission != PackageManager.PERMISSION_GRANTED) {
                getParentFragment().requestPermissions(permissions, REQUEST_CODE_ASK_PERMISSIONS);
            } else {
                setOnClickListener();
                loadCamera();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("ContentValues", "hello: " + data);
        // Both the request code and RESULT_OK must match. A cancelled capture only logs, and the
        // previous photo, if still referenced, stays in place.
        if (requestCode == CAMERA_REQUEST && resultCode == Activity.RESULT_OK) {
            try {
                try {
                    // The previous bitmap is recycled before being replaced, to free its pixel
                    // memory. A failure here is only logged so the new capture still loads.
                    if (photo != null && !photo.isRecycled()) {
                        photo.recycle();
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                    Crashlytics.logException(e);
                }

                if (uriSavedImage != null) {
                    final BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    // read only the image size so the sample size can be computed
                    BitmapFactory.decodeFile(uriSavedImage.getPath(), options);
                    // Scales the decode so neither side drops below 600. A 4000x3000 file gets a
                    // sample size of 4 and decodes at about 1000x750.
                    options.inSampleSize = calculateInSampleSize(options, 600, 600);
                    options.inJustDecodeBounds = false;
                    // Decodes the real pixels at one in inSampleSize. A null result means the file
                    // could not be read; it skips the rest, so photoFilePath and the preview stay
                    // unchanged.
                    photo = BitmapFactory.decodeFile(uriSavedImage.getPath(), options);

                    if (photo != null) {

                        photoFilePath = uriSavedImage.getPath();

                        // Glide loads the file again from disk at the computed size. Only the
                        // dimensions of this decoded bitmap are used for that calculation.
                        scaleCompressAndStoreImage(600, 600, 100);
                    }
                }

            } catch (Throwable e) {
                e.printStackTrace();
                Crashlytics.logException(e);
                Log.d("ContentValues", "exception in image loading");
            }
        } else {
            Log.d("ContentValues", "Value of image result" + resultCode);
        }
    }

    /**
     * Doubles the factor while half the original height and width, divided by the current factor,
     * both stay at or above the target. The result never shrinks either side below the requested
     * size. For 4000x3000 against 600x600 the halves are 2000 and 1500. Factor 2 gives 1000 and
     * 750, which pass, and factor 4 gives 500 and 375, which fail, so 4 is returned. An image
     * already within both bounds returns 1.
     */
    public static int calculateInSampleSize(
            final BitmapFactory.Options options, final int reqWidth, final int reqHeight) {

        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {

            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            while ((halfHeight / inSampleSize) >= reqHeight
                    && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    /**
     * Clears the reference to any earlier photo so the null check below lets a retake through.
     * Until the new capture succeeds, formValid and onTextsChanged treat the photo as missing.
     */
    private void loadCamera() {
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
                    // A new file URI is generated on each launch and stored before the intent
                    // starts, because onActivityResult reads the image back from this path. The
                    // camera app receives the shareable form from getFileSharingUri.
                    uriSavedImage = ImageUtility.generateNewImageUri(requireContext());
                    Uri photoURI = ImageUtility.getFileSharingUri(uriSavedImage, getContext());
                    Log.d("ContentValues", "loading camera with image path: " + uriSavedImage);
                    Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);

                    // Grants read and write access on the shared URI to every app that can handle
                    // the capture intent, since the chosen camera app must write into a file this
                    // app owns.
                    List<ResolveInfo> resInfoList = activity.getPackageManager().queryIntentActivities(cameraIntent, PackageManager.MATCH_DEFAULT_ONLY);
                    for (ResolveInfo resolveInfo : resInfoList) {
                        String packageName = resolveInfo.activityInfo.packageName;
                        activity.grantUriPermission(packageName, photoURI, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }

                    // Started from the fragment rather than the activity, so the result is
                    // delivered to this class's onActivityResult.
                    startActivityForResult(cameraIntent, CAMERA_REQUEST);
                } else {
                    // Without an available camera, an alert is shown and uriSavedImage keeps
                    // whatever it held before.
                    RiderUtils.showSimpleAlert(activity, getString(R.string.camera_failure_title), getString(R.string.camera_failure_msg));
                }
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }
    }

    /**
     * Computes a target size that keeps the aspect ratio and never enlarges. A 1000x750 bitmap
     * against 600x600 has ratio 1.33, above 1, so the width becomes 600 and the height 750 times
     * 0.6, which is 450. A 450x800 portrait has ratio 0.5625, below 1, so the height becomes 600
     * and the width 0.75 times 450, truncated to 337. Images inside both bounds keep their size.
     */
    private void scaleCompressAndStoreImage(final int maxHeight, int maxWidth, final int compressQuality) {
        final int originalWidth = photo.getWidth();
        final int originalHeight = photo.getHeight();
        final float originalWidthFloat = (float) originalWidth;
        final float originalHeightFloat = (float) originalHeight;
        final float inputDimRatio = originalWidthFloat / originalHeightFloat;
        final float outputDimRatio = (float) maxWidth / (float) maxHeight;
        int outWidth;
        int outHeight;


        if (inputDimRatio < outputDimRatio) {
            if (originalHeight <= maxHeight && originalWidth <= maxWidth) {
                outWidth = originalWidth;
                outHeight = originalHeight;
            } else {
                outWidth = (int) ((maxHeight / originalHeightFloat) * originalWidthFloat);
                outHeight = maxHeight;
            }
        } else if (inputDimRatio > outputDimRatio) {
            if (originalHeight <= maxHeight && originalWidth <= maxWidth) {
                outWidth = originalWidth;
                outHeight = originalHeight;
            } else {
                outHeight = (int) ((maxWidth / originalWidthFloat) * originalHeightFloat);
                outWidth = maxWidth;
            }
        } else {
            if (originalHeight <= maxHeight && originalWidth <= maxWidth) {
                outWidth = originalWidth;
                outHeight = originalHeight;
            } else {
                outWidth = maxWidth;
                outHeight = maxHeight;
            }
        }
        Log.e("uri-path", photoFilePath);
        // The ready callback replaces photo with the resized bitmap and writes it back over the
        // same file at compressQuality. It then shows the bitmap and hides the placeholder. The
        // view step is skipped if the views were unbound because the dialog closed meanwhile.
        Glide.with(activity).asBitmap()
                .load(Uri.fromFile(new File(photoFilePath)))
                .override(outWidth, outHeight)
                .fitCenter()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        RiderUtils.removeLoader(activity);
                        photo = resource;
                        Log.e("image-loaded", "successfully");
                        // Store compressed bitmap to file
                        RiderUtils.saveBitmapToFile(photo, photoFilePath, compressQuality);

                        // Display the captured photo
                        if (imgKilometersPhotos != null) {
                            imgKilometersPhotos.setImageBitmap(photo);

                            placeholderKilometersPhoto.setVisibility(View.GONE);

                            Log.d("IMAGE-SIZE", (photo.getWidth() + "x" + photo.getHeight()));
                        }
                    }
                });
    }

    /**
     * Calling setOnClickListener replaces the ButterKnife click on iv_camera, so once permission
     * is known to be granted, later taps skip the permission check. Tapping the shown photo also
     * retakes it.
     */
    private void setOnClickListener() {
        try {
            ivCamera.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadCamera();
                }
            });
            imgKilometersPhotos.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadCamera();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    //-------------------------------------------------ENTRY INTO DB----------------------------------------------
    private void createS3Transaction(String filePath, String url, String s3Type, String transactionId) {
        if (useImageProof) {
            try {
                dbHelper.insertPODTransaction(filePath, url, s3Type, transactionId);
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }
    }

    /**
     * Posted as a sticky event, so a subscriber that registers later still receives the most
     * recent sync request.
     */
    private void triggerDataSyncEvent() {
        DBDataSync syncEvent = new DBDataSync();
        EventBus.getDefault().postSticky(syncEvent);
    }

    /**
     * Every edit clears any error EndTrip set on the input layout. tv_okay is enabled only when a
     * photo exists and the text is non-empty, and disabled whenever the text is empty. With text
     * but no photo, its previous state is left unchanged.
     */
    @OnTextChanged(R.id.et_reading)
    public void onTextsChanged() {
        tilReadingInput.setError(null);
        tilReadingInput.setErrorEnabled(false);

        if (photo != null && !etReading.getText().toString().equals("")) {
            tvOkay.setTextColor(getResources().getColor(R.color.secondaryColor));
            tvOkay.setEnabled(true);
        } else if (etReading.getText().toString().equals("")) {
            tvOkay.setTextColor(getResources().getColor(R.color.TextTertiaryDark));
            tvOkay.setEnabled(false);
        }
    }

    /**
     * AsyncTask instances run once, so EndTrip creates a new one for each submit. Every stage
     * first checks that the activity and the visible dialog still exist.
     */
    private class postTripEndReading extends AsyncTask<Void, Void, Response<TripStartResponseModel>> {
        private boolean isOnline = false;

        @Override
        protected void onPreExecute() {
            try {
                if (getActivity() == null || getActivity().isFinishing() || !isVisible()) {
                    return;
                }
                super.onPreExecute();
                RiderUtils.showLoader(activity);
            } catch (Exception e) {
                RiderUtils.removeLoader(activity);
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }

        @Override
        protected Response<TripStartResponseModel> doInBackground(Void... voids) {
            try {
                if (getActivity() == null || getActivity().isFinishing() || !isVisible()) {
                    return null;
                }
                // Connectivity is checked only here. When offline, null is returned, and
                // onPostExecute handles null the same way as a caught exception.
                if (RiderUtils.isNetworkConnected(getActivity())) {
                    isOnline = true;
                }
                if (isOnline) {

                    TripStartRequestModel tripStartRequestModel = new TripStartRequestModel();
                    CachedLocation cachedLocation = GPSTrackerService.getCurrentCachedLocation(activity);
                    // Coordinates are sent only when a cached fix exists and neither value is
                    // exactly 0.0. Otherwise the model's latitude and longitude keep their
                    // defaults.
                    if (cachedLocation != null && cachedLocation.getLat() != 0.0 && cachedLocation.getLng() != 0.0) {
                        tripStartRequestModel.setLat(cachedLocation.getLat());
                        tripStartRequestModel.setLng(cachedLocation.getLng());
                    }
                    tripStartRequestModel.setReading(NumberHelper.INSTANCE.parseDoubleSafe(etReading.getText().toString()));
                    // The trip id comes from preferences with an empty default, so a missing id is
                    // still sent as an empty string.
                    tripStartRequestModel.setTrip_id(RiderUtils.getSharedPrefs(activity).getString("trip_id", ""));
                    Call<TripStartResponseModel> call = RiderApplication.riderService.postTripEnd(
                            HeaderGenerator.createHeaderMap(activity), tripStartRequestModel);
                    // A synchronous Retrofit call, allowed here because doInBackground runs off
                    // the main thread.
                    return call.execute();
                } else {
                    return null;
                }

            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(Response<TripStartResponseModel> tripStartResponse) {
            try {
                if (getActivity() == null || getActivity().isFinishing() || !isVisible()) {
                    RiderUtils.removeLoader(activity);
                    return;
                }
                RiderUtils.removeLoader(activity);
                if (tripStartResponse != null && tripStartResponse.isSuccessful() && tripStartResponse.body() != null) {
                    // The response's data string is stored as the URL column of the local row, and
                    // the typed reading is stored alongside it.
                    String fileUrl = tripStartResponse.body().getData();
                    createS3Transaction(photoFilePath, fileUrl, "trip_end_reading", etReading.getText().toString());
                    triggerDataSyncEvent();
                    // Three separate editor commits mark the trip as completed locally before the
                    // app navigates to the main activity and announces the end on EventBus.
                    RiderUtils.getSharedPrefEditor(activity).putBoolean("is_trip_started", false).apply();
                    RiderUtils.getSharedPrefEditor(activity).putBoolean("is_trip_ended", true).apply();
                    RiderUtils.getSharedPrefEditor(activity).putString("trip_status", "completed").apply();
                    Toast.makeText(activity, getString(R.string.trip_ended), Toast.LENGTH_SHORT).show();
                    RiderUtils.moveToMainActivity(activity);
                    EventBus.getDefault().post(new TripEndedEvent());
                } else if (tripStartResponse != null && !tripStartResponse.isSuccessful()) {
                    try {
                        // Expects a JSON error body whose error field holds a JSON string
                        // containing a message, which is toasted. The exact text "Trip is already
                        // completed" also posts TripAlreadyCompletedEvent. Malformed JSON is only
                        // printed.
                        JSONObject jObjError = new JSONObject(tripStartResponse.errorBody().string());
                        JSONObject errorObject = new JSONObject(jObjError.getString("error"));
                        String messages = errorObject.getString("message");
                        if (messages.equalsIgnoreCase("Trip is already completed")) {
                            EventBus.getDefault().post(new TripAlreadyCompletedEvent());
                        }
                        Toast.makeText(activity, messages, Toast.LENGTH_SHORT).show();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                   // A null response means offline or an exception during the request. Both show
                   // the no-internet snackbar.
                   RiderUtils.showSnackbar(tvOkay,getString(R.string.no_internet),Snackbar.LENGTH_SHORT);
                }
                // Reached after success, a server error or a null response. Only an exception
                // thrown in this method leaves the dialog open.
                dismiss();
            } catch (Exception e) {
                RiderUtils.removeLoader(activity);
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }
    }

    /**
     * Same stage checks as the end task. It differs in that it saves the reading locally and calls
     * the refresh callback.
     */
    private class postTripStartReading extends AsyncTask<Void, Void, Response<TripStartResponseModel>> {
        private boolean isOnline = false;

        @Override
        protected void onPreExecute() {
            try {
                if (getActivity() == null || getActivity().isFinishing() || !isVisible()) {
                    return;
                }
                super.onPreExecute();
                RiderUtils.showLoader(activity);
            } catch (Exception e) {
                RiderUtils.removeLoader(activity);
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }

        @Override
        protected Response<TripStartResponseModel> doInBackground(Void... voids) {
            try {
                if (getActivity() == null || getActivity().isFinishing() || !isVisible()) {
                    return null;
                }
                if (RiderUtils.isNetworkConnected(getActivity())) {
                    isOnline = true;
                }
                if (isOnline) {

                    TripStartRequestModel tripStartRequestModel = new TripStartRequestModel();
                    CachedLocation cachedLocation = GPSTrackerService.getCurrentCachedLocation(activity);
                    if (cachedLocation != null && cachedLocation.getLat() != 0.0 && cachedLocation.getLng() != 0.0) {
                        tripStartRequestModel.setLat(cachedLocation.getLat());
                        tripStartRequestModel.setLng(cachedLocation.getLng());
                    }
                    // The start reading is saved before the request is sent, so EndTrip later
                    // compares against it even if this call fails.
                    RiderUtils.getSharedPrefEditor(activity).putString("last_trip_start_reading", etReading.getText().toString()).apply();
                    // Sends 0 when the field is empty or useKmReading is off. Text that
                    // Double.parseDouble rejects throws, and the catch turns that into a null
                    // result.
                    tripStartRequestModel.setReading(!etReading.getText().toString().isEmpty() && useKmReading ? Double.parseDouble(etReading.getText().toString()) : 0);
                    tripStartRequestModel.setTrip_id(RiderUtils.getSharedPrefs(activity).getString("trip_id", ""));
                    Call<TripStartResponseModel> call = RiderApplication.riderService.postTripStart(
                            HeaderGenerator.createHeaderMap(activity), tripStartRequestModel);
                    return call.execute();
                } else {
                    return null;
                }

            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(Response<TripStartResponseModel> tripStartResponse) {
            try {
                if (getActivity() == null || getActivity().isFinishing() || !isVisible()) {
                    RiderUtils.removeLoader(activity);
                    return;
                }
                RiderUtils.removeLoader(activity);
                // On success the button label for ending is posted with TripStartedEvent, and
                // three flags mark the trip as started with ending not yet enabled.
                if (tripStartResponse != null && tripStartResponse.isSuccessful() && tripStartResponse.body() != null) {

                    String fileUrl = tripStartResponse.body().getData();
                    createS3Transaction(photoFilePath, fileUrl, "trip_start_reading", etReading.getText().toString());
                    triggerDataSyncEvent();
                    EventBus.getDefault().post(new TripStartedEvent(getResources().getString(R.string.trip_end_btn)));
                    RiderUtils.getSharedPrefEditor(activity).putBoolean("is_trip_started", true).apply();
                    RiderUtils.getSharedPrefEditor(activity).putBoolean("is_trip_ended", false).apply();
                    RiderUtils.getSharedPrefEditor(activity).putBoolean("is_end_trip_enabled", false).apply();
                    Toast.makeText(activity, getString(R.string.trip_started), Toast.LENGTH_SHORT).show();

                } else if (tripStartResponse != null && !tripStartResponse.isSuccessful()) {
                    try {
                        JSONObject jObjError = new JSONObject(tripStartResponse.errorBody().string());
                        JSONObject errorObject = new JSONObject(jObjError.getString("error"));
                        String message = errorObject.getString("message");
                        // The message "Trip is already started" applies the same local state as a
                        // success, keeping the app in step with the server.
                        if (message.equalsIgnoreCase("Trip is already started")) {
                            EventBus.getDefault().post(new TripStartedEvent(getResources().getString(R.string.trip_end_btn)));
                            RiderUtils.getSharedPrefEditor(activity).putBoolean("is_trip_started", true).apply();
                            RiderUtils.getSharedPrefEditor(activity).putBoolean("is_trip_ended", false).apply();
                            RiderUtils.getSharedPrefEditor(activity).putBoolean("is_end_trip_enabled", false).apply();
                        }
                        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // A null response, whether offline or from an exception, shows the
                    // valid_reading message.
                    Toast.makeText(activity, getString(R.string.valid_reading), Toast.LENGTH_SHORT).show();
                }
                // Runs after every outcome that reaches this point, successful or not, and always
                // before the dialog is dismissed.
                if (tripRefresh != null) {
                    tripRefresh.onRefreshStartTrip();
                }
                dismiss();
            } catch (Exception e) {
                RiderUtils.removeLoader(activity);
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }
    }

    /**
     * Implemented by the object passed to newInstance. Only the start flow calls it, once per
     * start attempt that finishes while the dialog is still visible.
     */
    public interface TripRefresh {
        void onRefreshStartTrip();
    }
}
