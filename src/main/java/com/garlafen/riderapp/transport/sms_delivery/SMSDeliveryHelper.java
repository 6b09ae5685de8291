/*
 * Builds an offline fallback for delivery updates using a shared-preferences string set that
 * SMSIntentService drains by SMS. When the device has no network, unsynced Delivered and
 * Undelivered transactions are grouped by bulk ID, encoded as nested CSV text and queued in that
 * set. syncSMS checks network and SEND_SMS permission, then hands over to onSmsClick. onSmsClick
 * builds one message per bulk from getTransactions and prepareBulkElement, saves the set, marks
 * the transactions synced in the database and starts the service. csvStringify is used at every
 * level of nesting, so inner CSV ends up as quoted fields of the outer rows.
 */
package com.garlafen.riderapp.transport.sms_delivery;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.opencsv.CSVWriter;
import com.garlafen.riderapp.transport.R;
import com.garlafen.riderapp.transport.RiderApplication;
import com.garlafen.riderapp.transport.db_helpers.DBHelper;
import com.garlafen.riderapp.transport.models.BulkArray;
import com.garlafen.riderapp.transport.models.Consignment;
import com.garlafen.riderapp.transport.models.Transaction;
import com.garlafen.riderapp.transport.utils.Crashlytics;
import com.garlafen.riderapp.transport.utils.RiderUtils;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SMSDeliveryHelper {
    /**
     * Preference key of the string set shared with SMSIntentService; each entry is a full CSV
     * message text waiting to be sent.
     */
    public static final String SMS_TO_BE_DELIVERED = "sms_to_be_delivered";
    /**
     * Values written to the is_sms_synced column; the queries below compare them as quoted text.
     */
    public static final int SYNCED_TRUE = 1;
    public static final int SYNCED_FALSE = 0;

    /**
     * Runs only with a non-null activity, no network connection and SEND_SMS granted. Without
     * permission it requests it and returns, so the caller must call again after the grant.
     */
    public static void syncSMS(Activity activity) {
        if (activity == null) {
            return;
        }
        boolean isNetworkAvailable = RiderUtils.isNetworkConnected(activity);
        // SMS is the route for offline devices, so with a connection this method does nothing.
        if (isNetworkAvailable)
            return;

        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.SEND_SMS) != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(activity, activity.getString(R.string.sms_permission_not_available), Toast.LENGTH_SHORT).show();
            int SMS_PERMISSION_REQUEST = 0;
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.SEND_SMS}, SMS_PERMISSION_REQUEST);
            return;
        }

        // This query is only a count check; the messages themselves are built by getTransactions,
        // which filters by bulk and org instead.
        List<Transaction> transactions = RiderApplication.getDbHelper().getAllTransactions(
                "where (is_sms_synced = '" + SMSDeliveryHelper.SYNCED_FALSE + "') " +
                        "AND (" +
                        "transaction_type =  'Delivered' " +
                        "OR " +
                        "transaction_type =  'Undelivered'" +
                        ")");

        if (transactions.size() > 0) {
            onSmsClick(activity);
            Toast.makeText(activity, "SMS sync started", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, "No SMS to sync", Toast.LENGTH_SHORT).show();
        }


    }

    private static void onSmsClick(Context context) {
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.SEND_SMS) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        //pre syncing logic

        List<String> smsFields = new ArrayList<>();
        List<List<String>> bulk_elements = new ArrayList<>();


        // Copied into a new HashSet because the set returned by getStringSet must not be modified
        // in place.
        Set<String> smsSet = new HashSet<>(RiderUtils.getSharedPrefs(context).getStringSet(SMS_TO_BE_DELIVERED, new HashSet<>()));


        try {
            List<BulkArray> bulkArrays = getTransactions();

            // Each bulk becomes one row: version 1, org ID, rider code, then the bulk element as
            // its own CSV text. That row is turned into CSV again to form the message.
            for (BulkArray bulkArray : bulkArrays) {


                smsFields.add("1");//version i.e 1
                smsFields.add(RiderUtils.getSharedPrefs(context).getString("USER_LOGIN_ORG_ID", ""));
                smsFields.add(RiderUtils.getSharedPrefs(context).getString("RIDER_CODE", ""));

                bulk_elements.add(prepareBulkElement(bulkArray));
                // bulk_elements holds one row at a time, so this field is the CSV of a single bulk
                // element.
                smsFields.add(csvStringify(bulk_elements, false));

                List<List<String>> smsRows = new ArrayList<>();
                smsRows.add(smsFields);
                String smsText = csvStringify(smsRows, true);
                if (!smsSet.contains(smsText)) {
                    //Do not add if Set contains any similar bulk object !!
                    smsSet.add(smsText);
                }

                // Both lists are reused across iterations, so clearing them here keeps one bulk's
                // fields out of the next message.
                bulk_elements.clear();
                smsFields.clear();

            }

            SharedPreferences.Editor editor = RiderUtils.getSharedPrefEditor(context);
            // commit writes synchronously, so the set is stored before the service, which reads it
            // on another thread, starts.
            editor.putStringSet(SMS_TO_BE_DELIVERED, smsSet).commit();
            // Marking happens after the queue is saved; an exception earlier in the try skips
            // both, leaving the transactions unsynced for a later attempt.
            markConsignmentsSynced();
            context.startService(new Intent(context, SMSIntentService.class));

        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Returns one BulkArray per bulk ID of the current rider's org that still has unsynced
     * transactions, with its consignments narrowed to those transactions. The list is empty when
     * there are none.
     */
    private static List<BulkArray> getTransactions() {
        List<BulkArray> bulkArrays = new ArrayList<>();
        ArrayList<String> bulkIDs = RiderApplication.getDbHelper().getAllBulkIds("where " +
                "(is_sms_synced =  '" + SYNCED_FALSE + "') AND " +
                "org_id = '" + RiderApplication.getDbHelper().getRider(null).getOrg_id() + "'");

        if (bulkIDs.size() > 0) {

            bulkArrays = new ArrayList<>();
            //get transactions for each bulkId
            for (String bulkId : bulkIDs) {
                ArrayList<Transaction> transactions = RiderApplication.getDbHelper().getAllTransactions(
                        "where (bulk_id = '" + bulkId + "') " +
                                "AND (is_sms_synced =  '" + SYNCED_FALSE + "')");
                if (transactions.size() > 0) {

                    // Bulk-level fields such as status, timestamp and location come from the first
                    // transaction's metadata; the metadata of the other transactions is not read.
                    BulkArray bulkArray = RiderUtils.convertMetadataToUpdateStatusPostObject(
                            transactions.get(0).getMetaData());

                    ArrayList<Consignment> consignmentsFromTransactions = new ArrayList<>();


                    for (Transaction transaction : transactions) {

                        if (bulkArray != null) {

                            ArrayList<Consignment> consignmentsWholeBulk = bulkArray.getConsignments();

                            Consignment currentConsignment = new Consignment();

                            //find if Transaction is present in bulk Array
                            for (Consignment currentConsignmentFromWholeBulk : consignmentsWholeBulk) {
                                if (transaction.getReferenceNumber().equals(currentConsignmentFromWholeBulk.getReference_number())) {
                                    currentConsignment = currentConsignmentFromWholeBulk;
                                }
                            }

                            currentConsignment.setReference_number(transaction.getReferenceNumber());
                            currentConsignment.setTransaction_id(transaction.getTransactionId());

                            consignmentsFromTransactions.add(currentConsignment);
                        }
                    }

                    // When the metadata parsed to null, this call throws inside its own try and
                    // returns null, so the bulk is left out.
                    BulkArray updatedBulkArray = createNewBulkArrayObject(bulkArray, consignmentsFromTransactions);
                    if (updatedBulkArray != null)
                        bulkArrays.add(updatedBulkArray);
                }
            }
        }
        return bulkArrays;
    }

    /**
     * Field order is fixed: base-36 timestamp in seconds, status letter, reason ID, latitude,
     * longitude, consignment CSV, retained flag.
     */
    private static List<String> prepareBulkElement(BulkArray bulkArray) {
        List<String> bulkElement = new ArrayList<>();
        List<List<String>> consignment = new ArrayList<>();

        for (Consignment c : bulkArray.getConsignments()) {
            List<String> consignmentFields = new ArrayList<>();
            List<List<String>> transaction = new ArrayList<>();
            consignmentFields.add(c.getReference_number());
            consignmentFields.add(c.getTransaction_id());
            consignment.add(consignmentFields);
        }

        String consignments = csvStringify(consignment, false);

        // Timestamps are in milliseconds, and dividing by 1000 gives seconds. For example, 1000000
        // becomes 1000, which is written in base 36 as "rs".
        Long timestamp = 0L;

        if (bulkArray.getTimestamp() != null && !bulkArray.getTimestamp().equalsIgnoreCase("")) {
            timestamp = Long.valueOf(Long.parseLong(bulkArray.getTimestamp())) / 1000;
        } else {
            timestamp = Long.parseLong(RiderUtils.getCurrentTimestamp())/1000;
        }

        bulkElement.add(Long.toString(timestamp,36));//timestamp
        // Any status other than "delivered", including "attempted", is sent as "a".
        if (bulkArray.getStatus().equals("delivered"))
            bulkElement.add("d");
        else
            bulkElement.add("a");
        bulkElement.add(bulkArray.getReason_id());//reason
        bulkElement.add(bulkArray.getLat());//lat
        bulkElement.add(bulkArray.getLng());//long
        bulkElement.add(consignments);
        bulkElement.add(bulkArray.getIs_retained()+"");

        return bulkElement;
    }


    /**
     * Quotes are added only where a field needs them. Each row ends with CSVWriter's line end, so
     * an inner result placed in an outer field carries a newline and is quoted there.
     */
    private static String csvStringify(List<List<String>> data, boolean add_new_line) {

        StringWriter sw = new StringWriter();

        CSVWriter csvWriter = new CSVWriter(sw, ',');

        for (List<String> s : data) {
            String[] array1 = new String[s.size()];
            for (int i = 0, k = s.size(); i < k; i++) {
                array1[i] = s.get(i);
            }

            csvWriter.writeNext(array1, false);
        }

        return sw.toString();
    }

    /**
     * Updates the given object in place and returns it; for "attempted", the bulk is marked
     * retained when the first consignment is. Any exception, such as from an empty consignment
     * list or a null object, is logged and the object passed in is returned, which is null for
     * null input.
     */
    private static BulkArray createNewBulkArrayObject(BulkArray currentBulkArrayObject, ArrayList<Consignment> consignmentsFromTransactions) {

        try {

            currentBulkArrayObject.setConsignments(consignmentsFromTransactions);

            switch (currentBulkArrayObject.getStatus()) {
                case "delivered":
                    currentBulkArrayObject.setStatus("delivered");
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
     * Sets is_sms_synced to 1 for every unsynced Delivered or Undelivered transaction. This
     * matches the query in syncSMS, not the bulk and org filter used to build the messages.
     */
    private static void markConsignmentsSynced() {

        DBHelper db = RiderApplication.getDbHelper();

        ArrayList<Transaction> transactions = db.getAllTransactions(
                "where (is_sms_synced = '" + SMSDeliveryHelper.SYNCED_FALSE + "') AND ("
                        +
                        "transaction_type =  'Delivered' " +
                        "OR " +
                        "transaction_type =  'Undelivered'" +

                        ")");

        for (Transaction currentTransaction : transactions) {
            db.updateTransaction(SMSDeliveryHelper.SYNCED_TRUE, currentTransaction.getTransactionId());
        }
    }
}
