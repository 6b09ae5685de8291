/*
 * Attaches a given camera's preview to this view's surface when the surface is created, restarts
 * it when the surface changes, and stops it when the surface goes away. Errors are only logged.
 */
package com.garlafen.riderapp.transport.utils.camera;

import android.content.Context;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * Shows the live picture of an opened camera. The owner opens and releases the camera.
 */
@SuppressWarnings("deprecation")
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {

    private static final String TAG = "CameraPreview";
    private final Camera camera;

    public CameraPreview(Context context, Camera camera) {
        super(context);
        this.camera = camera;
        // From here on, surface events drive the preview, so nothing starts before the surface
        // exists.
        getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (Exception e) {
            Log.d(TAG, "Error setting camera preview: " + e.getMessage());
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Without a surface there is nothing to attach the preview to.
        if (holder.getSurface() == null) {
            return;
        }
        try {
            // The preview is stopped before the display is set again and the preview is restarted.
            camera.stopPreview();
        } catch (Exception e) {
            // the preview was not running
        }
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (Exception e) {
            Log.d(TAG, "Error restarting camera preview: " + e.getMessage());
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        try {
            camera.stopPreview();
        } catch (Exception e) {
            // the camera may already be released by its owner
        }
    }
}
