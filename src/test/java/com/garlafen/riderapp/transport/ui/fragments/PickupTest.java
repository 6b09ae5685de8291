/*
 * Runs pickups end to end on the TMS landing screen against a local backend; each test builds its
 * own backend and activity through DeliveryScreensTest's helpers. A test drives the screens until
 * a status is committed locally, with waitForCommit. upload then sends a connectivity broadcast,
 * waits for the network receiver to start UploadDataService, and starts that service by hand. It
 * waits until the backend reports the expected status for the reference. Cleanup idles the main
 * looper, resets the static network flag and stops the backend, with the last two inside a finally
 * so they run even when idling throws.
 */
package com.garlafen.riderapp.transport.ui.fragments;

import static com.garlafen.riderapp.transport.ui.fragments.DeliveryScreensTest.land;
import static com.garlafen.riderapp.transport.ui.fragments.DeliveryScreensTest.layOut;
import static com.garlafen.riderapp.transport.ui.fragments.DeliveryScreensTest.openTaskList;
import static com.garlafen.riderapp.transport.ui.fragments.DeliveryScreensTest.process;
import static com.garlafen.riderapp.transport.ui.fragments.DeliveryScreensTest.row;
import static com.garlafen.riderapp.transport.ui.fragments.DeliveryScreensTest.rows;
import static com.garlafen.riderapp.transport.ui.fragments.DeliveryScreensTest.serverTask;
import static com.garlafen.riderapp.transport.ui.fragments.DeliveryScreensTest.startBackend;
import static com.garlafen.riderapp.transport.ui.fragments.DeliveryScreensTest.top;
import static com.garlafen.riderapp.transport.ui.fragments.DeliveryScreensTest.waitForCommit;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.location.Location;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.garlafen.riderapp.transport.TestBackend;
import com.garlafen.riderapp.transport.bulk.fragments.AddedBulkCnFragment;
import com.garlafen.riderapp.transport.network.NetworkReceiver;
import com.garlafen.riderapp.transport.bulk.fragments.ScannerFragment;
import com.garlafen.riderapp.transport.service.GPSTrackerService;
import com.garlafen.riderapp.transport.service.UploadDataService;
import com.garlafen.riderapp.transport.ui.activities.TmsMainLandingActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import backend.BackendServer;
import in.garlafen.riderapp.tms.R;

