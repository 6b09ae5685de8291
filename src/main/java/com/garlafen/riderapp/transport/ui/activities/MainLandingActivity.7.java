package com.garlafen.riderapp.transport.ui.activities;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.garlafen.riderapp.transport.R;
import com.garlafen.riderapp.transport.RiderApplication;
import com.garlafen.riderapp.transport.db_helpers.DBHelper;
import com.garlafen.riderapp.transport.events.ArrivedAtLocationADMEvent;
import com.garlafen.riderapp.transport.events.DirectBookingActionEvent;
import com.garlafen.riderapp.transport.events.DirectBookingSyncedEvent;
import com.garlafen.riderapp.transport.events.DutyStatusChangeEvent;
import com.garlafen.riderapp.transport.events.FileWriteEvent;
import com.garlafen.riderapp.transport.events.GetTripDataEvent;
import com.garlafen.riderapp.transport.events.LogoutEvent;
import com.garlafen.riderapp.transport.events.NetworkChangeEvent;
import com.garlafen.riderapp.transport.events.PickupActionEvent;
import com.garlafen.riderapp.transport.events.ResetTaskADMEvent;
import com.garlafen.riderapp.transport.models.BookingTask;
import com.garlafen.riderapp.transport.models.BulkPickupArray;
import com.garlafen.riderapp.transport.models.CachedLocation;
import com.garlafen.riderapp.transport.models.CnInscanEvent;
import com.garlafen.riderapp.transport.models.Consignment;
import com.garlafen.riderapp.transport.models.ConsignmentDB;
import com.garlafen.riderapp.transport.models.FCMPayLoadRequest;
import com.garlafen.riderapp.transport.models.PickupTask;
import com.garlafen.riderapp.transport.models.PickupTaskDB;
import com.garlafen.riderapp.transport.models.Transaction;
import com.garlafen.riderapp.transport.network.NetworkReceiver;
import com.garlafen.riderapp.transport.service.GPSTrackerService;
import com.garlafen.riderapp.transport.service.UploadDataService;
import com.garlafen.riderapp.transport.utils.Crashlytics;
import com.garlafen.riderapp.transport.utils.RiderUtils;
import com.garlafen.riderapp.transport.utils.UploadWorkManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainLandingActivity extends RiderActivity {
    @BindView(R.id.ll_main_landing_holder)
    RelativeLayout llMainLandingHolder;
    @BindView(R.id.rv_landing)
    RecyclerView rvMainLanding;
    private RiderApplication riderApplication;
    static StringBuffer logStringBuffer = new StringBuffer();
    DBHelper dbHelper;




    /**
     * An add request is sent only when local validation of the payload returns true. The id is
     * checked by an asynchronous validation task.
     */
    public void addPickupTaskThroughFCM(final FCMPayLoadRequest fcmPayLoadRequest) {
        if (RiderUtils.validatePickupLocallyOnFcmMessage(fcmPayLoadRequest))
            new sendAddPickupTaskValidation(fcmPayLoadRequest.getId(), MainLandingActivity.this).execute();
    }

    public void addAdmTaskThroughFCM(final FCMPayLoadRequest fcmPayLoadRequest) {
        if (RiderUtils.validatePickupLocallyOnFcmMessage(fcmPayLoadRequest))
            new sendAddAdmTaskValidation(fcmPayLoadRequest.getId(), MainLandingActivity.this).execute();
    }

    /**
     * Removal is the inverse of adding: it proceeds only when local validation returns false. Only
     * the first stored consignment with this reference number is checked. The server validation is
     * sent only if its status is "incomplete", ignoring case. No match means nothing happens.
     */
    public void removeDeliveryTaskThroughFCM(final FCMPayLoadRequest fcmPayLoadRequest) {
        if (!RiderUtils.validateConsignmentLocallyOnFcmMessage(fcmPayLoadRequest)) {
            String referenceNumber = fcmPayLoadRequest.getReference_number();
            // quotes are doubled so the value cannot break out of the SQL literal
            List<ConsignmentDB> rawConsignmentList = dbHelper.getAllConsignments("where reference_number =  " + "'" + String.valueOf(referenceNumber).replace("'", "''") + "'");
            List<Consignment> consignmentList = new ArrayList<>();
            for (ConsignmentDB con : rawConsignmentList) {
                Consignment dataObject = RiderUtils.convertMetadataToTaskListDataObject(con.getMetaData());
                consignmentList.add(dataObject);
            }
            if (consignmentList.size() > 0) {
                boolean isFutureTask = consignmentList.get(0).getStatus().equalsIgnoreCase("incomplete");
                if (isFutureTask) {
                    new sendRemoveDeliveryTaskValidation(fcmPayLoadRequest.getReference_number(), MainLandingActivity.this).execute();
                }
            }
        }
    }

    /**
     * Same rule as removeDeliveryTaskThroughFCM, but keyed on task_id and checked against the
     * first matching pickup row.
     */
    public void removePickupTaskThroughFCM(final FCMPayLoadRequest fcmPayLoadRequest) {
        if (!RiderUtils.validatePickupLocallyOnFcmMessage(fcmPayLoadRequest)) {
            String Id = fcmPayLoadRequest.getId();
            // quotes are doubled so the value cannot break out of the SQL literal
            List<PickupTaskDB> rawPickupTaskList = dbHelper.getAllPickupTasks("where task_id =  " + "'" + String.valueOf(Id).replace("'", "''") + "'");
            List<PickupTask> pickupTaskList = new ArrayList<>();
            for (PickupTaskDB con : rawPickupTaskList) {
                PickupTask dataObject = RiderUtils.convertMetadataToPickupTaskListDataObject(con.getMetaData());
                // The status comes from the DB row, not the metadata JSON, so the "incomplete"
                // check below uses the stored column.
                dataObject.setStatus(con.getStatus());
                pickupTaskList.add(dataObject);
            }
            if (pickupTaskList.size() > 0) {
                boolean isFutureTask = pickupTaskList.get(0).getStatus().equalsIgnoreCase("incomplete");
                if (isFutureTask) {
                    new MainLandingActivity.sendRemovePickupTaskValidation(fcmPayLoadRequest.getId(), MainLandingActivity.this).execute();
                }
            }
        }
    }

    /**
     * Identical lookup to removePickupTaskThroughFCM; only the validation task that is sent
     * differs.
     */
    public void removeAdmTaskThroughFCM(final FCMPayLoadRequest fcmPayLoadRequest) {
        if (!RiderUtils.validatePickupLocallyOnFcmMessage(fcmPayLoadRequest)) {
            String Id = fcmPayLoadRequest.getId();
            // quotes are doubled so the value cannot break out of the SQL literal
            List<PickupTaskDB> rawPickupTaskList = dbHelper.getAllPickupTasks("where task_id =  " + "'" + String.valueOf(Id).replace("'", "''") + "'");
            List<PickupTask> pickupTaskList = new ArrayList<>();
            for (PickupTaskDB con : rawPickupTaskList) {
                PickupTask dataObject = RiderUtils.convertMetadataToPickupTaskListDataObject(con.getMetaData());
                dataObject.setStatus(con.getStatus());
                pickupTaskList.add(dataObject);
            }
            if (pickupTaskList.size() > 0) {
                boolean isFutureTask = pickupTaskList.get(0).getStatus().equalsIgnoreCase("incomplete");
                if (isFutureTask) {
                    new sendRemoveAdmTaskValidation(fcmPayLoadRequest.getId(), MainLandingActivity.this).execute();
                }
            }
        }
    }


    /**
     * A forced logout waits for the user to dismiss the popup and then wipes local state through
     * closeApp. A normal logout needs connectivity, because the upload service is asked to run
     * with key "main_landing_logout". Offline, or on any exception, the loader is removed and a
     * snackbar is shown instead.
     */
    @Subscribe
    public void onLogout(LogoutEvent logoutEvent) {
        try {
            if (logoutEvent.isForceLogout()) {
                RiderUtils.showSimplePopup(MainLandingActivity.this, "", getString(R.string.forced_logout_session), getString(R.string.alert_button_pos_ok), "", false, (dialog, which) -> {
                    closeApp();
                    Bundle bundle = new Bundle();
                    bundle.putString("close_app", "closing the app");
                    // This still runs after closeApp, since finish() does not stop the current
                    // method.
                    eventLog("close_app", bundle);


                }, null, false);
            } else {
                if (NetworkReceiver.isConnected) {
                    Intent serviceIntent = new Intent(MainLandingActivity.this, UploadDataService.class);
                    serviceIntent.putExtra("service_key", "main_landing_logout");
                    startService(serviceIntent);
                } else {
                    RiderUtils.removeLoader(MainLandingActivity.this);
                    RiderUtils.showSnackbar(rvMainLanding, getString(R.string.logout_no_internet_error), 0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            RiderUtils.removeLoader(MainLandingActivity.this);
            RiderUtils.showSnackbar(rvMainLanding, getString(R.string.logout_failed_error), 0);
        }

    }

    /**
     * Switching to on-duty happens at once. Switching to off-duty waits until the user
     * acknowledges the popup.
     */
    @Subscribe
    public void onDutyStatusChange(DutyStatusChangeEvent dutyStatusChangeEvent) {
        try {
            logStringBuffer.append("duty status event triggered ");
            logStringBuffer.append(dutyStatusChangeEvent);
            // The buffer is static and shared across instances. It is not cleared here, so this
            // log line includes everything appended since the last setLength(0).
            Log.e("hello", logStringBuffer.toString());
            if (dutyStatusChangeEvent.isSwitchToMode()) {
                switchToOnDutyMode();
            } else {
                RiderUtils.showSimplePopup(MainLandingActivity.this, "", getString(R.string.duty_status_changed_message), getString(R.string.alert_button_pos_ok), "", false, (dialog, which) -> {
                    switchToOffDutyMode();
                }, null, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            RiderUtils.removeLoader(MainLandingActivity.this);
            RiderUtils.showSnackbar(rvMainLanding, getString(R.string.logout_failed_error), 0);
        }

    }

    /**
     * The three values are read before clear() because clear() wipes every key. They are then put
     * back, except that the org id goes under "USER_LOGIN_ORG_ID_OLD", so "USER_LOGIN_ORG_ID"
     * itself ends up unset. The intro screen flag is forced to false.
     */
    public void closeApp() {
        try {
            String orgPrettyName = RiderUtils.getSharedPrefs(MainLandingActivity.this).getString("USER_LOGIN_ORG_PRETTY_NAME", "");
            String orgId = RiderUtils.getSharedPrefs(MainLandingActivity.this).getString("USER_LOGIN_ORG_ID", "");
            String gpsLocation = RiderUtils.getSharedPrefs(MainLandingActivity.this).getString("gps_cached_location_key", "");
            // This must come before the puts. If it ran after them, the restored values would be
            // erased too.
            RiderUtils.getSharedPrefEditor(MainLandingActivity.this).clear().apply();
            RiderUtils.getSharedPrefEditor(MainLandingActivity.this).putBoolean("show_intro_screen", false).apply();
            RiderUtils.getSharedPrefEditor(MainLandingActivity.this).putString("USER_LOGIN_ORG_PRETTY_NAME", orgPrettyName).apply();
            RiderUtils.getSharedPrefEditor(MainLandingActivity.this).putString("USER_LOGIN_ORG_ID_OLD", orgId).apply();
            RiderUtils.getSharedPrefEditor(MainLandingActivity.this).putString("gps_cached_location_key", gpsLocation).apply();
            RiderApplication.getDbHelper().flushDB();
            Intent splashActivityIntent = new Intent(MainLandingActivity.this, OrganisationActivity.class);
            // NEW_TASK together with CLEAR_TASK drops every existing activity, so back navigation
            // cannot return into the logged-out session.
            splashActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(splashActivityIntent);
            overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Zips RiderLogs/log into logsGzipFile.zip in the same folder. Returns true only when
     * zipFileAtPath reports success. It returns false when storage is not writable, when the
     * folder or the log is missing, or on an exception. The loader is removed on every path.
     */
    public boolean sendLogs() {
        boolean isZipped = false;
        try {
            if (isExternalStorageWritable()) {

                File externalStorageDir = RiderUtils.getExternalStorageObject();
                File logDir = new File(externalStorageDir, "/RiderLogs");
                File logFile = new File(logDir + "/log");
                logStringBuffer.append("zipping: ");
                logStringBuffer.append(logFile.getPath());
                Log.d("hello", logStringBuffer.toString());
                logStringBuffer.setLength(0);

                String filePath = "";
                if (logDir.exists() && logFile.exists()) {


                    File gpsFile = new File(logDir, "logsGzipFile.zip");
                    try {
                        // Any previous zip is deleted first, because createNewFile returns false
                        // and creates nothing when the file already exists.
                        if (gpsFile.exists()) {
                            gpsFile.delete();
                        }
                        boolean gpsFileCreationState = gpsFile.createNewFile();
                        logStringBuffer.append("file created ");
                        logStringBuffer.append(gpsFileCreationState);
                        Log.d("hello", logStringBuffer.toString());
                        logStringBuffer.setLength(0);

                        filePath = gpsFile.getPath();

                        logStringBuffer.append("file path is: ");
                        logStringBuffer.append(filePath);
                        Log.d("hello", logStringBuffer.toString());
                        logStringBuffer.setLength(0);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Crashlytics.logException(e);
                    }

                    if (filePath != null) {
                        isZipped = RiderUtils.zipFileAtPath(logFile.getPath(), filePath);
                    }
                }
                logStringBuffer.append("zip ready: ");
                logStringBuffer.append(isZipped);
                Log.d("hello", logStringBuffer.toString());
                logStringBuffer.setLength(0);


            }
            RiderUtils.removeLoader(MainLandingActivity.this);

        } catch (Exception e) {
            RiderUtils.removeLoader(MainLandingActivity.this);

            e.printStackTrace();
            Crashlytics.logException(e);
        }

        return isZipped;
    }

    @Subscribe
    public void onDirectBookingSyncedEvent(DirectBookingSyncedEvent directBookingSyncedEvent) {
        showPendingTransactions();
    }

    /**
     * Posted to the UI thread because network events can arrive on other threads, and window
     * changes must happen there. The status bar is primary-dark when connected and red when
     * offline. setStatusBarColor needs API 21 or higher. It also only takes effect with
     * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and FLAG_TRANSLUCENT_STATUS cleared.
     */
    @Subscribe
    public void onNetworkStatusChange(final NetworkChangeEvent networkChangeEvent) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (networkChangeEvent.isConnected()) {

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        Window window = getWindow();
                        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                        window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
                    }
                } else {

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        Window window = getWindow();
                        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                        window.setStatusBarColor(Color.parseColor("#aa0000"));
                    }
                }
            }
        });
    }

    @Subscribe
    public void onGetTripDataAction(GetTripDataEvent getTripDataEvent) {
        startContentServices();
    }

    /**
     * Runs off the main thread. The status must be non-null, because a switch on a null String
     * throws. "success" writes a "success" file event and "failed" writes "pickup_attempted". Any
     * other status writes no file event, but transactions are still created below.
     */
    @Subscribe
    public void onPickupAction(PickupActionEvent deliveryActionEvent) {
        // The application reference is fetched lazily, so event handlers work even if it was not
        // set earlier.
        if (riderApplication == null) {
            riderApplication = ((RiderApplication) getApplication());
        }
        Log.d("pickup action subscribe", "done");

        new Thread(new Runnable() {
            public void run() {

                riderApplication.getBulkPickupArray().getPickupTasks();
                final String status = riderApplication.getBulkPickupArray().getStatus();
                updatePickupStatusPostModel = createPickupPostJSONModel();
                CachedLocation cachedLocation = GPSTrackerService.getCurrentCachedLocation(MainLandingActivity.this);
                try {
                    RiderUtils.pushPickupActionEvent(riderApplication.getBulkPickupArray(), MainLandingActivity.this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                FileWriteEvent fileWriteEvent = null;

                String bookingTimestamp = riderApplication.getBulkPickupArray().getTimestamp();

                switch (status) {
                    case "success":
                        Log.d("hello", "pickup bulk id:" + riderApplication.getBulkPickupArray().getBulk_id());
                        fileWriteEvent = new FileWriteEvent("success", riderApplication.getBulkPickupArray(), "", cachedLocation, bookingTimestamp, null);
                        break;
                    case "failed":
                        Log.d("hello", "failed bulk id:" + riderApplication.getBulkPickupArray().getBulk_id());
                        fileWriteEvent = new FileWriteEvent("pickup_attempted", riderApplication.getBulkPickupArray(), "", cachedLocation, bookingTimestamp, null);
                        RiderUtils.showSnackbar(llMainLandingHolder, getString(R.string.Failed), 0);
                        break;
                }
                if (fileWriteEvent != null) {
                    EventBus.getDefault().post(fileWriteEvent);
                }

                createAllPickupTransactions(status);
                // Snackbars touch views, so they are posted back to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            switch (status) {
                                case "failed":
                                    RiderUtils.showSnackbar(llMainLandingHolder, getString(R.string.Failed), 0);
                                    break;
                                case "success":
                                    RiderUtils.showSnackbar(llMainLandingHolder, getString(R.string.Picked), 0);
                                    break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

            }
        }).start();
    }

    /**
     * Uses the arrived-pickup array and the arrived post model. It writes no file event and shows
     * no UI.
     */
    @Subscribe
    public void onArrivedAtLocationAction(ArrivedAtLocationADMEvent deliveryActionEvent) {
        if (riderApplication == null) {
            riderApplication = ((RiderApplication) getApplication());
        }

        new Thread(new Runnable() {
            public void run() {

                final String status = riderApplication.getBulkArrivedPickupArray().getStatus();
                updatePickupStatusPostModel = createPickupArrivedPostJSONModel();

                createAllPickupTransactions(status);
            }
        }).start();
    }

    /**
     * Reads status from the reset array, but builds the post model with the same builder as a
     * normal pickup.
     */
    @Subscribe
    public void resetADMAction(ResetTaskADMEvent deliveryActionEvent) {
        if (riderApplication == null) {
            riderApplication = ((RiderApplication) getApplication());
        }

        new Thread(new Runnable() {
            public void run() {

                final String status = riderApplication.getBulkResetPickupArray().getStatus();
                updatePickupStatusPostModel = createPickupPostJSONModel();

                createAllPickupTransactions(status);
            }
        }).start();
    }

    /**
     * Runs on the posting thread. Requires a bulk pickup array with at least one booking task.
     * Only a "success" status writes a file event, tagged "pickup_attempted". The toast and
     * transaction creation happen for every status.
     */
    @Subscribe
    public void onDirectBookingAction(DirectBookingActionEvent directBookingActionEvent) {
        if (riderApplication == null) {
            riderApplication = ((RiderApplication) getApplication());
        }
        CachedLocation cachedLocation = GPSTrackerService.getCurrentCachedLocation(riderApplication);
        FileWriteEvent fileWriteEvent = null;

        String bookingTimestamp = riderApplication.getBulkPickupArray().getTimestamp();
        String status = ((BookingTask) riderApplication.getBulkPickupArray().getBookingTasks().get(0)).getStatus();

        switch (status) {
            case "success":
                fileWriteEvent = new FileWriteEvent("pickup_attempted", riderApplication.getBulkPickupArray(), "", cachedLocation, bookingTimestamp, null);
                break;
        }
        if (fileWriteEvent != null) {
            EventBus.getDefault().post(fileWriteEvent);
        }
        Toast.makeText(RiderApplication.context, getString(R.string.booking_completion_msg), Toast.LENGTH_SHORT).show();

        // create the transactions for direct booking
        createDirectBookingTransactions(riderApplication.getBulkPickupArray(), cachedLocation);

        //verify the is direct booking worker process
        if (RiderUtils.getSharedPrefs(getApplicationContext()).getBoolean("is_direct_booking_worker_enabled", false)) {
            //start the direct booking worker process
            UploadWorkManager.startDirectBookingOneTimeOnDemand();
        }
    }

    /**
     * create the booking tasks
     * create transaction to perform sync
     *
     * @param bulkPickupArray
     */
    private void createDirectBookingTransactions(BulkPickupArray bulkPickupArray, CachedLocation cachedLocation) {
        // Only the first booking task is read, so the list must hold at least one entry. Location
        // is copied onto the task before insertDirectBookingTransaction serialises it to JSON.
        // Moving this after the insert would leave lat, lng and capture time out of the stored
        // metadata.
        String uniqueID = ((BookingTask) bulkPickupArray.getBookingTasks().get(0)).getId();
        BookingTask bookingTask = (BookingTask) bulkPickupArray.getBookingTasks().get(0);
        if (bookingTask != null && cachedLocation != null) {
            bookingTask.setLat(cachedLocation.getLat());
            bookingTask.setLng(cachedLocation.getLng());
            bookingTask.setLocation_captured_at(cachedLocation.getTimestamp());
        }

        //check the status of the booking task
        if (((BookingTask) bulkPickupArray.getBookingTasks().get(0)).getStatus().equals("success")) {
            // insert transaction into the transaction table
            insertDirectBookingTransaction((BookingTask) bulkPickupArray.getBookingTasks().get(0), uniqueID);

            // insert the booking task into the BookingTask table
            insertDirectBookingToDBTable(bookingTask);
        }

        // Cleared only after both inserts have read from it. Any later getBulkPickupArray() call
        // gets null until a new array is set.
        riderApplication.setBulkPickupArray(null);
        // View and loader changes are posted to the UI thread because this method can be reached
        // from a non-UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showPendingTransactions();
                RiderUtils.moveToOnlineBookingTaskList(MainLandingActivity.this);
                RiderUtils.removeLoader(MainLandingActivity.this);
            }
        });

        triggerDataSyncEvent();
    }

    /**
     * Both the reference number and the bulk id hold the task id, since the caller passes the
     * task's own id as uniqueID. The metadata is a JSON snapshot of the task at this moment.
     * Exceptions are logged, not rethrown, so the caller still inserts the booking row.
     */
    public void insertDirectBookingTransaction(BookingTask bookingTask, String uniqueID) {
        try {
            String riderId = RiderUtils.getSharedPrefs(MainLandingActivity.this).getString("USER_LOGIN_RIDER_ID", "");
            String accessToken = RiderUtils.getSharedPrefs(MainLandingActivity.this).getString("ACCESS_TOKEN", "");

            Transaction transaction = new Transaction();
            transaction.setReferenceNumber(bookingTask.getId());
            transaction.setBulkId(uniqueID);
            transaction.setTransactionId(bookingTask.getTransaction_id());
            String createdAt = RiderUtils.getCurrentTimestamp();

            if (!createdAt.equalsIgnoreCase(""))
                transaction.setCreatedAt(createdAt);
            else
                transaction.setCreatedAt("");

            transaction.setWorkerId(riderId);
            transaction.setAccessToken(accessToken);

            Gson gson = new Gson();
            String json = gson.toJson(bookingTask);

            Log.d("hello", "CPDP insert booking: " + json);
            JsonObject jsonObject = gson.fromJson(json, JsonObject.class);
            transaction.setMetaData(jsonObject);
            transaction.setTransactionType("direct_booking_success");

            transaction.setOrgId(dbHelper.getRider(null).getOrg_id());
            dbHelper.insertTransaction(transaction);
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }

    }

    /**
     * Navigation, loader removal and the toast are done on the UI thread, whichever thread posted
     * the event.
     */
    @Subscribe
    public void onCnInscanEvent(CnInscanEvent cnInscanEvent) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                RiderUtils.moveToMainActivity(MainLandingActivity.this);
                RiderUtils.removeLoader(MainLandingActivity.this);
                Toast.makeText(RiderApplication.context, getString(R.string.inscan_completed), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
