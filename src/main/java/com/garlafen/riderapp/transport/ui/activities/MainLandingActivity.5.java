package com.garlafen.riderapp.transport.ui.activities;
import android.util.Log;
import android.widget.RelativeLayout;

import butterknife.BindView;
import com.garlafen.riderapp.transport.R;
import com.garlafen.riderapp.transport.db_helpers.DBHelper;
import com.garlafen.riderapp.transport.events.FileWriteEvent;
import com.garlafen.riderapp.transport.events.PRSListUpdated;
import com.garlafen.riderapp.transport.events.PickupTaskListDataUpdated;
import com.garlafen.riderapp.transport.events.RetrofitSuccessEvent;
import com.garlafen.riderapp.transport.events.TaskListDataUpdated;
import com.garlafen.riderapp.transport.events.TripStatusEvent;
import com.garlafen.riderapp.transport.models.AddDeliveryTaskResponse;
import com.garlafen.riderapp.transport.models.AppStateFileModel;
import com.garlafen.riderapp.transport.models.BulkArray;
import com.garlafen.riderapp.transport.models.CachedLocation;
import com.garlafen.riderapp.transport.models.PickupFCMResponse;
import com.garlafen.riderapp.transport.models.PickupTask;
import com.garlafen.riderapp.transport.models.PickupTaskListResponse;
import com.garlafen.riderapp.transport.models.PrepareDRSModel;
import com.garlafen.riderapp.transport.models.PreparePRSModel;
import com.garlafen.riderapp.transport.models.RemoveDeliveryTaskResponse;
import com.garlafen.riderapp.transport.models.ResponseStatus;
import com.garlafen.riderapp.transport.models.TaskListResponse;
import com.garlafen.riderapp.transport.models.TripTaskListResponse;
import com.garlafen.riderapp.transport.service.GPSTrackerService;
import com.garlafen.riderapp.transport.utils.Crashlytics;
import com.garlafen.riderapp.transport.utils.NotificationHelper;
import com.garlafen.riderapp.transport.utils.RiderUtils;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Response;

public class MainLandingActivity extends RiderActivity {

    @BindView(R.id.ll_main_landing_holder)
    RelativeLayout llMainLandingHolder;

    /**
     * Static, so all instances share it. It is cleared after each log line so the next message
     * starts empty.
     */
    static StringBuffer logStringBuffer = new StringBuffer();

    DBHelper dbHelper;

    private String dutyStatusRequested;

    /**
     * Worker threads send messages to it, so it must exist before any refresh response arrives.
     */
    private MyHandler handler;


