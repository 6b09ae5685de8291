/*
 * Shows a live preview from the phone's back-facing camera in landscape, takes one photo on tap
 * and reports the outcome as a CameraResultEvent on the default EventBus before closing itself.
 * After the view is bound, the camera is opened, set to autofocus when supported, rotated to match
 * the display and shown through a CameraPreview in the preview frame. A tap shows a loader and
 * starts takePicture; the outcome arrives as a BookingPhotoTakenEvent, which releases the camera
 * and either reports the saved path or offers a retry and then manual entry. All lifecycle methods
 * share the single camera field: each release path nulls it, and onResume reopens only when it is
 * null and the views are bound.
 */
package com.garlafen.riderapp.transport.ui.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.hardware.Camera;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garlafen.riderapp.transport.R;
import com.garlafen.riderapp.transport.RiderApplication;
import com.garlafen.riderapp.transport.events.BookingPhotoTakenEvent;
import com.garlafen.riderapp.transport.events.CameraResultEvent;
import com.garlafen.riderapp.transport.ui.activities.RiderActivity;
import com.garlafen.riderapp.transport.utils.CameraUtils;
import com.garlafen.riderapp.transport.utils.Crashlytics;
import com.garlafen.riderapp.transport.utils.RiderUtils;
import com.garlafen.riderapp.transport.utils.camera.CameraPictureCallback;
import com.garlafen.riderapp.transport.utils.camera.CameraPreview;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.List;

public class CameraFragment extends RiderFragment {

    @BindView(R.id.fl_camera_preview )
    FrameLayout cameraPreviewLayout;
    @BindView( R.id.fl_camera_parent )
    FrameLayout cameraPreviewParent;
    private RiderActivity activity;
    private RiderApplication application;
    private Unbinder unbinder;
    /**
     * Counts failed captures and is only ever incremented, so the first failure offers a retry and
     * each later one offers manual entry.
     */
    private int photoRetryCount = 0;

    /**
     * Open camera handle, or null when none is held; each release path nulls it so later checks
     * neither release nor reuse a closed camera.
     */
    private Camera camera;
    public static final String TAG = "CameraFragment";

