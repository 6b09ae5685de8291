/*
 * Decodes barcodes from camera frames with Firebase ML Vision on a worker thread and hands the
 * first decoded value to a RiderFragment. Camera callbacks pass each frame to setNextFrame, which
 * keeps only the newest buffer under lock and wakes the worker. The worker takes that buffer,
 * builds a cropped and rotated bitmap, and submits it to the detector while holding processorLock.
 * The detector's asynchronous success listener stores result. On a later frame the worker sees
 * result, sets waiting and posts the value to the UI thread; frames are then dropped until
 * setWaiting(false). A detector failure stores the ZXing fallback preference.
 */
package com.garlafen.riderapp.transport.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.ml.vision.FirebaseVision;
import com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode;
import com.google.firebase.ml.vision.barcode.FirebaseVisionBarcodeDetector;
import com.google.firebase.ml.vision.barcode.FirebaseVisionBarcodeDetectorOptions;
import com.google.firebase.ml.vision.common.FirebaseVisionImage;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.frame.Frame;
import com.otaliastudios.cameraview.frame.FrameProcessor;
import com.garlafen.riderapp.transport.RiderApplication;
import com.garlafen.riderapp.transport.network.HeaderGenerator;
import com.garlafen.riderapp.transport.ui.fragments.RiderFragment;

import java.util.List;
import java.util.Map;

public class FirebaseUtils {

    /**
     * lock guards the frame handoff fields and the worker's wake-ups. processorLock keeps decode
     * steps apart from stopScanner cleanup and from continueScanning.
     */
    private final Object lock = new Object();
    private final Object processorLock = new Object();
    protected int rotation;
    protected int width;
    protected int height;
    private FirebaseVisionBarcodeDetector detector;
    private RiderFragment fragment;
    private CameraView barcodeView;
    private View viewFinder;
    private Thread processingThread;
    private FrameProcessingRunnable processingRunnable;
    /**
     * Holds only the newest frame the worker has not yet taken; a frame that arrives earlier
     * overwrites it, and the older frame is never decoded.
     */
    private byte[] dataArray;
    private String result;
    /**
     * While true, the worker takes frames and discards them without decoding.
     */
    private boolean waiting = false;
    /**
     * Start point for the reported time taken; it is reset on start and on every setWaiting call.
     */
    private long barcodeTimeStamp;

    public FirebaseUtils(RiderFragment rf, final CameraView bv, View vf) {
        fragment = rf;
        barcodeView = bv;
        viewFinder = vf;
        barcodeView.setVisibility(View.GONE);
        // The frame processor is attached once here, and every camera frame is routed to the
        // current processingRunnable.
        barcodeView.addFrameProcessor(new FirebaseFrameProcessor());
        if (viewFinder != null)
            viewFinder.setVisibility(View.GONE);
        result = null;
    }

    /**
     * The detector is built on the first call only and reused; the camera is opened on every call,
     * but the thread, the state reset and the timing baseline happen only when no thread exists.
     */
    public void startScanner() {
        setBarcodeDetector(1);
        barcodeView.open();
        if (processingThread == null) {
            barcodeView.setVisibility(View.VISIBLE);
            if (viewFinder != null)
                viewFinder.setVisibility(View.VISIBLE);
            processingRunnable = new FrameProcessingRunnable();
            processingThread = new Thread(processingRunnable);
            // Set before start() so the run loop does not return on its first check.
            processingRunnable.setActive(true);
            setWaiting(false);
            result = null;
            dataArray = null;
            processingThread.start();
            // Set after the thread starts, so the reported time covers the whole run up to a
            // result.
            barcodeTimeStamp = System.currentTimeMillis();
        }
    }

