/*
 * Background WorkManager job that uploads pickup data, kept locally as transaction rows, to the
 * server and deletes the rows the server has settled. doWork first looks for Acceptance_Task
 * transactions and posts them as one batch. Only when there are none does it send status updates
 * for bulks with success or Failed transactions, one request per bulk. Bulks with adhoc_success
 * transactions are sent afterwards on every run. Queued bulks are used head first through
 * recursion between the sender and its response handler. All methods share the DBHelper field, and
 * exceptions are logged and swallowed, so the job reports success even when uploads fail.
 */
package com.garlafen.riderapp.transport.workers;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.garlafen.riderapp.transport.RiderApplication;
import com.garlafen.riderapp.transport.db_helpers.DBHelper;
import com.garlafen.riderapp.transport.events.TaskListDataUpdated;
import com.garlafen.riderapp.transport.models.BulkPickupArray;
import com.garlafen.riderapp.transport.models.PickupConsignment;
import com.garlafen.riderapp.transport.models.PickupTask;
import com.garlafen.riderapp.transport.models.PickupTaskConsignmentModel;
import com.garlafen.riderapp.transport.models.PickupTaskModel;
import com.garlafen.riderapp.transport.models.PostPickupTaskResponsePRS;
import com.garlafen.riderapp.transport.models.PreparePRSPostModel;
import com.garlafen.riderapp.transport.models.PreparePRSPostResponseModel;
import com.garlafen.riderapp.transport.models.Transaction;
import com.garlafen.riderapp.transport.models.UpdateAdHocPickupStatusPostResponseModel;
import com.garlafen.riderapp.transport.models.UpdatePickupStatusPostResponseModel;
import com.garlafen.riderapp.transport.models.UpdatePickupStatusResponseData;
import com.garlafen.riderapp.transport.models.UpdatePickupTaskStatusPostModel;
import com.garlafen.riderapp.transport.network.HeaderGenerator;
import com.garlafen.riderapp.transport.network.RetrofitNetworkCalls;
import com.garlafen.riderapp.transport.utils.Crashlytics;
import com.garlafen.riderapp.transport.utils.RiderUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

/**
 * Series of steps....
 * <p>
 * 1.) Upload pickup tasks in the bulk and subtasks with it.
 */
public class PickupWorker extends Worker {
    /**
     * Database helper taken from the application when the worker is created. Every query and
     * delete in this class goes through it.
     */
    private DBHelper mDbHelper = RiderApplication.getDbHelper();

    public PickupWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        Log.e("pickup-work", "started");

        StringBuilder condition = new StringBuilder();
        condition.append("where ");
        condition.append("transaction_type").append(" =  '").append("Acceptance_Task").append("'");
        // Each matching row carries its pickup task as metadata, plus the reference number, worker
        // id and access token that are copied onto the task below.
        ArrayList<Transaction> baseTransactions = mDbHelper.getAllTransactions(condition.toString());
        condition.setLength(0);

        // Acceptance tasks take priority. While any exist, the success/Failed status path is
        // skipped for this run, but the ad hoc path still runs.
        if (baseTransactions.size() > 0) {
            ArrayList<PickupTask> taskListDataArrayList = new ArrayList<>();

            for (Transaction transaction : baseTransactions) {
                // Rows whose metadata cannot be converted are logged and left out of the upload.
                // They stay in the database and still appear in baseTransactions.
                try {
                    PickupTask pickupTask =RiderUtils.convertMetadataToPickupTaskListDataObject(transaction.getMetaData());
                    pickupTask.setId(transaction.getReferenceNumber());
                    pickupTask.setRiderId(transaction.getWorkerId());
                    pickupTask.setAccessToken(transaction.getAccessToken());
                    taskListDataArrayList.add(pickupTask);

                } catch (Exception ex) {
                    ex.printStackTrace();
                    Crashlytics.logException(ex);
                }
            }
            // The full row list is passed on with the converted tasks, so a 403 can remove rows
            // even when their metadata failed to convert.
            sendPickupScannedUpdate(taskListDataArrayList, baseTransactions);

        } else {
            sendPickupFailedStatusUpdate();
        }

