/*
 * Uploads rider work recorded offline to the server, one stream per kind of record: scanned
 * deliveries and pickups, delivery and pickup status bulks, ad-hoc pickups, direct bookings, ADM
 * arrival and reset events, kilometre readings, proof files sent to signed S3 URLs, event log
 * files and multimedia. onCreate starts every stream, and each stream sends the head of a list
 * field and waits for the reply. Replies come back through EventBus or Retrofit callbacks, the
 * handlers delete the rows the server settled, and the next head is sent. When a stream runs dry,
 * its checkForLocal method re-reads the database and either restarts it, up to maxRetries times,
 * or clears its pending flag. The service stops itself once all seven pending flags are false.
 */
package com.garlafen.riderapp.transport.service;

import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.work.WorkManager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.garlafen.riderapp.transport.RiderApplication;
import com.garlafen.riderapp.transport.data.dao.UploadingMediaModel;
import com.garlafen.riderapp.transport.data.db.GarlafenDatabase;
import com.garlafen.riderapp.transport.data.db.GarlafenDatabaseBuilder;
import com.garlafen.riderapp.transport.db_helpers.DBHelper;
import com.garlafen.riderapp.transport.events.ConsignmentTransactionSyncComplete;
import com.garlafen.riderapp.transport.events.DirectBookingSyncedEvent;
import com.garlafen.riderapp.transport.events.JobActionEvent;
import com.garlafen.riderapp.transport.events.PickupTaskTransactionSyncComplete;
import com.garlafen.riderapp.transport.events.RetrofitErrorEvent;
import com.garlafen.riderapp.transport.events.RetrofitSuccessEvent;
import com.garlafen.riderapp.transport.events.SyncDirectBookingImage;
import com.garlafen.riderapp.transport.events.TaskListDataUpdated;
import com.garlafen.riderapp.transport.models.AddKMParams;
import com.garlafen.riderapp.transport.models.AddKMResponse;
import com.garlafen.riderapp.transport.models.BookingConsignment;
import com.garlafen.riderapp.transport.models.BookingTask;
import com.garlafen.riderapp.transport.models.BulkArray;
import com.garlafen.riderapp.transport.models.BulkPickupArray;
import com.garlafen.riderapp.transport.models.CachedLocation;
import com.garlafen.riderapp.transport.models.Consignment;
import com.garlafen.riderapp.transport.models.DirectBookingImageUrl;
import com.garlafen.riderapp.transport.models.EventFileGetURLModel;
import com.garlafen.riderapp.transport.models.EventFileModel;
import com.garlafen.riderapp.transport.models.EventFileObject;
import com.garlafen.riderapp.transport.models.ImageURL;
import com.garlafen.riderapp.transport.models.LogS3ErrorDeleteRequest;
import com.garlafen.riderapp.transport.models.LogS3ErrorDeleteResponse;
import com.garlafen.riderapp.transport.models.PODTransaction;
import com.garlafen.riderapp.transport.models.PickupConsignment;
import com.garlafen.riderapp.transport.models.PickupTask;
import com.garlafen.riderapp.transport.models.PickupTaskConsignmentModel;
import com.garlafen.riderapp.transport.models.PickupTaskModel;
import com.garlafen.riderapp.transport.models.PieceObject;
import com.garlafen.riderapp.transport.models.PostConsignmentResponseDRS;
import com.garlafen.riderapp.transport.models.PostConsignmentResponseUpdateStatus;
import com.garlafen.riderapp.transport.models.PostPickupTaskResponsePRS;
import com.garlafen.riderapp.transport.models.PrepareDRSPostData;
import com.garlafen.riderapp.transport.models.PrepareDRSPostModel;
import com.garlafen.riderapp.transport.models.PrepareDRSPostResponseModel;
import com.garlafen.riderapp.transport.models.PreparePRSPostModel;
import com.garlafen.riderapp.transport.models.PreparePRSPostResponseModel;
import com.garlafen.riderapp.transport.models.Rider;
import com.garlafen.riderapp.transport.models.Transaction;
import com.garlafen.riderapp.transport.models.UpdateAdHocPickupStatusPostResponseModel;
import com.garlafen.riderapp.transport.models.UpdateJobStatusRequestModel;
import com.garlafen.riderapp.transport.models.UpdatePickupStatusPostResponseModel;
import com.garlafen.riderapp.transport.models.UpdatePickupStatusResponseData;
import com.garlafen.riderapp.transport.models.UpdatePickupTaskStatusPostModel;
import com.garlafen.riderapp.transport.models.UpdateStatusPostModel;
import com.garlafen.riderapp.transport.models.UpdateStatusPostResponseModel;
import com.garlafen.riderapp.transport.models.UploadUrl;
import com.garlafen.riderapp.transport.models.admapimodels.ADMUniversalPostModel;
import com.garlafen.riderapp.transport.models.directbookingresponsemodels.ConsignmentResponse;
import com.garlafen.riderapp.transport.models.directbookingresponsemodels.CpdpDirectBookingResponse;
import com.garlafen.riderapp.transport.network.HeaderGenerator;
import com.garlafen.riderapp.transport.network.NetworkReceiver;
import com.garlafen.riderapp.transport.network.RetrofitNetworkCalls;
import com.garlafen.riderapp.transport.ui.fragments.multipleImageSelection.adapter.ClickedImagesModal;
import com.garlafen.riderapp.transport.utils.ConsigmentExtensionKt;
import com.garlafen.riderapp.transport.utils.Crashlytics;
import com.garlafen.riderapp.transport.utils.MultiplePodHelperKt;
import com.garlafen.riderapp.transport.utils.RiderUtils;
import com.garlafen.riderapp.transport.utils.image.ImageUtility;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UploadDataService extends Service {

    /**
     * S3 upload helpers return an HTTP status; only exactly 200 counts as a successful file
     * upload.
     */
    private static final int SUCCESS_CODE = HttpURLConnection.HTTP_OK;
    /**
     * A 403 whose reason is REQUEST_FORBIDDEN makes onRetrofitError delete the rows just sent
     * instead of keeping them for a retry. For a POD file upload, a 403 together with the
     * delete_image_on_error preference reports the file for deletion.
     */
    private static final int FORBIDDEN_ERROR_CODE = HttpURLConnection.HTTP_FORBIDDEN;
    /**
     * Static and process-wide: set true in onCreate and false at the very end of onDestroy, so
     * other code can tell whether an instance is running.
     */
    public static boolean isAlive = false;
    /**
     * Action of the local broadcast sent from onDestroy; a receiver listening for it learns that
     * uploading has ended.
     */
    private static final String ACTION_STRING_ACTIVITY = "toActivity";
    /**
     * Scratch buffer for log lines. Every use appends, logs, then calls setLength(0), so each
     * message starts from an empty buffer and does not carry text from the previous one.
     */
    StringBuffer logStringBuffer = new StringBuffer();
    /**
     * Scratch buffer for the SQL where clauses passed to dbHelper. Each query clears it before
     * building and again after the call, because the bulk loops append a fresh clause on every
     * pass.
     */
    StringBuffer whereClause = new StringBuffer();
    private ServiceHandler mServiceHandler;
    /**
     * Queue of delivery status bulks built by sendDeliveredUndeliveredStatusUpdate. Index 0 is the
     * bulk in flight; reply and error handlers remove it and call updateDeliveriesTasks for the
     * next.
     */
    private ArrayList<BulkArray> arrayOfBulkArrayObjects;
    /**
     * Queue of pickup status bulks. The head is sent by updatePickupTasks and removed when its
     * reply or error arrives.
     */
    private ArrayList<BulkPickupArray> arrayOfBulkPickupArrayObjects;
    /**
     * Queue of ad-hoc pickup bulks. The head is sent by updateAdHocPickupTasks and removed when
     * its reply or error arrives.
     */
    private ArrayList<BulkPickupArray> arrayOfBulkAdHocPickupArrayObjects;
    /**
     * Event files whose file exists on disk, in database order. Index 0 is the file whose signed
     * URL is being fetched or whose upload is running.
     */
    private ArrayList<EventFileObject> eventsList;
    /**
     * Kilometre readings waiting to be sent. Only index 0 is posted; it is removed after each
     * reply or error and the next one is sent.
     */
    private ArrayList<AddKMParams> addKMParamsArrayList;
    /**
     * Snapshot of the POD upload rows taken by startPodUpload. Each upload removes index 0 in
     * onPostExecute, and the chain continues until the list is empty.
     */
    private ArrayList<PODTransaction> podTransactionsArrayList;
    /**
     * Rows from the most recent scanned-rows query. It is reassigned by both the delivery and the
     * pickup scan readers.
     */
    private ArrayList<Transaction> scannedTransactions;
    /**
     * Holds the list from the delivery scan query, so a later pickup query that reassigns
     * scannedTransactions leaves it unchanged. The 403 handler deletes exactly these rows.
     */
    private ArrayList<Transaction> scannedDeliveryTransactions;
    /**
     * Holds the list from the pickup scan query. The 403 handler for accepted pickups deletes
     * exactly these rows.
     */
    private ArrayList<Transaction> scannedPickupTransactions;
    /**
     * POD row most recently reported by sendNotificationForImageDelete. When the server replies OK
     * to DELETE_IMAGE_ON_ERROR_TAG, this row and its file are deleted.
     */
    private PODTransaction podTransaction = null;
    private boolean isPODUploadComplete = false;
    private boolean isPODUploadSuccess = false;
    /**
     * Set when the event file list is found empty. The retry decision itself is made from the
     * database in checkForLocalEventFilesData.
     */
    private boolean isEventFilesUploadComplete = false;
    /**
     * One retry counter per stream, each compared with maxRetries in its own checkForLocal method.
     * Nothing in this class resets them, so the limit applies to the whole life of one service
     * instance.
     */
    private int numberOfPickupRetries = 0, numberOfDeliveriesRetries = 0, numberOfKMReadingRetries = 0,
            numberOfPODUploadRetries = 0, numberOfEventFileUploadRetries = 0, numberOfAdHocPickupRetries = 0, numberOfDirectBookingRetries = 0;
    /**
     * With 3, a stream whose rows stay in the database is restarted when its counter is 0, 1 and
     * 2; at 3 it gives up and its pending flag is cleared.
     */
    private int maxRetries = 3;
    /**
     * The seven pending flags start true and are cleared only when a stream finishes or gives up;
     * stopUploadDataIfEverythingCompletedService stops the service only when all seven are false.
     */
    private boolean isPickupUpdatePending = true;
    private boolean isAdHocPickupPending = true;
    private boolean isDeliveryUpdatePending = true;
    private boolean isPODUploadPending = true;
    private boolean isKMReadingUploadPending = true;
    private boolean isEventFilesUploadPending = true;
    private boolean isMultiMediaUploadPending = true;
    /**
     * Value of the service_key extra from the last start intent. sendBroadcast echoes it back as
     * return_key.
     */
    private String key;
    private DBHelper dbHelper;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Last delivery status request built. The reply handler maps the server's consignment_result
     * entries back to it by index, and the 403 handler deletes its consignments' rows.
     */
    private UpdateStatusPostModel updateStatusPostModel;
    /**
     * Last pickup status request built, used by the 403 handlers to delete rows by the task ids
     * that were sent.
     */
    private UpdatePickupTaskStatusPostModel updatePickupStatusPostModel;
    private UpdateJobStatusRequestModel updateJobStatusRequestModel;
    /**
     * Direct Booking Variables
     */
    private int directBookingImageSendingTries = 0;
    private String multiMediaImageRefNumber = "";

    /**
     * Returns null, so the service can only be started, never bound.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Everything happens here rather than in onStartCommand, so a service that is already running
     * and gets started again only has its key updated.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        try {
            Log.e("hello", "Upload Data Service onCreate");
            isAlive = true;
            // Registration must come before any upload starts, because replies to calls made
            // through makeRetrofitCall arrive as EventBus events and would be lost if no
            // subscriber were registered yet.
            EventBus.getDefault().register(this);
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
            directBookingImageSendingTries = 0;
            dbHelper = RiderApplication.getDbHelper();
            Log.d("hello", "waking from sleep and syncing data with server");
            // The streams start one after another without waiting for each other. Each runs on
            // asynchronously through its network replies, so their steps interleave.
            uploadScannedTransactions();
            sendAdHocPickupFailedStatusUpdate();
            uploadPickupScannedTransactions();

            // When the preference is true, direct bookings are left to the WorkManager job. When
            // it is false they are sent from here and queued work is cancelled.
            boolean isDirectBookingWorkerEnabled = RiderUtils.getSharedPrefs(getApplicationContext()).getBoolean("is_direct_booking_worker_enabled", false);
            if (!isDirectBookingWorkerEnabled) {
                sendDirectBookingUpdate();
                if (WorkManager.getInstance() != null) {
                    // cancelAllWork cancels every WorkManager job of the app, not only direct
                    // booking work.
                    WorkManager.getInstance().cancelAllWork();
                }
            }
            sendKMReadingToServer();
            startPodUpload();
            startEventFileUpload();
            sendADMArrivedUpdate();
            sendADMResetUpdate();
            sendMultiMediaUpdate();
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Hands the pending multimedia to MultiplePodHelperKt.uploadPendingMediaToS3 and passes a
     * completion callback. The callback clears the multimedia flag and tries to stop the service.
     * It returns Unit.INSTANCE because the helper takes a Kotlin function type. If the flag is
     * already false, nothing is started.
     */
    private void sendMultiMediaUpdate() {
        if (isMultiMediaUploadPending) {
            MultiplePodHelperKt.uploadPendingMediaToS3(dbHelper, () -> {
                isMultiMediaUploadPending = false;
                stopUploadDataIfEverythingCompletedService();
                Log.d("hello", "sendMultiMediaUpdate: Completed Uploading Data");
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Unregisters from EventBus so a dead instance no longer receives replies, then tells the
     * activity through sendBroadcast. isAlive is cleared outside the try so it resets even if
     * either call throws.
     */
    @Override
    public void onDestroy() {
        try {
            Log.e("hello", "Upload data service onDestroy");
            EventBus.getDefault().unregister(this);
            sendBroadcast();
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        isAlive = false;
        super.onDestroy();
    }

    /**
     * Fetches the FirebaseAnalytics instance if it is not yet set, so events can be logged even
     * when onCreate failed before assigning it.
     */
    private void eventLog(String key, Bundle bundle1) {
        //logging event to firebase
        if (mFirebaseAnalytics == null)
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        mFirebaseAnalytics.logEvent(key, bundle1);

    }

    /**
     * Only stores the key. The checkForLocal calls run only when reading the intent throws.
     * START_STICKY asks the system to recreate the service after it is killed; a recreated service
     * may get a null intent, in which case key keeps its default.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            Log.e("hello", "Upload Data Service onStartCommand");
            if (intent != null) {
                try {
                    key = intent.getStringExtra("service_key");
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            checkForLocalDeliveriesData();
            checkForLocalPickupData();
            checkForLocalDirectBookings();
            checkForLocalAdHocPickupData();
            checkForLocalKMData();
            checkForLocalPODData();
            checkForLocalEventFilesData();
        }
        return START_STICKY;
    }

    /**
     * First step of the delivery chain. It turns every Acceptance_Scan row into a
     * PrepareDRSPostData and sends them in one request; when there are none, it goes straight to
     * the delivered and undelivered status bulks.
     */
    private void uploadScannedTransactions() {
        logStringBuffer.append("Hi - Upload Transactions running on ").append(Looper.myLooper() == Looper.getMainLooper());
        Log.d("hello", logStringBuffer.toString());
        logStringBuffer.setLength(0);
        // Raised again because checkForLocalDeliveriesData calls this method to retry after having
        // possibly cleared the flag.
        isDeliveryUpdatePending = true;
        whereClause.setLength(0);
        whereClause.append("where ").append("transaction_type").append(" =  '").append("Acceptance_Scan").append("'");
        scannedTransactions = dbHelper.getAllTransactions(whereClause.toString());
        // Kept for the 403 handler. It includes rows whose metadata fails to convert below, so a
        // forbidden reply deletes those rows too.
        scannedDeliveryTransactions = scannedTransactions;
        whereClause.setLength(0);
        // If every row fails to convert, the list passed on is empty; get(0) in sendScannedUpdate
        // then throws, and its catch moves on to the status update.
        if (scannedTransactions.size() > 0) {
            ArrayList<PrepareDRSPostData> scannedTaskListDataArrayList = new ArrayList<>();
            for (Transaction transaction : scannedTransactions) {
                try {
                    Consignment consignment = RiderUtils.convertMetadataToTaskListDataObject(transaction
                            .getMetaData());
                    Log.e("upload_debug", consignment.toString());
                    PrepareDRSPostData preparePOSTData = new PrepareDRSPostData();
                    preparePOSTData.setTransaction_id(consignment.getTransaction_id());
                    preparePOSTData.setReference_number(transaction.getReferenceNumber());
                    preparePOSTData.setScan_time(consignment.getScan_time());
                    preparePOSTData.setAccessToken(transaction.getAccessToken());
                    preparePOSTData.setRiderId(transaction.getWorkerId());
                    preparePOSTData.setDelivery_time_slot(consignment.getDelivery_time_slot());
                    scannedTaskListDataArrayList.add(preparePOSTData);
                } catch (Exception e) {
                    e.printStackTrace();
                    Crashlytics.logException(e);
                }
            }

            sendScannedUpdate(scannedTaskListDataArrayList);
        } else
            sendDeliveredUndeliveredStatusUpdate();
    }


    /**
     * First step of the pickup chain, working like the delivery chain. Acceptance_Task rows become
     * PickupTasks whose id is the row's reference number, then go to sendPickupScannedUpdate; when
     * there are none, it goes straight to sendPickupFailedStatusUpdate.
     */
    private void uploadPickupScannedTransactions() {
        logStringBuffer.append("Hi - Upload Pickup Transactions running on ").append(Looper.myLooper() == Looper.getMainLooper());
        Log.d("hello", logStringBuffer.toString());
        logStringBuffer.setLength(0);
        isPickupUpdatePending = true;
        whereClause.setLength(0);
        whereClause.append("where ").append("transaction_type").append(" =  '").append("Acceptance_Task").append("'");
        scannedTransactions = dbHelper.getAllTransactions(whereClause.toString());
        scannedPickupTransactions = scannedTransactions;
        whereClause.setLength(0);
        if (scannedTransactions.size() > 0) {
            ArrayList<PickupTask> scannedTaskListDataArrayList = new ArrayList<>();
            for (Transaction transaction : scannedTransactions) {
                try {
                    PickupTask pickupTask = RiderUtils.convertMetadataToPickupTaskListDataObject(transaction.getMetaData());
                    Log.e("upload_debug", pickupTask.toString());
                    pickupTask.setId(transaction.getReferenceNumber());
                    pickupTask.setRiderId(transaction.getWorkerId());
                    pickupTask.setAccessToken(transaction.getAccessToken());
                    scannedTaskListDataArrayList.add(pickupTask);
                } catch (Exception e) {
                    e.printStackTrace();
                    Crashlytics.logException(e);
                }
            }

            sendPickupScannedUpdate(scannedTaskListDataArrayList);
        } else
            sendPickupFailedStatusUpdate();
    }

    /**
     * Builds eventsList from rows with ready_for_upload = '1' whose file still exists, then starts
     * the one-file-at-a-time upload chain through uploadFiles. The getFileUploadReady check
     * repeats the query's condition, so the else branch below only logs.
     */
    private void startEventFileUpload() {
        logStringBuffer.append("Hi - Start Event File Upload running on ").append(Looper.myLooper() == Looper.getMainLooper());
        Log.d("hello", logStringBuffer.toString());
        logStringBuffer.setLength(0);
        isEventFilesUploadPending = true;
        whereClause.setLength(0);
        whereClause.append("where ").append("ready_for_upload").append(" =  '").append(1).append("'");
        ArrayList<EventFileObject> localEventList = dbHelper.getAllEventFileObjects(whereClause.toString());
        whereClause.setLength(0);
        eventsList = new ArrayList<>();
        for (EventFileObject eventFileObject : localEventList) {
            File file = new File(eventFileObject.getFilePath());
            if (file.exists()) {
                if (eventFileObject.getFileUploadReady() == 1) {
                    eventsList.add(eventFileObject);
                    logStringBuffer.append("hello event file ready to upload created ").append(eventFileObject.getFilePath());
                    Log.e("hello", logStringBuffer.toString());
                    logStringBuffer.setLength(0);
                } else {
                    logStringBuffer.append("file is not ready to upload ").append(eventFileObject.getFilePath());
                    Log.d("hello", logStringBuffer.toString());
                    logStringBuffer.setLength(0);
                }
            } else {
                // A row whose file is gone can never upload, so it is deleted. Otherwise
                // checkForLocalEventFilesData would keep counting it and restarting the stream.
                dbHelper.deleteEventFileEntry(eventFileObject.getFilePath(), null);
                logStringBuffer.append("hello event file upload file does not exist deleting ").append(eventFileObject.getFilePath());
                Log.e("hello", logStringBuffer.toString());
                logStringBuffer.setLength(0);
            }
        }
        logStringBuffer.append("Event file list size ").append(eventsList.size());
        Log.d("hello", logStringBuffer.toString());
        logStringBuffer.setLength(0);
        if (eventsList != null && eventsList.size() > 0)
            uploadFiles();
        else {
            isEventFilesUploadComplete = true;
            // Hands the retry decision to checkForLocalEventFilesData, which re-reads the
            // database. Rows that were just deleted no longer count.
            checkForLocalEventFilesData();
        }
    }

    /**
     * Reads every POD row, since a null where clause means no filter, and starts uploadPOD.
     * Deliveries, KM readings, direct bookings and several callbacks all end by calling this, and
     * each call replaces podTransactionsArrayList with a fresh read.
     */
    private void startPodUpload() {
        logStringBuffer.append("Hi - Start POD Upload running on ").append(Looper.myLooper() == Looper.getMainLooper());
        Log.d("hello", logStringBuffer.toString());
        logStringBuffer.setLength(0);
        isPODUploadPending = true;

        podTransactionsArrayList = dbHelper.getAllPodTransactions(null);
        if (podTransactionsArrayList != null && podTransactionsArrayList.size() > 0)
            uploadPOD();
        else {
            isPODUploadComplete = true;
            checkForLocalPODData();
        }
    }


    /**
     * Sends all scanned consignments in one request. The worker id and both identity headers come
     * from item 0, so the batch is sent under the first row's rider and token. When offline,
     * control goes to checkForLocalDeliveriesData, which ends the delivery stream.
     */
    public void sendScannedUpdate(ArrayList<PrepareDRSPostData> scannedTaskListDataArrayList) {
        try {
            logStringBuffer.append("Hi - Send Scanned Update running on ").append(Looper.myLooper() == Looper.getMainLooper());
            Log.d("hello", logStringBuffer.toString());
            logStringBuffer.setLength(0);
            PrepareDRSPostModel prepareDRSPostModel = new PrepareDRSPostModel();
            prepareDRSPostModel.setWorker_id(scannedTaskListDataArrayList.get(0).getRiderId());
            prepareDRSPostModel.setConsignments(scannedTaskListDataArrayList);
            for (int i = 0; i < scannedTaskListDataArrayList.size(); i++) {
                Log.e("upload_debug", scannedTaskListDataArrayList.get(i).getTransaction_id());
            }
            Log.e("upload_debug", prepareDRSPostModel.toString());
            if (NetworkReceiver.isConnected) {
                Map<String, String> headermap = HeaderGenerator.createHeaderMap(UploadDataService.this);
                headermap.put("request-user-id", scannedTaskListDataArrayList.get(0).getRiderId());
                headermap.put("request-access-token", scannedTaskListDataArrayList.get(0).getAccessToken());
                Call<PrepareDRSPostResponseModel> sendPostCall = RiderApplication
                        .riderService.postAllSelectedConsignments(headermap, prepareDRSPostModel);
                // The reply is routed by this tag in onRetrofitSuccess and onRetrofitError, which
                // then continue to the status bulks.
                RetrofitNetworkCalls.makeRetrofitCall(this, sendPostCall,
                        "UPDATE_TRANSACTION_STATUS_SCANNED", null, null);
            } else checkForLocalDeliveriesData();
        } catch (Exception e) {
            sendDeliveredUndeliveredStatusUpdate();
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Pickup counterpart of sendScannedUpdate: one request for all tasks, identity from item 0,
     * and a reply tagged UPDATE_TRANSACTION_STATUS_ACCEPTED_TAG that leads on to the pickup status
     * bulks.
     */
    public void sendPickupScannedUpdate(ArrayList<PickupTask> scannedTaskListDataArrayList) {
        try {
            logStringBuffer.append("Hi - Send Scanned Update running on ").append(Looper.myLooper() == Looper.getMainLooper());
            Log.d("hello", logStringBuffer.toString());
            logStringBuffer.setLength(0);
            PreparePRSPostModel preparePRSPostModel = new PreparePRSPostModel();
            preparePRSPostModel.setWorker_id(scannedTaskListDataArrayList.get(0).getRiderId());
            preparePRSPostModel.setTasks(scannedTaskListDataArrayList);
            for (int i = 0; i < scannedTaskListDataArrayList.size(); i++) {
                Log.e("upload_debug", scannedTaskListDataArrayList.get(i).getTransaction_id());
            }
            Gson json = new Gson();
            Log.e("upload_debug_prs", String.valueOf(new JSONObject(json.toJson(preparePRSPostModel))));
            Log.e("upload_debug_prs", preparePRSPostModel.toString());
            if (NetworkReceiver.isConnected) {
                Map<String, String> headermap = HeaderGenerator.createHeaderMap(UploadDataService.this);
                headermap.put("request-user-id", scannedTaskListDataArrayList.get(0).getRiderId());
                headermap.put("request-access-token", scannedTaskListDataArrayList.get(0).getAccessToken());
                Call<PreparePRSPostResponseModel> sendPostCall = RiderApplication
                        .riderService.postAllSelectedPickupTasks(headermap, preparePRSPostModel);
                RetrofitNetworkCalls.makeRetrofitCall(this, sendPostCall,
                        "UPDATE_TRANSACTION_STATUS_ACCEPTED_TAG", null, null);
            } else checkForLocalPickupData();
        } catch (Exception e) {
            sendPickupFailedStatusUpdate();
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Builds the status request for one bulk. Each consignment gets kyc_image_not_taken when there
     * is no KYC photo path. When multimedia upload is allowed, it also gets poc_not_taken when the
     * bulk has neither POC images nor videos. The first consignment then receives media counts or
     * per-piece URL lists, and the bulk is wrapped with its rider and trip ids.
     */
    private UpdateStatusPostModel createPostJSONModel(BulkArray bulkArray) {
        logStringBuffer.append("Hi - Create Post Status Model running on ").append(Looper.myLooper() == Looper.getMainLooper());
        Log.d("hello", logStringBuffer.toString());
        logStringBuffer.setLength(0);
        ArrayList<BulkArray> bulkArrayList = new ArrayList<>();
        UpdateStatusPostModel updateStatusPostModel = new UpdateStatusPostModel();
        try {
            String kycPhotoPath = bulkArray.getKycPhotoPath();
            ArrayList<UploadUrl> poc_image_list = bulkArray.getPoc_image_list();
            ArrayList<UploadUrl> poc_video_list = bulkArray.getPoc_video_list();
            boolean isKycPhotoTaken = kycPhotoPath != null && !kycPhotoPath.isEmpty();
            boolean isPocImageTaken = poc_image_list != null && !poc_image_list.isEmpty();
            boolean isPocVideoTaken = poc_video_list != null && !poc_video_list.isEmpty();
            boolean isPocMediaTaken = isPocImageTaken || isPocVideoTaken;
            ArrayList<Consignment> consignmentList = bulkArray.getConsignments();
            for (Consignment consignment : consignmentList) {
                consignment.setKyc_image_not_taken(!isKycPhotoTaken);
                if (RiderUtils.isAllowMultimediaUpload()) {
                    consignment.setPoc_not_taken(!isPocMediaTaken);
                }
            }
            bulkArray.setConsignments(consignmentList);
            ArrayList<String> images = new ArrayList<>();
            ArrayList<String> videos = new ArrayList<>();
            // Only the first consignment decides between the delivery and the other branch. An
            // empty consignment list throws here, and the model is returned without a bulk array.
            boolean isDelivery = ConsigmentExtensionKt.isDelivery(consignmentList.get(0));
            if (isDelivery) {
                // For deliveries the server is told how many files will follow. For example, two
                // photos and one video in finalClickedBulk give imageCount 2 and videoCount 1 on
                // consignment 0.
                int imageCount=0,videoCount=0;
                if (bulkArray.getFinalClickedBulk() != null) {
                    for (int j = 0; j < bulkArray.getFinalClickedBulk().size(); j++) {
                        if (bulkArray.getFinalClickedBulk().get(j).isVideo())
                            videoCount++;
                        else
                            imageCount++;
                    }
                }
                bulkArray.getConsignments().get(0).setRequiredImageUrlCount(imageCount);
                bulkArray.getConsignments().get(0).setRequiredVideoUrlCount(videoCount);

            } else {
                if (bulkArray.getPoc_image_list() != null) {
                    for (int j = 0; j < bulkArray.getPoc_image_list().size(); j++)
                        images.add(bulkArray.getPoc_image_list().get(j).getUrl());
                }
                if (bulkArray.getPoc_video_list() != null) {
                    for (int j = 0; j < bulkArray.getPoc_video_list().size(); j++)
                        videos.add(bulkArray.getPoc_video_list().get(j).getUrl());
                }
            }

            // Only consignment 0's pieces are touched. In a full delivery every piece gets empty
            // URL lists. In a partial delivery, delivered pieces get empty lists for deliveries
            // and the collected URLs otherwise; pieces not delivered keep what they had.
            ArrayList<PieceObject> arrayList = bulkArray.getConsignments().get(0).getPiece_status_list();
            boolean isPartialDelivery = bulkArray.isPartialDelivery();
            if (arrayList != null) {
                for (int i = 0; i < arrayList.size(); i++) {

                    PieceObject pieceObject = arrayList.get(i);
                    if (!isPartialDelivery) {
                        bulkArray.getConsignments().get(0).getPiece_status_list().get(i).setImage_url_list(new ArrayList<String>());
                        bulkArray.getConsignments().get(0).getPiece_status_list().get(i).setVideo_url_list(new ArrayList<String>());
                    } else {
                        if (pieceObject.isDelivered()) {
                            if (isDelivery) {
                                bulkArray.getConsignments().get(0).getPiece_status_list().get(i).setImage_url_list(new ArrayList<String>());
                                bulkArray.getConsignments().get(0).getPiece_status_list().get(i).setVideo_url_list(new ArrayList<String>());

                            } else {
                                // Every delivered piece receives the same two list instances, not
                                // copies.
                                bulkArray.getConsignments().get(0).getPiece_status_list().get(i).setImage_url_list(images);
                                bulkArray.getConsignments().get(0).getPiece_status_list().get(i).setVideo_url_list(videos);

                            }
                        }
                    }

                }
            }
            bulkArrayList.add(bulkArray);
            updateStatusPostModel.setWorker_id(bulkArray.getRider_id());
            updateStatusPostModel.setTrip_id(bulkArray.getTrip_id());
            updateStatusPostModel.setBulk_array(bulkArrayList);
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }

        return updateStatusPostModel;
    }

    /**
     * Builds a job status request with exactly one task from the bulk's first consignment. It
     * carries the task id and reference, the POC image URLs as proof of job, the bulk's
     * coordinates as both the capture and the arrival location, the timestamp, the failure reason
     * and id, payment details when present, and the signature path.
     */
    private UpdateJobStatusRequestModel createJobPostJSONModel(BulkArray bulkArray) {
        logStringBuffer.append("Hi - Create Post Status Model running on ").append(Looper.myLooper() == Looper.getMainLooper());
        Log.d("hello", logStringBuffer.toString());
        logStringBuffer.setLength(0);
        ArrayList<BulkArray> bulkArrayList = new ArrayList<>();
        UpdateJobStatusRequestModel jobStatusRequestModel = new UpdateJobStatusRequestModel();
        UpdateJobStatusRequestModel.Tasks tasks = new UpdateJobStatusRequestModel.Tasks();

        try {
            ArrayList<Consignment> consignmentList = bulkArray.getConsignments();
            Consignment consignment = consignmentList.get(0);
            ArrayList<String> images = new ArrayList<>();
            if (bulkArray.getPoc_image_list() != null) {
                for (UploadUrl uploadUrl : bulkArray.getPoc_image_list()) {
                    images.add(uploadUrl.getUrl());
                }

            }
            bulkArrayList.add(bulkArray);
            tasks.setId(consignment.getTask_id());
            tasks.setTaskReferenceNumber(consignment.getTask_reference_number());

            tasks.setProofOfJob(images);
            tasks.setLat(bulkArray.getLat());
            tasks.setLng(bulkArray.getLng());
            tasks.setLocationCapturedAt(bulkArray.getLocation_captured_at());
            tasks.setArrivalLat(bulkArray.getLat());
            tasks.setArrivalLng(bulkArray.getLng());
            tasks.setArrivalLng(bulkArray.getLng());
            tasks.setTimestamp(bulkArray.getTimestamp());
            tasks.setLocationCapturedAt(bulkArray.getLocation_captured_at());
            if (bulkArray.getStatus() == "delivered") {
                tasks.setStatus("success");
            } else {
                tasks.setStatus("failed");
            }


            tasks.setFailureReason(bulkArray.getReason());
            tasks.setFailureReasonId(bulkArray.getReason_id());
            if(bulkArray.getPayment_details()!=null)
            tasks.setPaymentDetails(bulkArray.getPayment_details());

            tasks.setSignatureUrl(bulkArray.getSignaturePath());
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        ArrayList<UpdateJobStatusRequestModel.Tasks> taskList = new ArrayList<>();
        taskList.add(tasks);
        jobStatusRequestModel.setTasks(taskList);
        return jobStatusRequestModel;
    }

    /**
     * Groups the Delivered, Undelivered, pickup_completed and not_picked_up rows by bulk id,
     * limited to the rider's org, into one BulkArray per bulk, then starts updateDeliveriesTasks
     * on the queue. When there are no such bulks it posts the sync complete event and hands over
     * to checkForLocalDeliveriesData.
     */
    public void sendDeliveredUndeliveredStatusUpdate() {
        try {
            logStringBuffer.append("Hi - Send Delivered Undelivered Status Update running on ").append(Looper.myLooper() == Looper.getMainLooper());
            Log.d("hello", logStringBuffer.toString());
            logStringBuffer.setLength(0);
            whereClause.setLength(0);
            whereClause.append("where (").append("transaction_type").append(" =  '").append("Delivered").append("' OR ").append("transaction_type").append(" =  '").append("Undelivered").append("' OR ").append("transaction_type").append(" =  '").append("pickup_completed").append("' OR ").append("transaction_type").append(" =  '").append("not_picked_up").append("') AND ").append("org_id").append(" = '").append(dbHelper.getRider(null).getOrg_id()).append("'");
            ArrayList<String> bulkIdArrayUndelivered = dbHelper.getAllBulkIds(whereClause.toString());
            whereClause.setLength(0);
            if (bulkIdArrayUndelivered.size() > 0) {
                arrayOfBulkArrayObjects = new ArrayList<>();
                ArrayList<Transaction> undeliveredTransactions;
                for (String bulkId : bulkIdArrayUndelivered) {
                    whereClause.append("where (").append("bulk_id").append(" = '").append(bulkId).append("') AND (").append("transaction_type").append(" =  '").append("Delivered").append("' OR ").append("transaction_type").append(" =  '").append("Undelivered").append("' OR ").append("transaction_type").append(" =  '").append("pickup_completed").append("' OR ").append("transaction_type").append(" =  '").append("not_picked_up").append("')");
                    undeliveredTransactions = dbHelper.getAllTransactions(whereClause.toString());
                    whereClause.setLength(0);
                    if (undeliveredTransactions.size() > 0) {
                        // The first row's metadata serves as the template for the whole bulk,
                        // including status, media paths and location. The other rows only supply
                        // reference numbers and transaction ids.
                        BulkArray currentBulkArrayObject = RiderUtils.convertMetadataToUpdateStatusPostObject(undeliveredTransactions.get(0).getMetaData());
                        ArrayList<Consignment> consignmentsFromTransactions = new ArrayList<>();
                        String riderId = undeliveredTransactions.get(0).getWorkerId();
                        String accessToken = undeliveredTransactions.get(0).getAccessToken();
                        boolean isUpdatedThroughSMS = false;
                        for (Transaction transaction : undeliveredTransactions) {
                            // A single SMS-synced row marks the whole bulk, which later routes it
                            // to the SMS status endpoint.
                            if (transaction.getIsSmsSynced() > 0)
                                isUpdatedThroughSMS = true;
                            if (currentBulkArrayObject != null) {
                                ArrayList<Consignment> consignments = currentBulkArrayObject.getConsignments();
                                // Each row is matched to the template consignment with the same
                                // reference number. For example, with template consignments R1,
                                // R2, R3 and rows R1, R2, the bulk ends up with R1 and R2 carrying
                                // those rows' transaction ids. A row that matches nothing gets a
                                // blank Consignment that holds only those two values.
                                Consignment matchedConsignment = new Consignment();
                                for (Consignment consignment : consignments) {
                                    if (transaction.getReferenceNumber().equals(consignment.getReference_number())) {
                                        matchedConsignment = consignment;
                                    }
                                }
                                matchedConsignment.setReference_number(transaction.getReferenceNumber());
                                matchedConsignment.setTransaction_id(transaction.getTransactionId());
                                consignmentsFromTransactions.add(matchedConsignment);
                            }
                        }
                        // A bulk whose template metadata did not parse is skipped entirely. Its
                        // rows stay in the database.
                        if (currentBulkArrayObject == null)
                            continue;
                        currentBulkArrayObject = createNewBulkArrayObject(currentBulkArrayObject, consignmentsFromTransactions);
                        currentBulkArrayObject.setRider_id(riderId);
                        currentBulkArrayObject.setAccess_token(accessToken);
                        currentBulkArrayObject.setUpdatedThroughSMS(isUpdatedThroughSMS);
                        // At this point the list holds at least one consignment, since the bulk
                        // has rows and a template. A non-empty trip id on consignment 0 overrides
                        // the template's trip id.
                        if (consignmentsFromTransactions.size() >= 0) {
                            if (consignmentsFromTransactions.get(0).getTrip_id() != null && !consignmentsFromTransactions.get(0).getTrip_id().equals(""))
                                currentBulkArrayObject.setTrip_id(consignmentsFromTransactions.get(0).getTrip_id());
                        }
                        arrayOfBulkArrayObjects.add(currentBulkArrayObject);
                    }
                }
                // Runs even when every bulk was skipped; an empty queue then takes
                // updateDeliveriesTasks' own empty branch.
                updateDeliveriesTasks();
            } else {
                sendConsigmentsSyncCompleteEvent();
                checkForLocalDeliveriesData();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            sendConsigmentsSyncCompleteEvent();
            checkForLocalDeliveriesData();
        }
    }

    /**
     * Builds the pickup bulks in the same way from success and Failed rows of the rider's org.
     * Rows are matched to template tasks by task id, and a task that matches nothing is blank
     * except for its id. The queue is then sent through updatePickupTasks.
     */
    public void sendPickupFailedStatusUpdate() {
        try {
            logStringBuffer.append("Hi - Send Pickup Failed Status Update running on ").append(Looper.myLooper() == Looper.getMainLooper());
            Log.d("hello", logStringBuffer.toString());
            logStringBuffer.setLength(0);
            whereClause.setLength(0);
            whereClause.append("where (").append("transaction_type").append(" =  '").append("success").append("' OR ").append("transaction_type").append(" =  '").append("Failed").append("') AND ").append("org_id").append(" = '").append(dbHelper.getRider(null).getOrg_id()).append("'");
            ArrayList<String> bulkIdArrayFailed = dbHelper.getAllBulkIds(whereClause.toString());
            whereClause.setLength(0);
            if (bulkIdArrayFailed.size() > 0) {
                arrayOfBulkPickupArrayObjects = new ArrayList<>();
                ArrayList<Transaction> failedTransactions;
                for (String bulkId : bulkIdArrayFailed) {
                    whereClause.append("where (").append("bulk_id").append(" = '").append(bulkId).append("') AND (").append("transaction_type").append(" =  '").append("success").append("' OR ").append("transaction_type").append(" =  '").append("Failed").append("')");
                    failedTransactions = dbHelper.getAllTransactions(whereClause.toString());
                    whereClause.setLength(0);
                    if (failedTransactions.size() > 0) {
                        BulkPickupArray currentBulkArrayObject = RiderUtils.convertMetadataToUpdatePickupStatusPostObject(failedTransactions.get(0).getMetaData());
                        ArrayList<PickupTask> consignmentsFromTransactions = new ArrayList<>();
                        String riderId = failedTransactions.get(0).getWorkerId();
                        String accessToken = failedTransactions.get(0).getAccessToken();
                        for (Transaction transaction : failedTransactions) {
                            if (currentBulkArrayObject != null) {
                                List<PickupTask> consignments = currentBulkArrayObject.getPickupTasks();
                                PickupTask matchedPickupTask = new PickupTask();
                                for (PickupTask consignment : consignments) {
                                    if (transaction.getReferenceNumber().equals(consignment.getId())) {
                                        matchedPickupTask = consignment;
                                    }
                                }
                                matchedPickupTask.setId(transaction.getReferenceNumber());
                                consignmentsFromTransactions.add(matchedPickupTask);
                            }
                        }
                        if (currentBulkArrayObject == null)
                            continue;
                        currentBulkArrayObject = createNewBulkPickupArrayObject(currentBulkArrayObject, consignmentsFromTransactions);
                        currentBulkArrayObject.setRider_id(riderId);
                        currentBulkArrayObject.setAccess_token(accessToken);
                        arrayOfBulkPickupArrayObjects.add(currentBulkArrayObject);
                    }
                }
                updatePickupTasks();
            } else {
                sendPickupTasksSyncCompleteEvent();
                checkForLocalPickupData();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            sendPickupTasksSyncCompleteEvent();
            checkForLocalPickupData();
        }
    }

    /**
     * Posts every direct_booking_success row as its own BookingTask, using enqueue with an inline
     * callback instead of makeRetrofitCall, so no RetrofitSuccessEvent is produced. On a reply,
     * finished rows are deleted and address-label uploads are queued. Retrofit delivers these
     * callbacks on the main thread.
     */
    public void sendDirectBookingUpdate() {
        try {
            logStringBuffer.append("Hi - Send Direct Booking Status Update running on ").append(Looper.myLooper() == Looper.getMainLooper());
            Log.d("hello", logStringBuffer.toString());
            logStringBuffer.setLength(0);
            whereClause.setLength(0);
            whereClause.append("where ").append("transaction_type").append(" =  '").append("direct_booking_success").append("' AND ").append("org_id").append(" = '").append(dbHelper.getRider(null).getOrg_id()).append("'");
            ArrayList<String> bulkIds = dbHelper.getAllBulkIds(whereClause.toString());
            whereClause.setLength(0);
            if (bulkIds.size() > 0) {
                arrayOfBulkAdHocPickupArrayObjects = new ArrayList<>();

                for (String bulkId : bulkIds) {
                    whereClause.append("where (").append("bulk_id").append(" = '").append(bulkId).append("') AND (").append("transaction_type").append(" =  '").append("direct_booking_success").append("')");
                    ArrayList<Transaction> bulkTransactions = dbHelper.getAllTransactions(whereClause.toString());
                    whereClause.setLength(0);
                    if (bulkTransactions.size() > 0) {
                        for (Transaction transaction : bulkTransactions) {
                            // Each row is sent separately, even within one bulk. All of the bulk's
                            // rows are passed to givePathUrl so a returned reference can be traced
                            // to its local image.
                            BookingTask bookingTask = new Gson().fromJson(transaction.getMetaData(), BookingTask.class);

                            RiderApplication.riderService.postDirectBookingConsignments(HeaderGenerator.createHeaderMap(getApplicationContext()), bookingTask).enqueue(new Callback<CpdpDirectBookingResponse>() {

                                @Override
                                public void onResponse(Call<CpdpDirectBookingResponse> call, Response<CpdpDirectBookingResponse> response) {

                                    try {
                                        CpdpDirectBookingResponse directBookingResponse = response.body();
                                        List<ConsignmentResponse> consignmentResponses = directBookingResponse.getData().getConsignments();
                                        // Whether the booking succeeded or not, the row is deleted
                                        // unless the server asks for a retry. Rows marked for
                                        // retry stay for checkForLocalDirectBookings or the next
                                        // run.
                                        if (directBookingResponse.getData().isSuccess() && !directBookingResponse.getData().isShouldRetry()) {
                                            dbHelper.deleteTransactionByReference(directBookingResponse.getData().getTaskId());
                                        } else if (!directBookingResponse.getData().isSuccess() && !directBookingResponse.getData().isShouldRetry()) {
                                            dbHelper.deleteTransactionByReference(directBookingResponse.getData().getTaskId());
                                        }
                                        for (int i = 0; i < consignmentResponses.size(); i++) {
                                            try {
                                                // For each returned consignment that has a local
                                                // image, a POD row is queued that pairs the image
                                                // with the server's address label URL, and
                                                // startPodUpload below pushes it.
                                                String url = givePathUrl(bulkTransactions, consignmentResponses.get(i).getReferenceNumber());
                                                if (url != null) {
                                                    createS3Transaction(url, consignmentResponses.get(i).getAddressLabelUrl(), "S3_DIRECT_BOOKING", consignmentResponses.get(i).getReferenceNumber());
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                        startPodUpload();
                                    } catch (Exception ignored) {
                                    }
                                    // Posted even when parsing the reply threw, for example on an
                                    // error response with no body, because the catch above
                                    // swallows everything.
                                    EventBus.getDefault().post(new DirectBookingSyncedEvent());
                                }

                                @Override
                                public void onFailure(Call<CpdpDirectBookingResponse> call, Throwable t) {
                                    // Failures are not handled.
                                }
                            });


                        }
                    }
                }
            } else {
                checkForLocalDirectBookings();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            checkForLocalDirectBookings();
        }
    }


    /**
     * Sends one arrival event per pickup task stored in each adm_arrived row. The rider id comes
     * from preferences, and the location is added when a cached location exists. The reply's
     * transaction id selects the row to delete; rows whose call fails stay in the table for a
     * later run. An empty result ends without any checkForLocal call.
     */
    public void sendADMArrivedUpdate() {
        try {
            logStringBuffer.append("Hi - Send Direct Booking Status Update running on ").append(Looper.myLooper() == Looper.getMainLooper());
            Log.d("hello", logStringBuffer.toString());
            logStringBuffer.setLength(0);
            whereClause.setLength(0);
            whereClause.append("where ").append("transaction_type").append(" =  '").append("adm_arrived").append("' AND ").append("org_id").append(" = '").append(dbHelper.getRider(null).getOrg_id()).append("'");
            ArrayList<String> bulkIds = dbHelper.getAllBulkIds(whereClause.toString());
            whereClause.setLength(0);
            if (bulkIds.size() > 0) {
                ArrayList<Transaction> bulkTransactions;

                for (String bulkId : bulkIds) {
                    whereClause.append("where (").append("bulk_id").append(" = '").append(bulkId).append("') AND (").append("transaction_type").append(" =  '").append("adm_arrived").append("')");
                    bulkTransactions = dbHelper.getAllTransactions(whereClause.toString());
                    whereClause.setLength(0);
                    if (bulkTransactions.size() > 0) {

                        Gson gson = new Gson();
                        // The cached location is read once per bulk and shared by all of that
                        // bulk's tasks.
                        CachedLocation currentLocObject = GPSTrackerService.getCurrentCachedLocation(this);
                        for (Transaction transaction : bulkTransactions) {
                            BulkPickupArray bulkPickupArray = gson.fromJson(transaction.getMetaData(), BulkPickupArray.class);
                            for (PickupTask pickupTask : bulkPickupArray.getPickupTasks()) {
                                ADMUniversalPostModel admUniversalPostModel = new ADMUniversalPostModel();
                                admUniversalPostModel.setRiderId(RiderUtils.getSharedPrefs(this).getString("USER_LOGIN_RIDER_ID", ""));
                                admUniversalPostModel.setArrivalTime(String.valueOf(pickupTask.getArrivalTime()));

                                if (currentLocObject != null) {
                                    admUniversalPostModel.setLat(String.valueOf(currentLocObject.getLat()));
                                    admUniversalPostModel.setLng(String.valueOf(currentLocObject.getLng()));
                                }
                                admUniversalPostModel.setTransactionId(pickupTask.getTransaction_id());
                                admUniversalPostModel.setTaskId(pickupTask.getId());
                                RiderApplication.riderService.postADMArrivedAtLocation(HeaderGenerator.createHeaderMap(getApplicationContext()), admUniversalPostModel).enqueue(new Callback<ADMUniversalPostModel>() {

                                    @Override
                                    public void onResponse(Call<ADMUniversalPostModel> call, Response<ADMUniversalPostModel> response) {
                                        try {
                                            ADMUniversalPostModel admUniversalResponse = response.body();
                                            dbHelper.deleteTransactionById(admUniversalResponse.getTransactionId());
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        EventBus.getDefault().post(new DirectBookingSyncedEvent());
                                    }

                                    @Override
                                    public void onFailure(Call<ADMUniversalPostModel> call, Throwable t) {
                                        // Failures are not handled.
                                    }
                                });
                            }
                        }
                    }
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            checkForLocalDirectBookings();
        }
    }

    /**
     * Reset counterpart of sendADMArrivedUpdate: one post per pickup task in each adm_reset row,
     * carrying the reset time. The row named by the reply's transaction id is deleted.
     */
    public void sendADMResetUpdate() {
        try {
            logStringBuffer.append("Hi - Send Direct Booking Status Update running on ").append(Looper.myLooper() == Looper.getMainLooper());
            Log.d("hello", logStringBuffer.toString());
            logStringBuffer.setLength(0);
            whereClause.setLength(0);
            whereClause.append("where ").append("transaction_type").append(" =  '").append("adm_reset").append("' AND ").append("org_id").append(" = '").append(dbHelper.getRider(null).getOrg_id()).append("'");
            ArrayList<String> bulkIds = dbHelper.getAllBulkIds(whereClause.toString());
            whereClause.setLength(0);
            if (bulkIds.size() > 0) {
                ArrayList<Transaction> bulkTransactions;
                for (String bulkId : bulkIds) {
                    whereClause.append("where (").append("bulk_id").append(" = '").append(bulkId).append("') AND (").append("transaction_type").append(" =  '").append("adm_reset").append("')");
                    bulkTransactions = dbHelper.getAllTransactions(whereClause.toString());
                    whereClause.setLength(0);
                    if (bulkTransactions.size() > 0) {
                        Gson gson = new Gson();
                        CachedLocation currentLocObject = GPSTrackerService.getCurrentCachedLocation(this);

                        for (Transaction transaction : bulkTransactions) {
                            BulkPickupArray bulkPickupArray = gson.fromJson(transaction.getMetaData(), BulkPickupArray.class);
                            for (PickupTask pickupTask : bulkPickupArray.getPickupTasks()) {
                                ADMUniversalPostModel admUniversalPostModel = new ADMUniversalPostModel();
                                admUniversalPostModel.setRiderId(RiderUtils.getSharedPrefs(this).getString("USER_LOGIN_RIDER_ID", ""));
                                if (currentLocObject != null) {
                                    admUniversalPostModel.setLat(String.valueOf(currentLocObject.getLat()));
                                    admUniversalPostModel.setLng(String.valueOf(currentLocObject.getLng()));
                                }
                                admUniversalPostModel.setTaskId(pickupTask.getId());
                                admUniversalPostModel.setTransactionId(pickupTask.getTransaction_id());
                                admUniversalPostModel.setResetTime(String.valueOf(pickupTask.getResetTime()));
                                RiderApplication.riderService.postADMResetTask(HeaderGenerator.createHeaderMap(getApplicationContext()), admUniversalPostModel).enqueue(new Callback<ADMUniversalPostModel>() {

                                    @Override
                                    public void onResponse(Call<ADMUniversalPostModel> call, Response<ADMUniversalPostModel> response) {
                                        try {
                                            ADMUniversalPostModel admUniversalResponse = response.body();
                                            dbHelper.deleteTransactionById(admUniversalResponse.getTransactionId());
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        EventBus.getDefault().post(new DirectBookingSyncedEvent());
                                    }

                                    @Override
                                    public void onFailure(Call<ADMUniversalPostModel> call, Throwable t) {
                                        // Failures are not handled.
                                    }
                                });
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            checkForLocalDirectBookings();
        }
    }

    /**
     * Reads adm_pickup_start rows and posts each pickup task with the current location and its
     * pickup start time. The reply's task id is then used as the reference number of the row to
     * delete.
     */
    public void sendADMPickupStartUpdate() {
        try {
            logStringBuffer.append("Hi - Send Direct Booking Status Update running on ").append(Looper.myLooper() == Looper.getMainLooper());
            Log.d("hello", logStringBuffer.toString());
            logStringBuffer.setLength(0);
            whereClause.setLength(0);
            whereClause.append("where ").append("transaction_type").append(" =  '").append("adm_pickup_start").append("' AND ").append("org_id").append(" = '").append(dbHelper.getRider(null).getOrg_id()).append("'");
            ArrayList<String> bulkIds = dbHelper.getAllBulkIds(whereClause.toString());
            whereClause.setLength(0);
            if (bulkIds.size() > 0) {
                ArrayList<Transaction> bulkTransactions;
                for (String bulkId : bulkIds) {
                    whereClause.append("where (").append("bulk_id").append(" = '").append(bulkId).append("') AND (").append("transaction_type").append(" =  '").append("adm_pickup_start").append("')");
                    bulkTransactions = dbHelper.getAllTransactions(whereClause.toString());
                    whereClause.setLength(0);
                    if (bulkTransactions.size() > 0) {
                        Gson gson = new Gson();
                        CachedLocation currentLocObject = GPSTrackerService.getCurrentCachedLocation(this);

                        for (Transaction transaction : bulkTransactions) {
                            BulkPickupArray bulkPickupArray = gson.fromJson(transaction.getMetaData(), BulkPickupArray.class);
                            for (PickupTask pickupTask : bulkPickupArray.getPickupTasks()) {
                                ADMUniversalPostModel admUniversalPostModel = new ADMUniversalPostModel();
                                admUniversalPostModel.setLat(String.valueOf(currentLocObject.getLat()));
                                admUniversalPostModel.setLng(String.valueOf(currentLocObject.getLng()));
                                admUniversalPostModel.setTaskId(pickupTask.getId());
                                admUniversalPostModel.setPickUpStartTime(String.valueOf(pickupTask.getPickupStartTime()));
                                RiderApplication.riderService.postADMResetTask(HeaderGenerator.createHeaderMap(getApplicationContext()), admUniversalPostModel).enqueue(new Callback<ADMUniversalPostModel>() {

                                    @Override
                                    public void onResponse(Call<ADMUniversalPostModel> call, Response<ADMUniversalPostModel> response) {
                                        try {
                                            ADMUniversalPostModel admUniversalResponse = response.body();
                                            dbHelper.deleteTransactionByReference(admUniversalResponse.getTaskId());
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        EventBus.getDefault().post(new DirectBookingSyncedEvent());
                                    }

                                    @Override
                                    public void onFailure(Call<ADMUniversalPostModel> call, Throwable t) {
                                        // Failures are not handled.
                                    }
                                });
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            checkForLocalDirectBookings();
        }
    }

    /**
     * Searches every row's BookingTask for a consignment whose reference equals referenceNumber,
     * ignoring case, so "abc" matches "ABC". It returns that consignment's local image path from
     * the first match, or null when the list is null or nothing matches.
     */
    private String givePathUrl(List<Transaction> bookingTransactions, String referenceNumber) {
        Gson gson = new Gson();
        List<BookingConsignment> consignments;

        if (bookingTransactions == null) return null;
        for (int i = 0; i < bookingTransactions.size(); i++) {
            BookingTask bookingTask = gson.fromJson(bookingTransactions.get(i).getMetaData(), BookingTask.class);

            consignments = bookingTask.getConsignments();
            for (int j = 0; j < consignments.size(); j++) {
                if (consignments.get(j).getReference_number().equalsIgnoreCase(referenceNumber))
                    return consignments.get(j).getImagePath();
            }
        }
        return null;
    }

    /**
     * Ad-hoc version of the pickup bulk builder, reading adhoc_success rows of the rider's org.
     * Unlike sendPickupFailedStatusUpdate it matches rows to tasks ignoring case. The queue is
     * then sent through updateAdHocPickupTasks.
     */
    public void sendAdHocPickupFailedStatusUpdate() {
        try {
            logStringBuffer.append("Hi - Send AdHoc Pickup Failed Status Update running on ").append(Looper.myLooper() == Looper.getMainLooper());
            Log.d("hello", logStringBuffer.toString());
            logStringBuffer.setLength(0);
            isAdHocPickupPending = true;
            whereClause.setLength(0);
            whereClause.append("where ").append("transaction_type").append(" =  '").append("adhoc_success").append("' AND ").append("org_id").append(" = '").append(dbHelper.getRider(null).getOrg_id()).append("'");
            ArrayList<String> bulkIdArrayFailed = dbHelper.getAllBulkIds(whereClause.toString());
            whereClause.setLength(0);
            if (bulkIdArrayFailed.size() > 0) {
                arrayOfBulkAdHocPickupArrayObjects = new ArrayList<>();
                ArrayList<Transaction> failedTransactions;
                for (String bulkId : bulkIdArrayFailed) {
                    whereClause.append("where (").append("bulk_id").append(" = '").append(bulkId).append("') AND (").append("transaction_type").append(" =  '").append("adhoc_success").append("')");
                    failedTransactions = dbHelper.getAllTransactions(whereClause.toString());
                    whereClause.setLength(0);
                    if (failedTransactions.size() > 0) {
                        BulkPickupArray currentBulkArrayObject = RiderUtils.convertMetadataToUpdatePickupStatusPostObject(failedTransactions.get(0).getMetaData());
                        ArrayList<PickupTask> consignmentsFromTransactions = new ArrayList<>();
                        String riderId = failedTransactions.get(0).getWorkerId();
                        String accessToken = failedTransactions.get(0).getAccessToken();
                        for (Transaction transaction : failedTransactions) {
                            if (currentBulkArrayObject != null) {
                                List<PickupTask> consignments = currentBulkArrayObject.getPickupTasks();
                                PickupTask matchedPickupTask = new PickupTask();
                                for (PickupTask consignment : consignments) {
                                    if (transaction.getReferenceNumber().equalsIgnoreCase(consignment.getId())) {
                                        matchedPickupTask = consignment;
                                    }
                                }
                                matchedPickupTask.setId(transaction.getReferenceNumber());
                                consignmentsFromTransactions.add(matchedPickupTask);
                            }
                        }
                        if (currentBulkArrayObject == null)
                            continue;
                        currentBulkArrayObject = createNewBulkPickupArrayObject(currentBulkArrayObject, consignmentsFromTransactions);
                        currentBulkArrayObject.setRider_id(riderId);
                        currentBulkArrayObject.setAccess_token(accessToken);
                        arrayOfBulkAdHocPickupArrayObjects.add(currentBulkArrayObject);
                    }
                }
                updateAdHocPickupTasks();
            } else {
                checkForLocalAdHocPickupData();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            checkForLocalAdHocPickupData();
        }
    }

    /**
     * Lets listeners know the delivery stream has nothing left to send.
     */
    private void sendConsigmentsSyncCompleteEvent() {
        EventBus.getDefault().post(ConsignmentTransactionSyncComplete.newInstance());
    }

    /**
     * Lets listeners know the pickup stream has nothing left to send.
     */
    private void sendPickupTasksSyncCompleteEvent() {
        EventBus.getDefault().post(PickupTaskTransactionSyncComplete.newInstance());
    }

    /**
     * Loads every km_reading row into addKMParamsArrayList and starts sending them one at a time.
     * The local scannedTransactions shadows the field, so the 403 row lists of the scan streams
     * are left untouched.
     */
    private void sendKMReadingToServer() {
        try {
            logStringBuffer.append("Hi -Send KM Reading To Server running on ").append(Looper.myLooper() == Looper.getMainLooper());
            Log.d("hello", logStringBuffer.toString());
            logStringBuffer.setLength(0);
            isKMReadingUploadPending = true;
            whereClause.setLength(0);
            whereClause.append("where ").append("transaction_type").append(" =  '").append("km_reading").append("'");
            ArrayList<Transaction> scannedTransactions = dbHelper.getAllTransactions(whereClause.toString());
            whereClause.setLength(0);
            if (scannedTransactions.size() > 0) {
                addKMParamsArrayList = new ArrayList<>();
                for (Transaction transaction : scannedTransactions) {
                    try {
                        AddKMParams addKMParams = RiderUtils.convertKmMetadataToKmObject(transaction.getMetaData());
                        addKMParams.setAccessToken(transaction.getAccessToken());
                        // A reading whose metadata does not convert is left out but stays in the
                        // database, where checkForLocalKMData still counts it.
                        addKMParamsArrayList.add(addKMParams);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Crashlytics.logException(e);
                    }
                }
                sendKMReading();
            } else
                checkForLocalKMData();
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            checkForLocalKMData();
        }
    }

    /**
     * Sends only the head reading. The ADD_KM reply or error removes it and calls back here, so
     * readings go one per round trip until the list is empty and checkForLocalKMData takes over.
     */
    public void sendKMReading() {
        try {
            logStringBuffer.append("Hi - Send KM Reading running on ").append(Looper.myLooper() == Looper.getMainLooper());
            Log.d("hello", logStringBuffer.toString());
            logStringBuffer.setLength(0);
            if (addKMParamsArrayList.size() > 0) {
                if (NetworkReceiver.isConnected) {
                    Map<String, String> map = HeaderGenerator.createHeaderMap(UploadDataService.this);
                    map.put("request-user-id", addKMParamsArrayList.get(0).getWorker_id());
                    map.put("request-access-token", addKMParamsArrayList.get(0).getAccessToken());
                    Call<AddKMResponse> riderCall = RiderApplication
                            .riderService.postKMReading(map, addKMParamsArrayList.get(0));
                    RetrofitNetworkCalls.makeRetrofitCall(this, riderCall,
                            "ADD_KM", null, null);
                } else checkForLocalKMData();
            } else checkForLocalKMData();
        } catch (Exception e) {
            checkForLocalKMData();
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Sends the head delivery bulk, either as a job status call or through processNonJobFlow.
     * Reply handlers remove the head and call this again, so the loop ends when the queue is empty
     * and the sync complete event posts. When offline it ends through checkForLocalDeliveriesData
     * without posting that event.
     */
    public void updateDeliveriesTasks() {
        try {
            logStringBuffer.append("Hi - Update Task running on ").append(Looper.myLooper() == Looper.getMainLooper());
            Log.d("hello", logStringBuffer.toString());
            logStringBuffer.setLength(0);
            if (NetworkReceiver.isConnected) {
                if (arrayOfBulkArrayObjects != null && arrayOfBulkArrayObjects.size() > 0) {
                    // A stored OTP result is copied onto the head bulk's consignment whose
                    // reference matches, ignoring case. This happens before the request is built,
                    // so the server sees the validated state.
                    String storedOtpStatus = RiderUtils.getSharedPrefs(RiderApplication.context).getString("STORE_OTP_STATUS", null);
                    if (storedOtpStatus != null) {
                        Gson gson = new Gson();
                        Consignment statusConsignment = gson.fromJson(storedOtpStatus, Consignment.class);
                        for (int i = 0; i < arrayOfBulkArrayObjects.get(0).getConsignments().size(); i++) {
                            if (arrayOfBulkArrayObjects.get(0).getConsignments().get(i).getReference_number().equalsIgnoreCase(statusConsignment.getReference_number())) {
                                arrayOfBulkArrayObjects.get(0).getConsignments().get(i).setIs_otp_validated(statusConsignment.getIs_otp_validated());
                            }
                        }
                    }
                    BulkArray bulkArray = arrayOfBulkArrayObjects.get(0);
                    // Only the first consignment's kind decides whether the whole bulk goes to the
                    // job status endpoint.
                    if(ConsigmentExtensionKt.isJob(bulkArray.getConsignments().get(0))){
                        updateJobStatusRequestModel = createJobPostJSONModel(bulkArray);
                        Map<String, String> map = getHeadersFromBulkArray(bulkArray);
                        Call<UpdateStatusPostResponseModel> taskCall = RiderApplication.riderService.updateJobStatus(map, updateJobStatusRequestModel);
                        RetrofitNetworkCalls.makeRetrofitCall(this, taskCall,
                                "UPDATE_JOB_TRANSACTION_STATUS_TAG", null, null);
                    }else {
                        processNonJobFlow(bulkArray);
                    }
                } else {
                    sendConsigmentsSyncCompleteEvent();
                    checkForLocalDeliveriesData();
                }
            } else checkForLocalDeliveriesData();
        } catch (Exception e) {
            sendConsigmentsSyncCompleteEvent();
            checkForLocalDeliveriesData();
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Chooses the endpoint for a non-job bulk. An SMS-synced bulk goes to the SMS route. A bulk
     * whose first consignment is a pickup goes to the single pickup route, and so does a
     * pickup_completed bulk when ad-hoc pickups are allowed. Everything else goes to the plain
     * status route. All four share one reply tag.
     */
    private void processNonJobFlow(BulkArray bulkArray) {
        // Stored in the field because the reply handler reads consignment i of this model to match
        // consignment_result entry i.
        updateStatusPostModel = createPostJSONModel(bulkArray);
        Map<String, String> map = getHeadersFromBulkArray(bulkArray);
        Call<UpdateStatusPostResponseModel> taskCall;
        if (bulkArray.isUpdatedThroughSMS()) {
            taskCall = RiderApplication.riderService.updateStatusThroughSMS(map, updateStatusPostModel);
        } else {
            if (ConsigmentExtensionKt.isPickup(bulkArray.getConsignments().get(0)))
                taskCall = RiderApplication.riderService.updateSinglePickupStatus(map, updateStatusPostModel);
            else {
                if (RiderUtils.isAllowAdhocPickup() && bulkArray.getStatus().equalsIgnoreCase("pickup_completed"))
                    taskCall = RiderApplication.riderService.updateSinglePickupStatus(map, updateStatusPostModel);
                else
                    taskCall = RiderApplication.riderService.updateStatus(map, updateStatusPostModel);
            }

        }
        RetrofitNetworkCalls.makeRetrofitCall(this, taskCall,
                "UPDATE_TRANSACTION_STATUS_DELIVERED_UNDELIVERED", null, null);
    }

    /**
     * Joins the reference keys of the POC image map and the POC video map and uploads per
     * reference. For example, images {R1:[u1,u2]} and videos {R2:[v1]} lead to R1 with ([u1,u2],
     * null) and R2 with (null, [v1]).
     */
    private void uploadImageAndVideoFromResponseList(ImageURL imageURL) {
        Set<String> keysSet = new HashSet<>();
        if (imageURL.getPocImageList() != null)
            keysSet.addAll(imageURL.getPocImageList().keySet());
        if (imageURL.getPocVideoList() != null)
            keysSet.addAll(imageURL.getPocVideoList().keySet());
        for (String refNumber : keysSet) {
            uploadImageAndVideoForRefNumber(imageURL.getPocImageList() != null ? imageURL.getPocImageList().get(refNumber) : null, imageURL.getPocVideoList() != null ? imageURL.getPocVideoList().get(refNumber) : null, refNumber);
        }
    }

    private void uploadImageAndVideoForRefNumber(ArrayList<String> imageUrlList, ArrayList<String> videoUrlList, String refNumber) {
        imageUploadOnThread(imageUrlList, videoUrlList, refNumber);
    }

    /**
     * On a background thread, loads the media saved for refNumber and gives each item the next
     * signed URL of its kind. Each item that got a URL becomes a quality_check POD row, and the
     * saved media entry is deleted. The POD rows are uploaded by a later startPodUpload run.
     */
    private void imageUploadOnThread(ArrayList<String> imageUrlList, ArrayList<String> videoUrlList, String refNumber) {
        try {
            new Thread(() -> {
                GarlafenDatabase db = GarlafenDatabaseBuilder.getInstance(RiderApplication.context);
                List<UploadingMediaModel> mediaModalList = db.mediaSavedDao().fetchByRefNumber(refNumber);
                // With nothing saved for this reference, the signed URLs are dropped and no rows
                // are queued.
                if (mediaModalList.isEmpty()) {
                    return;
                }
                String mediaModalString = mediaModalList.get(0).getArray();
                Gson gson = new Gson();
                ClickedImagesModal[] clickedImagesModals = gson.fromJson(mediaModalString, ClickedImagesModal[].class);
                List<ClickedImagesModal> bulkModal = Arrays.asList(clickedImagesModals);
                List<ClickedImagesModal> clickedImagesModalList = new ArrayList<>(bulkModal);

                // Assign the signed URLs in order to the saved videos and images
                for (ClickedImagesModal img : clickedImagesModalList) {
                    if (img.isVideo()) {
                        if (videoUrlList == null || videoUrlList.isEmpty()) continue;
                        String signedUrl = videoUrlList.get(0);
                        img.setSignedURL(signedUrl);
                        videoUrlList.remove(signedUrl);
                    } else {
                        if (imageUrlList == null || imageUrlList.isEmpty()) continue;
                        String signedUrl = imageUrlList.get(0);
                        img.setSignedURL(signedUrl);
                        imageUrlList.remove(signedUrl);
                    }
                }

                for (ClickedImagesModal img : clickedImagesModalList) {
                    // Items left without a URL, because the server returned fewer URLs than items,
                    // are not queued.
                    boolean hasValidUrl = img.getSignedURL() != null && !img.getSignedURL().isEmpty();
                    if (hasValidUrl) {
                        new Thread(() -> {
                            String filePath = img.isVideo() ? img.getVideoFilePath() : img.getImagePath();
                            dbHelper.insertPODTransaction(filePath, img.getSignedURL(), "quality_check", refNumber);
                        }).start();
                    }
                }

                // Delete the model
                new Thread(() -> {
                    db.mediaSavedDao().deleteByRefNumber(refNumber);
                }).start();
            }).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each bulk is sent under the rider id and access token stored with its rows, not under the
     * current login.
     */
    private Map<String, String> getHeadersFromBulkArray(BulkArray bulkArray) {
        Map<String, String> map = HeaderGenerator.createHeaderMap(UploadDataService.this);
        map.put("request-user-id", bulkArray.getRider_id());
        map.put("request-access-token", bulkArray.getAccess_token());
        return map;
    }

    /**
     * Wraps one task model in the list the pickup status endpoint expects. Only the first task of
     * the head bulk is included.
     */
    private UpdatePickupTaskStatusPostModel buildUpdatePickupTaskStatusPostModel(boolean isAdHocPickup) {

        UpdatePickupTaskStatusPostModel updatePickupStatusPostModel = new UpdatePickupTaskStatusPostModel();
        List<PickupTaskModel> pickupTaskModels = new ArrayList<>();
        pickupTaskModels.add(buildPickupTaskModel(isAdHocPickup));

        updatePickupStatusPostModel.setTasks(pickupTaskModels);
        return updatePickupStatusPostModel;
    }


    /**
     * Builds the task model from the head of the ad-hoc queue or the regular pickup queue.
     * Timestamp, coordinates and capture time come from the bulk; all other fields come from its
     * first task. Consignments are mapped when the task has any.
     */
    private PickupTaskModel buildPickupTaskModel(boolean isAdHocPickup) {
        BulkPickupArray bulkPickupArray;
        PickupTask pickupTask;
        if (isAdHocPickup) {
            bulkPickupArray = arrayOfBulkAdHocPickupArrayObjects.get(0);
            pickupTask = arrayOfBulkAdHocPickupArrayObjects.get(0).getPickupTasks().get(0);
        } else {
            bulkPickupArray = arrayOfBulkPickupArrayObjects.get(0);
            pickupTask = arrayOfBulkPickupArrayObjects.get(0).getPickupTasks().get(0);
        }

        PickupTaskModel pickupTaskModel = new PickupTaskModel();

        pickupTaskModel.setTimestamp(bulkPickupArray.getTimestamp());
        pickupTaskModel.setTransaction_id(pickupTask.getTransaction_id());
        pickupTaskModel.setStatus(pickupTask.getStatus());
        pickupTaskModel.setId(pickupTask.getId());
        pickupTaskModel.setCustomer_id(pickupTask.getCustomer_id());
        pickupTaskModel.setAddress_line_1(pickupTask.getLocation_address_line_1());
        pickupTaskModel.setAddress_line_2(pickupTask.getLocation_address_line_2());
        pickupTaskModel.setPincode(pickupTask.getLocation_pincode());

        pickupTaskModel.setLat(bulkPickupArray.getLat());
        pickupTaskModel.setLng(bulkPickupArray.getLng());

        pickupTaskModel.setConsignment_count(pickupTask.getConsignmentCount());
        pickupTaskModel.setFailure_reason(pickupTask.getFailureReason());
        pickupTaskModel.setFailure_reason_id(pickupTask.getFailureReasonId());
        pickupTaskModel.setLocation_captured_at(bulkPickupArray.getLocation_captured_at());
        pickupTaskModel.setADM(pickupTask.isADM());
        pickupTaskModel.setArrival_time(pickupTask.getArrivalTime());
        pickupTaskModel.setPickup_start_time(pickupTask.getPickupStartTime());

        pickupTaskModel.setConsignment_count(pickupTask.getConsignmentCount());
        pickupTaskModel.setFailure_reason_id(pickupTask.getFailureReasonId());
        pickupTaskModel.setFailure_reason(pickupTask.getFailureReason());
        if (pickupTask.getConsignments() != null) {
            List<PickupTaskConsignmentModel> pickupTaskConsignmentModelList = new ArrayList<>();
            for (PickupConsignment consignment : pickupTask.getConsignments()) {
                PickupTaskConsignmentModel pickupTaskConsignmentModel = new PickupTaskConsignmentModel();
                pickupTaskConsignmentModel.setEbooking_number(consignment.getEbooking_number());
                pickupTaskConsignmentModel.setReference_number(consignment.getReference_number());
                pickupTaskConsignmentModel.setDeliverylocation(consignment.getDeliverylocation());
                pickupTaskConsignmentModel.setNum_pieces(consignment.getNum_pieces());
                pickupTaskConsignmentModelList.add(pickupTaskConsignmentModel);
            }
            pickupTaskModel.setConsignments(pickupTaskConsignmentModelList);

        }
        return pickupTaskModel;
    }

    /**
     * Sends the head pickup bulk. The show_adm_pickup preference picks the ADM endpoint or the
     * regular one, and both replies share one tag, so the result handler treats them alike. A null
     * queue throws and is handled as the empty case.
     */
    public void updatePickupTasks() {
        try {
            logStringBuffer.append("Hi - Update Task running on ").append(Looper.myLooper() == Looper.getMainLooper());
            Log.d("hello", logStringBuffer.toString());
            logStringBuffer.setLength(0);
            if (NetworkReceiver.isConnected) {
                if (arrayOfBulkPickupArrayObjects.size() > 0) {


                    updatePickupStatusPostModel = buildUpdatePickupTaskStatusPostModel(false);
                    Map<String, String> map = HeaderGenerator.createHeaderMap(UploadDataService.this);
                    map.put("request-user-id", arrayOfBulkPickupArrayObjects.get(0).getRider_id());
                    map.put("request-access-token", arrayOfBulkPickupArrayObjects.get(0).getAccess_token());
                    Call<UpdatePickupStatusPostResponseModel> pickupCall;
                    if (RiderUtils.getSharedPrefs(RiderApplication.context).getBoolean("show_adm_pickup", false)) {
                        pickupCall = RiderApplication.riderService.updateADMPickupTaskStatus(map,
                                updatePickupStatusPostModel);
                    } else {
                        pickupCall = RiderApplication.riderService.updatePickupTaskStatus(map,
                                updatePickupStatusPostModel);
                    }
                    RetrofitNetworkCalls.makeRetrofitCall(this, pickupCall,
                            "UPDATE_TRANSACTION_STATUS_PICKUP_FAILED_TAG", null, null);
                } else {
                    sendPickupTasksSyncCompleteEvent();
                    checkForLocalPickupData();
                }

            } else {
                checkForLocalPickupData();
            }
        } catch (Exception e) {
            sendPickupTasksSyncCompleteEvent();
            checkForLocalPickupData();
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * The wrapper model is stored in updatePickupStatusPostModel so the 403 handler can find the
     * task id, but the request itself carries only the bare PickupTaskModel.
     */
    public void updateAdHocPickupTasks() {
        try {
            logStringBuffer.append("Hi - Update Task running on ").append(Looper.myLooper() == Looper.getMainLooper());
            Log.d("hello", logStringBuffer.toString());
            logStringBuffer.setLength(0);
            if (NetworkReceiver.isConnected) {
                if (arrayOfBulkAdHocPickupArrayObjects.size() > 0) {
                    updatePickupStatusPostModel = buildUpdatePickupTaskStatusPostModel(true);
                    PickupTaskModel pickupTaskModel = buildPickupTaskModel(true);

                    Map<String, String> map = HeaderGenerator.createHeaderMap(UploadDataService.this);
                    map.put("request-user-id", arrayOfBulkAdHocPickupArrayObjects.get(0).getRider_id());
                    map.put("request-access-token", arrayOfBulkAdHocPickupArrayObjects.get(0).getAccess_token());
                    Call<UpdateAdHocPickupStatusPostResponseModel> pickupCall = RiderApplication
                            .riderService.updateAdHocPickupTaskStatus(map,
                                    pickupTaskModel);
                    RetrofitNetworkCalls.makeRetrofitCall(this, pickupCall,
                            "UPDATE_TRANSACTION_STATUS_ADHOC_PICKEDUP_FAILED_TAG", null, null);
                } else
                    checkForLocalAdHocPickupData();
            } else checkForLocalAdHocPickupData();
        } catch (Exception e) {
            checkForLocalAdHocPickupData();
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Puts the matched consignments on the bulk. The switch writes back the same status, and
     * unknown statuses pass through unchanged. Only attempted bulks gain a change: they are marked
     * retained when consignment 0 is retained. A null status throws inside the switch, and the
     * bulk is returned with only its consignments replaced.
     */
    private BulkArray createNewBulkArrayObject(BulkArray currentBulkArrayObject, ArrayList<Consignment> consignmentsFromTransactions) {
        try {
            currentBulkArrayObject.setConsignments(consignmentsFromTransactions);
            switch (currentBulkArrayObject.getStatus()) {
                case "delivered":
                    currentBulkArrayObject.setStatus("delivered");
                    break;
                case "pickup_completed":
                    currentBulkArrayObject.setStatus("pickup_completed");
                    break;
                case "not_picked_up":
                    currentBulkArrayObject.setStatus("not_picked_up");
                    break;
                case "attempted":
                    currentBulkArrayObject.setStatus("attempted");
                    if (consignmentsFromTransactions.get(0).getIs_retained()) {
                        currentBulkArrayObject.setIs_retained(true);
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        return currentBulkArrayObject;
    }

    /**
     * Pickup counterpart: the matched tasks replace the template list. Only lowercase success and
     * failed are matched, and any other status is kept as it is.
     */
    private BulkPickupArray createNewBulkPickupArrayObject(BulkPickupArray currentBulkArrayObject, ArrayList<PickupTask> consignmentsFromTransactions) {
        try {
            currentBulkArrayObject.setPickupTaskList(consignmentsFromTransactions);
            switch (currentBulkArrayObject.getStatus()) {
                case "success":
                    currentBulkArrayObject.setStatus("success");
                    break;
                case "failed":
                    currentBulkArrayObject.setStatus("failed");
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        return currentBulkArrayObject;
    }

    /**
     * Starts one AsyncTask for the head POD row. Its onPostExecute removes the head and calls back
     * here, so rows upload one after another; three rows mean three uploads, each started after
     * the previous one finishes. An empty list marks POD done and hands over to
     * checkForLocalPODData.
     */
    public void uploadPOD() {
        try {
            logStringBuffer.append("Hi - Upload POD running on ").append(Looper.myLooper() == Looper.getMainLooper());
            Log.d("hello", logStringBuffer.toString());
            logStringBuffer.setLength(0);
            isPODUploadSuccess = true;
            if (podTransactionsArrayList.size() > 0) {
                new sendAttemptImageToS3(podTransactionsArrayList.get(0).getFilePath(), podTransactionsArrayList.get(0).getFileURL(), podTransactionsArrayList.get(0).getUploadType()).execute();
            } else {
                isPODUploadComplete = true;
                checkForLocalPODData();
            }
        } catch (Exception e) {
            if (podTransactionsArrayList != null && podTransactionsArrayList.size() > 0) {
                podTransactionsArrayList.remove(0);
                uploadPOD();
            } else {
                isPODUploadComplete = true;
                checkForLocalPODData();
            }
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Either asks for a signed URL for the head event file or, when the list is empty, marks the
     * event files done and hands over to checkForLocalEventFilesData. On an exception the head is
     * dropped and the next file is tried.
     */
    public void uploadFiles() {
        try {
            logStringBuffer.append("Hi - Upload Files running on ").append(Looper.myLooper() == Looper.getMainLooper());
            Log.d("hello", logStringBuffer.toString());
            logStringBuffer.setLength(0);
            if (eventsList != null && eventsList.size() > 0)
                getUploadURLandUpload();
            else {
                isEventFilesUploadComplete = true;
                checkForLocalEventFilesData();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            if (eventsList != null && eventsList.size() > 0) {
                eventsList.remove(0);
                uploadFiles();
            } else {
                isEventFilesUploadComplete = true;
                checkForLocalEventFilesData();
            }
        }
    }

    /**
     * Requests a signed upload URL identified by the head file's timestamp. The
     * GET_FILE_UPLOAD_URL_TAG reply then starts sendEventFileToS3 for that same head.
     */
    public void getUploadURLandUpload() {
        try {
            logStringBuffer.append("Hi - Get Upload URL and Upload running on ").append(Looper.myLooper() == Looper.getMainLooper());
            Log.d("hello", logStringBuffer.toString());
            logStringBuffer.setLength(0);
            EventFileObject eventFileObject = eventsList.get(0);
            if (NetworkReceiver.isConnected) {
                EventFileGetURLModel eventFileGetURLModel = new EventFileGetURLModel();
                eventFileGetURLModel.setTimestamp(eventFileObject.getTimestamp());
                Call<EventFileModel> fileCall = RiderApplication.riderService.getFileUploadURL(HeaderGenerator.createHeaderMap(UploadDataService.this), eventFileGetURLModel);
                RetrofitNetworkCalls.makeRetrofitCall(this, fileCall,
                        "GET_FILE_UPLOAD_URL_TAG", null, null);
            } else checkForLocalEventFilesData();
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            if (eventsList != null && eventsList.size() > 0)
                eventsList.remove(0);
            uploadFiles();
        }
    }

    /**
     * Lets other components start another POD upload run, for example after they queue direct
     * booking images.
     */
    @Subscribe
    public void onSyncDirectBookingimage(SyncDirectBookingImage imageEvent) {
        startPodUpload();
    }

    /**
     * Other users of the same EventBus post replies with their own tags, so only this service's
     * tags are processed. The reply is handed to an AsyncTask so database work runs off the
     * subscriber's thread. With greenrobot's default thread mode, this method runs on the thread
     * that posted the event.
     */
    @Subscribe
    public void onRetrofitSuccess(RetrofitSuccessEvent event) {
        try {
            logStringBuffer.append("retrofit response ").append(Looper.myLooper() == Looper.getMainLooper());
            Log.e("hello", logStringBuffer.toString());
            logStringBuffer.setLength(0);
            Response retrofitResponse = event.getResponse();
            String tag = event.getTag();
            if (tag.equalsIgnoreCase("UPDATE_TRANSACTION_STATUS_SCANNED")
                    || tag.equalsIgnoreCase("UPDATE_TRANSACTION_STATUS_ACCEPTED_TAG")
                    || tag.equalsIgnoreCase("UPDATE_TRANSACTION_STATUS_DELIVERED_UNDELIVERED")
                    || tag.equalsIgnoreCase("GET_FILE_UPLOAD_URL_TAG")
                    || tag.equals("ADD_KM")
                    || tag.equalsIgnoreCase("DELETE_IMAGE_ON_ERROR_TAG")
                    || tag.equalsIgnoreCase("UPDATE_TRANSACTION_STATUS_PICKUP_FAILED_TAG")
                    || tag.equalsIgnoreCase("UPDATE_TRANSACTION_STATUS_ADHOC_PICKEDUP_FAILED_TAG")
                    || tag.equalsIgnoreCase("RiderApp/createCPDPDirectBooking")
                    || tag.equalsIgnoreCase("UPDATE_JOB_TRANSACTION_STATUS_TAG")) {
                new handleRetrofitResult(retrofitResponse).execute(tag);
            }
        } catch (Exception e) {
            checkForLocalDeliveriesData();
            checkForLocalPickupData();
            checkForLocalDirectBookings();
            checkForLocalAdHocPickupData();
            checkForLocalKMData();
            checkForLocalPODData();
            checkForLocalEventFilesData();
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Deletes rows by each consignment's reference number. A failure on one item is logged and the
     * loop continues with the rest.
     */
    private void deleteFromTransactionTable(ArrayList<Consignment> consignmentsFromTransactions) {
        logStringBuffer.append("Delete consignment from transaction table ").append(consignmentsFromTransactions);
        Log.e("hello", logStringBuffer.toString());
        logStringBuffer.setLength(0);
        for (Consignment consignment : consignmentsFromTransactions) {
            try {
                dbHelper.deleteTransaction(consignment.getReference_number(), null);
                logStringBuffer.append("Delete transaction ").append(consignment.getReference_number());
                Log.e("hello", logStringBuffer.toString());
                logStringBuffer.setLength(0);
            } catch (Exception e1) {
                e1.printStackTrace();
                Crashlytics.logException(e1);
            }
        }
    }

    /**
     * Handles failed calls of this service's tags. A forbidden reply means the sent rows will
     * never be accepted, so they are deleted. Any other error keeps the rows in the database for a
     * later retry. Either way the queue moves on, so one failing item does not block the rest.
     */
    @Subscribe
    public void onRetrofitError(RetrofitErrorEvent event) {
        try {
            com.garlafen.riderapp.transport.models.Error error = event.getApiError();
            String tag = event.getTag();
            if (!("UPDATE_TRANSACTION_STATUS_SCANNED".equalsIgnoreCase(tag)
                    || "UPDATE_TRANSACTION_STATUS_ACCEPTED_TAG".equalsIgnoreCase(tag)
                    || "UPDATE_TRANSACTION_STATUS_DELIVERED_UNDELIVERED".equalsIgnoreCase(tag)
                    || "GET_FILE_UPLOAD_URL_TAG".equalsIgnoreCase(tag)
                    || "ADD_KM".equals(tag)
                    || "DELETE_IMAGE_ON_ERROR_TAG".equalsIgnoreCase(tag)
                    || "UPDATE_TRANSACTION_STATUS_PICKUP_FAILED_TAG".equalsIgnoreCase(tag)
                    || "UPDATE_TRANSACTION_STATUS_ADHOC_PICKEDUP_FAILED_TAG".equalsIgnoreCase(tag)
                    || "RiderApp/createCPDPDirectBooking".equalsIgnoreCase(tag)
                    || "UPDATE_JOB_TRANSACTION_STATUS_TAG".equalsIgnoreCase(tag)))
                return;
            // Logged in its own try because error may be null, and a missing message must not stop
            // the handling below.
            try {
                Log.e("hello", error.getMessage());
            } catch (Exception e) {
                e.printStackTrace();
            }
            switch (tag) {
                case "UPDATE_TRANSACTION_STATUS_SCANNED":
                    // A forbidden reply deletes every row of the last delivery scan batch. In
                    // every case the chain then moves on to the status bulks.
                    if (error != null && error.getStatusCode() == FORBIDDEN_ERROR_CODE && error.getReason().equalsIgnoreCase("REQUEST_FORBIDDEN")) {
                        for (Transaction transaction : scannedDeliveryTransactions) {
                            dbHelper.deleteTransactionById(transaction.getTransactionId());
                        }
                        scannedDeliveryTransactions.clear();
                    }
                    sendDeliveredUndeliveredStatusUpdate();
                    break;
                case "UPDATE_TRANSACTION_STATUS_ACCEPTED_TAG":
                    if (error != null && error.getStatusCode() == FORBIDDEN_ERROR_CODE && error.getReason().equalsIgnoreCase("REQUEST_FORBIDDEN")) {
                        for (Transaction transaction : scannedPickupTransactions) {
                            dbHelper.deleteTransactionById(transaction.getTransactionId());
                        }
                        scannedPickupTransactions.clear();
                    }
                    sendPickupFailedStatusUpdate();
                    break;
                case "UPDATE_TRANSACTION_STATUS_DELIVERED_UNDELIVERED":
                    if (error != null && error.getStatusCode() == FORBIDDEN_ERROR_CODE && error.getReason().equalsIgnoreCase("REQUEST_FORBIDDEN")) {
                            // Deletes by the transaction ids of the consignments in the last
                            // status request, which is the bulk that was just rejected.
                            if (updateStatusPostModel != null){
                                ArrayList<Consignment> consignmentArrayList = updateStatusPostModel.getBulk_array().get(0).getConsignments();
                                for(Consignment consignment:consignmentArrayList){
                                    dbHelper.deleteTransactionById(consignment.getTransaction_id());
                                }

                            }

                    }
                    // The head is removed and the next bulk sent for any error, not only 403. Rows
                    // of a non-forbidden failure stay in the database for
                    // checkForLocalDeliveriesData.
                    if (arrayOfBulkArrayObjects != null && arrayOfBulkArrayObjects.size() > 0) {
                        arrayOfBulkArrayObjects.remove(0);
                        updateDeliveriesTasks();
                    }
                    break;
                case "UPDATE_TRANSACTION_STATUS_ADHOC_PICKEDUP_FAILED_TAG":
                    // Ad-hoc rows are deleted by task id, which their rows use as the reference
                    // number, taken from the wrapper kept by updateAdHocPickupTasks.
                    if (error != null && error.getStatusCode() == FORBIDDEN_ERROR_CODE && error.getReason().equalsIgnoreCase("REQUEST_FORBIDDEN")) {
                            if(updatePickupStatusPostModel!=null){
                                List<PickupTaskModel> pickupTaskModelList = updatePickupStatusPostModel.getTasks();
                                for(PickupTaskModel model:pickupTaskModelList){
                                    dbHelper.deleteTransactionByReference(model.getId());
                                }
                            }

                    }
                    if (arrayOfBulkAdHocPickupArrayObjects != null && arrayOfBulkAdHocPickupArrayObjects.size() > 0) {
                        arrayOfBulkAdHocPickupArrayObjects.remove(0);
                        updateAdHocPickupTasks();
                    }
                    break;
                case "UPDATE_TRANSACTION_STATUS_PICKUP_FAILED_TAG":
                    if (error != null && error.getStatusCode() == FORBIDDEN_ERROR_CODE && error.getReason().equalsIgnoreCase("REQUEST_FORBIDDEN")) {
                        if(updatePickupStatusPostModel!=null){
                            List<PickupTaskModel> pickupTaskModelList = updatePickupStatusPostModel.getTasks();
                            for(PickupTaskModel model:pickupTaskModelList){
                                dbHelper.deleteTransactionByReference(model.getId());
                            }
                        }

                    }
                    if (arrayOfBulkPickupArrayObjects != null && arrayOfBulkPickupArrayObjects.size() > 0) {
                        arrayOfBulkPickupArrayObjects.remove(0);
                        updatePickupTasks();
                    }
                    break;
                case "GET_FILE_UPLOAD_URL_TAG":
                    if (eventsList != null && eventsList.size() > 0) {
                        // A forbidden URL request deletes the event file's row and logs the worker
                        // id. The file is then skipped either way and the next one is tried.
                        if (error != null && error.getStatusCode() == FORBIDDEN_ERROR_CODE && error.getReason().equalsIgnoreCase("REQUEST_FORBIDDEN")) {
                            dbHelper.deleteEventFileEntry(eventsList.get(0).getFilePath(), null);
                            logStringBuffer.append("Event file url request 403 ").append(eventsList.get(0).getWorkerid());
                            Crashlytics.logException(logStringBuffer.toString());
                            logStringBuffer.setLength(0);
                        }
                        if (eventsList != null && eventsList.size() > 0)
                            eventsList.remove(0);
                        uploadFiles();
                    } else {
                        isEventFilesUploadComplete = true;
                        checkForLocalEventFilesData();
                    }
                    break;
                case "ADD_KM":
                    // A forbidden reply deletes the head reading's row. The head is then dropped
                    // and the next reading is sent.
                    if (error != null && error.getStatusCode() == FORBIDDEN_ERROR_CODE && error.getReason().equalsIgnoreCase("REQUEST_FORBIDDEN")) {
                        if (addKMParamsArrayList.size() != 0)
                            dbHelper.deleteTransactionById(addKMParamsArrayList.get(0).getTransaction_id());
                    }
                    if (addKMParamsArrayList != null && addKMParamsArrayList.size() > 0) {
                        addKMParamsArrayList.remove(0);
                    }
                    sendKMReading();
                    break;
                // Tags of this service without their own case re-check every stream, so none is
                // left pending.
                default:
                    checkForLocalDeliveriesData();
                    checkForLocalPickupData();
                    checkForLocalDirectBookings();
                    checkForLocalAdHocPickupData();
                    checkForLocalKMData();
                    checkForLocalPODData();
                    checkForLocalEventFilesData();
            }
        } catch (Exception e) {
            e.printStackTrace();
            checkForLocalDeliveriesData();
            checkForLocalPickupData();
            checkForLocalDirectBookings();
            checkForLocalAdHocPickupData();
            checkForLocalKMData();
            checkForLocalPODData();
            checkForLocalEventFilesData();
        }
    }

    private void deleteFromList(List<DirectBookingImageUrl> imageList, final URL url) {

        if (imageList == null || url == null)
            return;
        int pos = -1;
        for (int i = 0; i < imageList.size(); i++) {
            if (imageList.get(i).getPathUrl() == null || (imageList.get(i).getPathUrl().equals(url.getPath()))) {
                pos = i;
                break;
            }
        }
        if (pos != -1) {
            imageList.remove(pos);
        }
        RiderUtils.getSharedPrefEditor(RiderApplication.context).putString("direct_booking_image_list", RiderUtils.getGsonFromList(imageList)).apply();
    }


    /**
     * Looks up the POD row for filePath, keeps it in podTransaction, and reports it to the server
     * with the given reason under the logged-in rider's identity. If the server replies OK, the
     * DELETE_IMAGE_ON_ERROR_TAG handler deletes the row and its file. When the row is missing or
     * the device is offline, control goes to checkForLocalPODData.
     */
    private void sendNotificationForImageDelete(String filePath, String errorCode) {
        try {
            whereClause.setLength(0);
            whereClause.append("where ").append("file_path").append(" = '").append(filePath).append("'");
            ArrayList<PODTransaction> imageDataObjectList = dbHelper.getAllPodTransactions(whereClause.toString());
            whereClause.setLength(0);
            if (imageDataObjectList != null && imageDataObjectList.size() > 0) {
                podTransaction = imageDataObjectList.get(0);
                LogS3ErrorDeleteRequest request = new LogS3ErrorDeleteRequest();
                request.setFile_path(podTransaction.getFilePath());
                request.setFile_url(podTransaction.getFileURL());
                request.setPod_reference(podTransaction.getPodReference());
                request.setTransaction_type(podTransaction.getUploadType());
                request.setReason(errorCode);
                if (NetworkReceiver.isConnected) {
                    Map<String, String> map = HeaderGenerator.createHeaderMap(UploadDataService.this);
                    map.put("request-user-id", RiderUtils.getSharedPrefs(RiderApplication.context).getString("USER_LOGIN_RIDER_ID", ""));
                    map.put("request-access-token", RiderUtils.getSharedPrefs(RiderApplication.context).getString("ACCESS_TOKEN", ""));
                    Call<LogS3ErrorDeleteResponse> getURLCall = RiderApplication.riderService.getNewImageUploadURL(map, request);
                    RetrofitNetworkCalls.makeRetrofitCall(this, getURLCall, "DELETE_IMAGE_ON_ERROR_TAG", null, null);
                } else checkForLocalPODData();
            } else checkForLocalPODData();
        } catch (Exception e) {
            checkForLocalPODData();
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Queues a local file and its signed URL as a POD row; a later startPodUpload run uploads it.
     * A failed insert is logged and swallowed, so the caller continues.
     */
    private void createS3Transaction(String filePath, String fileUrl, String uploadType, String reference_number) {
        try {
            dbHelper.insertPODTransaction(filePath, fileUrl, uploadType, reference_number);
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Decides whether the pickup stream is finished. Acceptance_Task, success and Failed rows
     * still in the database, while online, restart the stream if retries remain. Otherwise the
     * flag is cleared and a stop is attempted. With maxRetries 3, stuck rows cause three restarts
     * before giving up.
     */
    private void checkForLocalPickupData() {

        ArrayList<Transaction> scannedTransactions = dbHelper.getAllTransactions(null);
        ArrayList<Transaction> pendingTransactions = new ArrayList<>();
        for (Transaction scannedTransaction : scannedTransactions) {
            if (scannedTransaction.getTransactionType() != null && (scannedTransaction.getTransactionType().equals("Acceptance_Task") || scannedTransaction.getTransactionType().equals("success") || scannedTransaction.getTransactionType().equals("Failed")))
                pendingTransactions.add(scannedTransaction);

        }

        // Offline counts as finished, so a lost connection ends the stream instead of retrying.
        if (pendingTransactions.size() > 0 && NetworkReceiver.isConnected) {
            if (numberOfPickupRetries < maxRetries) {
                numberOfPickupRetries++;
                logStringBuffer.append("number of retries is ").append(numberOfPickupRetries);
                Log.e("hello", logStringBuffer.toString());
                logStringBuffer.setLength(0);
                uploadPickupScannedTransactions();
            } else {
                isPickupUpdatePending = false;
                stopUploadDataIfEverythingCompletedService();
            }
        } else {
            isPickupUpdatePending = false;
            stopUploadDataIfEverythingCompletedService();
        }

    }

    /**
     * Delivery version of the check. It counts Acceptance_Scan, Delivered and Undelivered rows but
     * not pickup_completed or not_picked_up. Instead of trying to stop, it ends by starting the
     * POD upload, which then reaches the stop check through checkForLocalPODData.
     */
    private void checkForLocalDeliveriesData() {
        ArrayList<Transaction> scannedTransactions = dbHelper.getAllTransactions(null);
        List<Transaction> pendingTransactions = new ArrayList<>();
        for (Transaction scannedTransaction : scannedTransactions) {
            if (scannedTransaction.getTransactionType() != null && (scannedTransaction.getTransactionType().equals("Acceptance_Scan") || scannedTransaction.getTransactionType().equals("Delivered") || scannedTransaction.getTransactionType().equals("Undelivered")))
                pendingTransactions.add(scannedTransaction);

        }

        if (pendingTransactions.size() > 0 && NetworkReceiver.isConnected) {
            if (numberOfDeliveriesRetries < maxRetries) {
                uploadScannedTransactions();
                numberOfDeliveriesRetries++;
                logStringBuffer.append("number of retries is ").append(numberOfDeliveriesRetries);
                Log.e("hello", logStringBuffer.toString());
                logStringBuffer.setLength(0);
            } else {
                isDeliveryUpdatePending = false;
                startPodUpload();
            }
        } else {
            isDeliveryUpdatePending = false;
            startPodUpload();
        }
    }

    /**
     * Ad-hoc version: only adhoc_success rows count. The same online and retry rules apply, ending
     * in a stop attempt.
     */
    private void checkForLocalAdHocPickupData() {
        ArrayList<Transaction> scannedTransactions = dbHelper.getAllTransactions(null);
        ArrayList<Transaction> pendingTransactions = new ArrayList<>();
        for (Transaction scannedTransaction : scannedTransactions) {
            if (scannedTransaction.getTransactionType() != null && scannedTransaction.getTransactionType().equals("adhoc_success"))
                pendingTransactions.add(scannedTransaction);

        }
        if (pendingTransactions.size() > 0 && NetworkReceiver.isConnected) {
            if (numberOfAdHocPickupRetries < maxRetries) {
                sendAdHocPickupFailedStatusUpdate();
                numberOfAdHocPickupRetries++;
                logStringBuffer.append("number of retries is ").append(numberOfAdHocPickupRetries);
                Log.e("hello", logStringBuffer.toString());
                logStringBuffer.setLength(0);
            } else {
                isAdHocPickupPending = false;
                stopUploadDataIfEverythingCompletedService();
            }
        } else {
            isAdHocPickupPending = false;
            stopUploadDataIfEverythingCompletedService();
        }
    }


    /**
     * Uses the same ready_for_upload query as startEventFileUpload, so rows deleted there for
     * missing files no longer count toward a retry.
     */
    private void checkForLocalEventFilesData() {
        whereClause.setLength(0);
        whereClause.append("where ").append("ready_for_upload").append(" =  '").append(1).append("'");
        ArrayList<EventFileObject> localEventList = dbHelper.getAllEventFileObjects(whereClause.toString());
        whereClause.setLength(0);

        if (localEventList.size() > 0 && NetworkReceiver.isConnected) {
            if (numberOfEventFileUploadRetries < maxRetries) {
                startEventFileUpload();
                numberOfEventFileUploadRetries++;
                logStringBuffer.append("number of retries is ").append(numberOfEventFileUploadRetries);
                Log.e("hello", logStringBuffer.toString());
                logStringBuffer.setLength(0);
            } else {
                isEventFilesUploadPending = false;
                stopUploadDataIfEverythingCompletedService();
            }
        } else {
            isEventFilesUploadPending = false;
            stopUploadDataIfEverythingCompletedService();
        }
    }

    /**
     * Any POD row left in the database, for example one whose upload failed and was only dropped
     * from the list, triggers another full run while retries remain.
     */
    private void checkForLocalPODData() {

        ArrayList<PODTransaction> podTransactionArrayList = dbHelper.getAllPodTransactions(null);
        if (podTransactionArrayList.size() > 0 && NetworkReceiver.isConnected) {
            if (numberOfPODUploadRetries < maxRetries) {
                startPodUpload();
                numberOfPODUploadRetries++;
                logStringBuffer.append("number of retries is ").append(numberOfPODUploadRetries);
                Log.e("hello", logStringBuffer.toString());
                logStringBuffer.setLength(0);
            } else {
                isPODUploadPending = false;
                stopUploadDataIfEverythingCompletedService();
            }
        } else {
            isPODUploadPending = false;
            stopUploadDataIfEverythingCompletedService();
        }
    }

    /**
     * KM version of the check. Like deliveries, it ends by starting the POD upload, which is where
     * the odometer photos queued by the ADD_KM handler get sent.
     */
    private void checkForLocalKMData() {
        ArrayList<Transaction> scannedTransactions = dbHelper.getAllTransactions(null);
        ArrayList<Transaction> pendingTransactions = new ArrayList<>();
        for (Transaction scannedTransaction : scannedTransactions) {
            if (scannedTransaction.getTransactionType() != null && scannedTransaction.getTransactionType().equals("km_reading")) {
                pendingTransactions.add(scannedTransaction);
            }
        }
        if (pendingTransactions.size() > 0 && NetworkReceiver.isConnected) {
            if (numberOfKMReadingRetries < maxRetries) {
                sendKMReadingToServer();
                numberOfKMReadingRetries++;
                logStringBuffer.append("number of retries is ").append(numberOfKMReadingRetries);
                Log.e("hello", logStringBuffer.toString());
                logStringBuffer.setLength(0);
            } else {
                isKMReadingUploadPending = false;
                startPodUpload();
            }
        } else {
            isKMReadingUploadPending = false;
            startPodUpload();
        }
    }

    /**
     * Direct booking version. No pending flag belongs to this stream, so finishing only starts the
     * POD upload and attempts a stop. Unlike the other checks, it reads the transaction type
     * without a null check.
     */
    private void checkForLocalDirectBookings() {
        ArrayList<Transaction> scannedTransactions = dbHelper.getAllTransactions(null);
        ArrayList<Transaction> pendingTransactions = new ArrayList<>();
        for (int i = 0; i < scannedTransactions.size(); i++) {
            if (scannedTransactions.get(i).getTransactionType().equals("direct_booking_success")) {
                pendingTransactions.add(scannedTransactions.get(i));
            }
        }
        if (pendingTransactions.size() > 0 && NetworkReceiver.isConnected) {
            if (numberOfDirectBookingRetries < maxRetries) {
                sendDirectBookingUpdate();
                numberOfDirectBookingRetries++;
                logStringBuffer.append("number of retries is ").append(numberOfDirectBookingRetries);
                Log.e("hello", logStringBuffer.toString());
                logStringBuffer.setLength(0);
            } else {
                startPodUpload();
                stopUploadDataIfEverythingCompletedService();
            }
        } else {
            startPodUpload();
            stopUploadDataIfEverythingCompletedService();
        }
    }

    /**
     * Any one of the seven flags still true keeps the service alive, so each stream must end in a
     * path that clears its flag.
     */
    private void stopUploadDataIfEverythingCompletedService() {
        if (!isAdHocPickupPending && !isPickupUpdatePending && !isDeliveryUpdatePending &&
                !isKMReadingUploadPending && !isEventFilesUploadPending && !isPODUploadPending && !isMultiMediaUploadPending)
            stopSelf();
    }


    /**
     * return_key is added only when the start key was main_landing_refresh or main_landing_logout.
     * Any other key, or none, sends the broadcast with the action alone.
     */
    public void sendBroadcast() {
        Intent intent = new Intent();
        if (key != null) {
            if (key.equals("main_landing_refresh"))
                intent.putExtra("return_key", "main_landing_refresh");
            else if (key.equals("main_landing_logout")) {
                intent.putExtra("return_key", "main_landing_logout");
            }
        }
        intent.setAction(ACTION_STRING_ACTIVITY);
        LocalBroadcastManager.getInstance(RiderApplication.context).sendBroadcast(intent);
    }

    /**
     * Reports a failed S3 upload to the analytics client held by RiderApplication, tagged with the
     * rider's name, id and hub code when present, the status code and the upload type. The same
     * text also goes to Crashlytics. Any failure while reporting is swallowed.
     */
    private void pushS3ErrorEvent(int errorCode, String uploadType) {
        try {
            HashMap<String, Object> attributes = new HashMap<>();
            Rider rider = RiderApplication.getDbHelper().getRider(null);
            if (rider.getName() != null) {
                attributes.put("Rider Name", rider.getName());
            }
            attributes.put("Rider ID", rider.getId());
            if (rider.getHubCode() != null) {
                attributes.put("Rider hub code", rider.getHubCode());
            }
            attributes.put("Error status code", errorCode);
            attributes.put("Upload Type", uploadType);
            RiderApplication.cleverTapAPI.event.push("S3 Upload Error", attributes);
            logStringBuffer.append("S3 error for ").append(uploadType).append(" with error code ").append(errorCode);
            Crashlytics.logException(logStringBuffer.toString());
            logStringBuffer.setLength(0);
        } catch (Exception ec) {
            ec.printStackTrace();
        }
    }

    /**
     * Sends the same failure details to Firebase Analytics as upload_error_event, through
     * eventLog.
     */
    private void pushS3FirebaseEvent(int errorCode, String uploadType) {
        try {

            Bundle eventProperties = new Bundle();
            Rider rider = RiderApplication.getDbHelper().getRider(null);
            if (rider.getName() != null) {
                eventProperties.putString("rider_Name", rider.getName());
            }
            eventProperties.putString("rider_id", rider.getId());
            if (rider.getHubCode() != null) {
                eventProperties.putString("rider_hub_code", rider.getHubCode());
            }
            eventProperties.putInt("error_status_code", errorCode);
            eventProperties.putString("upload_type", uploadType);
            eventLog("upload_error_event", eventProperties);
            logStringBuffer.append("S3 error for ").append(uploadType).append(" with error code ").append(errorCode);
            Crashlytics.logException(logStringBuffer.toString());
            logStringBuffer.setLength(0);
        } catch (Exception ec) {
            ec.printStackTrace();
        }
    }

    /**
     * A Handler bound to the looper it is given; handleMessage ignores every message.
     */
    private final class ServiceHandler extends Handler {
        public ServiceHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
        }
    }

    /**
     * sendAttemptImageToS3 AsyncTask class for background uploading the images on s3 url
     */

    private class sendAttemptImageToS3 extends AsyncTask<Void, Void, Void> {
        /**
         * Uploads one POD file to its signed URL. doInBackground does the transfer off the main
         * thread. onPostExecute runs on the main thread: it deletes the row and file on success,
         * drops the head from the list and continues the chain through uploadPOD.
         */
        URL url = null;
        boolean isSuccess = false;
        private String filePath = "", urlString = "", uploadType = "";
        private boolean isAlreadyATransaction = true;
        /**
         * Stays 0 when no upload is attempted, which is then treated as a failure.
         */
        int response = 0;

        sendAttemptImageToS3(String filePath, String urlString, String uploadType) {
            this.filePath = filePath;
            this.urlString = urlString;
            this.uploadType = uploadType;
            try {
                // A malformed URL leaves url null. doInBackground then throws on it, reports the
                // failure with response 0, and the row stays queued.
                this.url = new URL(this.urlString);
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }

        @Override
        protected void onPreExecute() {
            try {
                super.onPreExecute();
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }

        @Override
        protected Void doInBackground(Void... param) {
            try {
                File file = new File(filePath);
                if(file.exists() && !file.isDirectory()){
                    // Any path containing mp4 anywhere goes to the video uploader with the URL
                    // string. Everything else goes to the image uploader, which also gets the
                    // upload type.
                    if(filePath.contains("mp4"))
                        response = RiderUtils.uploadVideoToS3(filePath, url.toString());
                    else
                        response = RiderUtils.uploadImageToS3(UploadDataService.this,uploadType,filePath,url);
                }else{
                    // With no file to send, the row is reported for server-side deletion. Because
                    // response stays 0, the error events below fire as well.
                    sendNotificationForImageDelete(filePath,"file_not_exists");
                }

                logStringBuffer.append("resp is: ").append(response);
                Log.d("hello", logStringBuffer.toString());
                logStringBuffer.setLength(0);
                if (response == SUCCESS_CODE) {
                    isSuccess = true;

                } else {
                    pushS3ErrorEvent(response, uploadType);
                    pushS3FirebaseEvent(response, uploadType);
                    logStringBuffer.append("ERROR CODE ").append(response);
                    Log.d("hello", logStringBuffer.toString());
                    logStringBuffer.setLength(0);

                }

            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
                pushS3ErrorEvent(response, uploadType);
                pushS3FirebaseEvent(response, uploadType);
                Log.d("hello", "Exception aagayi");
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            try {
                super.onPostExecute(result);
                if (isSuccess) {
                    isPODUploadSuccess = true;
                    dbHelper.deletePODTransaction(filePath);
                    ImageUtility.deleteFileFromStorage(filePath);
                } else {
                    // Only a 403 with the delete_image_on_error preference set reports the file
                    // for deletion. Other failures leave the row in the database, and
                    // checkForLocalPODData retries it later.
                    if(response == FORBIDDEN_ERROR_CODE && RiderUtils.getSharedPrefs(RiderApplication.context).getBoolean("delete_image_on_error", false)){
                        sendNotificationForImageDelete(filePath,"s3_error_403");
                    }


                }
                // The head is removed whether or not the upload succeeded, so a failing file
                // cannot block the rest of the list.
                if (podTransactionsArrayList != null && podTransactionsArrayList.size() > 0)
                    podTransactionsArrayList.remove(0);
                if (isPODUploadSuccess)
                    uploadPOD();
            } catch (Exception e) {
                e.printStackTrace();
                if (podTransactionsArrayList != null && podTransactionsArrayList.size() > 0)
                    podTransactionsArrayList.remove(0);
                uploadPOD();
            }
        }
    }

    /**
     * sendEventFileToS3 AsyncTask class for background uploading the files on s3 url
     */


    public class sendEventFileToS3 extends AsyncTask<Void, Void, Void> {
        /**
         * Compresses one event file and uploads the archive to its signed URL. On success both
         * files and both database entries are removed and LAST_EVENT_UPLOAD_TIME is recorded. The
         * head of eventsList is always dropped and uploadFiles continues.
         */
        HttpURLConnection connection = null;
        private String filePath = "";
        private String urlString = "";
        URL url = null;
        boolean isSuccess = false;
        int response = 0;
        private long timestamp;
        String gzipPath = "";

        sendEventFileToS3(String filePath, String urlString, long timestamp) {
            this.filePath = filePath;
            this.urlString = urlString;
            this.timestamp = timestamp;
            try {
                this.url = new URL(this.urlString);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected void onPreExecute() {
            try {
                super.onPreExecute();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected Void doInBackground(Void... param) {
            try {
                // An empty path means compression threw. No upload is then attempted, isSuccess
                // stays false, and only the queue advances.
                gzipPath = getGzipPath(filePath);
                logStringBuffer.append("made gzip of file ").append(filePath).append(" and returned ").append(gzipPath);
                Log.d("hello", logStringBuffer.toString());
                logStringBuffer.setLength(0);
                if (gzipPath != null && !gzipPath.equals("")) {
                    response = RiderUtils.uploadFileToS3(gzipPath, urlString);
                    logStringBuffer.append("resp is: ").append(response);
                    Log.d("hello", logStringBuffer.toString());
                    logStringBuffer.setLength(0);
                    if (response == SUCCESS_CODE) {
                        isSuccess = true;
                    } else {
                        pushS3ErrorEvent(response, "Event file");
                        pushS3FirebaseEvent(response, "Event file");
                        logStringBuffer.append("ERROR CODE ").append(response);
                        Log.d("hello", logStringBuffer.toString());
                        logStringBuffer.setLength(0);

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.d("hello", "Exception aagayi");
                pushS3ErrorEvent(response, "Event file");
                pushS3FirebaseEvent(response, "Event file");
            }
            return null;
        }

        /**
         * Builds the archive under the app's Rider folder in external storage. For storage path
         * /ext and timestamp 12345, the archive base is /ext/Rider/12345 and
         * /ext/Rider/12345.tar.gz is returned. When createTarGZ succeeds, the original file is
         * deleted and its row is marked ready with type tar.gz. The gz path is returned even if
         * createTarGZ reports failure.
         */
        private String getGzipPath(String filePath) {
            try {
                File events = RiderUtils.getExternalStorageObject();
                String path = events.getPath();
                path += "/Rider/";
                String gzPath = path + timestamp + ".tar.gz";
                if (RiderUtils.createTarGZ(filePath, path + timestamp)) {
                    ImageUtility.deleteFileFromStorage(filePath);
                    dbHelper.updateEventFileEntry(filePath, 1, "tar.gz");
                }

                return gzPath;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "";
        }

        @Override
        protected void onPostExecute(Void result) {
            try {
                super.onPostExecute(result);
                if (isSuccess) {
                    ImageUtility.deleteFileFromStorage(filePath);
                    ImageUtility.deleteFileFromStorage(gzipPath);
                    // Entries are deleted under both the original and the archive path, since the
                    // database row may be keyed by either.
                    dbHelper.deleteEventFileEntry(filePath, null);
                    dbHelper.deleteEventFileEntry(gzipPath, null);
                    RiderUtils.getSharedPrefEditor(UploadDataService.this).putLong("LAST_EVENT_UPLOAD_TIME", RiderUtils.getCurrentTimestampLong()).apply();

                }
                if (eventsList != null && eventsList.size() > 0)
                    eventsList.remove(0);
                uploadFiles();
            } catch (Exception e) {
                e.printStackTrace();
                if (eventsList != null && eventsList.size() > 0)
                    eventsList.remove(0);
                uploadFiles();
            }
        }
    }

    /**
     * Handler for API responses
     */
    private class handleRetrofitResult extends AsyncTask<String, Void, Void> {
        /**
         * Processes a successful reply off the main thread. Each tag's case parses the body and
         * deletes the rows the server accepted or refused for good. It then calls the stream's
         * next step, so the chains continue on this background thread.
         */
        private Response response;

        public handleRetrofitResult(Response result) {
            response = result;
        }

        @Override
        protected Void doInBackground(String... tag) {
            switch (tag[0]) {
                case "UPDATE_TRANSACTION_STATUS_SCANNED":
                    try {

                        PrepareDRSPostResponseModel postResponse = (PrepareDRSPostResponseModel) response.body();
                        // When the status is OK, a consignment that succeeded has its row deleted
                        // and, when the server sent data, its stored copy refreshed. A failure
                        // without retry is deleted too, while one marked for retry stays. Any
                        // non-OK reply still moves on to the status bulks.
                        if (postResponse.getStatus() != null && postResponse.getStatus().equalsIgnoreCase("OK")) {
                            for (PostConsignmentResponseDRS consignmentResponse : postResponse.getData()) {
                                try {
                                    if (consignmentResponse.getSuccess()) {
                                        dbHelper.deleteTransactionById(consignmentResponse.getTransaction_id());
                                        logStringBuffer.append("Got response of consignment ").append(consignmentResponse.getReference_number());
                                        Log.e("hello", logStringBuffer.toString());
                                        logStringBuffer.setLength(0);
                                        if (consignmentResponse.isConsignment_data_present()) {
                                            dbHelper.updateConsignment(consignmentResponse.getReference_number(), null, RiderUtils.convertToJSONObject(consignmentResponse.getConsignment_data()), null, null, null, null);
                                            logStringBuffer.append("Updating consignments data with ").append(consignmentResponse.getConsignment_data().toString());
                                            Log.e("hello", logStringBuffer.toString());
                                            logStringBuffer.setLength(0);
                                        }
                                    } else {
                                        if (!consignmentResponse.isShould_retry()) {
                                            dbHelper.deleteTransactionById(consignmentResponse.getTransaction_id());
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Crashlytics.logException(e);
                                }
                            }

                            EventBus.getDefault().post(new TaskListDataUpdated());
                            sendDeliveredUndeliveredStatusUpdate();
                        } else
                            sendDeliveredUndeliveredStatusUpdate();

                    } catch (Exception e) {
                        e.printStackTrace();
                        Crashlytics.logException(e);
                        sendDeliveredUndeliveredStatusUpdate();
                    }
                    break;
                case "UPDATE_TRANSACTION_STATUS_ACCEPTED_TAG":
                    try {
                        PreparePRSPostResponseModel postResponse = (PreparePRSPostResponseModel) response.body();

                        Gson json = new Gson();
                        Log.e("upload_debug_prs", String.valueOf(new JSONObject(json.toJson(postResponse))));
                        // Same rules for pickup tasks: success deletes the row and refreshes the
                        // stored task when data is present; a failure without retry is deleted.
                        // The chain then moves on to the pickup status bulks.
                        if (postResponse.getStatus() != null && postResponse.getStatus().equalsIgnoreCase("OK")) {
                            for (PostPickupTaskResponsePRS pickupTaskResponse : postResponse.getData()) {
                                try {
                                    if (pickupTaskResponse.getSuccess()) {
                                        dbHelper.deleteTransactionById(pickupTaskResponse.getTransaction_id());
                                        logStringBuffer.append("Got response of pickuptask ").append(pickupTaskResponse.getReference_number());
                                        Log.e("hello", logStringBuffer.toString());
                                        logStringBuffer.setLength(0);
                                        if (pickupTaskResponse.isTask_data_present()) {
                                            dbHelper.updatePickupTask(pickupTaskResponse.getTask_id(), null, RiderUtils.convertPickupToJSONObject(pickupTaskResponse.getTasks()), null, null, null, null, null, null);
                                            logStringBuffer.append("Updating pickuptasks data with ").append(pickupTaskResponse.getTasks().toString());
                                            Log.e("hello", logStringBuffer.toString());
                                            logStringBuffer.setLength(0);
                                        }
                                    } else {
                                        if (!pickupTaskResponse.isShould_retry()) {
                                            dbHelper.deleteTransactionById(pickupTaskResponse.getTransaction_id());
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Crashlytics.logException(e);
                                }
                            }

                            sendPickupFailedStatusUpdate();
                        } else
                            sendPickupFailedStatusUpdate();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Crashlytics.logException(e);
                        sendPickupFailedStatusUpdate();
                    }
                    break;
                // Relies on order: result entry i belongs to consignment i of
                // updateStatusPostModel, so the server must answer in the order consignments were
                // sent. Successes and failures without retry are deleted, and entries marked for
                // retry stay. Signed URLs from the reply then become queued uploads.
                case "UPDATE_TRANSACTION_STATUS_DELIVERED_UNDELIVERED":
                    try {
                        UpdateStatusPostResponseModel postResponse = (UpdateStatusPostResponseModel) response.body();
                        Log.e("hello", postResponse.toString());
                        if (postResponse.getStatus() != null && postResponse.getStatus().equalsIgnoreCase("OK")) {
                            if (postResponse.getData().get(0).getSuccess().equals("true")) {
                                ArrayList<PostConsignmentResponseUpdateStatus> updateStatusResponse = postResponse.getData().get(0).getConsignment_result();
                                ArrayList<Consignment> successfulConsignments = new ArrayList<>();
                                for (int i = 0; i < updateStatusResponse.size(); i++) {
                                    try {
                                        if (updateStatusResponse.get(i).getSuccess().equals("false") && updateStatusResponse.get(i).getShould_retry().equals("false")) {
                                            logStringBuffer.append("Failed transaction no more retries ").append(updateStatusPostModel.getBulk_array().get(0).getConsignments().get(i));
                                            Log.e("hello", logStringBuffer.toString());
                                            logStringBuffer.setLength(0);
                                            dbHelper.deleteTransactionById(updateStatusResponse.get(i).getTransaction_id());
                                        } else if (updateStatusResponse.get(i).getSuccess().equals("true")) {
                                            successfulConsignments.add(updateStatusPostModel.getBulk_array().get(0).getConsignments().get(i));
                                            logStringBuffer.append("Successful transaction ").append(updateStatusPostModel.getBulk_array().get(0).getConsignments().get(i));
                                            Log.e("hello", logStringBuffer.toString());
                                            logStringBuffer.setLength(0);
                                            dbHelper.deleteTransactionById(updateStatusResponse.get(i).getTransaction_id());
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        Crashlytics.logException(e);
                                    }
                                }
                                ImageURL imageURLGlobal = postResponse.getData().get(0).getImage_url();
                                // Per-reference POC images and videos are handled on their own
                                // threads, whatever the consignment results were.
                                uploadImageAndVideoFromResponseList(imageURLGlobal);
                                if (successfulConsignments.size() > 0) {
                                    String Sign_image = postResponse.getData().get(0).getImage_url().getSignature_image();
                                    String poc_image = postResponse.getData().get(0).getImage_url().getPoc_image();
                                    String Kyc_image = postResponse.getData().get(0).getImage_url().getKyc_image();
                                    String photoPath = updateStatusPostModel.getBulk_array().get(0).getPhotoPath();
                                    String signPath = updateStatusPostModel.getBulk_array().get(0).getSignaturePath();
                                    String kycPhotoPath = updateStatusPostModel.getBulk_array().get(0).getKycPhotoPath();
                                    // Bulk media is queued under one reference. With consignments
                                    // R1 and R2, ref becomes BULK (R1); with only R1 it is R1. The
                                    // KYC photo is queued only when both the server URL and the
                                    // local path exist.
                                    String ref = updateStatusPostModel.getBulk_array().get(0).getConsignments().get(0).getReference_number();
                                    if (updateStatusPostModel.getBulk_array().get(0).getConsignments().size() > 1)
                                        ref = "BULK (" + ref + ")";
                                    if (photoPath != null && !photoPath.equals(""))
                                        createS3Transaction(photoPath, poc_image, "S3_POD_IMAGE", ref);
                                    if (Kyc_image != null && !Kyc_image.equalsIgnoreCase("") && kycPhotoPath != null && !kycPhotoPath.equals(""))
                                        createS3Transaction(kycPhotoPath, Kyc_image, "S3_KYC_IMAGE", ref);
                                    if (signPath != null && !signPath.equals(""))
                                        createS3Transaction(signPath, Sign_image, "S3_SIGNATURE_IMAGE", ref);
                                }
                            } else if (postResponse.getData().get(0).getSuccess().equals("false") && !postResponse.getData().get(0).should_retry()) {
                                ArrayList<PostConsignmentResponseUpdateStatus> updateStatusResponse = postResponse.getData().get(0).getConsignment_result();
                                for (PostConsignmentResponseUpdateStatus consignmentResponseUpdateStatus : updateStatusResponse) {
                                    dbHelper.deleteTransactionById(consignmentResponseUpdateStatus.getTransaction_id());
                                    logStringBuffer.append("Delete from transaction table called line 1121 ").append(consignmentResponseUpdateStatus.getTransaction_id());
                                    Log.e("hello", logStringBuffer.toString());
                                    logStringBuffer.setLength(0);
                                }
                            }
                            // Listeners are told the list changed. With partial delivery enabled
                            // this is a JobActionEvent marked as a delivery.
                            if(RiderUtils.isAllowPartialDelivery(RiderApplication.context)) {
                                JobActionEvent jobActionEvent = new JobActionEvent();
                                jobActionEvent.setDelivery(true);
                                EventBus.getDefault().post(jobActionEvent);
                            }else{
                                EventBus.getDefault().post(new TaskListDataUpdated());
                            }

                        }
                        // Advances the queue whatever the outcome. Rows kept for a retry are
                        // picked up again by checkForLocalDeliveriesData once the queue is empty.
                        if (arrayOfBulkArrayObjects != null && arrayOfBulkArrayObjects.size() > 0)
                            arrayOfBulkArrayObjects.remove(0);
                        updateDeliveriesTasks();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Crashlytics.logException(e);
                        if (arrayOfBulkArrayObjects != null && arrayOfBulkArrayObjects.size() > 0)
                            arrayOfBulkArrayObjects.remove(0);
                        updateDeliveriesTasks();
                    }
                    break;
                case "UPDATE_TRANSACTION_STATUS_PICKUP_FAILED_TAG":
                    try {
                        UpdatePickupStatusPostResponseModel postResponse = (UpdatePickupStatusPostResponseModel) response.body();
                        Log.e("hello", postResponse.toString());
                        if (postResponse.getStatus() != null && postResponse.getStatus().equalsIgnoreCase("OK")) {
                            // The first entry's success picks the branch. In that branch each
                            // entry is then judged on its own, and entries marked for retry are
                            // left in place.
                            if (postResponse.getData().get(0).isSuccess()) {
                                List<UpdatePickupStatusResponseData> consignmentResponseData = postResponse.getData();
                                for (int i = 0; i < consignmentResponseData.size(); i++) {
                                    try {
                                        // With ADM pickups enabled transactions are keyed by transaction id, otherwise by task id
                                        if (!consignmentResponseData.get(i).isSuccess() && !consignmentResponseData.get(i).should_retry()) {
                                            if(RiderUtils.getSharedPrefs(RiderApplication.context).getBoolean("show_adm_pickup", false)) {
                                                dbHelper.deleteTransactionByReference(consignmentResponseData.get(i).getTransaction_id());
                                            }else{
                                                dbHelper.deleteTransactionByReference(consignmentResponseData.get(i).getTask_id());
                                            }
                                        } else if (consignmentResponseData.get(i).isSuccess()) {
                                            if(RiderUtils.getSharedPrefs(RiderApplication.context).getBoolean("show_adm_pickup", false)){
                                                dbHelper.deleteTransactionByReference(consignmentResponseData.get(i).getTransaction_id());
                                            }else{
                                                dbHelper.deleteTransactionByReference(consignmentResponseData.get(i).getTask_id());
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        Crashlytics.logException(e);
                                    }
                                }
                            } else if (!postResponse.getData().get(0).isSuccess() && !postResponse.getData().get(0).should_retry()) {
                                List<UpdatePickupStatusResponseData> consignmentResponseData = postResponse.getData();
                                for (UpdatePickupStatusResponseData responseData : consignmentResponseData) {
                                    dbHelper.deleteTransactionByReference(responseData.getTask_id());
                                    logStringBuffer.append("Delete from transaction table called line 1121 ").append(responseData.getTask_id());
                                    Log.e("hello", logStringBuffer.toString());
                                    logStringBuffer.setLength(0);
                                }
                            }
                            EventBus.getDefault().post(new TaskListDataUpdated());
                        }
                        if (arrayOfBulkPickupArrayObjects != null && arrayOfBulkPickupArrayObjects.size() > 0)
                            arrayOfBulkPickupArrayObjects.remove(0);
                        updatePickupTasks();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Crashlytics.logException(e);
                        if (arrayOfBulkPickupArrayObjects != null && arrayOfBulkPickupArrayObjects.size() > 0)
                            arrayOfBulkPickupArrayObjects.remove(0);
                        updatePickupTasks();
                    }
                    break;
                case "UPDATE_TRANSACTION_STATUS_ADHOC_PICKEDUP_FAILED_TAG":
                    try {
                        UpdateAdHocPickupStatusPostResponseModel postResponse = (UpdateAdHocPickupStatusPostResponseModel) response.body();
                        Log.e("hello", postResponse.toString());
                        if (postResponse.getStatus() != null && postResponse.getStatus().equalsIgnoreCase("OK")) {
                            // The ad-hoc reply has a single data object. It is deleted by task id
                            // on success, and also on a failure that the server says not to retry.
                            if (postResponse.getData().isSuccess()) {
                                UpdatePickupStatusResponseData consignmentResponseData = postResponse.getData();
                                try {
                                    if (!consignmentResponseData.isSuccess() && !consignmentResponseData.should_retry()) {
                                        dbHelper.deleteTransactionByReference(consignmentResponseData.getTask_id());
                                    } else if (consignmentResponseData.isSuccess()) {
                                        dbHelper.deleteTransactionByReference(consignmentResponseData.getTask_id());
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Crashlytics.logException(e);
                                }

                            } else if (!postResponse.getData().isSuccess() && !postResponse.getData().should_retry()) {
                                UpdatePickupStatusResponseData consignmentResponseData = postResponse.getData();
                                dbHelper.deleteTransactionByReference(consignmentResponseData.getTask_id());
                            }
                            EventBus.getDefault().post(new TaskListDataUpdated());
                        }
                        if (arrayOfBulkAdHocPickupArrayObjects != null && arrayOfBulkAdHocPickupArrayObjects.size() > 0)
                            arrayOfBulkAdHocPickupArrayObjects.remove(0);
                        updateAdHocPickupTasks();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Crashlytics.logException(e);
                        if (arrayOfBulkAdHocPickupArrayObjects != null && arrayOfBulkAdHocPickupArrayObjects.size() > 0)
                            arrayOfBulkAdHocPickupArrayObjects.remove(0);
                        updateAdHocPickupTasks();
                    }
                    break;
                // A usable signed URL starts the gzip upload for the current head. An empty URL, a
                // non-OK status or an exception skips that file and tries the next.
                case "GET_FILE_UPLOAD_URL_TAG":
                    try {
                        EventFileModel getURLFileResponse = (EventFileModel) response.body();
                        if (getURLFileResponse.getStatus() != null && getURLFileResponse.getStatus().equals("OK")) {
                            String uploadURL = getURLFileResponse.getEventFileURLData().getEventsUploadSignedURL();
                            if (uploadURL == null || uploadURL.equals("")) {
                                if (eventsList != null && eventsList.size() > 0)
                                    eventsList.remove(0);
                                uploadFiles();
                            } else {
                                // The upload task is started from the main looper, since an
                                // AsyncTask is meant to be executed from the main thread and this
                                // code is on a background one.
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        logStringBuffer.append("Upload Data Service handler post event file size is ").append(eventsList.size());
                                        Log.e("hello", logStringBuffer.toString());
                                        logStringBuffer.setLength(0);
                                        // eventsList is read again when the runnable runs. If it
                                        // has emptied meanwhile, uploadFiles finishes the stream
                                        // instead of indexing an empty list.
                                        if (eventsList.size() == 0)
                                            uploadFiles();
                                        else {
                                            logStringBuffer.append("Upload Data Service sendEventFileToS3 ").append(eventsList.get(0).getFilePath());
                                            Log.e("hello", logStringBuffer.toString());
                                            logStringBuffer.setLength(0);
                                            sendEventFileToS3 sendFileTos3 = new sendEventFileToS3(eventsList.get(0).getFilePath(), uploadURL, eventsList.get(0).getTimestamp());
                                            sendFileTos3.execute();
                                        }
                                    }
                                });
                            }
                        } else {
                            if (eventsList != null && eventsList.size() > 0)
                                eventsList.remove(0);
                            uploadFiles();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Crashlytics.logException(e);
                        if (eventsList != null && eventsList.size() > 0)
                            eventsList.remove(0);
                        uploadFiles();
                    }
                    break;
                case "DELETE_IMAGE_ON_ERROR_TAG":
                    try {
                        LogS3ErrorDeleteResponse s3ErrorDeleteResponse = (LogS3ErrorDeleteResponse) response.body();
                        if (s3ErrorDeleteResponse.getStatus() != null && s3ErrorDeleteResponse.getStatus().equalsIgnoreCase("OK")) {
                            Log.d("hello", s3ErrorDeleteResponse.toString());
                            // Deletes the row and file recorded by the latest
                            // sendNotificationForImageDelete. If several files were reported
                            // before replies came back, this is the last one.
                            if (podTransaction != null && podTransaction.getFilePath() != null) {
                                dbHelper.deletePODTransaction(podTransaction.getFilePath());
                                File imageFile = new File(podTransaction.getFilePath());
                                if(imageFile.exists() && !imageFile.isDirectory()){
                                    ImageUtility.deleteFileFromStorage(podTransaction.getFilePath());
                                }
                            }
                        }
                        checkForLocalPODData();

                    } catch (Exception e) {
                        e.printStackTrace();
                        Crashlytics.logException(e);
                    }
                    break;
                case "RiderApp/createCPDPDirectBooking":
                    try {
                        CpdpDirectBookingResponse directBookingResponse = (CpdpDirectBookingResponse) response.body();
                        List<ConsignmentResponse> consignmentResponses = directBookingResponse.getData().getConsignments();
                        // The booking row is deleted by task id unless the server asks for a
                        // retry, whether or not the booking succeeded.
                        if (directBookingResponse.getData().isSuccess() && !directBookingResponse.getData().isShouldRetry()) {
                            dbHelper.deleteTransactionByReference(directBookingResponse.getData().getTaskId());
                        } else if (!directBookingResponse.getData().isSuccess() && !directBookingResponse.getData().isShouldRetry()) {
                            dbHelper.deleteTransactionByReference(directBookingResponse.getData().getTaskId());
                        }
                        for (int i = 0; i < consignmentResponses.size(); i++) {
                            try {
                                URL url = new URL(consignmentResponses.get(i).getAddressLabelUrl());
                            } catch (MalformedURLException e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception ignored) {
                    }
                    break;

                case "UPDATE_JOB_TRANSACTION_STATUS_TAG":
                    // A job status result notifies listeners through JobActionEvent, deletes the
                    // head bulk's rows when the call succeeded, and sends the next bulk.
                    EventBus.getDefault().post(new JobActionEvent());
                    try {
                        if (response != null && response.isSuccessful() && arrayOfBulkArrayObjects != null && arrayOfBulkArrayObjects.size() > 0) {
                            for (Consignment consignment : arrayOfBulkArrayObjects.get(0).getConsignments())
                                dbHelper.deleteTransactionById(consignment.getTransaction_id());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Crashlytics.logException(e);
                    }
                    if (arrayOfBulkArrayObjects != null && arrayOfBulkArrayObjects.size() > 0)
                        arrayOfBulkArrayObjects.remove(0);
                    updateDeliveriesTasks();
                    break;
                case "ADD_KM":
                    try {
                        AddKMResponse addKMResponse = (AddKMResponse) response.body();
                        if (addKMResponse.getStatus() != null && addKMResponse.getStatus().equalsIgnoreCase("OK")) {
                            Log.d("hello", addKMResponse.toString());
                            String imageSignedUrl = addKMResponse.getData().getImage_signed_url();
                            // On OK the head reading's row is deleted. If the reading had a local
                            // photo, it is queued under a reference built from the params' text
                            // and the reading, then uploaded by the POD stream.
                            String localPhotoPath = addKMParamsArrayList.get(0).getLocalPhotoPath();
                            dbHelper.deleteTransactionById(addKMParamsArrayList.get(0).getTransaction_id());
                            String pod = addKMParamsArrayList.get(0) + " " + addKMParamsArrayList.get(0).getReading();
                            if (localPhotoPath != null && !localPhotoPath.equals(""))
                                createS3Transaction(localPhotoPath, imageSignedUrl, "S3_KM_READING_IMAGE", pod);
                            if (addKMParamsArrayList != null && addKMParamsArrayList.size() > 0)
                                addKMParamsArrayList.remove(0);
                            sendKMReading();
                        } else {
                            // On a non-OK reply the row is deleted only when the server says not
                            // to retry, using the transaction id from the reply data. The next
                            // reading is sent either way.
                            if (!addKMResponse.isShouldRetry())
                                dbHelper.deleteTransactionById(addKMResponse.getData().getTransaction_id());
                            if (addKMParamsArrayList != null && addKMParamsArrayList.size() > 0)
                                addKMParamsArrayList.remove(0);
                            sendKMReading();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Crashlytics.logException(e);
                        if (addKMParamsArrayList != null && addKMParamsArrayList.size() > 0)
                            addKMParamsArrayList.remove(0);
                        sendKMReading();
                    }
                    break;
                default:
                    checkForLocalDeliveriesData();
                    checkForLocalPickupData();
                    checkForLocalAdHocPickupData();
                    checkForLocalDirectBookings();
                    checkForLocalKMData();
                    checkForLocalPODData();
                    checkForLocalEventFilesData();
                    break;
            }
            return null;
        }
    }
}
