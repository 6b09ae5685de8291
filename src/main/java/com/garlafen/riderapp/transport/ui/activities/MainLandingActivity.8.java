package com.garlafen.riderapp.transport.ui.activities;

import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.JsonObject;
import com.garlafen.riderapp.transport.RiderApplication;
import com.garlafen.riderapp.transport.db_helpers.DBHelper;
import com.garlafen.riderapp.transport.events.DBDataSync;
import com.garlafen.riderapp.transport.models.BookingTask;
import com.garlafen.riderapp.transport.models.BookingTaskDB;
import com.garlafen.riderapp.transport.models.BulkArray;
import com.garlafen.riderapp.transport.models.BulkPickupArray;
import com.garlafen.riderapp.transport.models.CachedLocation;
import com.garlafen.riderapp.transport.models.Consignment;
import com.garlafen.riderapp.transport.models.PickupTask;
import com.garlafen.riderapp.transport.models.PickupTaskDB;
import com.garlafen.riderapp.transport.models.UpdatePickupStatusPostModel;
import com.garlafen.riderapp.transport.models.UpdateStatusPostModel;
import com.garlafen.riderapp.transport.service.GPSTrackerService;
import com.garlafen.riderapp.transport.utils.Crashlytics;
import com.garlafen.riderapp.transport.utils.RiderUtils;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Builds the bulk status payloads from the models held on RiderApplication. It writes one local
 * transaction and one DB update per consignment or pickup task, then posts a sticky DBDataSync
 * event so the pending work gets synced.
 */
public class MainLandingActivity extends RiderActivity {
    private RiderApplication riderApplication;
    DBHelper dbHelper;
    /**
     * Static, so shared by every instance. setLength(0) after each log line keeps entries from
     * piling up across consignments.
     */
    static StringBuffer logStringBuffer = new StringBuffer();

    //Bulk status api updated status data model

    private UpdateStatusPostModel createPostJSONModel() {
        ArrayList<BulkArray> bulk_array = new ArrayList<>();
        BulkArray bulkArray = riderApplication.getBulkArray();
        CachedLocation cl = GPSTrackerService.getCurrentCachedLocation(this);
        // A zero latitude or longitude is treated as no fix, so a point exactly on the equator or
        // the prime meridian is skipped too. Without a fix, any location already on the model is
        // sent unchanged.
        if ((cl != null) && (cl.getLat() != 0.0) && (cl.getLng() != 0.0)) {
            bulkArray.setLat(String.valueOf(cl.getLat()));
            bulkArray.setLng(String.valueOf(cl.getLng()));
            bulkArray.setAccuracy(String.valueOf(cl.getAccuracy()));
            long timestamp = cl.getTimestamp();
            // A zero capture time is sent as "" rather than "0".
            bulkArray.setLocation_captured_at((timestamp != 0) ? String.valueOf(timestamp) : "");
        }

        // A status not listed here leaves reason and receiver fields as they are. Only the bulk id
        // and worker id are set below.
        switch (bulkArray.getStatus()) {
            case "attempted":
                bulkArray.setReason(riderApplication.getBulkArray().getReason());
                bulkArray.setStatus(riderApplication.getBulkArray().getStatus());
                break;
            case "pickup_completed":

                bulkArray.setReceiver_relation(riderApplication.getBulkArray().getReceiver_relation());
                bulkArray.setReceiver_name(riderApplication.getBulkArray().getReceiver_name());
                bulkArray.setStatus(riderApplication.getBulkArray().getStatus());
                bulkArray.setKyc_number(riderApplication.getBulkArray().getKyc_number());
                bulkArray.setKyc_type_id(riderApplication.getBulkArray().getKyc_type_id());
                break;
            case "delivered":
                bulkArray.setReceiver_relation(riderApplication.getBulkArray().getReceiver_relation());
                bulkArray.setReceiver_name(riderApplication.getBulkArray().getReceiver_name());
                bulkArray.setStatus(riderApplication.getBulkArray().getStatus());
                bulkArray.setKyc_number(riderApplication.getBulkArray().getKyc_number());
                bulkArray.setKyc_type_id(riderApplication.getBulkArray().getKyc_type_id());
                break;
            case "not_picked_up":
                bulkArray.setReason(riderApplication.getBulkArray().getReason());
                bulkArray.setStatus(riderApplication.getBulkArray().getStatus());
                break;
        }
        bulkArray.setBulk_id(riderApplication.getBulkArray().getBulk_id());
        bulk_array.add(bulkArray);
        UpdateStatusPostModel updateStatusPostModel = new UpdateStatusPostModel();
        // Falls back to "" when no rider id is stored.
        updateStatusPostModel.setWorker_id(RiderUtils.getSharedPrefs(this).getString("USER_LOGIN_RIDER_ID", ""));
        updateStatusPostModel.setBulk_array(bulk_array);
        return updateStatusPostModel;
    }

