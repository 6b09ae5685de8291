package com.garlafen.riderapp.transport.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.garlafen.riderapp.transport.R;
import com.garlafen.riderapp.transport.RiderApplication;
import com.garlafen.riderapp.transport.TestBackend;
import com.garlafen.riderapp.transport.models.DrawerItem;
import com.garlafen.riderapp.transport.models.Transaction;
import com.garlafen.riderapp.transport.ui.activities.MainLandingActivity;
import com.garlafen.riderapp.transport.ui.activities.MainLandingActivityTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import backend.BackendServer;

/**
 * The KM reading job of the legacy landing screen: drawer row, start/end choice, reading entered
 * (the organisation lets a reading go without its photo), stored as a transaction for upload.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class KilometersLandingFragmentTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        MainLandingActivityTest.grantPermissions();
        MainLandingActivityTest.logIn();
    }

    @After
    public void tearDown() {
        MainLandingActivityTest.closeScreens();
        TestBackend.stop(server);
    }

    @Test
    public void startReadingIsStoredAsKmTransaction() {
        MainLandingActivity activity = MainLandingActivityTest.openFromNotification().get();
        MainLandingActivityTest.goOnDuty(activity);
        ListView drawer = activity.findViewById(R.id.lv_main_landing_drawer);
        for (int i = 0; i < drawer.getAdapter().getCount(); i++) {
            if (((DrawerItem) drawer.getAdapter().getItem(i)).getId() == 1) drawer.performItemClick(null, i, i);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(MainLandingActivityTest.shown(activity) instanceof KilometersLandingFragment);

        activity.findViewById(R.id.tv_add_todays_km_static_text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SelectReadingPopup popup = (SelectReadingPopup) ((KilometersLandingFragment) MainLandingActivityTest.shown(activity))
                .getChildFragmentManager().findFragmentByTag("SelectReadingPopup");
        assertNotNull(popup);
        popup.getDialog().findViewById(R.id.rb_select_reading_popup_start_reading).performClick();
        popup.getDialog().findViewById(R.id.tv_select_reading_popup_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(MainLandingActivityTest.shown(activity) instanceof InputKilometersFragment);

        ((EditText) activity.findViewById(R.id.ed_input_kilometers_box)).setText("1200");
        activity.findViewById(R.id.btn_input_kilometers).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Transaction stored = null;
        for (Transaction t : RiderApplication.getDbHelper().getAllTransactions(null)) {
            if ("km_reading".equals(t.getTransactionType())) stored = t;
        }
        assertNotNull(stored);
        assertEquals("start", stored.getMetaData().get("type").getAsString());
        assertEquals("1200", stored.getMetaData().get("reading").getAsString());
    }
}
