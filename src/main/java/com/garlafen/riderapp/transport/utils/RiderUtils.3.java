package com.garlafen.riderapp.transport.utils;

import android.util.Log;
import com.crashlytics.android.Crashlytics;
import com.google.gson.JsonObject;
import com.garlafen.riderapp.transport.RiderApplication;
import com.garlafen.riderapp.transport.db_helpers.DBHelper;
import com.garlafen.riderapp.transport.events.DeliveryDetailsChangedEvent;
import com.garlafen.riderapp.transport.models.Consignment;
import com.garlafen.riderapp.transport.models.ConsignmentDB;
import com.garlafen.riderapp.transport.models.FCMPayLoadRequest;
import com.garlafen.riderapp.transport.models.PickupTask;
import com.garlafen.riderapp.transport.models.PickupTaskDB;
import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.EventBus;

public class RiderUtils {

    /**
     * Update consignment table.
     *
     * @param taskListData the task list data
     */
    public static void updateConsignmentTable(List<Consignment> taskListData) {
        // Stored consignments with no pending transaction are dropped before the fresh list is
        // inserted. Rows that still have a transaction are kept, so their unsynced work is not
        // lost.
        try {
            DBHelper db = RiderApplication.getDbHelper();

            List<ConsignmentDB> consignmentList = db.getAllConsignments(null);
            for (ConsignmentDB consignmentDB : consignmentList) {
                if (!db.transactionExists(consignmentDB.getReferenceNumber(), null)) {
                    db.deleteConsignment(consignmentDB.getReferenceNumber());
                }
            }
            List<ConsignmentDB> consignmentList1 = db.getAllConsignments(null);
            for (ConsignmentDB consignmentDB : consignmentList1) {
                Log.d("hello", consignmentDB.getReferenceNumber());
            }
            // Positions count down from the list size, so the first task gets the highest number.
            // For example, three tasks get 3, 2 and 1.
            int defaultPosition = taskListData.size();
            for (int i = 0; i < taskListData.size(); i++) {
                // addConsignmentInTable catches its own exceptions, so one bad item is skipped and
                // the rest are still inserted.
                addConsignmentInTable(db, taskListData.get(i), defaultPosition);
                defaultPosition--;
            }

        } catch (Exception e) {
            // A failure here, such as a null list, leaves any deletions already made in place.
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }


    /**
     * Add consignment in table.
     *
     * @param db                 the db
     * @param taskListData       the task list data
     * @param defaultDescendedNo the default descended no
     */
    public static void addConsignmentInTable(DBHelper db, Consignment taskListData, Integer defaultDescendedNo) {
        try {
            String referenceNumber = taskListData.getReference_number();
            String status = taskListData.getStatus();
            JsonObject metaData = convertToJSONObject(taskListData);
            Integer sortingPriority = taskListData.getPriority();
            Long selectionTime = taskListData.getSelection_time();
            db.insertConsignment(referenceNumber, status, metaData, defaultDescendedNo, sortingPriority, selectionTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Add consignment in table re attempt.
     *
     * @param db                 the db
     * @param taskListData       the task list data
     * @param defaultDescendedNo the default descended no
     */
    public static void addConsignmentInTableReAttempt(DBHelper db, Consignment taskListData, Integer defaultDescendedNo) {
        try {
            String referenceNumber = taskListData.getReference_number();

            JsonObject metaData = convertToJSONObject(taskListData);
            Integer sortingPriority = taskListData.getPriority();
            Long selectionTime = taskListData.getSelection_time();
            // Any earlier re-attempt row for this reference is removed first, so only one
            // re-attempt row is kept per reference number.
            if (db.consignmentExistsReferenceNumberReAttempt(referenceNumber)) {
                db.deleteConsignmentReAttempt(referenceNumber);
            }
            // Re-attempt rows are always stored as "incomplete", whatever status the consignment
            // carries.
            db.insertConsignmentForReAttempt(referenceNumber, "incomplete", metaData, defaultDescendedNo, sortingPriority, selectionTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Update pickuptask table.
     *
     * @param taskListData the task list data
     */
    public static void updatePickuptaskTable(List<PickupTask> taskListData) {
        try {
            DBHelper dbHelper = RiderApplication.getDbHelper();
            List<PickupTaskDB> pickupTaskList = dbHelper.getAllPickupTasks(null);
            for (PickupTaskDB pickupTaskDB : pickupTaskList) {
                // Same rule as for consignments: pickup tasks that still have a pending
                // transaction survive the refresh.
                if (!dbHelper.transactionExists(pickupTaskDB.getTaskId(), null)) {
                    dbHelper.deletePickuptask(pickupTaskDB.getTaskId());
                }
            }
            int defaultDescendedNo = taskListData.size();
            for (int i = 0; i < taskListData.size(); i++) {
                // This call has no try of its own. An exception stops the loop, and later tasks in
                // the list are not inserted.
                addPickupTaskInTable(dbHelper, taskListData.get(i), defaultDescendedNo);
                defaultDescendedNo--;

            }


        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }

    }


    /**
     * Add pickup task in table.
     *
     * @param db                 the db
     * @param taskListData       the task list data
     * @param defaultDescendedNo the default descended no
     */
    public static void addPickupTaskInTable(DBHelper db, PickupTask taskListData, Integer defaultDescendedNo) {
        String taskId = taskListData.getId();
        String referenceNumber = taskListData.getTask_reference_number();
        String status = taskListData.getStatus();
        JsonObject metaData = convertPickupToJSONObject(taskListData);
        Integer sortingPriority = taskListData.getSorting_priority();
        Long selectionTime = taskListData.getSelection_time();
        String taskType = null;
        Integer admPickup = null;

        // Existing tasks are never updated here; only task ids not yet stored are inserted.
        if (!db.pickuptaskExistsTaskId(taskId)) {
            // The adm pickup flag is 1 only for task type "adm_pickup", otherwise null. A null
            // task type throws here.
            db.insertPickupTask(referenceNumber, taskId, status, metaData, defaultDescendedNo, sortingPriority, selectionTime, taskType, taskListData.getTask_type().equals("adm_pickup") ? Integer.valueOf(1) : admPickup, taskListData.getArrivalTime());
        }
    }


    /**
     * Update consignments on fcm message.
     *
     * @param fcmPayLoadRequest the fcm pay load request
     */
    public static void updateConsignmentsOnFcmMessage(FCMPayLoadRequest fcmPayLoadRequest) {
        // A null reference number is not handled in this method; the replace call below throws on
        // it.
        Log.d("FCM in update Ref Id ", fcmPayLoadRequest.getReference_number());
        DBHelper db = RiderApplication.getDbHelper();
        // single quotes are doubled so the payload value stays inside the SQL string literal
        List<ConsignmentDB> consignmentDBList = db.getAllConsignments("where reference_number =  '" + fcmPayLoadRequest.getReference_number().replace("'", "''") + "'");
        List<Consignment> taskListDataList = new ArrayList<>();
        for (ConsignmentDB c : consignmentDBList) {
            taskListDataList.add(RiderUtils.convertMetadataToTaskListDataObject(c.getMetaData()));
        }
        for (Consignment taskListData : taskListDataList) {
            // Rows loaded by the query are checked again, ignoring case, before any change is
            // made.
            if (taskListData.getReference_number().equalsIgnoreCase(fcmPayLoadRequest.getReference_number())) {
                // Empty or missing payload fields leave the stored values unchanged. A value that
                // is not numeric makes parseDouble throw, and that exception is not caught here.
                if (fcmPayLoadRequest.getLng() != null && !fcmPayLoadRequest.getLng().isEmpty()) {
                    taskListData.getLocation().setLng(Double.parseDouble(fcmPayLoadRequest.getLng()));
                }
                if (fcmPayLoadRequest.getLat() != null && !fcmPayLoadRequest.getLat().isEmpty()) {
                    taskListData.getLocation().setLat(Double.parseDouble(fcmPayLoadRequest.getLat()));
                }
                if (fcmPayLoadRequest.getDelivery_time_slot() != null && !fcmPayLoadRequest.getDelivery_time_slot().isEmpty()) {
                    taskListData.setDelivery_time_slot(fcmPayLoadRequest.getDelivery_time_slot());
                    // A new time slot from the payload marks the consignment as rescheduled.
                    taskListData.setIs_rescheduled(true);
                }
                if (fcmPayLoadRequest.getAlternate_receiver_details() != null) {
                    taskListData.setAlternate_receiver_details(fcmPayLoadRequest.getAlternate_receiver_details());
                }
                db.updateConsignment(taskListData.getReference_number(), null, convertToJSONObject(taskListData), null, null, null, RiderUtils.getCurrentTimestamp());
            }
            // One event is posted for every loaded consignment, whether or not its reference
            // number matched.
            DeliveryDetailsChangedEvent event = new DeliveryDetailsChangedEvent();
            EventBus.getDefault().post(event);

        }
    }


    /**
     * Validate consignment locally on fcm message.
     *
     * @param fcmPayLoadRequest the fcm pay load request
     * @return the boolean
     */
    public static boolean validateConsignmentLocallyOnFcmMessage(FCMPayLoadRequest fcmPayLoadRequest) {
        Log.d("FCM in update Ref Id ", "reference number " + fcmPayLoadRequest.getReference_number());

        DBHelper dbHelper = RiderApplication.getDbHelper();
        // Returns true only when the reference number is known neither as a stored consignment nor
        // as a transaction.
        return fcmPayLoadRequest.getReference_number() != null &&
                dbHelper.getConsignmentCount("where reference_number =  '" + fcmPayLoadRequest.getReference_number().replace("'", "''") + "'") == 0 &&
                !dbHelper.transactionExists(fcmPayLoadRequest.getReference_number(), null);
    }

    /**
     * Validate pickup locally on fcm message.
     *
     * @param fcmPayLoadRequest the fcm pay load request
     * @return the boolean
     */
    public static boolean validatePickupLocallyOnFcmMessage(FCMPayLoadRequest fcmPayLoadRequest) {
        Log.d("FCM in update Ref Id ", "task id " + fcmPayLoadRequest.getId());
        if (fcmPayLoadRequest.getId() != null) {
            DBHelper dbHelper = RiderApplication.getDbHelper();
            return dbHelper.getPickupCount("where task_id =  '" + fcmPayLoadRequest.getId().replace("'", "''") + "'") == 0 &&
                    !dbHelper.transactionExists(fcmPayLoadRequest.getId(), null);
        }

        // A payload with no task id is never treated as a new pickup.
        return false;
    }

}