    /**
     * Unlike the consignment payload, lat and lng go in as numbers here, and the capture time is
     * passed raw, even when it is 0. The timestamp below is set whether or not there is a fix.
     */
    private UpdatePickupStatusPostModel createPickupPostJSONModel() {
        List<BulkPickupArray> bulk_pickup_array = new ArrayList<>();
        BulkPickupArray bulkPickupArray = riderApplication.getBulkPickupArray();
        CachedLocation cl = GPSTrackerService.getCurrentCachedLocation(this);
        if (((cl != null) && (cl.getLat() != 0.0) && (cl.getLng() != 0.0))) {
            bulkPickupArray.setLat(cl.getLat());
            bulkPickupArray.setLng(cl.getLng());
            bulkPickupArray.setAccuracy(String.valueOf(cl.getAccuracy()));
            bulkPickupArray.setLocation_captured_at(cl.getTimestamp());
        }

        switch (bulkPickupArray.getStatus()) {
            case "failed":
                bulkPickupArray.setReason(riderApplication.getBulkPickupArray().getReason());
                bulkPickupArray.setStatus(riderApplication.getBulkPickupArray().getStatus());
                break;
            case "success":
                bulkPickupArray.setStatus(riderApplication.getBulkPickupArray().getStatus());
                break;
            case "arrived_at_location":
                bulkPickupArray.setStatus(riderApplication.getBulkPickupArray().getStatus());
                break;
            case "reset_adm":
                bulkPickupArray.setStatus(riderApplication.getBulkPickupArray().getStatus());
                break;
        }
        bulkPickupArray.setBulk_id(riderApplication.getBulkPickupArray().getBulk_id());
        bulkPickupArray.setTimestamp(RiderUtils.getCurrentTimestamp());
        bulk_pickup_array.add(bulkPickupArray);
        UpdatePickupStatusPostModel updatePickupStatusPostModel = new UpdatePickupStatusPostModel();
        updatePickupStatusPostModel.setWorker_id(RiderUtils.getSharedPrefs(this).getString("USER_LOGIN_RIDER_ID", ""));
        updatePickupStatusPostModel.setBulk_array(bulk_pickup_array);
        return updatePickupStatusPostModel;
    }

    /**
     * Same shape as createPickupPostJSONModel, but built from the arrived-at-location model.
     */
    private UpdatePickupStatusPostModel createPickupArrivedPostJSONModel() {
        List<BulkPickupArray> bulk_pickup_array = new ArrayList<>();
        BulkPickupArray bulkArrivedPickupArray = riderApplication.getBulkArrivedPickupArray();
        CachedLocation cl = GPSTrackerService.getCurrentCachedLocation(this);
        if (((cl != null) && (cl.getLat() != 0.0) && (cl.getLng() != 0.0))) {
            bulkArrivedPickupArray.setLat(cl.getLat());
            bulkArrivedPickupArray.setLng(cl.getLng());
            bulkArrivedPickupArray.setAccuracy(String.valueOf(cl.getAccuracy()));
            bulkArrivedPickupArray.setLocation_captured_at(cl.getTimestamp());
        }

        switch (bulkArrivedPickupArray.getStatus()) {
            case "failed":
                bulkArrivedPickupArray.setReason(riderApplication.getBulkArrivedPickupArray().getReason());
                bulkArrivedPickupArray.setStatus(riderApplication.getBulkArrivedPickupArray().getStatus());
                break;
            case "success":
                bulkArrivedPickupArray.setStatus(riderApplication.getBulkArrivedPickupArray().getStatus());
                break;
            case "arrived_at_location":
                bulkArrivedPickupArray.setStatus(riderApplication.getBulkArrivedPickupArray().getStatus());
                break;
            case "reset_adm":
                bulkArrivedPickupArray.setStatus(riderApplication.getBulkArrivedPickupArray().getStatus());
                break;
        }
        bulkArrivedPickupArray.setBulk_id(riderApplication.getBulkArrivedPickupArray().getBulk_id());
        bulkArrivedPickupArray.setTimestamp(RiderUtils.getCurrentTimestamp());
        bulk_pickup_array.add(bulkArrivedPickupArray);
        UpdatePickupStatusPostModel updatePickupStatusPostModel = new UpdatePickupStatusPostModel();
        updatePickupStatusPostModel.setWorker_id(RiderUtils.getSharedPrefs(this).getString("USER_LOGIN_RIDER_ID", ""));
        updatePickupStatusPostModel.setBulk_array(bulk_pickup_array);
        return updatePickupStatusPostModel;
    }

