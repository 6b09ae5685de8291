/*
 * Uploads bookings saved locally as 'direct_booking_success' transactions and queues their label
 * images for S3 upload. The worker reads every such row, parses each row's JSON metadata into a
 * BookingTask and posts it with a blocking call through the shared rider service. When the server
 * says not to retry, the local row is deleted. For each consignment in the reply, it looks up the
 * local image path across all rows loaded in this run, inserts an S3 upload row and signals the
 * upload service over EventBus.
 */
package com.garlafen.riderapp.transport.workers;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.gson.Gson;
import com.garlafen.riderapp.transport.RiderApplication;
import com.garlafen.riderapp.transport.db_helpers.DBHelper;
import com.garlafen.riderapp.transport.events.DBDataSync;
import com.garlafen.riderapp.transport.events.SyncDirectBookingImage;
import com.garlafen.riderapp.transport.models.BookingConsignment;
import com.garlafen.riderapp.transport.models.BookingTask;
import com.garlafen.riderapp.transport.models.Transaction;
import com.garlafen.riderapp.transport.models.directbookingresponsemodels.ConsignmentResponse;
import com.garlafen.riderapp.transport.models.directbookingresponsemodels.CpdpDirectBookingResponse;
import com.garlafen.riderapp.transport.network.HeaderGenerator;
import com.garlafen.riderapp.transport.service.UploadDataService;
import com.garlafen.riderapp.transport.utils.Crashlytics;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

public class DirectBookingWorker extends Worker {

    /**
     * One Gson instance parses the metadata of every transaction in the loop.
     */
    private Gson mGson = new Gson();
    private DBHelper mDbHelper;
    private static final String TAG = "DirectBookingWorker";

    public DirectBookingWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        // The DB helper comes from the application singleton, not from the Context passed in.
        mDbHelper = RiderApplication.getDbHelper();
    }

    @NonNull
    @Override
    public Result doWork() {

        // An exception from any booking ends this run and skips the bookings after it; it is
        // logged and success is still returned, so WorkManager will not retry this work.
        try {
            sendDirectBookingWork();
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        return Result.success();
    }

    private void sendDirectBookingWork() throws Exception {

        // Filter clause handed to getAllTransactions so that only direct-booking rows are loaded.
        String query = "where (transaction_type =  'direct_booking_success')";

        ArrayList<Transaction> transactions = mDbHelper.getAllTransactions(query);

        for (Transaction transaction : transactions) {

            BookingTask bookingTask = mGson.fromJson(transaction.getMetaData(), BookingTask.class);

            // execute() blocks this background thread, and the headers are built fresh for each
            // request.
            Response<CpdpDirectBookingResponse> response = RiderApplication.riderService.
                    postDirectBookingConsignments(HeaderGenerator.createHeaderMap(getApplicationContext()), bookingTask).execute();

            CpdpDirectBookingResponse cpdpDirectBookingResponse = response.body();
            // A missing body ends the whole method, not just this iteration, so this row and every
            // later one stay in the table for the next run.
            if (cpdpDirectBookingResponse == null) return;
            // Both branches delete exactly when shouldRetry is false, whatever isSuccess says;
            // with shouldRetry true the row is kept. Deletion uses the task id from the response.
            if (cpdpDirectBookingResponse.getData().isSuccess() && !cpdpDirectBookingResponse.getData().isShouldRetry())
                mDbHelper.deleteTransactionByReference(cpdpDirectBookingResponse.getData().getTaskId());

            else if (!cpdpDirectBookingResponse.getData().isSuccess() && !cpdpDirectBookingResponse.getData().isShouldRetry())
                mDbHelper.deleteTransactionByReference(cpdpDirectBookingResponse.getData().getTaskId());


            List<ConsignmentResponse> list = cpdpDirectBookingResponse.getData().getConsignments();

            // Consignments are handled even when the booking row was kept. A failure on one
            // consignment is printed and the loop moves on to the next.
            for (int i = 0; i < list.size(); i++) {
                try {
                    String path = givePathUrl(transactions, list.get(i).getReferenceNumber());
                    if (path != null)
                        createS3Transaction(path, list.get(i).getAddressLabelUrl(), "S3_DIRECT_BOOKING", list.get(i).getReferenceNumber());

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            try {

                // When the upload service is not running, a sticky DBDataSync is posted, so a
                // subscriber that registers later still receives it; otherwise the live service is
                // told to sync the new images.
                if (!UploadDataService.isAlive) {
                    EventBus.getDefault().postSticky(new DBDataSync());
                } else {
                    EventBus.getDefault().post(new SyncDirectBookingImage());
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void createS3Transaction(String localPhotoPath, String remotePhotoPath, String transactionType, String podReference) {
        try {
            mDbHelper.insertPODTransaction(localPhotoPath, remotePhotoPath, transactionType, podReference);
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Returns the image path of the first consignment in any loaded task whose reference matches
     * ignoring case, or null when none does; e.g. reference "ab12" matches a consignment with
     * "AB12".
     */
    private String givePathUrl(List<Transaction> allTransactions, String podReference) {
        Gson gson = new Gson();

        if (allTransactions == null) return null;

        for (int k = 0; k < allTransactions.size(); k++) {

            // Each call parses every row's metadata again.
            BookingTask task = gson.fromJson(allTransactions.get(k).getMetaData(), BookingTask.class);

            List<BookingConsignment> list = task.getConsignments();

            for (int i = 0; i < list.size(); i++)
                if (list.get(i).getReference_number().equalsIgnoreCase(podReference))
                    return list.get(i).getImagePath();
        }
        return null;
    }

}
