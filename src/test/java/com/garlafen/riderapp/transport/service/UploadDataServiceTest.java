/*
 * Exercises two background paths against a local BackendServer, with rider1 logged in before each
 * test. The first writes a delivered Transaction row to the app's database and sends the
 * connectivity broadcast. It then finds the UploadDataService start that the broadcast causes,
 * runs that service until the table is empty, and reads the trip back from the server to check the
 * consignment's status. The second queues one SMS in shared preferences with airplane mode on and
 * runs SMSIntentService. It finds the service's sleeping sender thread by its stack trace and
 * checks that the message was still queued.
 */
package com.garlafen.riderapp.transport.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.provider.Settings;

import com.garlafen.riderapp.transport.RiderApplication;
import com.garlafen.riderapp.transport.TestBackend;
import com.garlafen.riderapp.transport.models.Transaction;
import com.garlafen.riderapp.transport.network.HeaderGenerator;
import com.garlafen.riderapp.transport.sms_delivery.SMSDeliveryHelper;
import com.garlafen.riderapp.transport.sms_delivery.SMSIntentService;
import com.garlafen.riderapp.transport.utils.RiderUtils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import backend.BackendServer;

/**
 * The background drain: a delivered status stored in the DB (as the delivery job stores it) is sent
 * by UploadDataService, which the connectivity receiver starts for a logged-in rider, and leaves the DB.
 * The offline SMS queue keeps a message that airplane mode stopped from being sent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class UploadDataServiceTest {

    private BackendServer backend;

    @Before
    public void logIn() throws Exception {
        backend = TestBackend.start(true);
        TestBackend.logIn("rider1", "rider@123");
    }

    @After
    public void stop() {
        TestBackend.stop(backend);
    }

    @Test
    public void connectivityStartsTheDrainWhichSendsAStoredStatus() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The row TmsMainLandingActivity.insertTransaction writes for a delivered consignment.
        Transaction transaction = new Transaction();
        transaction.setReferenceNumber("CN10001");
        transaction.setBulkId("bulk-1");
        transaction.setTransactionId("txn-1");
        transaction.setCreatedAt(String.valueOf(System.currentTimeMillis()));
        transaction.setWorkerId("1001");
        // The token is the one the login in the before-method stored; the default is an empty
        // string.
        transaction.setAccessToken(com.garlafen.riderapp.transport.utils.RiderUtils.getSharedPrefs(context).getString("ACCESS_TOKEN", ""));
        transaction.setImagesRelativePath(new JSONObject());
        transaction.setMetaData(new Gson().fromJson("{\"status\":\"delivered\",\"bulk_id\":\"bulk-1\",\"timestamp\":\""
                + System.currentTimeMillis() + "\",\"consignments\":[{\"reference_number\":\"CN10001\",\"transaction_id\":\"txn-1\","
                + "\"consignment_type\":\"FORWARD\",\"task_type\":\"delivery\"}]}", JsonObject.class));
        transaction.setTransactionType("Delivered");
        // The org id comes from the rider row that the login saved, so the transaction belongs to
        // the logged-in organisation.
        transaction.setOrgId(RiderApplication.getDbHelper().getRider(null).getOrg_id());
        RiderApplication.getDbHelper().insertTransaction(transaction);
        // Exactly one row before the drain means the later empty check shows this row was sent and
        // removed.
        assertEquals(1, RiderApplication.getDbHelper().getAllTransactions(null).size());

        // The system's connectivity broadcast reaches the app's NetworkReceiver.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService() != null) ;
        // Earlier service starts were drained just above, so an UploadDataService intent seen
        // after this point comes from this broadcast.
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // A one-element array lets the lambda record the intent, because a lambda can capture only
        // effectively final locals.
        Intent[] started = new Intent[1];
        TestBackend.waitFor(() -> {
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
                if (UploadDataService.class.getName().equals(i.getComponent().getClassName())) started[0] = i;
            }
            return started[0] != null;
        });

        // Robolectric does not run the started service on its own, so it is created and given one
        // start command here.
        Robolectric.buildService(UploadDataService.class, started[0]).create().startCommand(0, 1);
        // The row leaving the database signals that the upload finished; the server is then
        // queried to confirm it recorded the status.
        TestBackend.waitFor(() -> RiderApplication.getDbHelper().getAllTransactions(null).isEmpty());

        Map<String, String> headers = HeaderGenerator.createHeaderMap(context);
        Object trip = RiderApplication.riderService.getTripData(headers, "1001").execute().body();
        // statusOf searches the whole trip tree, so the check does not depend on where the task
        // sits in the response.
        assertEquals("delivered", statusOf(new Gson().toJsonTree(trip), "CN10001"));
    }

    @Test
    public void smsQueuedInAirplaneModeStaysQueued() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The offline sync's queue (SMSDeliveryHelper) with one message, while airplane mode is on.
        String sms = "1,org-demo,1001,lz1x d CN10001";
        Settings.Global.putInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 1);
        RiderUtils.getSharedPrefEditor(context).putString("sms_sync_number", "+919800000000")
                .putStringSet(SMSDeliveryHelper.SMS_TO_BE_DELIVERED, Collections.singleton(sms)).commit();
        // handleIntent runs the intent service's work directly on the test's request.
        Robolectric.buildIntentService(SMSIntentService.class, new Intent(context, SMSIntentService.class)).create().handleIntent();

        // The sender thread sleeps a minute after handling each message.
        Thread[] sender = new Thread[1];
        // The sender is a thread whose stack holds a frame whose method name begins with "sleep"
        // and a frame whose class name begins with SMSIntentService's name. The prefix match also
        // covers nested classes such as SMSIntentService$1.
        TestBackend.waitFor(() -> {
            for (Map.Entry<Thread, StackTraceElement[]> t : Thread.getAllStackTraces().entrySet()) {
                if (Arrays.stream(t.getValue()).anyMatch(f -> f.getMethodName().startsWith("sleep"))
                        && Arrays.stream(t.getValue()).anyMatch(f -> f.getClassName().startsWith(SMSIntentService.class.getName()))) sender[0] = t.getKey();
            }
            return sender[0] != null;
        });
        // The queue is copied while the sender sleeps and before it is cleared below, so the
        // assertion sees what remained after the send attempt.
        Set<String> queue = new HashSet<>(RiderUtils.getSharedPrefs(context).getStringSet(SMSDeliveryHelper.SMS_TO_BE_DELIVERED, new HashSet<>()));
        // With the queue emptied, the woken sender ends.
        RiderUtils.getSharedPrefEditor(context).putStringSet(SMSDeliveryHelper.SMS_TO_BE_DELIVERED, new HashSet<>()).commit();
        // Interrupting cuts the sleep short; join then waits up to five seconds for the thread to
        // end.
        sender[0].interrupt();
        sender[0].join(5_000);
        assertEquals(Collections.singleton(sms), queue);
    }

    /** The status of the task with this reference number, anywhere in the trip JSON. */
    private static String statusOf(JsonElement e, String ref) {
        // Depth-first search. An object holding a matching reference_number and a status answers
        // at once; otherwise its entries and array elements are searched in order. Primitives and
        // nulls give null. For example,
        // {"tasks":[{"reference_number":"CN10001","status":"delivered"}]} returns "delivered"
        // through the array.
        if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("reference_number") && ref.equals(o.get("reference_number").getAsString()) && o.has("status")) {
                return o.get("status").getAsString();
            }
            for (Map.Entry<String, JsonElement> child : o.entrySet()) {
                String s = statusOf(child.getValue(), ref);
                if (s != null) return s;
            }
        } else if (e.isJsonArray()) {
            for (JsonElement child : e.getAsJsonArray()) {
                String s = statusOf(child, ref);
                if (s != null) return s;
            }
        }
        return null;
    }
}
