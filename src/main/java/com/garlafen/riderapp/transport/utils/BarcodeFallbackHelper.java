/*
 * Shows one of two barcode scanners and drives it: a ZXing DecoratedBarcodeView or a Firebase
 * CameraView run by FirebaseUtils. The choice is read once from the "which_scanner_to_use"
 * preference and fixed for the object's life. FirebaseUtils writes USE_ZXING to that key when
 * detection fails, so the switch applies the next time a helper is built. setUpScanners must run
 * before startScanner, stopScanner, toggleViews, isScanning or continueScanning, since each
 * dereferences the scanner fields.
 */
package com.garlafen.riderapp.transport.utils;

import android.view.View;

import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.otaliastudios.cameraview.CameraView;

public class BarcodeFallbackHelper {
    /**
     * Values stored under the "which_scanner_to_use" preference; any other stored value makes
     * setViews throw.
     */
    public static final int USE_FIRE_BASE = 0;
    public static final int USE_ZXING = 1;

    private final View mZxingCameraContainer;
    private final View mFirebaseCameraContainer;
    private DecoratedBarcodeView zxingScanner = null;
    private FirebaseUtils firebaseScanner = null;
    private boolean isScanning = false;
    private boolean isContinuous = false;
    private CameraView mFirebaseCameraView;

    private final Integer helperToUse;

    /**
     * An unknown stored value makes setViews throw IllegalStateException out of this constructor.
     */
    public BarcodeFallbackHelper(int helperToBeUsed, View zxingCameraContainer, View firebaseCameraContainer) throws IllegalStateException {
        // The scanner is picked from the stored preference; the argument is not used
        helperToUse = RiderUtils.getSharedPrefs(zxingCameraContainer.getContext()).getInt("which_scanner_to_use", USE_FIRE_BASE);
        mZxingCameraContainer = zxingCameraContainer;
        mFirebaseCameraContainer = firebaseCameraContainer;
        setViews();
    }

    private void setViews() throws IllegalStateException {
        if (helperToUse == USE_ZXING) {
            mZxingCameraContainer.setVisibility(View.VISIBLE);
            mFirebaseCameraContainer.setVisibility(View.GONE);
        } else if (helperToUse == USE_FIRE_BASE) {
            mZxingCameraContainer.setVisibility(View.GONE);
            mFirebaseCameraContainer.setVisibility(View.VISIBLE);
        } else {
            throw new IllegalStateException();
        }
    }

    public void setContinuous(boolean isContinuous) {
        this.isContinuous = isContinuous;
    }

    public boolean isContinuous() {
        return isContinuous;
    }

    public void setUpScanners(DecoratedBarcodeView zxingScanner, FirebaseUtils firebaseScanner, CameraView firebaseCamera) {
        this.zxingScanner = zxingScanner;
        this.firebaseScanner = firebaseScanner;
        mFirebaseCameraView = firebaseCamera;
    }

    /**
     * Throws IllegalStateException if setUpScanners left either scanner null. On the Firebase path
     * the callback is unused, because results go to the fragment held by FirebaseUtils.
     */
    public void startScanner(BarcodeCallback callback) {
        checkNulls();
        if (helperToUse == USE_ZXING) {
            zxingScanner.setVisibility(View.VISIBLE);
            zxingScanner.resume();
            // decodeContinuous keeps calling back for each barcode, while decodeSingle stops after
            // the first one.
            if (isContinuous) {
                zxingScanner.decodeContinuous(callback);
            } else {
                zxingScanner.decodeSingle(callback);
            }
        } else {
            // Skipped while the worker thread exists, so repeated calls never start a second
            // thread.
            if (!firebaseScanner.isProcessing()) {
                mFirebaseCameraView.setVisibility(View.VISIBLE);
                firebaseScanner.startScanner();
            }
        }
        isScanning = true;
    }

    public void stopScanner() {
        if (helperToUse == USE_ZXING) {
            zxingScanner.pause();
            zxingScanner.setVisibility(View.GONE);
        } else {
            // Nothing is stopped or hidden unless the Firebase worker thread is running.
            if (firebaseScanner.isProcessing()) {
                firebaseScanner.stopScanner();
                mFirebaseCameraView.setVisibility(View.GONE);
            }
        }
        isScanning = false;
    }

    /**
     * The visibility of the scanner view itself is the toggle state: GONE starts scanning, and
     * anything else stops it.
     */
    public void toggleViews(BarcodeCallback callback) {
        if (helperToUse == USE_ZXING) {
            if (zxingScanner.getVisibility() == View.GONE) {
                zxingScanner.setVisibility(View.VISIBLE);
                startScanner(callback);
            } else {
                zxingScanner.setVisibility(View.GONE);
                zxingScanner.pause();
            }
        } else {
            if (mFirebaseCameraView.getVisibility() == View.GONE) {
                mFirebaseCameraView.setVisibility(View.VISIBLE);
                startScanner(callback);
            } else {
                mFirebaseCameraView.setVisibility(View.GONE);
                stopScanner();
            }
        }
    }

    private void checkNulls() {
        if (zxingScanner == null) {
            throw new IllegalStateException();
        } else if (firebaseScanner == null) {
            throw new IllegalStateException();
        }
    }

    /**
     * Derived from view visibility rather than the isScanning field, so both views must be set
     * even though only one is used.
     */
    public boolean isScanning() {
        return mFirebaseCameraView.getVisibility() == View.VISIBLE || zxingScanner.getVisibility() == View.VISIBLE;
    }

    /**
     * Takes the processor lock so the waiting flag cannot change in the middle of a worker decode
     * step, and the next frame is decoded.
     */
    public void continueScanning() {
        synchronized (firebaseScanner.getProcessorLock()) {
            firebaseScanner.setWaiting(false);
        }
    }
}
