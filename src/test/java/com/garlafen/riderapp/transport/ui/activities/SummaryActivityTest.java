/*
 * Checks the summary screen against a local backend started for each test. Each test logs rider1
 * in, then posts task status updates straight through the app's Retrofit service with the session
 * headers login stored, as the upload service would. The summary screen is then opened, either
 * from the landing screen's drawer entry with id 3 or directly. The test waits for its
 * asynchronous fetch to fill the task lists and counters. The expected numbers come from the
 * backend's seeded trip plus the statuses posted here.
 */
package com.garlafen.riderapp.transport.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garlafen.riderapp.transport.RiderApplication;
import com.garlafen.riderapp.transport.TestBackend;
import com.garlafen.riderapp.transport.models.DrawerItem;
import com.garlafen.riderapp.transport.models.UpdateStatusPostModel;
import com.garlafen.riderapp.transport.network.HeaderGenerator;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import backend.BackendServer;
import in.garlafen.riderapp.tms.R;

/** Summary (drawer 3): today's tasks come back from getSummary, listed and counted. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SummaryActivityTest {

    /**
     * One backend per test, created in logIn and shut down in stop.
     */
    private BackendServer backend;

    @Before
    public void logIn() throws Exception {
        // A new backend for every test, so status updates posted by one test do not leak into the
        // next.
        backend = TestBackend.start(true);
    }

    @After
    public void stop() {
        TestBackend.stop(backend);
    }

    @Test
    public void drawerSummaryListsTodaysDelivery() throws Exception {
        // Keeps the Intent that login starts so the landing screen can be built with the same
        // extras the app would give it.
        Intent next = TestBackend.logIn("rider1", "rider@123");
        // What the upload service sends once CN10001 is delivered and CN10003 picked up.
        UpdateStatusPostModel delivered = new Gson().fromJson("{\"bulk_array\":[{\"status\":\"delivered\",\"bulk_id\":\"b-1\","
                + "\"consignments\":[{\"reference_number\":\"CN10001\",\"task_type\":\"delivery\"}]},{\"status\":\"pickup_completed\","
                + "\"bulk_id\":\"b-2\",\"consignments\":[{\"reference_number\":\"CN10003\",\"task_type\":\"pickup\"}]}]}", UpdateStatusPostModel.class);
        // Posts one delivered and one pickup-completed bulk entry; isSuccessful checks for a 2xx
        // answer, so a refused update fails here rather than later as a wrong count.
        assertTrue(RiderApplication.riderService.updateStatus(HeaderGenerator.createHeaderMap(RuntimeEnvironment.getApplication()),
                delivered).execute().isSuccessful());
        // setup() runs create, start and resume, so the landing screen builds its drawer before it
        // is read.
        TmsMainLandingActivity landing = Robolectric.buildActivity(TmsMainLandingActivity.class, next).setup().get();
        // A condition that is already true, used only to let queued main-looper work run before
        // the drawer is inspected.
        TestBackend.waitFor(() -> true);

        ListView drawer = landing.findViewById(R.id.lv_tms_main_landing_drawer);
        // Finds the drawer row by its item id rather than a fixed index, so the order of drawer
        // entries may change; if two rows carry id 3, the last one wins.
        int position = -1;
        for (int i = 0; i < drawer.getAdapter().getCount(); i++) {
            if (((DrawerItem) drawer.getAdapter().getItem(i)).getId() == 3) position = i;
        }
        // performItemClick takes the position twice, once as position and once as row id; no view
        // is needed for the listener to route.
        drawer.performItemClick(null, position, position);
        // The drawer only starts the summary activity, which the shadow records, so the summary is
        // built from that recorded Intent.
        Intent summaryIntent = shadowOf(landing).getNextStartedActivity();
        assertEquals(SummaryActivity.class.getName(), summaryIntent.getComponent().getClassName());

        SummaryActivity summary = Robolectric.buildActivity(SummaryActivity.class, summaryIntent).setup().get();
        RecyclerView tasks = summary.findViewById(R.id.listTasks);
        // CN10001 and the rider's four pending delivery tasks.
        TestBackend.waitFor(() -> tasks.getAdapter() != null && tasks.getAdapter().getItemCount() == 5);
        // Every row of both tabs is laid out: those five, and the pickup of CN10003.
        RecyclerView pickups = summary.findViewById(R.id.listTasksPickup);
        // getChildCount counts rows actually laid out, not adapter items, so this proves that both
        // lists bind their rows.
        TestBackend.waitFor(() -> tasks.getChildCount() == 5 && pickups.getChildCount() == 1);
    }

    /**
     * Expected counts come from the statuses below: two delivered, one attempted, two deliveries
     * of another trip still pending.
     */
    @Test
    public void summaryCountsTasksAndCashAfterTwoDeliveredAndOneFailed() throws Exception {
        TestBackend.logIn("rider1", "rider@123");
        // What the upload service sends once CN10002 and CN10004 (COD 1499.0 and 250.0) are delivered and CN10001 is not.
        UpdateStatusPostModel statuses = new Gson().fromJson("{\"bulk_array\":[{\"status\":\"delivered\",\"bulk_id\":\"b-1\","
                + "\"consignments\":[{\"reference_number\":\"CN10002\"},{\"reference_number\":\"CN10004\"}]},"
                + "{\"status\":\"attempted\",\"bulk_id\":\"b-2\",\"consignments\":[{\"reference_number\":\"CN10001\"}]}]}",
                UpdateStatusPostModel.class);
        assertTrue(RiderApplication.riderService.updateStatus(HeaderGenerator.createHeaderMap(RuntimeEnvironment.getApplication()),
                statuses).execute().isSuccessful());

        // Built without an Intent, so the summary must work from stored session data alone.
        SummaryActivity summary = Robolectric.buildActivity(SummaryActivity.class).setup().get();
        TextView delivered = summary.findViewById(R.id.tv_delivered_task);
        // The delivered counter is the last field to wait on; once it shows 2, the other counters
        // are read without waiting.
        TestBackend.waitFor(() -> "2".equals(delivered.getText().toString()));
        assertEquals("1", ((TextView) summary.findViewById(R.id.tv_undelivered_task)).getText().toString());
        // Trip TRP-5002's two deliveries are still pending.
        assertEquals("2", ((TextView) summary.findViewById(R.id.tv_pending_task)).getText().toString());
        // Cash is the COD sum of the two delivered tasks: 1499.0 + 250.0 = 1749.0, shown with one
        // decimal.
        assertEquals("1749.0", ((TextView) summary.findViewById(R.id.tv_summary_total_cash)).getText().toString());
    }
}
