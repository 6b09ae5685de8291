/*
 * Uploads km readings stored as 'km_reading' transactions. doWork parses each row's metadata into
 * AddKMParams, attaches the row's access token, skips rows that fail to parse, and passes the list
 * to sendKMReading. That method posts only the head of the list. Every outcome removes the head
 * and calls sendKMReading again, so the list is used up one reading per recursion until it is
 * empty, the device is offline or no header map is available. On success the row is deleted and
 * any local photo is queued as an S3 upload row with the signed URL from the response.
 */
package com.garlafen.riderapp.transport.workers;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.garlafen.riderapp.transport.RiderApplication;
import com.garlafen.riderapp.transport.db_helpers.DBHelper;
import com.garlafen.riderapp.transport.models.AddKMParams;
import com.garlafen.riderapp.transport.models.AddKMResponse;
import com.garlafen.riderapp.transport.models.Transaction;
import com.garlafen.riderapp.transport.network.HeaderGenerator;
import com.garlafen.riderapp.transport.network.NetworkReceiver;
import com.garlafen.riderapp.transport.network.RetrofitNetworkCalls;
import com.garlafen.riderapp.transport.utils.Crashlytics;
import com.garlafen.riderapp.transport.utils.RiderUtils;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Map;

import retrofit2.Response;

public class KMUploadWorker extends Worker {

    private DBHelper mDbHelper;

    public KMUploadWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        mDbHelper = RiderApplication.getDbHelper();
    }


    @NonNull
    @Override
    public Result doWork() {

        ArrayList<Transaction> kmTransactions = mDbHelper.getAllTransactions("where transaction_type =  'km_reading'");
        if (kmTransactions.size() > 0) {
            ArrayList<AddKMParams> kmReadingList = new ArrayList<>();
            for (Transaction transaction : kmTransactions) {
                try {
                    AddKMParams params = RiderUtils.convertKmMetadataToKmObject(transaction.getMetaData());
                    // An unreadable reading is skipped, just as a thrown exception skips that reading.
                    if (params == null) continue;
                    params.setAccessToken(transaction.getAccessToken());
                    kmReadingList.add(params);
                } catch (Exception e) {
                    e.printStackTrace();
                    Crashlytics.logException(e);
                }
            }
            // An empty list is harmless here: sendKMReading does nothing when there are no
            // readings.
            sendKMReading(kmReadingList);
        }

        return Result.success();
    }

    private void sendKMReading(ArrayList<AddKMParams> kmReadingList) {
        try {
            // When offline, the chain stops and all remaining readings stay in the table for a
            // later run.
            if (kmReadingList.size() > 0 && NetworkReceiver.isConnected) {
                Map<String, String> map = HeaderGenerator.createHeaderMap(getApplicationContext());
                // A null header map also ends the chain without deleting anything.
                if (map == null) return;

                // These headers come from the head reading, so each request carries that reading's
                // own user id and token.
                map.put("request-user-id", kmReadingList.get(0).getWorker_id());
                map.put("request-access-token", kmReadingList.get(0).getAccessToken());

                Response<AddKMResponse> response;
                response = RiderApplication.riderService.postKMReading(map, kmReadingList.get(0)).execute();

                if (response.isSuccessful()) {
                    RetrofitNetworkCalls.handleSuccess(response, getApplicationContext());
                    handleKMSuccess(response, kmReadingList);
                } else {
                    RetrofitNetworkCalls.handleError(response, getApplicationContext());
                    // Only a 403 deletes the row. Other errors keep the row but still drop it from
                    // this run; e.g. with [A, B], a 500 for A leaves A stored and B is sent next.
                    if (response.code() == HttpURLConnection.HTTP_FORBIDDEN && kmReadingList.size() != 0)
                        mDbHelper.deleteTransactionById(kmReadingList.get(0).getTransaction_id());

                    if (kmReadingList.size() > 0) kmReadingList.remove(0);
                    sendKMReading(kmReadingList);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Deletes the head reading's row and queues its photo when the body says "OK", ignoring case.
     * Otherwise it deletes the row only when retry is not requested. Every path then continues the
     * chain with the next reading.
     */
    private void handleKMSuccess(Response<AddKMResponse> response, ArrayList<AddKMParams> kmReadingList) {
        try {
            AddKMResponse kmResponse = response.body();
            if (kmResponse == null) return;
            if (kmResponse.getStatus() != null && kmResponse.getStatus().equalsIgnoreCase("OK")) {
                Log.d("hello", kmResponse.toString());
                String remoteS3Url = kmResponse.getData().getImage_signed_url();
                String localImageUrl = kmReadingList.get(0).getLocalPhotoPath();

                // The row is removed by the head reading's transaction id before the image row is
                // inserted.
                mDbHelper.deleteTransactionById(kmReadingList.get(0).getTransaction_id());

                // The label is built from the head reading object and its reading value, and it is
                // stored as the S3 row's reference.
                StringBuilder fileName = new StringBuilder()
                        .append(kmReadingList.get(0))
                        .append(" ")
                        .append(kmReadingList.get(0).getReading());

                if (localImageUrl != null && !localImageUrl.equals("")) {
                    // queue the local image for upload to its signed S3 url
                    createS3Transaction(localImageUrl, remoteS3Url, "S3_KM_READING_IMAGE", fileName.toString());
                }

                if (kmReadingList.size() > 0) kmReadingList.remove(0);
                sendKMReading(kmReadingList);
            } else {
                // This branch deletes by the transaction id returned in the response data, not by
                // the id from the list.
                if (!kmResponse.isShouldRetry()) mDbHelper.deleteTransactionById(kmResponse.getData().getTransaction_id());

                if (kmReadingList != null && kmReadingList.size() > 0) kmReadingList.remove(0);
                sendKMReading(kmReadingList);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            // Any exception while handling the reply drops the head and carries on with the
            // remaining readings.
            if (kmReadingList != null && kmReadingList.size() > 0) kmReadingList.remove(0);
            sendKMReading(kmReadingList);
        }
    }

    /**
     * Insert errors are logged and not rethrown, so the recursive chain keeps going.
     */
    private void createS3Transaction(String localPhotoPath, String remoteS3PhotoPath, String transactionType, String podReference) {
        try {
            mDbHelper.insertPODTransaction(localPhotoPath, remoteS3PhotoPath, transactionType, podReference);
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }
}
