package com.garlafen.riderapp.transport.ui.activities;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.app.NotificationCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import com.garlafen.riderapp.transport.R;
import com.garlafen.riderapp.transport.RiderApplication;
import com.garlafen.riderapp.transport.db_helpers.DBHelper;
import com.garlafen.riderapp.transport.events.GetTripErrorEvent;
import com.garlafen.riderapp.transport.events.RetrofitErrorEvent;
import com.garlafen.riderapp.transport.events.TaskListDataUpdated;
import com.garlafen.riderapp.transport.events.TripCompletedEvent;
import com.garlafen.riderapp.transport.models.Consignment;
import com.garlafen.riderapp.transport.models.FCMPayLoadRequest;
import com.garlafen.riderapp.transport.models.FCMTokenRequest;
import com.garlafen.riderapp.transport.models.OutstationDRSModel;
import com.garlafen.riderapp.transport.models.PickupConsignment;
import com.garlafen.riderapp.transport.models.PickupTask;
import com.garlafen.riderapp.transport.models.Rider;
import com.garlafen.riderapp.transport.network.NetworkReceiver;
import com.garlafen.riderapp.transport.service.UploadDataService;
import com.garlafen.riderapp.transport.utils.Crashlytics;
import com.garlafen.riderapp.transport.utils.RiderUtils;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainLandingActivity extends RiderActivity {
    private NotificationManager mNotificationManager;
    /**
     * Shared by every instance as scratch for FCM log lines. Each user empties it with
     * setLength(0) right after logging.
     */
    static StringBuffer logStringBuffer = new StringBuffer();
    @BindView(R.id.ll_main_landing_holder)
    RelativeLayout llMainLandingHolder;
    @BindView(R.id.rv_landing)
    RecyclerView rvMainLanding;
    @BindView(R.id.rl_main_landing)
    RelativeLayout rlMainLandingRecyclerContainer;
    @BindView(R.id.tv_pending_transactions)
    TextView tvPendingTransactions;
    DBHelper dbHelper;
    private RiderApplication riderApplication;
    private Boolean isOnDuty;
    private boolean refreshPending;
    private OutstationDRSModel outstationDRSModel;
    private List<Consignment> preAssignedConsignments;
    private List<Consignment> openConsignments;
    private List<PickupConsignment> scannedPickupConsignments;
    private List<PickupTask> openPickuptasks, preAssignedPickuptasks;
    private String pickupCNoteNumber, pickupReferenceNumber;

    public void showNotification() {
        // Channel id "random" must equal the one created in showNotif. On API 26 and later a
        // notification needs an existing channel to be shown.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "random");
        createNotif("Delivery Task Assigned", "Check for a new delivery request", builder);
        // A random id in 0..9999 keeps successive notifications from replacing each other, though
        // two ids can still collide.
        showNotif(builder, new Random().nextInt(10000));
    }

    private void createNotif(String title, String body, NotificationCompat.Builder builder) {
        builder.setContentTitle(title)
                .setContentText(body)
                .setSmallIcon(R.drawable.ic_app_notification)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT);
    }

    private void showNotif(NotificationCompat.Builder builder, int id) {
        mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Channels exist only from API 26. Creating one again with the same id does not add a
        // duplicate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("random",
                    "NOTIFICATION_CHANNEL_NAME", NotificationManager.IMPORTANCE_HIGH);
            mNotificationManager.createNotificationChannel(channel);
        }
        mNotificationManager.notify(id, builder.build());
    }


    @Subscribe
    public void onRetrofitError(RetrofitErrorEvent retrofitErrorEvent) {
        try {
            com.garlafen.riderapp.transport.models.Error apiError = retrofitErrorEvent.getApiError();
            String tag = retrofitErrorEvent.getTag();

            // Only these tags are handled here. Errors from other requests pass this subscriber
            // untouched, and their loader is not removed here.
            if (tag.equalsIgnoreCase("DUTY_STATUS") ||
                    tag.equalsIgnoreCase("TASK_LIST_MAIN_LANDING_REFRESH") ||
                    tag.equalsIgnoreCase("TRIP_TASK_LIST_MAIN_LANDING_REFRESH") ||
                    tag.equalsIgnoreCase("GET_ALL_CONSIGNMENTS_MAIN_LANDING") ||
                    tag.equalsIgnoreCase("LOGOUT_API_TAG") ||
                    tag.equalsIgnoreCase("GET_APP_STATE_UPLOAD_URL_TAG") ||
                    tag.equalsIgnoreCase("GET_ALL_PICKUPTASKS_MAIN_LANDING") ||
                    tag.equalsIgnoreCase("PICKUP_TASK_LIST_MAIN_LANDING_REFRESH")
            ) {
                RiderUtils.removeLoader(this);

                int switchval = -1;
                // Tags are matched exactly here and mapped to a number for the second switch. A
                // tag with no case keeps -1, so only the loader removal above takes effect.
                switch (tag) {
                    case "DUTY_STATUS":
                        switchval = 0;
                        break;
                    case "GET_ALL_CONSIGNMENTS_MAIN_LANDING":
                        switchval = 1;
                        break;
                    case "TASK_LIST_MAIN_LANDING_REFRESH":
                        switchval = 2;
                        break;
                    case "TRIP_TASK_LIST_MAIN_LANDING_REFRESH":
                        switchval = 3;
                        break;
                    case "GET_ALL_PICKUPTASKS_MAIN_LANDING":
                        switchval = 4;
                        break;
                    case "PICKUP_TASK_ADM_LIST_MAIN_LANDING_REFRESH":
                        switchval = 5;
                        break;
                    case "PICKUP_TASK_LIST_MAIN_LANDING_REFRESH":
                        switchval = 6;
                        break;
                    case "GET_APP_CONFIGURATION":
                        switchval = 7;
                        break;
                    case "LOGOUT_API_TAG":
                        switchval = 8;
                        break;
                    case "GET_APP_STATE_UPLOAD_URL_TAG":
                        switchval = 9;
                        break;
                }

                switch (switchval) {
                    case 0:
                        // Blank messages and ones naming the API host fall back to the localized
                        // duty-status text.
                        if (apiError.getMessage() == null || apiError.getMessage().trim().equals("") || apiError.getMessage().contains("api.courier.example")) {
                            RiderUtils.showSnackbar(llMainLandingHolder, getString(R.string.main_landing_duty_status_error), 0);
                        } else {
                            RiderUtils.showSnackbar(llMainLandingHolder, apiError.getMessage(), 0);
                        }
                        break;
                    case 1:
                        if (apiError.getMessage() != null && !apiError.getMessage().equals("")) {
                            RiderUtils.showSnackbar(llMainLandingHolder, apiError.getMessage(), 0);
                        } else {
                            RiderUtils.showSnackbar(llMainLandingHolder, getString(R.string.generic_error_msg), 0);
                        }
                        break;
                    case 2:
                    case 3:
                        // Null message throws here and ends in the catch below, which shows the
                        // generic error. This exact server text means the trip is over. The trip
                        // flags are reset and the local consignments table is emptied.
                        if (apiError.getMessage().equalsIgnoreCase("Worker has no trip assigned")) {
                            EventBus.getDefault().post(new TripCompletedEvent());
                            RiderUtils.getSharedPrefEditor(MainLandingActivity.this).putBoolean("is_trip_ended", true).apply();
                            RiderUtils.getSharedPrefEditor(MainLandingActivity.this).putBoolean("is_trip_assigned", false).apply();
                            RiderUtils.getSharedPrefEditor(MainLandingActivity.this).putString("trip_status", "").apply();
                            dbHelper.flushConsignmentsTable();
                            Log.d("hello", "onRetrofitError: ADM error");
                        } else {
                            EventBus.getDefault().post(new GetTripErrorEvent());
                            Log.d("hello", "onRetrofitError: ADM error");
                        }
                        if (apiError.getMessage() != null && !apiError.getMessage().equals("")) {
                            RiderUtils.showSnackbar(llMainLandingHolder, apiError.getMessage(), 0);
                        } else {
                            RiderUtils.showSnackbar(llMainLandingHolder, getString(R.string.generic_error_msg), 0);
                        }
                        break;
                    case 4:
                    case 5:
                        Log.d("hello", "onRetrofitError: ADM error");
                        if (apiError.getMessage() != null && !apiError.getMessage().equals("")) {
                            RiderUtils.showSnackbar(llMainLandingHolder, apiError.getMessage(), 0);
                        } else {
                            RiderUtils.showSnackbar(llMainLandingHolder, getString(R.string.generic_error_msg), 0);
                        }
                        break;
                    case 6:
                        if (apiError.getMessage() != null && !apiError.getMessage().equals("")) {
                            RiderUtils.showSnackbar(llMainLandingHolder, apiError.getMessage(), 0);
                        } else {
                            RiderUtils.showSnackbar(llMainLandingHolder, getString(R.string.generic_error_msg), 0);
                        }
                        break;
                    case 7:
                        Log.d("hello", "Error while calling api GET_APP_CONFIGURATION_TAG");
                        break;
                    case 8:
                        RiderUtils.showSnackbar(llMainLandingHolder, getString(R.string.generic_error_msg), 0);
                        break;
                    case 9:
                        RiderUtils.showSnackbar(llMainLandingHolder, getString(R.string.generic_error_msg), 0);
                        break;
                }
            }

        } catch (Exception e) {
            // Any failure while handling the error still clears the loader and shows a generic
            // message.
            e.printStackTrace();
            Crashlytics.logException(e);
            RiderUtils.removeLoader(this);
            RiderUtils.showSnackbar(llMainLandingHolder, getString(R.string.generic_error_msg), 0);
        }
    }


    public void startContentServices() {
        try {
            Log.e("hello", "5 thread runnable called #####");
            // Data is marked unsynced before the background fetch starts.
            setIsSynced(false);
            new getAllTasksFromServer(this).execute();
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    public void startPickupsContentServices() {
        try {
            Log.e("hello", "5 thread runnable called #####");
            setIsSynced(false);
            // The "show_adm_pickup" preference chooses between the ADM pickup fetch and the
            // regular pickup fetch.
            if (RiderUtils.getSharedPrefs(RiderApplication.context).getBoolean("show_adm_pickup", false)) {
                new getAllADMPickupTasksFromServer(this).execute();
            } else {
                new getAllPickupTasksFromServer(this).execute();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }


    @OnClick(R.id.iv_refresh_landing)
    public void onRefresh() {
        RiderUtils.showLoader(this);
        // Same preference as in startPickupsContentServices. False refreshes delivery tasks and
        // true refreshes pickups.
        if (!RiderUtils.getSharedPrefs(this).getBoolean("show_adm_pickup", false)) {
            startContentServices();
        } else {
            startPickupsContentServices();
        }
        Bundle bundle = new Bundle();
        bundle.putString("refresh", "refreshing");
        eventLog("refresh_event", bundle);
    }

    private void refreshData() {
        try {

            // isOnDuty is a Boolean. Null throws on unboxing and ends in the catch, so nothing is
            // refreshed, as when off duty.
            if (!isOnDuty) {
                return;
            }

            if (NetworkReceiver.isConnected) {
                RiderUtils.showLoader(this);

                // When the upload service is idle it is started with the "main_landing_refresh"
                // key instead of fetching directly.
                if (!UploadDataService.isAlive) {
                    Intent intent = new Intent(MainLandingActivity.this, UploadDataService.class);
                    intent.putExtra("service_key", "main_landing_refresh");
                    startService(intent);
                } else {
                    // While the upload service runs with status transactions still queued, no
                    // fetch is started. refreshPending records that one is owed.
                    if (dbHelper.numberOfRowsConsignmentStatusTransactions() > 0) {
                        refreshPending = true;
                    } else {
                        if (!RiderUtils.getSharedPrefs(this).getBoolean("show_adm_pickup", false)) {
                            startContentServices();
                        } else {
                            startPickupsContentServices();
                        }
                    }
                }

                pushHomeScreenRefreshEvent();


            } else {
                RiderUtils.showSnackbar(rlMainLandingRecyclerContainer, getResources().getString(R.string.no_internet), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    private void pushHomeScreenRefreshEvent() {
        try {

            // Analytics only. A missing rider throws here and is swallowed, so the refresh carries
            // on.
            Rider rider = RiderApplication.getDbHelper().getRider(null);

            Bundle bundle = new Bundle();
            bundle.putString("rider_id", rider.getId());
            eventLog("home_screen_refresh", bundle);

        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    @OnClick(R.id.tv_pending_transactions)
    public void onUpdateTransactions() {
        try {
            if (NetworkReceiver.isConnected) {
                // When online the pending button is hidden even if the service is already running.
                // Offline, only a log line is written.
                tvPendingTransactions.setVisibility(View.GONE);
                if (!UploadDataService.isAlive) {
                    startService(new Intent(MainLandingActivity.this, UploadDataService.class));
                } else {
                    RiderUtils.showSnackbar(rvMainLanding, getString(R.string.upload_service_already_running), -1);
                }
            } else {
                Log.d("hello", getResources().getString(R.string.no_internet));
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        // Logged on every tap, whatever the outcome above.
        Bundle bundle = new Bundle();
        bundle.putString("pending_transaction", "checking the pending transaction");
        eventLog("update_transaction_event", bundle);
    }

    /**
     * Method for storing the outstation delivery response in main landing activity
     */
    public void updateOutstationDRSModel(OutstationDRSModel data) {
        outstationDRSModel = data;
    }

    /**
     * Method for getting outstation DRS data from main landing activity
     */
    public OutstationDRSModel getUpdatedOutstationDRSModel() {
        return outstationDRSModel;
    }

    /**
     * Method to store pre-assigned consignments data
     */
    public void updatePreAssignedConsignments(List<Consignment> data) {
        preAssignedConsignments = data;
    }

    /**
     * Keeps the caller's list reference without copying, like the other setters here.
     */
    public void updatePreAssignedPickuptask(List<PickupTask> data) {
        preAssignedPickuptasks = data;
    }

    /**
     * Method to get pre-assigned consignments data
     */
    public List<Consignment> getUpdatedPreAssignedConsignments() {
        return preAssignedConsignments;
    }

    /**
     * Method to store CNote number of pickup delivery consignment
     */
    public void updatePickupCNoteNumber(String data) {
        pickupCNoteNumber = data;
    }

    /**
     * Method to get CNote number for current pickup delivery consignment
     */
    public String getPickupCNoteNumber() {
        return pickupCNoteNumber;
    }

    /**
     * Method to store Reference number of pickup delivery consignment
     */
    public void updatePickupReferenceNumber(String data) {
        pickupReferenceNumber = data;
    }

    /**
     * Method to get Reference number for current pickup delivery consignment
     */
    public String getPickupReferenceNumber() {
        return pickupReferenceNumber;
    }

    /**
     * Updating the open consignment data
     */
    public void updateOpenConsignments(List<Consignment> data) {
        openConsignments = data;
    }

    public void updateOpenPickupTasks(List<PickupTask> data) {
        openPickuptasks = data;
    }

    /**
     * Method for getting open consignment data
     */
    public List<Consignment> getUpdatedOpenConsignments() {
        return openConsignments;
    }

    public void updatedOpenPickupConsignments(ArrayList<PickupConsignment> data) {
        scannedPickupConsignments = data;
    }

    public List<PickupConsignment> getScannedPickupConsignments() {
        return scannedPickupConsignments;
    }

    /**
     * Method to get open pickups
     */
    public List<PickupTask> getUpdatedOpenPickups() {
        return openPickuptasks;
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // None of the cached lists or pickup numbers are written to the bundle, so they are not
        // restored after the activity is recreated.
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Subscribe
    public void onFcmTokenRefresh(FCMTokenRequest fcmTokenRequest) {

        // Sends the token in the background each time this event arrives.
        new sendFcmToken(fcmTokenRequest.getFcm_token(), this).execute();
    }

    @Subscribe
    public void onFCMNotification(FCMPayLoadRequest fcmPayLoadRequest) {
        Log.d("Got event for FCM ", fcmPayLoadRequest.toString());
        // Most types act only on payload version 1, and other versions are dropped. ADM add and
        // remove run for every version. Unknown types are ignored.
        switch (fcmPayLoadRequest.getMESSAGE_TYPE()) {
            case "ALTERNATE_RECEIVER_DETAILS":
            case "DELIVERY_TASK_DETAILS_UPDATE":
            case "DELIVERY_RESCHEDULE":
                if (fcmPayLoadRequest.getMAX_VERSION() == 1)
                    updateTaskDetailsThroughFCM(fcmPayLoadRequest);
                break;
            case "REMOVE_DELIVERY_TASK":
                if (fcmPayLoadRequest.getMAX_VERSION() == 1)
                    removeDeliveryTaskThroughFCM(fcmPayLoadRequest);
                break;
            case "ADD_DELIVERY_TASK":
                if (fcmPayLoadRequest.getMAX_VERSION() == 1)
                    addDeliveryTaskThroughFCM(fcmPayLoadRequest);
                break;
            case "ADD_PICKUP_TASK":
                if (fcmPayLoadRequest.getMAX_VERSION() == 1)
                    addPickupTaskThroughFCM(fcmPayLoadRequest);
                break;
            case "REMOVE_PICKUP_TASK":
                if (fcmPayLoadRequest.getMAX_VERSION() == 1)
                    removePickupTaskThroughFCM(fcmPayLoadRequest);
                break;
            case "ADD_ADM_TASK":
                addAdmTaskThroughFCM(fcmPayLoadRequest);
                break;
            case "REMOVE_ADM_TASK":
                removeAdmTaskThroughFCM(fcmPayLoadRequest);
                break;
            case "REMOVE_OPEN_PRS_TASK":
                if (fcmPayLoadRequest.getMAX_VERSION() == 1)
                    removeOpenPRSTask(fcmPayLoadRequest);
                break;
            case "REMOVE_PRE_ASSIGNED_PRS_TASK":
                if (fcmPayLoadRequest.getMAX_VERSION() == 1)
                    removePreAssignedPRSTask(fcmPayLoadRequest);
                break;
            case "ADD_OPEN_PRS_TASK":
                if (fcmPayLoadRequest.getMAX_VERSION() == 1)
                    addOpenPRSTask(fcmPayLoadRequest);
                break;
            case "ADD_PRE_ASSIGNED_PRS_TASK":
                if (fcmPayLoadRequest.getMAX_VERSION() == 1)
                    addPreAssignedPRSTask(fcmPayLoadRequest);
                break;

        }
    }

    private void removeOpenPRSTask(FCMPayLoadRequest fcmPayLoadRequest) {
        String id = fcmPayLoadRequest.getId();
        // Built and logged, then emptied so the next handler starts from an empty buffer.
        logStringBuffer.append("removing open event for ");
        logStringBuffer.append(id);
        Log.d("FCM event ", logStringBuffer.toString());
        logStringBuffer.setLength(0);
        // Validation is requested only when the id is prepared and has an open_consignments row.
        // Otherwise the removal is ignored.
        if (dbHelper.allPrepPRSPickupTaskExists(id)) {
            // quotes in the id are doubled so it stays inside the SQL literal
            if (dbHelper.getAllPreparePRSTasksForCurrentTime("where pickup_type =  'open_consignments' AND pickup_id = '" + String.valueOf(id).replace("'", "''") + "'").size() > 0)
                new sendRemoveOpenPickupTaskValidation(id, this).execute();
        }
    }

    private void removePreAssignedPRSTask(FCMPayLoadRequest fcmPayLoadRequest) {
        String id = fcmPayLoadRequest.getId();
        logStringBuffer.append("removing preassigned event for ");
        logStringBuffer.append(id);
        Log.d("FCM event ", logStringBuffer.toString());
        logStringBuffer.setLength(0);
        // Same as the open case, but for pre_assigned rows.
        if (dbHelper.allPrepPRSPickupTaskExists(id)) {
            if (dbHelper.getAllPreparePRSTasksForCurrentTime("where pickup_type =  'pre_assigned' AND pickup_id = '" + String.valueOf(id).replace("'", "''") + "'").size() > 0)
                new sendRemovePreAssignedPickupTaskValidation(id, this).execute();
        }
    }

    private void addOpenPRSTask(FCMPayLoadRequest fcmPayLoadRequest) {
        String id = fcmPayLoadRequest.getId();
        logStringBuffer.append("adding open  event for ");
        logStringBuffer.append(id);
        Log.d("FCM event ", logStringBuffer.toString());
        logStringBuffer.setLength(0);
        // Only ids missing from both the prepared PRS table and the pickup task table go to
        // validation, so a held task is not added twice.
        if (!dbHelper.allPrepPRSPickupTaskExists(id) && !dbHelper.pickuptaskExistsTaskId(id))
            new sendAddOpenPickupTaskValidation(id, this).execute();
    }

    private void addPreAssignedPRSTask(FCMPayLoadRequest fcmPayLoadRequest) {
        String id = fcmPayLoadRequest.getId();
        logStringBuffer.append("adding preassigned event for ");
        logStringBuffer.append(id);
        Log.d("FCM event ", logStringBuffer.toString());
        logStringBuffer.setLength(0);
        // Prepared but without a pre_assigned row, for example held as open, still goes to
        // validation. If not prepared at all, it is sent only when no pickup task carries the id.
        if (dbHelper.allPrepPRSPickupTaskExists(id)) {
            if (dbHelper.getAllPreparePRSTasksForCurrentTime("where pickup_type =  'pre_assigned' AND pickup_id = '" + String.valueOf(id).replace("'", "''") + "'").size() == 0) {
                new sendAddPreAssignedPickupTaskValidation(id, this).execute();
            }
        } else {
            if (!dbHelper.pickuptaskExistsTaskId(id))
                new sendAddPreAssignedPickupTaskValidation(id, this).execute();
        }
    }

    public void updateTaskDetailsThroughFCM(FCMPayLoadRequest fcmPayLoadRequest) {
        Log.d("Got event for FCM ", fcmPayLoadRequest.toString());
        // Every in-memory consignment whose reference number matches, ignoring case, is patched,
        // since there is no break after a match. Null or empty payload fields leave the current
        // value.
        if (riderApplication.getBulkArray() != null && riderApplication.getBulkArray().getConsignments() != null)
            for (Consignment consignment : riderApplication.getBulkArray().getConsignments())
                if (consignment.getReference_number().equalsIgnoreCase(fcmPayLoadRequest.getReference_number())) {
                    // Lat and lng arrive as strings. A non-numeric value throws
                    // NumberFormatException out of this method.
                    if (fcmPayLoadRequest.getLng() != null && !fcmPayLoadRequest.getLng().isEmpty())
                        consignment.getLocation().setLng(Double.parseDouble(fcmPayLoadRequest.getLng()));
                    if (fcmPayLoadRequest.getLat() != null && !fcmPayLoadRequest.getLat().isEmpty())
                        consignment.getLocation().setLat(Double.parseDouble(fcmPayLoadRequest.getLat()));
                    if (fcmPayLoadRequest.getDelivery_time_slot() != null && !fcmPayLoadRequest.getDelivery_time_slot().isEmpty())
                        consignment.setDelivery_time_slot(fcmPayLoadRequest.getDelivery_time_slot());
                    if (fcmPayLoadRequest.getAlternate_receiver_details() != null)
                        consignment.setAlternate_receiver_details(fcmPayLoadRequest.getAlternate_receiver_details());
                }
        // The loop above patches only the bulk array. This call passes the same payload to
        // RiderUtils, and TaskListDataUpdated notifies subscribers.
        RiderUtils.updateConsignmentsOnFcmMessage(fcmPayLoadRequest);
        TaskListDataUpdated data = new TaskListDataUpdated();
        EventBus.getDefault().post(data);
    }

    public void addDeliveryTaskThroughFCM(FCMPayLoadRequest fcmPayLoadRequest) {
        // The task is checked locally first. The server request is made only when that check
        // passes.
        if (RiderUtils.validateConsignmentLocallyOnFcmMessage(fcmPayLoadRequest)) {
            new sendAddDeliveryTaskValidation(fcmPayLoadRequest.getReference_number(), this).execute();
        }
    }

}