    public static CameraFragment newInstance(){
        return new CameraFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Keeps this instance across configuration changes, so photoRetryCount survives the
            // activity being recreated while onAttach refreshes activity.
            setRetainInstance(true);
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            if (context instanceof RiderActivity){
                // Keeps the currently attached RiderActivity, and application is refreshed on
                // every attach.
                activity = (RiderActivity) context;
                application = (RiderApplication) getActivity().getApplication();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        try {
            switchToLandscape(activity);
            // EventBus throws when an object registers twice, and a retained instance can create
            // its view more than once; onDestroyView unregisters to match.
            if (EventBus.getDefault().isRegistered(this)){
                Log.e(TAG,"already registered event bus for "+ this);
            } else {
                EventBus.getDefault().register(this);
                Log.e(TAG,"registering event bus for "+ this);
            }
            return inflater.inflate(R.layout.fragment_camera , container , false);
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        // Reached only after an exception; with a null view onViewCreated is not called, so no
        // camera is opened.
        return null;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        try {
            super.onViewCreated(view, savedInstanceState);
            if (application == null){
                application = (RiderApplication) getActivity().getApplication();
            }
            unbinder = ButterKnife.bind(this , view);
            startCamera();

        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }

    }

    /**
     * Opens the back camera and shows its preview, or only shows a toast when the device reports
     * no camera; an exception during opening or setup is logged and the preview frame is left as
     * it was.
     */
    void startCamera(){
        if (CameraUtils.checkCameraHardware(activity)) {
            cameraPreviewParent.setVisibility(View.VISIBLE);
            try {
                camera = Camera.open(findBackFacingCamera());

                List<String> focusModes = camera.getParameters().getSupportedFocusModes();
                // A fresh Parameters copy is changed and written back only when FOCUS_MODE_AUTO is
                // listed, because setParameters rejects an unsupported focus mode.
                if (focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                    Camera.Parameters params = camera.getParameters();
                    params.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                    camera.setParameters(params);
                }
                camera.setDisplayOrientation(getCameraDisplayOrientation(findBackFacingCamera()));
                CameraPreview cameraPreview = new CameraPreview(activity , camera);
                // Clearing first keeps a single preview in the frame when startCamera runs again
                // from the retry dialog or onResume.
                cameraPreviewLayout.removeAllViews();
                cameraPreviewLayout.addView(cameraPreview);
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }
         else {
            RiderUtils.showToast(activity , "Camera not available in phone" , Toast.LENGTH_SHORT);
        }
    }

    /**
     * Scans camera ids from 0 and returns the first that reports CAMERA_FACING_BACK, e.g. 1 for a
     * front camera at 0 and a back camera at 1; with no back camera it returns -1.
     */
    private static int findBackFacingCamera() {
        int cameraId = -1;
        //Search for the back facing camera
        //get the number of cameras
        int numberOfCameras = Camera.getNumberOfCameras();
        //for every camera check
        for (int i = 0; i < numberOfCameras; i++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                cameraId = i;
                Log.d("CameraFragment", "Camera found");
                break;
            }
        }
        return cameraId;
    }


    /**
     * The camera is stopped and released before any dialog or exit, so it is not held while the
     * rider decides; the loader shown in onClick is removed here.
     */
    @Subscribe
    public void onBookingPhotoTaken(BookingPhotoTakenEvent event){
        try {
            if (camera != null){
                camera.stopPreview();
                camera.release();
                camera = null;
            }
            RiderUtils.removeLoader(activity);
            // Whether a photo path was delivered chooses between reporting success and the
            // failure dialogs.
            boolean success = event.getPhotoPath() != null;
            if (success){
                pushCameraResultEvent(event.getPhotoPath() , true);
            } else {
                photoRetryCount++;
                // Worked count: the first failure makes photoRetryCount 1, below 2, so a retry is
                // offered; the second makes it 2 and switches to the manual-entry dialog.
                if (photoRetryCount < 2) {
                    RiderUtils.showDialog(activity, "Failed Image Capture", "Image could not be captured, Please retry!!!", reAttemptListner);
                } else {
                    //Show manual entry alert
                    RiderUtils.showDialog(activity, "Failed Image Capture", "Image could not be captured, Please enter manually!!!", manualEntryListener);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Reopens the camera with a fresh preview; photoRetryCount is kept, so a failure after this
     * retry leads to manual entry.
     */
    DialogInterface.OnClickListener reAttemptListner = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            startCamera();
        }
    };

    DialogInterface.OnClickListener manualEntryListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            //Send the status as false and path as null
            pushCameraResultEvent(null , false);
        }
    };

    /**
     * Posts the result and then calls onBackPressed, which releases any camera still held and
     * removes this fragment when it is visible.
     */
    private void pushCameraResultEvent(String path , boolean success){
        CameraResultEvent event = new CameraResultEvent();
        event.setPhotoPath(path);
        event.setSuccess(success);
        EventBus.getDefault().post(event);
        onBackPressed();
    }


    /**
     * Shows the loader, then starts an asynchronous capture with a CameraPictureCallback as the
     * JPEG callback; if no camera is open the exception is caught and logged.
     */
    @OnClick(R.id.iv_click_photo)
    public void onClick(View view){
        try {
            if (view.getId() == R.id.iv_click_photo) {
                RiderUtils.showLoader(activity);
                camera.takePicture(null, null, new CameraPictureCallback(activity));
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Back-camera rotation is sensor orientation minus display rotation, e.g. a sensor at 90 with
     * the display at ROTATION_90 gives 0, and at ROTATION_0 gives 90.
     */
    public int getCameraDisplayOrientation(int cameraId) {
        android.hardware.Camera.CameraInfo info = new android.hardware.Camera.CameraInfo();
        android.hardware.Camera.getCameraInfo(cameraId, info);
        int degrees = 0;
        switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }

        // Adding 360 keeps the value non-negative before the modulo: sensor 90 with display 270
        // gives 180 rather than -180.
        return (info.orientation - degrees + 360) % 360;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reopens after onPause released the camera; the first resume after onViewCreated finds
        // the camera already open and skips, and unbinder is non-null only once views were bound.
        if (camera == null && unbinder != null && cameraPreviewLayout != null) {
            startCamera();
        }
    }

    @Override
    public void onPause() {
        // Releases the camera while paused; onResume opens it again.
        if (camera != null){
            camera.release();
            camera = null;
        }
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // unbinder stays null when binding never ran, such as after onCreateView returned null.
        if (unbinder != null)
            unbinder.unbind();
        if (camera != null){
            camera.release();
            camera = null;
        }
        EventBus.getDefault().unregister(this);

        super.onDestroyView();
    }

    @Override
    public String onBackPressed() {
        // Released before leaving; when visible the fragment removes itself and returns
        // R.string.fragment_complete_business_pickup_tag, otherwise RiderFragment decides.
        if (camera != null){
            camera.release();
            camera = null;
        }
        if (isVisible()) {
            removeSelf((RiderActivity) getActivity() , this);
            return getString(R.string.fragment_complete_business_pickup_tag);
        } else {
            return super.onBackPressed();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if(getActivity() != null)
            ((RiderActivity)getActivity()).setCurrentScreen( getActivity(), "Camera Fragment", "CameraFragment" );
    }
}
