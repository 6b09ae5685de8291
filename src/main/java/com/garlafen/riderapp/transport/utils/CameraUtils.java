package com.garlafen.riderapp.transport.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;

import com.garlafen.riderapp.transport.RiderApplication;

/**
 * Whether the device has a camera to take photos with.
 */
public class CameraUtils {

    private CameraUtils() {
    }

    public static boolean checkCameraHardware(Context context) {
        return context != null && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
    }

    /**
     * Like checkCameraHardware for the app context, falling back to the camera count before the
     * app context is set.
     */
    @SuppressWarnings("deprecation")
    public static boolean isCameraAvailable() {
        Context context = RiderApplication.getAppContext();
        if (context != null) {
            return checkCameraHardware(context);
        }
        return Camera.getNumberOfCameras() > 0;
    }
}