    /**
     * Handles every successful Retrofit response and branches on the request tag. Each case casts
     * the body to the model for that tag, so a body of another type ends in a catch. With
     * EventBus's default thread mode, this runs on the thread that posted the event.
     */
    @Subscribe
    public void onRetrofitSuccess(final RetrofitSuccessEvent retrofitSuccessEvent) {
        try {
            Response response = retrofitSuccessEvent.getResponse();
            // A null tag makes the String switch throw NullPointerException, which the outer catch
            // handles. A tag not listed here falls through with no effect.
            switch (retrofitSuccessEvent.getTag()) {
                case "DUTY_STATUS": {
                    FileWriteEvent event = null;
                    // The cast is outside the inner try. A body of another type therefore reaches
                    // the outer catch and shows generic_error_msg, not the duty status error.
                    ResponseStatus responseStatus = (ResponseStatus) response.body();
                    try {
                        final String currentTimeStamp = RiderUtils.getCurrentTimestamp();
                        final CachedLocation cachedLocation = GPSTrackerService.getCurrentCachedLocation(MainLandingActivity.this);
                        if (responseStatus.getStatus() != null && responseStatus.getStatus().equalsIgnoreCase("OK")) {
                            // dutyStatusRequested must be set before the request is sent. If it is
                            // null, this throws inside the inner try, and the duty status error
                            // shows even though the server answered OK.
                            if (dutyStatusRequested.equalsIgnoreCase("offline")) {
                                switchToOffDutyMode();
                                event = new FileWriteEvent("offduty", (BulkArray) null, null, cachedLocation, currentTimeStamp, null);
                                // In offline mode the steps run in this order: switch mode, build
                                // the event, complete the active event file, remove the loader.
                                // The event is posted only after all of them.
                                RiderUtils.completeActiveEventFile();
                                RiderUtils.removeLoader(this);
                            } else if (dutyStatusRequested.equalsIgnoreCase("online")) {
                                // This branch does not remove the loader itself.
                                switchToOnDutyMode();
                                event = new FileWriteEvent("onduty", (BulkArray) null, null, cachedLocation, currentTimeStamp, null);
                                refreshData();
                            }
                            // If dutyStatusRequested is neither offline nor online (ignoring
                            // case), no mode switch happens, no event is posted and the loader
                            // stays.
                            if (event != null) {
                                // Sticky, so EventBus keeps this last FileWriteEvent and delivers
                                // it to subscribers that register later.
                                EventBus.getDefault().postSticky(event);
                            }
                        } else if (responseStatus.getStatus() != null && responseStatus.getStatus().equalsIgnoreCase("OTP_REQUIRED")) {
                            // The loader is left showing when the OTP screen opens.
                            launchOtpScreen();
                        } else {
                            RiderUtils.removeLoader(this);
                            RiderUtils.showSnackbar(llMainLandingHolder, getString(R.string.main_landing_duty_status_error), 0);
                        }
                    } catch (Exception e) {
                        Log.d("hello", "Exception");
                        e.printStackTrace();
                        Crashlytics.logException(e);
                        RiderUtils.removeLoader(MainLandingActivity.this);
                        RiderUtils.showSnackbar(llMainLandingHolder, getString(R.string.main_landing_duty_status_error), 0);
                    }
                    break;
                }

                case "TASK_LIST_MAIN_LANDING_REFRESH":
                    try {
                        final TaskListResponse resetRequestResponse = (TaskListResponse) response.body();
                        if (resetRequestResponse.getStatus() != null && resetRequestResponse.getStatus().equalsIgnoreCase("OK")) {
                            // The table update runs on a new thread. An exception thrown inside
                            // run() is not caught by the catch blocks here; it goes to that
                            // thread's uncaught-exception handler, and the handler message is
                            // never sent.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    Log.e("hello", "3 thread runnable called #####");
                                    RiderUtils.updateConsignmentTable(resetRequestResponse.getData());
                                    // Message codes used in this class: 0 for the delivery list, 1
                                    // for the pickup list, 2 for DRS, 3 for trip, ADM pickup and
                                    // PRS.
                                    handler.sendEmptyMessage(0);
                                }
                            }).start();
                            // This runs as soon as the worker thread starts, not when it finishes,
                            // so the sync time is recorded even if the table update later throws.
                            try {
                                updateLastSync("task_list_screen_sync");
                            } catch (Exception e) {
                                e.printStackTrace();
                                Crashlytics.logException(e);
                            }
                        }
                    } catch (Exception e) {
                        // Failures here only remove the loader and log. No message is shown to the
                        // user.
                        RiderUtils.removeLoader(this);
                        Crashlytics.logException(e);
                    }
                    break;