    /**
     * Same shape as createPickupPostJSONModel, but built from the reset model.
     */
    private UpdatePickupStatusPostModel createPickupResetPostJSONModel() {
        List<BulkPickupArray> bulk_pickup_array = new ArrayList<>();
        BulkPickupArray bulkResetPickupArray = riderApplication.getBulkResetPickupArray();
        CachedLocation cl = GPSTrackerService.getCurrentCachedLocation(this);
        if (((cl != null) && (cl.getLat() != 0.0) && (cl.getLng() != 0.0))) {
            bulkResetPickupArray.setLat(cl.getLat());
            bulkResetPickupArray.setLng(cl.getLng());
            bulkResetPickupArray.setAccuracy(String.valueOf(cl.getAccuracy()));
            bulkResetPickupArray.setLocation_captured_at(cl.getTimestamp());
        }

        switch (bulkResetPickupArray.getStatus()) {
            case "failed":
                bulkResetPickupArray.setReason(riderApplication.getBulkResetPickupArray().getReason());
                bulkResetPickupArray.setStatus(riderApplication.getBulkResetPickupArray().getStatus());
                break;
            case "success":
                bulkResetPickupArray.setStatus(riderApplication.getBulkResetPickupArray().getStatus());
                break;
            case "arrived_at_location":
                bulkResetPickupArray.setStatus(riderApplication.getBulkResetPickupArray().getStatus());
                break;
            case "reset_adm":
                bulkResetPickupArray.setStatus(riderApplication.getBulkResetPickupArray().getStatus());
                break;
        }
        bulkResetPickupArray.setBulk_id(riderApplication.getBulkResetPickupArray().getBulk_id());
        bulkResetPickupArray.setTimestamp(RiderUtils.getCurrentTimestamp());
        bulk_pickup_array.add(bulkResetPickupArray);
        UpdatePickupStatusPostModel updatePickupStatusPostModel = new UpdatePickupStatusPostModel();
        updatePickupStatusPostModel.setWorker_id(RiderUtils.getSharedPrefs(this).getString("USER_LOGIN_RIDER_ID", ""));
        updatePickupStatusPostModel.setBulk_array(bulk_pickup_array);
        return updatePickupStatusPostModel;
    }

    /**
     * Copies only reference_number and drs_number into new Consignment objects, so the payload
     * carries just those two fields per consignment. For example, three selected consignments give
     * three two-field entries inside one BulkArray.
     */
    private UpdateStatusPostModel createPostJSONModel(ArrayList<Consignment> taskListDataArrayList) {
        ArrayList<Consignment> consignmentList = new ArrayList<>();
        for (Consignment consignment : taskListDataArrayList) {
            Consignment tempConsignment = new Consignment();
            tempConsignment.setReference_number(consignment.getReference_number());
            tempConsignment.setDrs_number(consignment.getDrs_number());
            consignmentList.add(tempConsignment);
        }

        ArrayList<BulkArray> bulk_array = new ArrayList<>();
        BulkArray bulkArray = new BulkArray();
        bulkArray.setConsignments(consignmentList);
        CachedLocation cl = GPSTrackerService.getCurrentCachedLocation(this);
        if ((cl != null) && (cl.getLat() != 0.0) && (cl.getLng() != 0.0)) {
            // The timestamp is set only when there is a usable fix, so without a fix this payload
            // carries no timestamp.
            bulkArray.setTimestamp(RiderUtils.getCurrentTimestamp());
            bulkArray.setLat(String.valueOf(cl.getLat()));
            bulkArray.setLng(String.valueOf(cl.getLng()));
            bulkArray.setAccuracy(String.valueOf(cl.getAccuracy()));
            long timestamp = cl.getTimestamp();
            bulkArray.setLocation_captured_at((timestamp != 0) ? String.valueOf(timestamp) : "");
        }

        // Only attempted and delivered are handled here, and any other status adds no reason or
        // receiver fields.
        switch (bulkArray.getStatus()) {
            case "attempted":
                bulkArray.setReason(riderApplication.getBulkArray().getReason());
                bulkArray.setStatus(riderApplication.getBulkArray().getStatus());
                break;
            case "delivered":
                bulkArray.setReceiver_relation(riderApplication.getBulkArray().getReceiver_relation());
                bulkArray.setReceiver_name(riderApplication.getBulkArray().getReceiver_name());
                bulkArray.setStatus(riderApplication.getBulkArray().getStatus());
                break;
        }
        bulkArray.setBulk_id(riderApplication.getBulkArray().getBulk_id());
        bulk_array.add(bulkArray);
        UpdateStatusPostModel updateStatusPostModel = new UpdateStatusPostModel();
        updateStatusPostModel.setWorker_id(RiderUtils.getSharedPrefs(this).getString("USER_LOGIN_RIDER_ID", ""));
        updateStatusPostModel.setBulk_array(bulk_array);
        return updateStatusPostModel;
    }


