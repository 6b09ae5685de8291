/*
 * Uploads every proof-of-delivery file recorded in the local database and clears each one once the
 * upload or a server-side report succeeds. doWork reads the stored transactions and passes each to
 * sendAttemptImageToS3, which picks a video or image upload by path and, on HTTP 200, deletes the
 * database row and the file. A missing file, or a 403 when the delete_image_on_error preference is
 * on, goes to sendNotificationForImageDelete instead. That method reports the reason to the
 * backend and removes the row and file only when the reply status is "OK".
 */
package com.garlafen.riderapp.transport.workers;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.garlafen.riderapp.transport.RiderApplication;
import com.garlafen.riderapp.transport.db_helpers.DBHelper;
import com.garlafen.riderapp.transport.models.LogS3ErrorDeleteRequest;
import com.garlafen.riderapp.transport.models.LogS3ErrorDeleteResponse;
import com.garlafen.riderapp.transport.models.PODTransaction;
import com.garlafen.riderapp.transport.network.HeaderGenerator;
import com.garlafen.riderapp.transport.network.NetworkReceiver;
import com.garlafen.riderapp.transport.network.RetrofitNetworkCalls;
import com.garlafen.riderapp.transport.utils.RiderUtils;
import com.garlafen.riderapp.transport.utils.image.ImageUtility;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class UploadPODWorker extends Worker {

    /**
     * Shared database handle from the application, used both after a direct upload and after an
     * accepted report.
     */
    private DBHelper mDbHelper = RiderApplication.getDbHelper();

    public UploadPODWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public ListenableWorker.Result doWork() {
        List<PODTransaction> podTransactions = mDbHelper.getAllPodTransactions(null);
        // Each transaction is handled on its own, so one bad entry does not stop the rest.
        for (int i = 0; i < podTransactions.size(); i++) {
            try {
                PODTransaction transaction = podTransactions.get(i);
                sendAttemptImageToS3(transaction.getFilePath(), transaction.getFileURL(), transaction.getUploadType(), transaction);
            } catch (MalformedURLException e) {
                // A malformed fileURL skips only this transaction; its row stays for a later run.
                e.printStackTrace();
            }
        }
        // Success is returned whatever the per-file outcomes, so rows that were not cleared are
        // simply picked up the next time the worker runs.
        return ListenableWorker.Result.success();
    }

    private void sendAttemptImageToS3(String filePath, String fileURL, String uploadType, PODTransaction transaction) throws MalformedURLException {
        // Stays 0 when the file is missing, so neither result branch below runs and only the
        // report path handles that case.
        int responseCode = 0;
        File filePOD = new File(filePath);
        if (filePOD.exists() && !filePOD.isDirectory()) {
            // Any path containing "mp4" anywhere goes to the video upload, which sends the file
            // to fileURL.
            if (filePath.contains("mp4")) {
                responseCode = RiderUtils.uploadVideoToS3(filePath, fileURL);
            } else {
                int tries = 0;

                // Built before the loop so a bad URL throws to doWork before any upload is tried.
                URL url = new URL(fileURL);
                // With a bound of 1 the loop makes one attempt: a 200 breaks out, anything else
                // raises tries to 1 and ends it.
                while (tries < 1) {
                    responseCode = RiderUtils.uploadImageToS3(getApplicationContext(), uploadType, filePath, url);
                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        break;
                    }
                    tries++;
                }

            }
        } else {
            sendNotificationForImageDelete("file_not_exists", transaction);
        }

        // The row is deleted before the file, keyed by the same path.
        if (responseCode == HttpURLConnection.HTTP_OK) {
            mDbHelper.deletePODTransaction(filePath);
            ImageUtility.deleteFileFromStorage(filePath);
        } else if (responseCode == HttpURLConnection.HTTP_FORBIDDEN) {
            SharedPreferences sharedPreferences = RiderUtils.getSharedPrefs(RiderApplication.context);
            // Defaults to false, so a 403 leaves the row in place unless the preference was set.
            boolean deleteOnErrorEnabled = sharedPreferences.getBoolean("delete_image_on_error", false);
            if (deleteOnErrorEnabled) {
                sendNotificationForImageDelete("s3_error_403", transaction);
            }
        }
    }

    private void sendNotificationForImageDelete(String reason, PODTransaction podTransaction) {
        // Any exception ends the report silently; the row is deleted only after an accepted reply,
        // so it otherwise remains.
        try {
            LogS3ErrorDeleteRequest request = new LogS3ErrorDeleteRequest();
            request.setFile_path(podTransaction.getFilePath());
            request.setFile_url(podTransaction.getFileURL());
            request.setPod_reference(podTransaction.getPodReference());
            request.setTransaction_type(podTransaction.getUploadType());
            request.setReason(reason);

            // When offline nothing is sent and the transaction stays for a later run.
            if (NetworkReceiver.isConnected) {
                Map<String, String> requestHeader = HeaderGenerator.createHeaderMap(getApplicationContext());
                if (requestHeader == null) {
                    return;
                }
                requestHeader.put("request-user-id", RiderUtils.getSharedPrefs(RiderApplication.context).getString("USER_LOGIN_RIDER_ID", ""));
                requestHeader.put("request-access-token", RiderUtils.getSharedPrefs(RiderApplication.context).getString("ACCESS_TOKEN", ""));

                Call<LogS3ErrorDeleteResponse> callNewUrl = RiderApplication.riderService.getNewImageUploadURL(requestHeader, request);
                // execute blocks, which doWork allows because a Worker runs off the main thread.
                Response<LogS3ErrorDeleteResponse> response = callNewUrl.execute();
                if (response.isSuccessful()) {
                    RetrofitNetworkCalls.handleSuccess(response, getApplicationContext());
                    if (response.body() != null) {
                        if (response.body().getStatus() != null && response.body().getStatus().equalsIgnoreCase("OK")) {
                            // remove from local db of rider
                            mDbHelper.deletePODTransaction(podTransaction.getFilePath());

                            // remove file from storage
                            File podFile = new File(podTransaction.getFilePath());
                            // Checked because the file_not_exists case reaches here with no file
                            // on disk.
                            if (podFile.exists() && !podFile.isDirectory()) {
                                ImageUtility.deleteFileFromStorage(podTransaction.getFilePath());
                            }
                        }
                    }
                } else {
                    RetrofitNetworkCalls.handleError(response, getApplicationContext());
                }
            }
        } catch (Exception e) {
        }
    }
}