        // Runs whichever branch was taken above. Its own exceptions are caught inside it, so
        // control always reaches the success result.
        sendAdHocPickupFailedStatusUpdate();
        return Result.success();
    }

    private void sendPickupScannedUpdate(ArrayList<PickupTask> taskListDataArrayList, ArrayList<Transaction> baseTransactions) {
        try {
            Log.e("pickup-Uploading", "started");
            PreparePRSPostModel preparePRSPostModel = new PreparePRSPostModel();
            // The batch is sent under the first task's rider id and access token, so every row in
            // one run is treated as belonging to that rider. If every conversion failed, the list
            // is empty, get(0) throws, the catch below logs it, and nothing is sent.
            preparePRSPostModel.setWorker_id(taskListDataArrayList.get(0).getRiderId());
            preparePRSPostModel.setTasks(taskListDataArrayList);
            Map<String, String> headerMap = HeaderGenerator.createHeaderMap(getApplicationContext());
            // With no base headers the method returns without sending anything. All rows are kept
            // for a later run.
            if (headerMap == null)
                return;
            headerMap.put("request-user-id", taskListDataArrayList.get(0).getRiderId());
            headerMap.put("request-access-token", taskListDataArrayList.get(0).getAccessToken());
            // execute() blocks. A worker already runs off the main thread, which allows the
            // synchronous call.
            Response<PreparePRSPostResponseModel> pickUpTasksResponse = RiderApplication.riderService.postAllSelectedPickupTasks(headerMap, preparePRSPostModel)
                    .execute();


            // Any non-success code other than 403 leaves every row in place, so the same batch is
            // posted again on the next run.
            if (pickUpTasksResponse.isSuccessful()) {
                RetrofitNetworkCalls.handleSuccess(pickUpTasksResponse, getApplicationContext());
                //onSuccess
                handlePRSSuccess(pickUpTasksResponse);

            } else {
                RetrofitNetworkCalls.handleError(pickUpTasksResponse, getApplicationContext());
                //onFailure
                if (pickUpTasksResponse.code() == HttpURLConnection.HTTP_FORBIDDEN) {
                    // A 403 removes every Acceptance_Task row read in doWork, including rows that
                    // were never converted.
                    for (Transaction transaction : baseTransactions) {
                        mDbHelper.deleteTransactionById(transaction.getTransactionId());
                    }
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            Crashlytics.logException(ex);
        }


    }


    /**
     * Applies the server's per-task verdicts from the batch post. A null body or a status other
     * than OK leaves every row untouched.
     */
    private void handlePRSSuccess(Response<PreparePRSPostResponseModel> response) {
        PreparePRSPostResponseModel responseBody = response.body();
        if (responseBody == null)
            return;
        if (responseBody.getStatus() != null && responseBody.getStatus().equalsIgnoreCase("OK")) {
            for (PostPickupTaskResponsePRS postPickupTaskResponsePRS : responseBody.getData()) {
                // Each entry has its own try, so one malformed entry cannot stop the rows after it
                // from being processed.
                try {
                    if (postPickupTaskResponsePRS.getSuccess()) {
                        //if the task is success.
                        mDbHelper.deleteTransactionById(postPickupTaskResponsePRS.getTransaction_id());

                        //if the task_data_present is sent, then replace the existing data from response.
                        if (postPickupTaskResponsePRS.isTask_data_present()) {
                            // The server's copy of the task replaces the stored task data. Only
                            // the task-data argument is given; the other fields are passed as
                            // null.
                            mDbHelper.updatePickupTask(postPickupTaskResponsePRS.getTask_id(), null, RiderUtils.convertPickupToJSONObject(postPickupTaskResponsePRS.getTasks()), null, null, null, null, null, null);
                        }
                    } else {
                        // Failures marked should_retry keep their row, so they are posted again on
                        // a later run. Other failures are dropped.
                        if (!postPickupTaskResponsePRS.isShould_retry()) {
                            mDbHelper.deleteTransactionById(postPickupTaskResponsePRS.getTransaction_id());
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Crashlytics.logException(ex);
                }
            }
        }

    }


    private void sendPickupFailedStatusUpdate() {
        try {
            StringBuilder condition = new StringBuilder();
            condition.append("where (");
            condition.append("transaction_type").append(" =  '").append("success").append("' OR ");
            condition.append("transaction_type").append(" =  '").append("Failed").append("') AND ");
            // getRider(null) supplies the organisation. Only bulk ids belonging to that
            // organisation are collected here; the per-bulk query below does not filter by it
            // again.
            condition.append("org_id").append(" = '").append(mDbHelper.getRider(null).getOrg_id()).append("'");
            ArrayList<String> allBulkIds = mDbHelper.getAllBulkIds(condition.toString());
            condition.setLength(0);

            if (allBulkIds.size() > 0) {
                ArrayList<BulkPickupArray> arrayOfBulkPickupArrayObjects = new ArrayList<>();

                for (String allBulkId : allBulkIds) {
                    condition.append("where (");
                    // Selects every success or Failed row of one bulk. The builder is cleared
                    // after each query so the next bulk starts with an empty condition.
                    condition.append("bulk_id").append(" = '").append(allBulkId).append("') AND (");
                    condition.append("transaction_type").append(" =  '").append("success").append("' OR ");
                    condition.append("transaction_type").append(" =  '").append("Failed").append("')");

                    ArrayList<Transaction> baseTransactions = mDbHelper.getAllTransactions(condition.toString());
                    condition.setLength(0);

                    if (baseTransactions.size() > 0) {
                        // The bulk's metadata is read from the first row only, on the assumption
                        // that all rows of one bulk share it. A null result skips the bulk through
                        // the continue below.
                        BulkPickupArray currentBulkArrayObject = RiderUtils.convertMetadataToUpdatePickupStatusPostObject(baseTransactions.get(0).getMetaData());
                        ArrayList<PickupTask> consignmentsFromTransactions = new ArrayList<>();

                        // Rider id and token also come from the first row, and they become the
                        // headers of that bulk's request.
                        String workerId = baseTransactions.get(0).getWorkerId();
                        String accessToken = baseTransactions.get(0).getAccessToken();
                        for (Transaction transaction : baseTransactions) {
                            if (currentBulkArrayObject != null) {
                                List<PickupTask> pickupConsignments = currentBulkArrayObject.getPickupTasks();
                                PickupTask correspondingConsignment = new PickupTask();
                                // Matching is case-sensitive and keeps the last task whose id
                                // equals the row's reference number. For example, with tasks A, B
                                // and C in the metadata and rows referencing C and A, the list
                                // becomes [C, A].
                                for (PickupTask tasks : pickupConsignments) {
                                    if (transaction.getReferenceNumber().equals(tasks.getId()))
                                        correspondingConsignment = tasks;
                                }
                                // With no match, a fresh empty PickupTask is used, carrying only
                                // the reference number as its id.
                                correspondingConsignment.setId(transaction.getReferenceNumber());
                                consignmentsFromTransactions.add(correspondingConsignment);
                            }
                        }
                        if (currentBulkArrayObject == null)
                            continue;
                        // The bulk object parsed from metadata is modified in place: its task list
                        // is replaced by the tasks matched to current rows.
                        BulkPickupArray bulkPickupArray = createNewBulkPickupArrayObject(currentBulkArrayObject, consignmentsFromTransactions);
                        bulkPickupArray.setRider_id(workerId);
                        bulkPickupArray.setAccess_token(accessToken);
                        arrayOfBulkPickupArrayObjects.add(
                                bulkPickupArray);

                    }
                }

                // Every bulk collected here is passed on in one list. The call below sends the
                // bulks one after another.
                updatePickupTasks(arrayOfBulkPickupArrayObjects);

            }

        } catch (Exception ex) {
            ex.printStackTrace();
            Crashlytics.logException(ex);
        }

    }

    /**
     * Sends the first bulk in the list, and only its first task. On a 403 the head's
     * transactions are deleted, the head is dropped, and the next bulk is sent. On success the
     * head is dropped and the next bulk is sent. Other errors leave the list and the
     * database as they were.
     */
    private void updatePickupTasks(ArrayList<BulkPickupArray> arrayOfBulkPickupArrayObjects) throws IOException {
        // Works as a queue: each success or 403 removes index 0 and recurses, so call depth grows
        // by one per bulk. An IOException from execute() propagates to the caller's catch and ends
        // the remaining sends for this run.
        if (arrayOfBulkPickupArrayObjects.size() > 0) {
            // Passing false selects the head of the first list, so the null ad hoc list is never
            // read.
            UpdatePickupTaskStatusPostModel body = buildUpdatePickupTaskStatusPostModel(false, arrayOfBulkPickupArrayObjects, null);

            Map<String, String> headerMap = HeaderGenerator.createHeaderMap(getApplicationContext());

            if (headerMap == null)
                return;
            // Headers for each request come from the head bulk, so bulks of different riders are
            // each sent under their own credentials.
            headerMap.put("request-user-id", arrayOfBulkPickupArrayObjects.get(0).getRider_id());
            headerMap.put("request-access-token", arrayOfBulkPickupArrayObjects.get(0).getAccess_token());
            Response<UpdatePickupStatusPostResponseModel> pickUpTasksResponse = RiderApplication.riderService.updatePickupTaskStatus(headerMap, body)
                    .execute();


            if (pickUpTasksResponse.isSuccessful()) {
                RetrofitNetworkCalls.handleSuccess(pickUpTasksResponse, getApplicationContext());
                handlePickupTaskSuccess(pickUpTasksResponse);
                arrayOfBulkPickupArrayObjects.remove(0);
                updatePickupTasks(arrayOfBulkPickupArrayObjects);
            } else {
                RetrofitNetworkCalls.handleError(pickUpTasksResponse, getApplicationContext());
                //onFailure
                if (pickUpTasksResponse.code() == HttpURLConnection.HTTP_FORBIDDEN && body != null) {
                    // The body holds a single model built from the head bulk's first task. Only
                    // rows whose reference equals that task id are deleted.
                    for (PickupTaskModel task : body.getTasks()) {
                        mDbHelper.deleteTransactionByReference(task.getId());
                    }
                    arrayOfBulkPickupArrayObjects.remove(0);
                    updatePickupTasks(arrayOfBulkPickupArrayObjects);
                }
            }
        }
    }

    /**
     * Reads the per-task results of a status update. A null body or a status other than OK changes
     * nothing and posts no event. An empty data list makes get(0) throw; that exception is not
     * caught here and reaches the caller's handler.
     */
    private void handlePickupTaskSuccess(Response<UpdatePickupStatusPostResponseModel> response) {
        UpdatePickupStatusPostResponseModel responseBody = response.body();
        if (responseBody == null)
            return;
        if (responseBody.getStatus() != null && responseBody.getStatus().equalsIgnoreCase("OK")) {
            // The first entry's success decides the strategy. When it succeeded, each entry is
            // judged on its own: successes and non-retryable failures are deleted, and retryable
            // failures are kept.
            if (responseBody.getData().get(0).isSuccess()) {
                for (int i = 0; i < responseBody.getData().size(); i++) {
                    try {
                        if (!responseBody.getData().get(i).isSuccess() && !responseBody.getData().get(i).should_retry()) {
                            mDbHelper.deleteTransactionByReference(responseBody.getData().get(i).getTask_id());
                        } else if (responseBody.getData().get(i).isSuccess()) {
                            mDbHelper.deleteTransactionByReference(responseBody.getData().get(i).getTask_id());
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        Crashlytics.logException(ex);
                    }
                }
            } else {
                // When the first entry failed, everything depends on it. If it is not retryable,
                // every entry's row is deleted whatever its own flags say; otherwise nothing is
                // deleted. For example, [failed-retry, success] deletes nothing.
                if (!responseBody.getData().get(0).isSuccess() && !responseBody.getData().get(0).should_retry()) {
                    for (UpdatePickupStatusResponseData datum : responseBody.getData()) {
                        mDbHelper.deleteTransactionByReference(datum.getTask_id());
                    }
                }
            }

            // Tells subscribers the stored task list may have changed, so they can reload it.
            EventBus.getDefault().post(new TaskListDataUpdated());
        }

    }

    /**
     * Handles one ad hoc response and then sends the next bulk. Together with
     * updateAdHocPickupTasks this recurses once per bulk until the list is empty.
     */
    private void handleAdhocPickupTaskSuccess(Response<UpdateAdHocPickupStatusPostResponseModel> response, ArrayList<BulkPickupArray> arrayOfBulkAdHocPickupArrayObjects) {
        try {
            UpdateAdHocPickupStatusPostResponseModel responseBody = response.body();
            // A null body throws here. The catch below still drops the head and continues, so one
            // unreadable response does not stop the queue.
            Log.e("hello",responseBody.toString());
            if (responseBody.getStatus() != null && responseBody.getStatus().equalsIgnoreCase("OK")) {
                if (responseBody.getData().isSuccess()) {
                    UpdatePickupStatusResponseData datum = responseBody.getData();
                    try {
                        // The outer check has already confirmed success, so this branch always
                        // reaches the delete of the task's row.
                        if (!datum.isSuccess() && !datum.should_retry()) {
                            mDbHelper.deleteTransactionByReference(datum.getTask_id());
                        } else if (datum.isSuccess()) {
                            mDbHelper.deleteTransactionByReference(datum.getTask_id());
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        Crashlytics.logException(ex);
                    }
                } else {
                    // A failed result deletes its row only when the server says not to retry.
                    // Retryable failures stay for a later run.
                    if (!responseBody.getData().isSuccess() && !responseBody.getData().should_retry()) {
                        UpdatePickupStatusResponseData datum = responseBody.getData();
                        mDbHelper.deleteTransactionByReference(datum.getTask_id());
                    }
                }

                EventBus.getDefault().post(new TaskListDataUpdated());
            }

            // The head is dropped whatever the result was. Retryable rows stay in the database and
            // are rebuilt into a bulk on the next run.
            if (arrayOfBulkAdHocPickupArrayObjects != null && arrayOfBulkAdHocPickupArrayObjects.size() > 0) {
                arrayOfBulkAdHocPickupArrayObjects.remove(0);
            }
            updateAdHocPickupTasks(arrayOfBulkAdHocPickupArrayObjects);
        } catch (Exception ex) {
            ex.printStackTrace();
            Crashlytics.logException(ex);
            // Same step as the normal path, so an exception during handling skips this bulk rather
            // than resending it.
            if (arrayOfBulkAdHocPickupArrayObjects != null && arrayOfBulkAdHocPickupArrayObjects.size() > 0) {
                arrayOfBulkAdHocPickupArrayObjects.remove(0);
            }
            updateAdHocPickupTasks(arrayOfBulkAdHocPickupArrayObjects);
        }
    }

    /**
     * Prepare the Bulk Pickup Array Object for network call.
     *
     * @param currentBulkArrayObject           BulkPickupArray
     * @param consignmentsFromTransactions ArrayList of consignments.
     * @return BulkPickupArray the updated object.
     */
    private BulkPickupArray createNewBulkPickupArrayObject(BulkPickupArray currentBulkArrayObject, ArrayList<PickupTask> consignmentsFromTransactions) {
        try {
            // The object passed in is modified and returned, not copied. The caller's reference
            // and the return value are the same instance.
            currentBulkArrayObject.setPickupTaskList(consignmentsFromTransactions);
            // Each case sets the value the status already has, so the status stays as it was. A
            // null status makes the switch throw. The task list has already been set at that
            // point, so the catch still returns a usable object.
            switch (currentBulkArrayObject.getStatus()) {
                case "success":
                    currentBulkArrayObject.setStatus("success");
                    break;
                case "failed":
                    currentBulkArrayObject.setStatus("failed");
                    break;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Crashlytics.logException(ex);
        }
        return currentBulkArrayObject;
    }


    /*
     *  creating the UpdatePickupTaskStatusPostModel used in postBody for bulk pickup
     * */
    private UpdatePickupTaskStatusPostModel buildUpdatePickupTaskStatusPostModel(boolean isAdHocPickup, ArrayList<BulkPickupArray> arrayOfBulkPickupArrayObjects,
                                                                                 ArrayList<BulkPickupArray> arrayOfBulkAdHocPickupArrayObjects) {
        // The request body always carries exactly one task, built from the head bulk's first task.
        UpdatePickupTaskStatusPostModel updatePickupTaskStatusPostModel = new UpdatePickupTaskStatusPostModel();
        List<PickupTaskModel> tasks = new ArrayList<>();
        tasks.add(buildPickupTaskModel(isAdHocPickup, arrayOfBulkPickupArrayObjects, arrayOfBulkAdHocPickupArrayObjects));
        updatePickupTaskStatusPostModel.setTasks(tasks);
        return updatePickupTaskStatusPostModel;
    }

    /*
     *  creating the PickupTaskModel used in postBody
     * */
    private PickupTaskModel buildPickupTaskModel(boolean isAdHocPickup, ArrayList<BulkPickupArray> arrayOfBulkPickupArrayObjects,
                                                 ArrayList<BulkPickupArray> arrayOfBulkAdHocPickupArrayObjects) {
        // Only the list chosen by isAdHocPickup is read, so the other list may be null.
        BulkPickupArray bulkPickupArray;
        PickupTask pickupTask;

        if (isAdHocPickup) {
            // Both lists are expected to have a non-empty head with at least one task; otherwise
            // get(0) throws to the caller.
            bulkPickupArray = arrayOfBulkAdHocPickupArrayObjects.get(0);
            pickupTask = arrayOfBulkAdHocPickupArrayObjects.get(0).getPickupTasks().get(0);
        } else {
            bulkPickupArray = arrayOfBulkPickupArrayObjects.get(0);
            pickupTask = arrayOfBulkPickupArrayObjects.get(0).getPickupTasks().get(0);
        }

        PickupTaskModel pickupTaskModel = new PickupTaskModel();
        // Timestamp, coordinates and capture time come from the bulk. Task identity, status,
        // address, counts and failure reason come from the task.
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

        // Without consignments, the model's consignment list is left unset instead of being given
        // an empty list.
        if (pickupTask.getConsignments() != null) {
            List<PickupTaskConsignmentModel> consignmentModels = new ArrayList<>();
            for (PickupConsignment consignment : pickupTask.getConsignments()) {
                PickupTaskConsignmentModel pickupTaskConsignmentModel = new PickupTaskConsignmentModel();
                pickupTaskConsignmentModel.setEbooking_number(consignment.getEbooking_number());
                pickupTaskConsignmentModel.setReference_number(consignment.getReference_number());
                pickupTaskConsignmentModel.setDeliverylocation(consignment.getDeliverylocation());
                pickupTaskConsignmentModel.setNum_pieces(consignment.getNum_pieces());
                consignmentModels.add(pickupTaskConsignmentModel);
            }
            pickupTaskModel.setConsignments(consignmentModels);
        }
        return pickupTaskModel;
    }

    private void sendAdHocPickupFailedStatusUpdate() {
        try {
            Log.e("adhoc-uploading", "started");
            StringBuilder condition = new StringBuilder();
            condition.setLength(0);
            condition.append("where ");
            condition.append("transaction_type").append(" =  '").append("adhoc_success").append("' AND ");
            // Same organisation filter as the failed-status path, but only adhoc_success rows are
            // collected.
            condition.append("org_id").append(" = '").append(mDbHelper.getRider(null).getOrg_id()).append("'");
            ArrayList<String> allBulkIds = mDbHelper.getAllBulkIds(condition.toString());
            condition.setLength(0);

            if (allBulkIds.size() > 0) {
                ArrayList<BulkPickupArray> arrayOfBulkAdHocPickupArrayObjects = new ArrayList<>();

                for (String allBulkId : allBulkIds) {
                    condition.append("where (");
                    condition.append("bulk_id").append(" = '").append(allBulkId).append("') AND (");
                    // Loads the adhoc_success rows of one bulk. The builder is cleared after the
                    // query for the next bulk id.
                    condition.append("transaction_type").append(" =  '").append("adhoc_success").append("')");

                    ArrayList<Transaction> baseTransactions = mDbHelper.getAllTransactions(condition.toString());
                    condition.setLength(0);

                    if (baseTransactions.size() > 0) {
                        BulkPickupArray currentBulkArrayObject = RiderUtils.convertMetadataToUpdatePickupStatusPostObject(baseTransactions.get(0).getMetaData());
                        ArrayList<PickupTask> consignmentsFromTransactions = new ArrayList<>();
                        String workerId = baseTransactions.get(0).getWorkerId();
                        String accessToken = baseTransactions.get(0).getAccessToken();
                        for (Transaction transaction : baseTransactions) {
                            if (currentBulkArrayObject != null) {

                                List<PickupTask> pickupConsignments = currentBulkArrayObject.getPickupTasks();
                                PickupTask correspondingConsignment = new PickupTask();
                                for (PickupTask tasks : pickupConsignments) {
                                    // Unlike the other path, matching ignores case here, so a
                                    // reference such as "ab1" pairs with the task id "AB1".
                                    if (transaction.getReferenceNumber().equalsIgnoreCase(tasks.getId()))
                                        correspondingConsignment = tasks;
                                }
                                correspondingConsignment.setId(transaction.getReferenceNumber());
                                consignmentsFromTransactions.add(correspondingConsignment);
                            }
                        }
                        // A bulk whose metadata could not be parsed is skipped, and its rows
                        // remain for the next run.
                        if (currentBulkArrayObject == null)
                            continue;
                        BulkPickupArray bulkPickupArray = createNewBulkPickupArrayObject(currentBulkArrayObject, consignmentsFromTransactions);
                        bulkPickupArray.setRider_id(workerId);
                        bulkPickupArray.setAccess_token(accessToken);
                        arrayOfBulkAdHocPickupArrayObjects.add(bulkPickupArray);
                    }
                }
                // The list is used up head first by the recursion between updateAdHocPickupTasks
                // and handleAdhocPickupTaskSuccess.
                updateAdHocPickupTasks(arrayOfBulkAdHocPickupArrayObjects);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            Crashlytics.logException(ex);
        }
    }

    private void updateAdHocPickupTasks(ArrayList<BulkPickupArray> arrayOfBulkAdHocPickupArrayObjects) {
        try {
            if (arrayOfBulkAdHocPickupArrayObjects.size() > 0) {
                // Both objects are built from the same head task. The wrapper supplies the ids to
                // delete on a 403, and the bare model is the request body.
                UpdatePickupTaskStatusPostModel updatePickupTaskStatusPostModelAdHoc = buildUpdatePickupTaskStatusPostModel(true, null, arrayOfBulkAdHocPickupArrayObjects);
                PickupTaskModel pickupTaskModel = buildPickupTaskModel(true, null, arrayOfBulkAdHocPickupArrayObjects);

                Map<String, String> headerMap = HeaderGenerator.createHeaderMap(getApplicationContext());
                // Without headers the method returns, the rest of the list is not sent, and every
                // row is kept.
                if (headerMap == null)
                    return;
                headerMap.put("request-user-id", arrayOfBulkAdHocPickupArrayObjects.get(0).getRider_id());
                headerMap.put("request-access-token", arrayOfBulkAdHocPickupArrayObjects.get(0).getAccess_token());
                Log.e("adhoc-uploading","pickup-worker");
                Response<UpdateAdHocPickupStatusPostResponseModel> adHocPickUpTasksResponse = RiderApplication.riderService.
                        updateAdHocPickupTaskStatus(headerMap, pickupTaskModel)
                        .execute();

                // On success the handler drops the head and calls back here. Non-403 errors stop
                // the queue, leaving the remaining bulks for a later run.
                if (adHocPickUpTasksResponse.isSuccessful()) {
                    RetrofitNetworkCalls.handleSuccess(adHocPickUpTasksResponse, getApplicationContext());
                    handleAdhocPickupTaskSuccess(adHocPickUpTasksResponse, arrayOfBulkAdHocPickupArrayObjects);
                } else {
                    RetrofitNetworkCalls.handleError(adHocPickUpTasksResponse, getApplicationContext());
                    //onFailure
                    if (adHocPickUpTasksResponse.code() == HttpURLConnection.HTTP_FORBIDDEN) {
                        // Only the row referencing the head's first task id is deleted on a 403.
                        // The head is then removed and sending continues with the next bulk.
                        for (PickupTaskModel task : updatePickupTaskStatusPostModelAdHoc.getTasks()) {
                            mDbHelper.deleteTransactionByReference(task.getId());
                        }
                        arrayOfBulkAdHocPickupArrayObjects.remove(0);
                        updateAdHocPickupTasks(arrayOfBulkAdHocPickupArrayObjects);
                    }
                }
            }
        } catch (Exception ex) {
            // Any exception here, including one from execute(), ends the ad hoc sends for this
            // run. Rows not yet settled remain in the database.
            ex.printStackTrace();
            Crashlytics.logException(ex);
        }
    }
}