/**
 * Pickups in the TMS task list of rider1's started trip: the reverse task CN10003 picked up at its
 * address; a consignment not on the trip picked up by bulk scan (added to the trip as an ad hoc
 * pickup); CN10003 marked not picked up from the bulk pickup screen. Each status reaches the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class PickupTest {

    private BackendServer backend;

    @After
    public void stopBackend() {
        try {
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            // The network receiver keeps what it saw in a static; the next test starts offline again.
            NetworkReceiver.isConnected = false;
            TestBackend.stop(backend);
        }
    }

    /** The rider stands at the pickup address of CN10003. */
    private static void atPickupAddress() {
        Location fix = new Location("gps");
        fix.setLatitude(12.9290);
        fix.setLongitude(77.6320);
        fix.setTime(System.currentTimeMillis());
        // The fix carries the current time, and cacheLocation stores it in the app's GPS tracker
        // service.
        GPSTrackerService.cacheLocation(RuntimeEnvironment.getApplication(), fix);
    }

    /** The network comes up: the app's network receiver starts the upload service, which sends the committed status. */
    private static void upload(TmsMainLandingActivity main, String referenceNumber, String status) {
        // The broadcast is sent from the activity, so the app's network receiver handles it as the
        // network coming up.
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // A one-element array lets the lambda below record the intent it finds.
        Intent[] upload = new Intent[1];
        TestBackend.waitFor(() -> {
            // Drains every service started so far and keeps the last UploadDataService intent; the
            // other services are skipped.
            for (Intent started = shadowOf(main.getApplication()).getNextStartedService(); started != null;
                 started = shadowOf(main.getApplication()).getNextStartedService()) {
                if (UploadDataService.class.getName().equals(started.getComponent().getClassName())) upload[0] = started;
            }
            return upload[0] != null;
        });
        // Robolectric does not run started services on its own, so the captured intent is used to
        // create the service and deliver one start command (flags 0, start id 1).
        ServiceController<UploadDataService> service = Robolectric.buildService(UploadDataService.class, upload[0]).create().startCommand(0, 1);
        try {
            // The upload finishes asynchronously, so this polls the backend's copy of the task
            // until its status matches.
            TestBackend.waitFor(() -> status.equals(serverTask(referenceNumber).getStatus()));
        } finally {
            // The service is destroyed even when waiting fails, so it does not leak into later
            // tests.
            service.destroy();
        }
    }

    @Test
    public void reverseTaskIsPickedUp() throws Exception {
        backend = startBackend(process());
        TmsMainLandingActivity main = land();
        atPickupAddress();
        openTaskList(main);
        // The row is found by its reference number instead of by position.
        row(rows(main), "CN10003").findViewById(R.id.pending_task_item_card).performClick();
        TestBackend.waitFor(() -> top(main) instanceof RetailTaskDetailFragment);
        View detail = top(main).getView();
        // Check-in comes first, followed by an idle so its result is applied before the delivered
        // footer is tapped.
        detail.findViewById(R.id.btn_check_in).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        detail.findViewById(R.id.tv_footer_delivered).performClick();
        // Waits until CN10003's status is committed locally; only then can the upload send it.
        waitForCommit("CN10003");
        upload(main, "CN10003", "pickup_completed");
    }

    /** The task list in bulk pickup mode, from its toolbar menu. */
    private static TaskListItemFragment bulkPickup(TmsMainLandingActivity main) {
        TaskListItemFragment list = openTaskList(main);
        Toolbar toolbar = list.getView().findViewById(R.id.toolbar);
        // Runs the bulk pickup menu action as if it were tapped, then idles so the list switches
        // mode.
        toolbar.getMenu().performIdentifierAction(R.id.menu_item_bulk_pickup, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // The bulk pickup footer showing confirms the list is now in bulk mode.
        assertEquals(View.VISIBLE, list.getView().findViewById(R.id.rl_bulk_pickup_footer).getVisibility());
        return list;
    }

    @Test
    public void bulkPickupScanAddsAdhocPickupAndCompletesIt() throws Exception {
        backend = startBackend(process());
        TmsMainLandingActivity main = land();
        bulkPickup(main).getView().findViewById(R.id.tv_footer_pickup_proceed).performClick();
        TestBackend.waitFor(() -> top(main) instanceof ScannerFragment);
        ScannerFragment scanner = (ScannerFragment) top(main);
        // Feeds a scan result straight to the scanner in place of the camera.
        scanner.resultFound("CN60001");
        // The counter showing 1 confirms the scanned number was accepted.
        TestBackend.waitFor(() -> "1".equals(((TextView) scanner.getView().findViewById(R.id.tvCnCount)).getText().toString()));
        scanner.getView().findViewById(R.id.btnValidate).performClick();
        TestBackend.waitFor(() -> top(main) instanceof AddedBulkCnFragment);
        top(main).getView().findViewById(R.id.bt_complete_adding_pickup).performClick();
        waitForCommit("CN60001");
        // Before the upload, the backend already holds the new consignment with status incomplete;
        // the upload then moves it to pickup_completed.
        assertEquals("incomplete", serverTask("CN60001").getStatus());
        upload(main, "CN60001", "pickup_completed");
    }

    @Test
    public void bulkPickupFailedMarksTheSelectedTaskNotPickedUp() throws Exception {
        backend = startBackend(process());
        TmsMainLandingActivity main = land();
        atPickupAddress();
        TaskListItemFragment list = bulkPickup(main);
        list.getView().findViewById(R.id.tv_footer_pickup_failed).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Lays out the list again after the failed footer changes it, so the row lookup finds
        // bound rows.
        layOut(main);
        row(rows(main), "CN10003").findViewById(R.id.pending_task_item_card).performClick();
        // The fail action applies to the task selected just before it.
        list.getView().findViewById(R.id.btn_proceed_bulk_pickup_fail).performClick();
        waitForCommit("CN10003");
        upload(main, "CN10003", "not_picked_up");
    }
}
