/*
 * Schedules DirectBookingWorker, UploadPODWorker, PickupWorker and KMUploadWorker as WorkManager
 * periodic jobs that repeat every 15 minutes and run only with a network connection. Each job is
 * enqueued as unique work under a fixed name, so the name identifies the job across calls.
 * startAllWorkersPeriodically keeps any existing schedules, while the direct-booking methods
 * replace that one job's schedule.
 */
package com.garlafen.riderapp.transport.utils;

import android.util.Log;

import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.garlafen.riderapp.transport.workers.DirectBookingWorker;
import com.garlafen.riderapp.transport.workers.KMUploadWorker;
import com.garlafen.riderapp.transport.workers.PickupWorker;
import com.garlafen.riderapp.transport.workers.UploadPODWorker;

import java.util.concurrent.TimeUnit;

public class UploadWorkManager {

    private static final String TAG = "UploadWorkManager";

    public static void startAllWorkersPeriodically() {
        // 15 minutes is WorkManager's minimum periodic interval.
        PeriodicWorkRequest directBookingPeriodicRequest = new PeriodicWorkRequest.Builder(DirectBookingWorker.class, 15, TimeUnit.MINUTES).setConstraints(getConstraints()).build();
        PeriodicWorkRequest uploadPodWorkerPeriodicRequest = new PeriodicWorkRequest.Builder(UploadPODWorker.class, 15, TimeUnit.MINUTES).setConstraints(getConstraints()).build();
        PeriodicWorkRequest pickupWorkerPeriodicRequest = new PeriodicWorkRequest.Builder(PickupWorker.class, 15, TimeUnit.MINUTES).setConstraints(getConstraints()).build();
        PeriodicWorkRequest kmUploadWorkerPeriodicRequest = new PeriodicWorkRequest.Builder(KMUploadWorker.class, 15, TimeUnit.MINUTES).setConstraints(getConstraints()).build();
        // Each request is queued as unique work with KEEP, so a repeated call leaves any request
        // already queued under the same name in place.
        WorkManager.getInstance().enqueueUniquePeriodicWork("is_direct_booking_worker_enabled", ExistingPeriodicWorkPolicy.KEEP, directBookingPeriodicRequest);
        WorkManager.getInstance().enqueueUniquePeriodicWork("upload_pod_worker", ExistingPeriodicWorkPolicy.KEEP, uploadPodWorkerPeriodicRequest);
        WorkManager.getInstance().enqueueUniquePeriodicWork("pickup_worker", ExistingPeriodicWorkPolicy.KEEP, pickupWorkerPeriodicRequest);
        WorkManager.getInstance().enqueueUniquePeriodicWork("km_upload_worker", ExistingPeriodicWorkPolicy.KEEP, kmUploadWorkerPeriodicRequest);
    }

    public static void startDirectBookingPeriodically() {
        PeriodicWorkRequest directBookingPeriodicRequest = new PeriodicWorkRequest.Builder(DirectBookingWorker.class, 15, TimeUnit.MINUTES).setConstraints(getConstraints()).build();
        // REPLACE cancels any work already queued under this name and enqueues the new request, so
        // each call restarts the direct-booking period. The name matches the one in
        // startAllWorkersPeriodically, so a later KEEP call leaves this request in place.
        WorkManager.getInstance().enqueueUniquePeriodicWork("is_direct_booking_worker_enabled", ExistingPeriodicWorkPolicy.REPLACE, directBookingPeriodicRequest);
    }

    /**
     * Goes through the periodic REPLACE path, so the direct-booking worker is rescheduled as
     * periodic work rather than queued for a single run. The log line is written at error level.
     */
    public static void startDirectBookingOneTimeOnDemand() {
        startDirectBookingPeriodically();
        Log.e(TAG, "Work started: ");
    }

    private static Constraints getConstraints() {
        // Builds a fresh Constraints object for each request, requiring any connected network, so
        // queued work waits while the device is offline.
        return new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();
    }
}
