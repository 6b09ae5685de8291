package com.garlafen.riderapp.transport.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.garlafen.riderapp.transport.R;
import com.garlafen.riderapp.transport.RiderApplication;
import com.garlafen.riderapp.transport.TestBackend;
import com.garlafen.riderapp.transport.models.DrawerItem;
import com.garlafen.riderapp.transport.models.Transaction;
import com.garlafen.riderapp.transport.network.HeaderGenerator;
import com.garlafen.riderapp.transport.service.UploadDataService;
import com.garlafen.riderapp.transport.ui.activities.MainLandingActivity;
import com.garlafen.riderapp.transport.ui.activities.MainLandingActivityTest;

import java.io.IOException;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import backend.BackendServer;

/**
 * The KM reading job of the legacy landing screen: drawer row, start/end choice, reading entered
 * (the organisation lets a reading go without its photo), stored as a transaction for upload; once
 * the start reading is uploaded, the screen lists it and an end reading is accepted.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class KilometersLandingFragmentTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start(true);
        MainLandingActivityTest.grantPermissions();
        MainLandingActivityTest.logIn();
    }

    @After
    public void tearDown() {
        MainLandingActivityTest.closeScreens();
        TestBackend.stop(server);
    }

    /** Opens the KM screen from the drawer (its list loads from getKMReading) and waits for this many rows. */
    private static void openKmScreen(MainLandingActivity activity, int rows) {
        ListView drawer = activity.findViewById(R.id.lv_main_landing_drawer);
        for (int i = 0; i < drawer.getAdapter().getCount(); i++) {
            if (((DrawerItem) drawer.getAdapter().getItem(i)).getId() == 1) drawer.performItemClick(null, i, i);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(MainLandingActivityTest.shown(activity) instanceof KilometersLandingFragment);
        RecyclerView list = activity.findViewById(R.id.rv_add_kilometers_landing);
        TestBackend.waitFor(() -> list.getAdapter().getItemCount() == rows);
    }

    /** "Add today's KM", the start or end choice, the reading typed and added; returns the stored KM transaction. */
    private static Transaction addReading(MainLandingActivity activity, int choice, String reading) {
        activity.findViewById(R.id.tv_add_todays_km_static_text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SelectReadingPopup popup = (SelectReadingPopup) ((KilometersLandingFragment) MainLandingActivityTest.shown(activity))
                .getChildFragmentManager().findFragmentByTag("SelectReadingPopup");
        assertNotNull(popup);
        popup.getDialog().findViewById(choice).performClick();
        popup.getDialog().findViewById(R.id.tv_select_reading_popup_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(MainLandingActivityTest.shown(activity) instanceof InputKilometersFragment);

        ((EditText) activity.findViewById(R.id.ed_input_kilometers_box)).setText(reading);
        activity.findViewById(R.id.btn_input_kilometers).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Transaction stored = null;
        for (Transaction t : RiderApplication.getDbHelper().getAllTransactions(null)) {
            if ("km_reading".equals(t.getTransactionType()) && reading.equals(t.getMetaData().get("reading").getAsString())) stored = t;
        }
        return stored;
    }

    @Test
    public void startThenEndReadingAreStoredAsKmTransactions() throws Exception {
        MainLandingActivity activity = MainLandingActivityTest.openFromNotification().get();
        MainLandingActivityTest.goOnDuty(activity);
        openKmScreen(activity, 0);
        Transaction start = addReading(activity, R.id.rb_select_reading_popup_start_reading, "1200");
        assertNotNull(start);
        assertEquals("start", start.getMetaData().get("type").getAsString());

        // The upload service, as the connectivity receiver starts it, sends the start reading.
        ServiceController<UploadDataService> upload = RetailTaskDetailFragmentTest.startDrain();
        Map<String, String> headers = HeaderGenerator.createHeaderMap(activity);
        String riderId = MainLandingActivityTest.prefs().getString("USER_LOGIN_RIDER_ID", "");
        TestBackend.waitFor(() -> {
            try {
                return !RiderApplication.riderService.getKMReadings(headers, riderId).execute().body().getData().isEmpty();
            } catch (IOException e) {
                throw new AssertionError(e);
            }
        });
        upload.destroy();

        // Back on the KM screen later, today's start reading is listed; the end reading is accepted.
        activity.onBackPressed();
        openKmScreen(activity, 1);
        Transaction end = addReading(activity, R.id.rb_select_reading_popup_end_reading, "1250");
        assertNotNull(end);
        assertEquals("end", end.getMetaData().get("type").getAsString());
    }
}