                case "TRIP_TASK_LIST_MAIN_LANDING_REFRESH":
                    try {
                        final TripTaskListResponse resetRequestResponse = (TripTaskListResponse) response.body();
                        if (resetRequestResponse.getStatus() != null && resetRequestResponse.getStatus().equalsIgnoreCase("OK")) {
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    Log.e("hello", "3 thread runnable called #####");
                                    // The consignment table is updated before the trip
                                    // preferences. Each preference uses its own editor and
                                    // apply(), so a failure partway, for example null trip data,
                                    // leaves the earlier keys written.
                                    RiderUtils.updateConsignmentTable(resetRequestResponse.getData().getTaskData());
                                    RiderUtils.getSharedPrefEditor(MainLandingActivity.this).putBoolean("is_trip_assigned", true).apply();
                                    RiderUtils.getSharedPrefEditor(MainLandingActivity.this).putString("trip_id", resetRequestResponse.getData().getTripData().getId()).apply();
                                    RiderUtils.getSharedPrefEditor(MainLandingActivity.this).putString("trip_status", resetRequestResponse.getData().getTripData().getStatus()).apply();
                                    RiderUtils.getSharedPrefEditor(MainLandingActivity.this).putString("last_trip_start_reading", String.valueOf(resetRequestResponse.getData().getTripData().getStart_km_reading())).apply();
                                    handler.sendEmptyMessage(3);
                                }
                            }).start();
                            try {
                                updateLastSync("task_list_screen_sync");
                            } catch (Exception e) {
                                e.printStackTrace();
                                Crashlytics.logException(e);
                            }
                            // Posted at once on this thread without waiting for the worker above,
                            // so a subscriber can receive it before trip_id, trip_status and the
                            // other trip preferences are written.
                            EventBus.getDefault().post(new TripStatusEvent());
                        }
                    } catch (Exception e) {
                        RiderUtils.removeLoader(this);
                        Crashlytics.logException(e);
                    }
                    break;

                case "PICKUP_TASK_LIST_MAIN_LANDING_REFRESH":
                    try {
                        final PickupTaskListResponse resetRequestResponse = (PickupTaskListResponse) response.body();
                        if (resetRequestResponse.getStatus() != null && resetRequestResponse.getStatus().equalsIgnoreCase("OK")) {
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    Log.e("hello", "3 thread runnable called #####");
                                    RiderUtils.updatePickuptaskTable(resetRequestResponse.getData());
                                    handler.sendEmptyMessage(1);
                                }
                            }).start();
                            try {
                                updateLastSync("pickup_task_list_screen_sync");
                            } catch (Exception e) {
                                e.printStackTrace();
                                Crashlytics.logException(e);
                            }
                        }
                    } catch (Exception e) {
                        RiderUtils.removeLoader(this);
                        Crashlytics.logException(e);
                    }
                    break;

                case "PICKUP_TASK_ADM_LIST_MAIN_LANDING_REFRESH":
                    try {
                        final PickupTaskListResponse resetRequestResponse = (PickupTaskListResponse) response.body();
                        if (resetRequestResponse.getStatus() != null && resetRequestResponse.getStatus().equalsIgnoreCase("OK")) {
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    Log.e("hello", "3 thread runnable called #####");
                                    RiderUtils.updatePickuptaskTable(resetRequestResponse.getData());
                                    // Same table update as PICKUP_TASK_LIST_MAIN_LANDING_REFRESH,
                                    // but it sends message 3 instead of 1.
                                    handler.sendEmptyMessage(3);
                                }
                            }).start();
                            try {
                                updateLastSync("pickup_task_list_screen_sync");
                            } catch (Exception e) {
                                e.printStackTrace();
                                Crashlytics.logException(e);
                            }
                        }
                    } catch (Exception e) {
                        RiderUtils.removeLoader(this);
                        Crashlytics.logException(e);
                    }
                    break;

                case "LOGOUT_API_TAG":
                    try {
                        final ResponseStatus responseStatus = (ResponseStatus) response.body();
                        logStringBuffer.append("Vital stats resp is: ");
                        logStringBuffer.append(responseStatus.getStatus());
                        Log.d("hello", logStringBuffer.toString());
                        // Without this reset, the next response would be logged after the text of
                        // this one.
                        logStringBuffer.setLength(0);
                        if (responseStatus.getStatus() != null && responseStatus.getStatus().equalsIgnoreCase("OK")) {
                            Log.d("hello", "log out success");
                            // Background services are stopped before the app closes.
                            RiderUtils.stopBackgroundServices(this);
                            closeApp();
                        } else {
                            RiderUtils.showSnackbar(llMainLandingHolder, getString(R.string.generic_error_msg), 0);
                        }
                    } catch (Exception e) {
                        // This catch shows the error, but it neither removes the loader nor logs
                        // to Crashlytics.
                        RiderUtils.showSnackbar(llMainLandingHolder, getString(R.string.generic_error_msg), 0);
                        e.printStackTrace();
                    }
                    break;

                case "GET_APP_STATE_UPLOAD_URL_TAG":
                    try {
                        AppStateFileModel uploadUrlResponse = (AppStateFileModel) response.body();
                        // equals is case-sensitive here, unlike the other cases. Only the exact
                        // text OK leads to an upload.
                        if (uploadUrlResponse.getStatus() != null && uploadUrlResponse.getStatus().equals("OK")) {
                            String url = uploadUrlResponse.getEventFileURLData().getStateUploadSignedURL();
                            // A null or empty URL uploads nothing and shows no message.
                            if (url != null && !url.equals("")) {
                                List<String> files = new ArrayList<>();
                                // All three files are generated before zipping. The task receives
                                // both the zip and the list of their paths.
                                files.add(RiderUtils.generateSharedPrefFile(getApplicationContext()).getPath());
                                files.add(RiderUtils.generateDBFile(getApplicationContext()).getPath());
                                files.add(RiderUtils.generateMetadataFile(getApplicationContext()).getPath());
                                new sendAppStateFileToS3(RiderUtils.createZipFile(files), files, url).execute();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Crashlytics.logException(e);
                    }
                    break;

                case "ADD_DELIVERY_TASK":
                    try {
                        final AddDeliveryTaskResponse addDeliveryTaskResponse = (AddDeliveryTaskResponse) response.body();
                        // This runs before the status check, so null data throws even on a non-OK
                        // status and ends in the catch that only removes the loader. Whatever end
                        // time the server sent is always replaced by the default.
                        addDeliveryTaskResponse.getData().setTime_slot_end(RiderUtils.getDefaultEndTime());
                        if (addDeliveryTaskResponse.getStatus() != null && addDeliveryTaskResponse.getStatus().equalsIgnoreCase("OK")) {
                            // The status is forced to incomplete whatever the server sent.
                            addDeliveryTaskResponse.getData().setStatus("incomplete");
                            RiderUtils.addConsignmentInTable(dbHelper, addDeliveryTaskResponse.getData() , null);
                            TaskListDataUpdated taskListDataUpdated = new TaskListDataUpdated();
                            // Posted after the row is inserted, so subscribers that reload the
                            // list see the new task.
                            EventBus.getDefault().post(taskListDataUpdated);
                            NotificationHelper.showNotifOnTaskValidation("ADD_DELIVERY_TASK", addDeliveryTaskResponse.getData().getReference_number(), MainLandingActivity.this);
                            // Delivery tasks are keyed by reference number here. The pickup cases
                            // use the task id.
                            parseNotificationIntent("ADD_DELIVERY_TASK", addDeliveryTaskResponse.getData().getReference_number());
                        }
                    } catch (Exception e) {
                        RiderUtils.removeLoader(this);
                        Crashlytics.logException(e);
                    }
                    break;

                case "REMOVE_DELIVERY_TASK":
                    try {
                        final RemoveDeliveryTaskResponse removeDeliveryTaskResponse = (RemoveDeliveryTaskResponse) response.body();
                        if (removeDeliveryTaskResponse.getStatus() != null && removeDeliveryTaskResponse.getStatus().equalsIgnoreCase("OK")) {
                            // The consignment is deleted by reference number, and no notification
                            // is shown, unlike REMOVE_ADM_TASK.
                            dbHelper.deleteConsignment(removeDeliveryTaskResponse.getData().getReference_number());
                            TaskListDataUpdated taskListDataUpdated = new TaskListDataUpdated();
                            EventBus.getDefault().post(taskListDataUpdated);
                        }
                    } catch (Exception e) {
                        RiderUtils.removeLoader(this);
                        Crashlytics.logException(e);
                    }
                    break;

                case "ADD_PICKUP_TASK":
                    try {
                        final PickupFCMResponse addPickupTaskResponse = (PickupFCMResponse) response.body();
                        addPickupTaskResponse.getData().setTime_slot_end(RiderUtils.getDefaultEndTime());
                        if (addPickupTaskResponse.getStatus() != null && addPickupTaskResponse.getStatus().equalsIgnoreCase("OK")) {
                            addPickupTaskResponse.getData().setStatus("incomplete");
                            RiderUtils.addPickupTaskInTable(dbHelper, addPickupTaskResponse.getData(), null);
                            PickupTaskListDataUpdated pickupTaskListDataUpdated = new PickupTaskListDataUpdated();
                            EventBus.getDefault().post(pickupTaskListDataUpdated);
                            NotificationHelper.showNotifOnTaskValidation("ADD_PICKUP_TASK", addPickupTaskResponse.getData().getId(), MainLandingActivity.this);
                            parseNotificationIntent("ADD_PICKUP_TASK", addPickupTaskResponse.getData().getId());
                        }
                    } catch (Exception e) {
                        RiderUtils.removeLoader(this);
                        Crashlytics.logException(e);
                    }
                    break;

                case "ADD_ADM_TASK":
                    try {
                        final PickupFCMResponse addPickupTaskResponse = (PickupFCMResponse) response.body();
                        addPickupTaskResponse.getData().setTime_slot_end(RiderUtils.getDefaultEndTime());
                        if (addPickupTaskResponse.getStatus() != null && addPickupTaskResponse.getStatus().equalsIgnoreCase("OK")) {
                            addPickupTaskResponse.getData().setStatus("incomplete");
                            RiderUtils.addPickupTaskInTable(dbHelper, addPickupTaskResponse.getData(), null);
                            PickupTaskListDataUpdated pickupTaskListDataUpdated = new PickupTaskListDataUpdated();
                            EventBus.getDefault().post(pickupTaskListDataUpdated);
                            // Same steps as ADD_PICKUP_TASK, except that parseNotificationIntent
                            // is not called.
                            NotificationHelper.showNotifOnTaskValidation("ADD_ADM_TASK", addPickupTaskResponse.getData().getId(), MainLandingActivity.this);
                        }
                    } catch (Exception e) {
                        RiderUtils.removeLoader(this);
                        Crashlytics.logException(e);
                    }
                    break;

                case "REMOVE_ADM_TASK":
                    try {
                        final PickupFCMResponse removePickupTaskResponse = (PickupFCMResponse) response.body();
                        // This case acts on the status REMOVE_TASK, not OK.
                        if (removePickupTaskResponse.getStatus() != null && removePickupTaskResponse.getStatus().equalsIgnoreCase("REMOVE_TASK")) {
                            Log.e("remove-status", removePickupTaskResponse.getStatus());
                            dbHelper.deletePickuptask(removePickupTaskResponse.getData().getId());
                            PickupTaskListDataUpdated pickupTaskListDataUpdated = new PickupTaskListDataUpdated();
                            EventBus.getDefault().post(pickupTaskListDataUpdated);
                            NotificationHelper.showNotifOnTaskValidation("REMOVE_ADM_TASK", removePickupTaskResponse.getData().getId(), MainLandingActivity.this);
                        }
                    } catch (Exception e) {
                        RiderUtils.removeLoader(this);
                        Crashlytics.logException(e);
                    }
                    break;

                case "REMOVE_PICKUP_TASK":
                    try {
                        final PickupFCMResponse removePickupTaskResponse = (PickupFCMResponse) response.body();
                        if (removePickupTaskResponse.getStatus() != null && removePickupTaskResponse.getStatus().equalsIgnoreCase("OK")) {
                            dbHelper.deletePickuptask(removePickupTaskResponse.getData().getId());
                            PickupTaskListDataUpdated pickupTaskListDataUpdated = new PickupTaskListDataUpdated();
                            EventBus.getDefault().post(pickupTaskListDataUpdated);
                        }
                    } catch (Exception e) {
                        RiderUtils.removeLoader(this);
                        Crashlytics.logException(e);
                    }
                    break;

                case "ADD_PRE_ASSIGNED_PRS_TASK":
                    try {
                        final PickupFCMResponse addPRSPickupTaskResponse = (PickupFCMResponse) response.body();
                        if (addPRSPickupTaskResponse.getStatus() != null && addPRSPickupTaskResponse.getStatus().equalsIgnoreCase("OK")) {
                            List<PickupTask> pickuptaskList = new ArrayList<>();
                            // The single task is wrapped in a list so the batch insert can take
                            // it. The type string pre_assigned must match the pickup_type used in
                            // the REMOVE_PRE_ASSIGNED_PRS_TASK lookup.
                            pickuptaskList.add(addPRSPickupTaskResponse.getData());
                            dbHelper.insertAllPreparePRSTasks(pickuptaskList, "pre_assigned");
                            PRSListUpdated prsListUpdated = new PRSListUpdated();
                            EventBus.getDefault().post(prsListUpdated);
                        }
                    } catch (Exception e) {
                        RiderUtils.removeLoader(this);
                        Crashlytics.logException(e);
                    }
                    break;

                case "REMOVE_PRE_ASSIGNED_PRS_TASK":
                    try {
                        final PickupFCMResponse removePRSPickupTaskResponse = (PickupFCMResponse) response.body();
                        if (removePRSPickupTaskResponse.getStatus() != null && removePRSPickupTaskResponse.getStatus().equalsIgnoreCase("OK")) {
                            String id = removePRSPickupTaskResponse.getData().getId();
                            // quotes are doubled so the id stays inside the SQL string literal
                            String escapedId = id == null ? null : id.replace("'", "''");
                            // For an id of a'b this gives: where pickup_type =  'pre_assigned' AND
                            // pickup_id = 'a''b'. A null id appends the text null, so the clause
                            // compares pickup_id against 'null'.
                            StringBuilder sb = new StringBuilder("where ").append("pickup_type").append(" =  '").append("pre_assigned").append("'")
                                    .append(" AND ").append("pickup_id").append(" = '").append(escapedId).append("'");
                            List pickupTaskList = dbHelper.getAllPreparePRSTasksForCurrentTime(sb.toString());
                            // A row is deleted only when one with this pickup type and id exists.
                            // The delete call itself receives only the id, so the type is checked
                            // here alone.
                            if (pickupTaskList.size() > 0) {
                                dbHelper.deletePickuptaskFromAllPickupTasksTable(removePRSPickupTaskResponse.getData().getId(), null);
                                PRSListUpdated prsListUpdated = new PRSListUpdated();
                                EventBus.getDefault().post(prsListUpdated);
                            }
                        }
                    } catch (Exception e) {
                        RiderUtils.removeLoader(this);
                        Crashlytics.logException(e);
                    }
                    break;


                case "ADD_OPEN_PRS_TASK":
                    try {
                        final PickupFCMResponse addPRSPickupTaskResponse = (PickupFCMResponse) response.body();
                        if (addPRSPickupTaskResponse.getStatus() != null && addPRSPickupTaskResponse.getStatus().equalsIgnoreCase("OK")) {
                            List<PickupTask> pickuptaskList = new ArrayList<>();
                            pickuptaskList.add(addPRSPickupTaskResponse.getData());
                            // open_consignments must match the pickup_type used in the
                            // REMOVE_OPEN_PRS_TASK lookup.
                            dbHelper.insertAllPreparePRSTasks(pickuptaskList, "open_consignments");
                            PRSListUpdated prsListUpdated = new PRSListUpdated();
                            EventBus.getDefault().post(prsListUpdated);
                        }
                    } catch (Exception e) {
                        RiderUtils.removeLoader(this);
                        Crashlytics.logException(e);
                    }
                    break;

                case "REMOVE_OPEN_PRS_TASK":
                    try {
                        final PickupFCMResponse removePRSPickupTaskResponse = (PickupFCMResponse) response.body();
                        if (removePRSPickupTaskResponse.getStatus() != null && removePRSPickupTaskResponse.getStatus().equalsIgnoreCase("OK")) {
                            String id = removePRSPickupTaskResponse.getData().getId();
                            // quotes are doubled so the id stays inside the SQL string literal
                            String escapedId = id == null ? null : id.replace("'", "''");
                            StringBuilder sb = new StringBuilder("where ").append("pickup_type").append(" =  '").append("open_consignments").append("'")
                                    .append(" AND ").append("pickup_id").append(" = '").append(escapedId).append("'");
                            List pickupTaskList = dbHelper.getAllPreparePRSTasksForCurrentTime(sb.toString());
                            if (pickupTaskList.size() > 0) {
                                dbHelper.deletePickuptaskFromAllPickupTasksTable(removePRSPickupTaskResponse.getData().getId(), null);
                                PRSListUpdated prsListUpdated = new PRSListUpdated();
                                EventBus.getDefault().post(prsListUpdated);
                            }
                        }
                    } catch (Exception e) {
                        RiderUtils.removeLoader(this);
                        Crashlytics.logException(e);
                    }
                    break;

                case "GET_ALL_PICKUPTASKS_MAIN_LANDING": {
                    // The cast is outside the inner try, so a failed cast goes to the outer catch
                    // and shows generic_error_msg.
                    PreparePRSModel preparePRSModel = (PreparePRSModel) response.body();
                    try {
                        if (preparePRSModel.getStatus() != null && preparePRSModel.getStatus().equalsIgnoreCase("OK")) {
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    Log.e("hello", "thread runnable called #####");
                                    // The table is emptied before any insert. If the thread stops
                                    // partway, the PRS table is left partly filled and the old
                                    // rows are not restored.
                                    dbHelper.flushAllPreparePRSPickupTasks();
                                    List<PickupTask> preAssignedPickupTaskList = preparePRSModel.getData().getPreassigned();
                                    List<PickupTask> openPickupList = preparePRSModel.getData().getOpen();
                                    int i, j;
                                    // insert in batches of 100
                                    for (i = 0; i < preAssignedPickupTaskList.size();) {
                                        j = i + 100;
                                        if (j >= preAssignedPickupTaskList.size()) {
                                            j = preAssignedPickupTaskList.size();
                                        }
                                        List<PickupTask> preassignedSublist = preAssignedPickupTaskList.subList(i , j);
                                        dbHelper.insertAllPreparePRSTasks(preassignedSublist, "pre_assigned");
                                        i = j;
                                    }
                                    for (i = 0; i < openPickupList.size();) {
                                        j = i + 100;
                                        if (j >= openPickupList.size()) {
                                            j = openPickupList.size();
                                        }
                                        List<PickupTask> openSublist = openPickupList.subList(i , j);
                                        dbHelper.insertAllPreparePRSTasks(openSublist, "open_consignments");
                                        i = j;
                                    }
                                    try {
                                        updateLastSync("prepare_prs_screen_sync");
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        Crashlytics.logException(e);
                                    }
                                    // Set only after both lists are inserted, and called from the
                                    // worker thread.
                                    setIsSynced(true);
                                    handler.sendEmptyMessage(3);
                                }
                            }).start();
                        } else {
                            // A non-OK status removes the loader and shows could_not_connect. The
                            // table is left untouched.
                            RiderUtils.removeLoader(this);
                            RiderUtils.showSnackbar(llMainLandingHolder, getResources().getString(R.string.could_not_connect), 0);
                        }
                    } catch (Exception e) {
                        RiderUtils.removeLoader(this);
                        Crashlytics.logException(e);
                    }
                    break;
                }

                case "GET_ALL_CONSIGNMENTS_MAIN_LANDING": {
                    // The cast is outside the inner try, so a failed cast goes to the outer catch
                    // and shows generic_error_msg.
                    PrepareDRSModel prepareDRSModel = (PrepareDRSModel) response.body();
                    try {
                        if (prepareDRSModel.getStatus() != null && prepareDRSModel.getStatus().equalsIgnoreCase("OK")) {
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    Log.e("hello", "thread runnable called #####");
                                    dbHelper.flushAllPrepareDRSConsignments();
                                    List preassignedConsignmentList = prepareDRSModel.getData().getPreassigned();
                                    List openConsignmentList = prepareDRSModel.getData().getOpen();
                                    int i, j;
                                    // insert in batches of 100
                                    for (i = 0; i < preassignedConsignmentList.size();) {
                                        j = i + 100;
                                        if (j >= preassignedConsignmentList.size()) {
                                            j = preassignedConsignmentList.size();
                                        }
                                        List preassignedSublist = preassignedConsignmentList.subList(i , j);
                                        dbHelper.insertAllPrepareDRSConsignments(preassignedSublist, "pre_assigned");
                                        i = j;
                                    }
                                    for (i = 0; i < openConsignmentList.size();) {
                                        j = i + 100;
                                        if (j >= openConsignmentList.size()) {
                                            j = openConsignmentList.size();
                                        }
                                        List openSublist = openConsignmentList.subList(i , j);
                                        dbHelper.insertAllPrepareDRSConsignments(openSublist, "open_consignments");
                                        i = j;
                                    }
                                    // This branch messages the handler before recording the sync
                                    // time and setting synced, while the PRS branch does both of
                                    // those first.
                                    handler.sendEmptyMessage(2);
                                    try {
                                        updateLastSync("prepare_drs_screen_sync");
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        Crashlytics.logException(e);
                                    }
                                    setIsSynced(true);
                                }
                            }).start();
                        } else {
                            RiderUtils.removeLoader(this);
                            RiderUtils.showSnackbar(llMainLandingHolder, getResources().getString(R.string.could_not_connect), 0);
                        }
                    } catch (Exception e) {
                        RiderUtils.removeLoader(this);
                        Crashlytics.logException(e);
                    }
                    break;
                }
            }

        } catch (Exception e) {
            // Any exception a case does not handle ends here, including the casts done outside the
            // inner try blocks. It removes the loader and shows generic_error_msg.
            Log.d("hello", "Exception");
            e.printStackTrace();
            Crashlytics.logException(e);
            RiderUtils.removeLoader(MainLandingActivity.this);
            RiderUtils.showSnackbar(llMainLandingHolder, getString(R.string.generic_error_msg), 0);
        }
    }
}
