/*
 * Checks that a transaction stored on the device but not yet sent shows up in the sync status
 * screen. Setup starts the test backend, logs in as rider1 and builds the landing activity from
 * the intent that login returns. The test writes one Undelivered transaction straight into the
 * local database, then opens drawer item 5. It expects the list to be shown, the empty-state text
 * to be hidden and exactly one row. Teardown stops the backend so the next test can start its own.
 */
package com.garlafen.riderapp.transport.ui.fragments;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garlafen.riderapp.transport.RiderApplication;
import com.garlafen.riderapp.transport.TestBackend;
import com.garlafen.riderapp.transport.models.Transaction;
import com.garlafen.riderapp.transport.ui.activities.TmsMainLandingActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import backend.BackendServer;
import in.garlafen.riderapp.tms.R;

/** Sync status (drawer 5): a status still waiting in the DB is listed. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SyncStatusFragmentTest {

    private BackendServer backend;
    private TmsMainLandingActivity landing;

    @Before
    public void logInAndLand() throws Exception {
        backend = TestBackend.start(true);
        Intent next = TestBackend.logIn("rider1", "rider@123");
        landing = Robolectric.buildActivity(TmsMainLandingActivity.class, next).setup().get();
        TestBackend.waitFor(() -> true);
    }

    @After
    public void stop() {
        TestBackend.stop(backend);
    }

    @Test
    public void pendingStatusIsListed() {
        // An undelivered status as TmsMainLandingActivity.insertTransaction stores it.
        Transaction transaction = new Transaction();
        transaction.setReferenceNumber("CN10001");
        transaction.setBulkId("bulk-1");
        transaction.setTransactionId("txn-1");
        transaction.setCreatedAt(String.valueOf(System.currentTimeMillis()));
        transaction.setWorkerId("1001");
        transaction.setImagesRelativePath(new JSONObject());
        // The metadata carries the status attempted and one consignment whose reference_number
        // matches the CN10001 set above.
        transaction.setMetaData(new Gson().fromJson("{\"status\":\"attempted\",\"consignments\":[{\"reference_number\":\"CN10001\"}]}",
                JsonObject.class));
        transaction.setTransactionType("Undelivered");
        transaction.setOrgId("org-demo");
        // The row is written before the screen opens, so the list that the screen loads on opening
        // already holds it.
        RiderApplication.getDbHelper().insertTransaction(transaction);

        RiderProfileFragmentTest.clickDrawerItem(landing, 5);
        SyncStatusFragment sync = (SyncStatusFragment) landing.getSupportFragmentManager()
                .findFragmentByTag(landing.getString(R.string.fragment_sync_status));
        RecyclerView list = sync.getView().findViewById(R.id.rv_sync_status);
        // The assertions wait until the list has an adapter, because the item count cannot be read
        // without one.
        TestBackend.waitFor(() -> list.getAdapter() != null);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, sync.getView().findViewById(R.id.tv_no_pending_transactions).getVisibility());
        // Exactly one row, the transaction inserted above; any other pending record in the
        // database would make this fail.
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