    /**
     * The worker is woken and joined first; the cleanup then runs under processorLock, so it cannot
     * interleave with a decode step.
     * The camera is closed only when a thread was running.
     */
    public void stopScanner() {
        barcodeView.setVisibility(View.GONE);
        if (viewFinder != null)
            viewFinder.setVisibility(View.GONE);
        if (isProcessing()) {
            synchronized (lock) {
                // Cleared under lock with notifyAll, so a worker blocked in wait re-checks its
                // loop condition and returns.
                processingRunnable.setActive(false);
                lock.notifyAll();
            }
            try {
                // join only waits for the worker loop; a detection already submitted may still
                // complete later and set result.
                processingThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            synchronized (processorLock) {
                dataArray = null;
                processingRunnable.release();
                processingThread = null;
                barcodeView.close();
            }
        }
        // Runs on every call, whether or not a worker was active.
        barcodeView.setLifecycleOwner(null);
    }

    /**
     * Resetting the timestamp measures the next reported time from the moment scanning resumes.
     */
    public void setWaiting(boolean w) {
        waiting = w;
        barcodeTimeStamp = System.currentTimeMillis();
    }

    public boolean isProcessing() {
        return processingThread != null;
    }

    private FirebaseVisionBarcodeDetectorOptions getOptions(int format) {
        return new FirebaseVisionBarcodeDetectorOptions.Builder()
                .setBarcodeFormats(format).build();
    }

    /**
     * The detector is created once, and later format arguments are ignored.
     */
    private void setBarcodeDetector(int format) {
        if (detector == null)
            detector = FirebaseVision.getInstance().getVisionBarcodeDetector(getOptions(format));
    }

    public Object getLock() {
        return lock;
    }

    public Object getProcessorLock() {
        return processorLock;
    }

    /**
     * Detection runs asynchronously, and the result is not delivered here. Only exactly one
     * barcode sets result; zero or several leave it as it was, so a later frame is tried.
     */
    private void scanBitmap(Bitmap b) {
        FirebaseVisionImage img = FirebaseVisionImage.fromBitmap(b);
        detector.detectInImage(img)
                .addOnSuccessListener(new OnSuccessListener<List<FirebaseVisionBarcode>>() {
                    @Override
                    public void onSuccess(List<FirebaseVisionBarcode> resultBarcodes) {
                        if (resultBarcodes.size() == 1) {
                            Log.d("DETECTED", resultBarcodes.get(0).getRawValue());
                            result = resultBarcodes.get(0).getRawValue();
                        }
                    }
                })
                .addOnFailureListener(
                        new OnFailureListener() {
                            @Override
                            public void onFailure(Exception e) {
                                // Fall back to the ZXing scanner the next time the screen is opened
                                RiderUtils.getSharedPrefEditor(RiderApplication.context).putInt("which_scanner_to_use", BarcodeFallbackHelper.USE_ZXING).apply();
                                Toast.makeText(RiderApplication.context, "Please reopen the screen to use scanner", Toast.LENGTH_SHORT).show();
                                Bundle bundle = new Bundle();
                                bundle.putString("fast_barcode_failed", "true");
                                FirebaseAnalytics.getInstance(RiderApplication.context).logEvent("fast_barcode_failed", bundle);
                            }
                        });
    }

    private class FirebaseFrameProcessor implements FrameProcessor {
        @Override
        public void process(Frame frame) {
            processingRunnable.setNextFrame(frame);
        }
    }

    class FrameProcessingRunnable implements Runnable {
        boolean active;
        Bitmap currentBitmap;

        void setActive(boolean b) {
            active = b;
        }

        void release() {

        }

        /**
         * Frames with null data are ignored. Otherwise the buffer and its size and rotation
         * replace any frame the worker has not yet taken.
         */
        public void setNextFrame(Frame f) {
            synchronized (lock) {
                if (f.getData() != null) {
                    dataArray = f.getData();
                    rotation = f.getRotation();
                    width = f.getSize().getWidth();
                    height = f.getSize().getHeight();
                    lock.notifyAll();
                }
            }
        }

        @Override
        public void run() {
            byte[] data;
            int frameWidth, frameHeight, frameRotation;
            while (true) {
                synchronized (lock) {
                    // Waits until a frame arrives or the runnable is deactivated; the while loop
                    // also covers spurious wake-ups.
                    while (active && (dataArray == null)) {
                        try {
                            lock.wait();
                        } catch (InterruptedException e) {
                            Log.d("Processing Thread", "Frame processing loop terminated.", e);
                            return;
                        }
                    }
                    // Taking a snapshot into locals and clearing dataArray while holding the lock
                    // lets the camera keep delivering frames during the decode without changing
                    // the data being used.
                    data = dataArray;
                    dataArray = null;
                    frameWidth = width;
                    frameHeight = height;
                    frameRotation = rotation;
                }
                // Checked after the lock is released, so a frame taken at stop time is thrown
                // away.
                if (!active)
                    return;
                synchronized (processorLock) {
                    Log.d("BARCODE SCANNER", "Process an image");
                    if (!waiting) {
                        currentBitmap = RiderUtils.getBitmapImageFromYUV(
                                data,
                                frameWidth,
                                frameHeight);
                        // The rotation is 360 minus the frame rotation, so 90 gives 270. The crop
                        // is taken before rotating. For a 1080-wide, 1920-tall frame it keeps rows
                        // 720 to 1199 at full width; for a 1920x1080 frame it keeps columns 720 to
                        // 1199 at full height.
                        Matrix matrix = new Matrix();
                        matrix.postRotate(360 - frameRotation);
                        // Only the middle quarter of the frame is scanned
                        if (frameHeight > frameWidth)
                            currentBitmap = Bitmap.createBitmap(currentBitmap, 0, (frameHeight * 3) / 8, frameWidth, frameHeight / 4, matrix, true)
                                    .copy(Bitmap.Config.ARGB_8888, true);
                        else
                            currentBitmap = Bitmap.createBitmap(currentBitmap, (frameWidth * 3) / 8, 0, frameWidth / 4, frameHeight, matrix, true)
                                    .copy(Bitmap.Config.ARGB_8888, true);
                        // result comes from an earlier asynchronous detection, and the bitmap just
                        // built is not scanned. Setting waiting stops decoding until
                        // continueScanning or setWaiting(false) clears it.
                        if (result != null) {
                            waiting = true;
                            if (fragment != null && fragment.getActivity() != null) {
                                // Delivered on the UI thread, where result and dataArray are
                                // cleared afterwards. With no fragment or activity, waiting stays
                                // set and result is kept.
                                fragment.getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Map<String, String> cleverTapMap = HeaderGenerator.createHeaderMap(fragment.getContext());
                                        if (cleverTapMap != null) {
                                            cleverTapMap.put("SCREEN_NAME", "Frag_add_consignment");
                                            // Elapsed milliseconds since barcodeTimeStamp; for
                                            // example, a start at 1000 and a result at 3500
                                            // reports "2500".
                                            cleverTapMap.put("Barcode Scanner Time Taken metric", String.valueOf(System.currentTimeMillis() - barcodeTimeStamp));
                                            RiderApplication.cleverTapAPI.event.push("OCR Scanner TimeTaken", RiderUtils.stringToObjectMap(cleverTapMap));
                                        }
                                        fragment.resultFound(result);
                                        result = null;
                                        dataArray = null;
                                    }
                                });
                            }
                        } else
                            scanBitmap(currentBitmap);
                    }
                }
            }
        }
    }
}
