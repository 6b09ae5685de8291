/*
 * Runs a barcode scan with one of two engines, a ZXing DecoratedBarcodeView or a camera view
 * driven by FirebaseUtils, picked once from a shared-preference value that defaults to the
 * Firebase one. Callers must supply both scanners through setUpScanners before startScanner, which
 * throws otherwise. Start and stop then show or hide the chosen engine's view and the flash icon.
 * Tapping the flash icon toggles the torch of whichever engine's view is visible and swaps its
 * drawable.
 */
package com.garlafen.riderapp.transport.bulk;

import android.view.View;
import android.widget.ImageView;

import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.controls.Flash;
import com.garlafen.riderapp.transport.R;
import com.garlafen.riderapp.transport.utils.FirebaseUtils;
import com.garlafen.riderapp.transport.utils.RiderUtils;

public class BarcodeFallbackHelperNew {
    public static final int USE_FIRE_BASE = 0;
    public static final int USE_ZXING = 1;

    /**
     * Read once in the constructor; any stored value other than USE_ZXING selects the Firebase
     * path, because only equality with USE_ZXING is tested.
     */
    private final Integer helperToUse;

    private DecoratedBarcodeView zxingScanner = null;
    private FirebaseUtils firebaseScanner = null;
    private CameraView mFirebaseCameraView;
    private boolean isScanning = false;
    private boolean isContinuous = false;
    private final ImageView mFlashImage;
    /**
     * Tracks only the ZXing torch; the Firebase path reads its torch state back from the camera
     * view.
     */
    private boolean isFlashOn = false;

    /**
     * flashImage supplies the context for the preference read, and its click listener is attached
     * at once, before any scanner exists.
     */
    public BarcodeFallbackHelperNew(ImageView flashImage) throws IllegalStateException {
        helperToUse = RiderUtils.getSharedPrefs(flashImage.getContext()).getInt("which_scanner_to_use", USE_FIRE_BASE);
        this.mFlashImage = flashImage;
        setViews();
    }


    private void setViews() throws IllegalStateException {

        // Exceptions from the toggle are printed rather than thrown out of the click handler.
        mFlashImage.setOnClickListener((view) -> {
            try {
                onFlashHandle();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

    }

    public void onFlashHandle() {

        // The Firebase view is checked first, so if both views are visible only its flash toggles;
        // if neither is visible, the tap does nothing.
        if (mFirebaseCameraView != null && mFirebaseCameraView.getVisibility() == View.VISIBLE) {
            handleFlashForFirebaseView();
        } else if (zxingScanner != null && zxingScanner.getVisibility() == View.VISIBLE) {
            handleFlashForZxingView();

        }

    }

    private void handleFlashForFirebaseView() {
        // Any flash mode other than TORCH, OFF for example, switches to TORCH.
        if (mFirebaseCameraView.getFlash() == Flash.TORCH) {
            mFirebaseCameraView.setFlash(Flash.OFF);
            changeFlashSymbol(false);
        } else {
            mFirebaseCameraView.setFlash(Flash.TORCH);
            changeFlashSymbol(true);
        }
    }

    private void handleFlashForZxingView() {
        if (!isFlashOn) {
            zxingScanner.setTorchOn();
            isFlashOn = true;
            changeFlashSymbol(true);
        } else {
            zxingScanner.setTorchOff();
            isFlashOn = false;
            changeFlashSymbol(false);
        }
    }

    private void changeFlashSymbol(boolean turnOn) {
        if (turnOn) {
            mFlashImage.setImageResource(R.drawable.ic_baseline_flash_on_24);
        } else {
            mFlashImage.setImageResource(R.drawable.ic_baseline_flash_off_24);
        }
    }



    public boolean isContinuous() {
        return isContinuous;
    }

    public void setContinuous(boolean continuous) {
        isContinuous = continuous;
    }

    public void setUpScanners(DecoratedBarcodeView zxingScanner, FirebaseUtils firebaseScanner, CameraView firebaseCamera) {
        this.zxingScanner = zxingScanner;
        this.firebaseScanner = firebaseScanner;
        this.mFirebaseCameraView = firebaseCamera;
    }

    public void startScanner(BarcodeCallback barcodeCallback) {

        // Throws IllegalStateException unless setUpScanners has supplied both scanners; the camera
        // view itself is not checked.
        checkNulls();

        if (helperToUse == USE_ZXING) {

            zxingScanner.setVisibility(View.VISIBLE);
            zxingScanner.resume();

            // isContinuous applies only to ZXing: continuous decoding reports every barcode read,
            // while single decoding stops after the first.
            if (isContinuous) {
                zxingScanner.decodeContinuous(barcodeCallback);
            } else {
                zxingScanner.decodeSingle(barcodeCallback);
            }

        } else {
            // A Firebase scan that is already processing is left running rather than restarted.
            if (!firebaseScanner.isProcessing()) {
                mFirebaseCameraView.setVisibility(View.VISIBLE);
                firebaseScanner.startScanner();
            }
        }

        // The flash icon is shown and isScanning is set even when the Firebase branch skipped
        // starting.
        mFlashImage.setVisibility(View.VISIBLE);
        isScanning = true;
    }

    public void stopScanner() {

        if (helperToUse == USE_ZXING) {
            zxingScanner.pause();
            zxingScanner.setVisibility(View.GONE);

        } else {
            // The Firebase view is hidden only if its scanner was processing; the flash icon is
            // hidden in every case.
            if (firebaseScanner.isProcessing()) {
                firebaseScanner.stopScanner();
                mFirebaseCameraView.setVisibility(View.GONE);
            }
        }

        mFlashImage.setVisibility(View.GONE);

        isScanning = false;

    }


    public void toggleViews(BarcodeCallback barcodeCallback) {
        // Hiding the ZXing view only pauses it and leaves the flash icon shown, while hiding the
        // Firebase view goes through stopScanner, which also hides the icon.
        if (helperToUse == USE_ZXING) {
            if (zxingScanner.getVisibility() == View.GONE) {
                zxingScanner.setVisibility(View.VISIBLE);
                startScanner(barcodeCallback);
            } else {
                zxingScanner.setVisibility(View.GONE);
                zxingScanner.pause();
            }

        } else {

            if (mFirebaseCameraView.getVisibility() == View.GONE) {
                mFirebaseCameraView.setVisibility(View.VISIBLE);
                startScanner(barcodeCallback);
            } else {
                mFirebaseCameraView.setVisibility(View.GONE);
                stopScanner();
            }
        }
    }

    private void checkNulls() {

        if (zxingScanner == null) {
            throw new IllegalStateException();
        }

        if (firebaseScanner == null) {
            throw new IllegalStateException();
        }
    }

    /**
     * Answers from the two views' visibility. mFirebaseCameraView must be set, and zxingScanner
     * must be too unless the camera view is visible.
     */
    public boolean isScanning() {
        return  (mFirebaseCameraView.getVisibility() == View.VISIBLE)
        || (zxingScanner.getVisibility() == View.VISIBLE);
    }

    public void continueScanning()
    {
        // Holds the scanner's processor lock while clearing its waiting flag, so the change is
        // made under that monitor.
        synchronized (firebaseScanner.getProcessorLock()) {
            firebaseScanner.setWaiting(false);
        }
    }
}