    /**
     * Reads updateStatusPostModel, deliveredStatus and lastRunsheetNumber, so all three must be
     * set before this call. The bulk array needs at least one element, or get(0) throws
     * IndexOutOfBoundsException. The transaction label and the DB status differ per case:
     * delivered records "Delivered" and stores "success", and attempted records "Undelivered" and
     * stores "failed". An unmatched status writes no rows, but the DRS number is still stored, the
     * bulk array cleared, the UI moved on and a sync posted.
     */
    public void createAllTransactions() {
        List<Consignment> allConsignments;
        String bulkId = updateStatusPostModel.getBulk_array().get(0).getBulk_id();
        switch (deliveredStatus) {
            case "delivered":
                allConsignments = updateStatusPostModel.getBulk_array().get(0).getConsignments();

                for (Consignment consignment : allConsignments) {

                    logStringBuffer.append("Using already set transaction id for consignment ").append(consignment.getReference_number()).append(" hex code to ").append(consignment.getTransaction_id());
                    Log.d("hello", logStringBuffer.toString());
                    logStringBuffer.setLength(0);

                    insertTransaction(consignment, bulkId, "Delivered");

                    dbHelper.updateConsignment(consignment.getReference_number(), "success", RiderUtils.convertToJSONObject(consignment), null, null, null, RiderUtils.getCurrentTimestamp());
                }

                break;
            case "attempted":
                for (Consignment consignment : updateStatusPostModel.getBulk_array().get(0).getConsignments()) {

                    logStringBuffer.append("Using already set transaction id for consignment ").append(consignment.getReference_number()).append(" hex code to ").append(consignment.getTransaction_id());
                    Log.d("hello", logStringBuffer.toString());
                    logStringBuffer.setLength(0);


                    JsonObject consignmentJsonObj = RiderUtils.convertToJSONObject(consignment);
                    insertTransaction(consignment, bulkId, "Undelivered");
                    dbHelper.updateConsignment(consignment.getReference_number(), "failed", consignmentJsonObj, null, null, null, RiderUtils.getCurrentTimestamp());
                }
                break;
            case "not_picked_up":

                for (Consignment consignment : updateStatusPostModel.getBulk_array().get(0).getConsignments()) {

                    logStringBuffer.append("Using already set transaction id for consignment ").append(consignment.getReference_number()).append(" hex code to ").append(consignment.getTransaction_id());
                    Log.d("hello", logStringBuffer.toString());
                    logStringBuffer.setLength(0);


                    JsonObject consignmentJsonObj = RiderUtils.convertToJSONObject(consignment);

                    insertTransaction(consignment, bulkId, "not_picked_up");
                    dbHelper.updateConsignment(consignment.getReference_number(), "not_picked_up", consignmentJsonObj, null, null, null, RiderUtils.getCurrentTimestamp());
                }
                break;
            case "pickup_completed":
                for (Consignment consignment : updateStatusPostModel.getBulk_array().get(0).getConsignments()) {

                    logStringBuffer.append("Using already set transaction id for consignment ").append(consignment.getReference_number()).append(" hex code to ").append(consignment.getTransaction_id());
                    Log.d("hello", logStringBuffer.toString());
                    logStringBuffer.setLength(0);

                    insertTransaction(consignment, bulkId, "pickup_completed");

                    dbHelper.updateConsignment(consignment.getReference_number(), "pickup_completed", RiderUtils.convertToJSONObject(consignment), null, null, null, RiderUtils.getCurrentTimestamp());
                }
                break;
            default:
                break;
        }

        //store the DRS number into shared prefs
        storeLastDRSNumber();
        // Cleared only after the loop above is done with the payload, so the next status update
        // starts from a fresh model.
        riderApplication.setBulkArray(null);


        // The UI calls are posted to the main thread because this method may be called off it.
        MainLandingActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showPendingTransactions();
                RiderUtils.moveToPendingTaskList(MainLandingActivity.this);
                RiderUtils.removeLoader(MainLandingActivity.this);
            }
        });

        // posted sticky, so a subscriber that registers after this call still gets the latest
        // DBDataSync.
        triggerDataSyncEvent();

    }

    /**
     * Inserts a self-added pickup as a new row already marked "success", with default position 0.
     * The ADM flag is stored as 1 for ADM tasks and null otherwise.
     */
    private void insertAdHocPickupsToDBTable(PickupTask pickupTask) {

        Log.d("hello", "move adhoc pickuptasks to db called in mainlanding");

        PickupTaskDB tempAdHocPickupTaskDB;

        try {
            // Unchecked before conversion, so the stored metadata does not carry the list's
            // selection state.
            pickupTask.setTaskIsChecked(false);

            tempAdHocPickupTaskDB = new PickupTaskDB();
            tempAdHocPickupTaskDB.setReferenceNumber(pickupTask.getTask_reference_number());
            tempAdHocPickupTaskDB.setTaskId(pickupTask.getId());
            tempAdHocPickupTaskDB.setStatus("success");
            tempAdHocPickupTaskDB.setMetaData(RiderUtils.convertPickupToJSONObject(pickupTask));
            tempAdHocPickupTaskDB.setSelection_time(pickupTask.getSelection_time());

            // A null or zero sorting priority leaves the row's priority position unset.
            if ((pickupTask.getSorting_priority() != null) && pickupTask.getSorting_priority() != 0) {
                tempAdHocPickupTaskDB.setPriorityPos(pickupTask.getSorting_priority());
            }

            tempAdHocPickupTaskDB.setDefaultPos(0);
            // A failed insert is logged and swallowed. The outer catch covers failures while
            // building the row, such as JSON conversion.
            try {
                dbHelper.insertPickupTask(tempAdHocPickupTaskDB.getReferenceNumber(),
                        tempAdHocPickupTaskDB.getTaskId(),
                        tempAdHocPickupTaskDB.getStatus(),
                        tempAdHocPickupTaskDB.getMetaData(),
                        0,
                        tempAdHocPickupTaskDB.getPriorityPos(),
                        tempAdHocPickupTaskDB.getSelection_time(),
                        RiderUtils.getCurrentTimestamp(),
                        pickupTask.isADM() ? Integer.valueOf(1) : null,
                        pickupTask.getArrivalTime());
            } catch (Exception ex) {
                ex.printStackTrace();
                Crashlytics.logException(ex);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }

    }


    /**
     * Inserts a booking as a new row already marked "success", keeping the booking's transaction
     * id. Failures are logged and swallowed, never rethrown.
     */
    private void insertDirectBookingToDBTable(BookingTask bookingTask) {

        Log.d("hello", "move booking tasks to db called in mainlanding");

        BookingTaskDB bookingTaskDB;

        try {
            // Unchecked before conversion, so the stored metadata does not carry selection state.
            bookingTask.setTaskIsChecked(false);

            bookingTaskDB = new BookingTaskDB();
            bookingTaskDB.setReferenceNumber(bookingTask.getTask_reference_number());
            bookingTaskDB.setTaskId(bookingTask.getId());
            bookingTaskDB.setStatus("success");
            bookingTaskDB.setMetaData(RiderUtils.convertBookingToJSONObject(bookingTask));

            try {
                dbHelper.insertBookingTask(bookingTaskDB.getReferenceNumber(), bookingTaskDB.getTaskId(), bookingTaskDB.getStatus(), bookingTaskDB.getMetaData(), RiderUtils.getCurrentTimestamp(),bookingTask.getTransaction_id());
            } catch (Exception ex) {
                ex.printStackTrace();
                Crashlytics.logException(ex);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }

    }


    /**
     * The transaction label depends on pickupStatus: arrived_at_location records "adm_arrived" and
     * reset_adm records "adm_reset". Those two only record transactions and never touch the pickup
     * task rows. The success and failed cases also update each task's row. The bulk array needs at
     * least one element, or get(0) throws.
     */
    public void createAllPickupTransactions(final String pickupStatus) {

        List<PickupTask> allPickupTasks;

        String bulkId = updatePickupStatusPostModel.getBulk_array().get(0).getBulk_id();
        switch (pickupStatus) {
            case "arrived_at_location":
                allPickupTasks = updatePickupStatusPostModel.getBulk_array().get(0).getPickupTasks();

                for (PickupTask pickupTask : allPickupTasks) {
                    insertPickupTransaction(pickupTask, bulkId, "adm_arrived");
                }

                break;

            case "reset_adm":
                allPickupTasks = updatePickupStatusPostModel.getBulk_array().get(0).getPickupTasks();

                for (PickupTask pickupTask : allPickupTasks) {
                    insertPickupTransaction(pickupTask, bulkId, "adm_reset");
                }

                break;

            case "success":
                allPickupTasks = updatePickupStatusPostModel.getBulk_array().get(0).getPickupTasks();

                for (PickupTask pickupTask : allPickupTasks) {
                    // The task_type check comes first, so a self-added task of type adm_pickup is
                    // recorded as adm_success and updated in place, not inserted as a new ad hoc
                    // row.
                    if (pickupTask.getTask_type() != null && pickupTask.getTask_type().equals("adm_pickup")) {
                        insertPickupTransaction(pickupTask, bulkId, "adm_success");
                        dbHelper.updatePickupTask(pickupTask.getId(), "success", RiderUtils.convertPickupToJSONObject(pickupTask), null, null, null,RiderUtils.getCurrentTimestamp(),1,pickupTask.getArrivalTime());
                    } else if (pickupTask.isSelfAdded()) {
                        insertPickupTransaction(pickupTask, bulkId, "adhoc_success");
                        insertAdHocPickupsToDBTable(pickupTask);
                    } else {
                        insertPickupTransaction(pickupTask, bulkId, "success");
                        dbHelper.updatePickupTask(pickupTask.getId(), "success", RiderUtils.convertPickupToJSONObject(pickupTask), null, null, null,RiderUtils.getCurrentTimestamp(),null,null);
                    }
                }
                break;

            case "failed":
                allPickupTasks = updatePickupStatusPostModel.getBulk_array().get(0).getPickupTasks();

                for (PickupTask pickupTask : allPickupTasks) {

                    JsonObject consignmentJsonObj = RiderUtils.convertPickupToJSONObject(pickupTask);
                    insertPickupTransaction(pickupTask, bulkId, "Failed");
                    // Failed tasks pass 0L as the arrival time. Success passes null for ordinary
                    // tasks and the task's own arrival time for ADM ones.
                    dbHelper.updatePickupTask(pickupTask.getId(), "failed", consignmentJsonObj, null, null, null,RiderUtils.getCurrentTimestamp(),null, 0L);
                }
                break;

            default:
                break;
        }

        // Arrived and reset share one cleanup that nulls both the arrived and the reset models.
        // Every other status, unknown ones included, nulls only the main pickup model.
        if (pickupStatus.equals("arrived_at_location") || pickupStatus.equals("reset_adm")) {
            riderApplication.setBulkArrivedPickupArray(null);
            riderApplication.setBulkResetPickupArray(null);
        } else {
            riderApplication.setBulkPickupArray(null);
        }

        MainLandingActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showPendingTransactions();

                // After an arrival the rider stays on the current screen. Every other status goes
                // to the pending pickup list.
                if (!pickupStatus.equals("arrived_at_location")) {
                    RiderUtils.moveToPendingPickupTaskList(MainLandingActivity.this);
                }
                RiderUtils.removeLoader(MainLandingActivity.this);
            }
        });


        triggerDataSyncEvent();

    }





    private void triggerDataSyncEvent() {
        DBDataSync dbDataSyncEvent;
        dbDataSyncEvent = new DBDataSync();
        EventBus.getDefault().postSticky(dbDataSyncEvent);
    }


    /**
     * apply() writes in the background, so the value is visible at once through the same
     * preferences but reaches disk later.
     */
    public void storeLastDRSNumber() {
        SharedPreferences.Editor editor = RiderUtils.getSharedPrefEditor(this);
        editor.putString("LAST_DRS_NUMBER", lastRunsheetNumber).apply();
    }

    /**
     * Records a POD upload row with "" as its last argument. Failures are logged, not rethrown, so
     * the caller carries on.
     */
    private void createS3Transaction(String urlString, String s3Photo, String uploadType) {
        try {
            dbHelper.insertPODTransaction(urlString, s3Photo, uploadType, "");
        } catch (Exception ex) {
            ex.printStackTrace();
            Crashlytics.logException(ex);
            Log.d("hello", "exception while creating a transaction");
        }
    }
}
