package com.garlafen.riderapp.transport.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import com.garlafen.riderapp.transport.R;
import com.google.android.material.textfield.TextInputLayout;
import com.garlafen.riderapp.transport.TestBackend;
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
 * The ad hoc pickup job: from the pickup list (brought up by a pushed pickup task) the rider adds a
 * pickup for a listed customer, confirms the consignment count, and the pickup is stored for upload;
 * with online customer search the customer is found on the server by the text typed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class AddAdHocPickupTaskFragmentTest {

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

    /** The ad hoc pickup screen, opened from the pickup list that a pushed pickup task brings up. */
    private static MainLandingActivity openAdHocPickup() {
        MainLandingActivity activity = MainLandingActivityTest.openFromNotification().get();
        MainLandingActivityTest.goOnDuty(activity);
        MainLandingActivityTest.pushPickupTask(activity);
        PickupTaskListItemFragment list = (PickupTaskListItemFragment) MainLandingActivityTest.shown(activity);

        list.getView().findViewById(R.id.iv_toolbar_add_adhoc_pickup).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(MainLandingActivityTest.shown(activity) instanceof AddAdHocPickupTaskFragment);
        return activity;
    }

    /**
     * An ad hoc pickup for customer C005, created with no consignments added: the completion screen
     * that asks for the consignment count.
     */
    private static MainLandingActivity openCompletePickup() {
        // What the login stores for an organisation without ADM pickups, where riders add pickups.
        MainLandingActivityTest.prefs().edit().putBoolean("show_adm_pickup", false).apply();
        MainLandingActivity activity = openAdHocPickup();
        // The customer picker writes the chosen customer's code into this field.
        ((TextView) activity.findViewById(R.id.tv_select_customer)).setText("C005");
        activity.findViewById(R.id.bt_create_pickup_task).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(MainLandingActivityTest.shown(activity) instanceof PickupAddConsignmentFragment);

        activity.findViewById(in.garlafen.riderapp.tms.R.id.bt_complete_adding_pickup).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(MainLandingActivityTest.shown(activity) instanceof CompleteBusinessPickupFragment);
        return activity;
    }

    @Test
    public void adHocPickupIsStoredForUpload() {
        MainLandingActivity activity = openCompletePickup();
        ((EditText) activity.findViewById(R.id.et_number_of_consignment)).setText("2");
        activity.findViewById(R.id.bt_complete_pickup).performClick();

        TestBackend.waitFor(() -> PickupTaskFlowTest.storedTransaction(null, "adhoc_success") != null);
        Transaction stored = PickupTaskFlowTest.storedTransaction(null, "adhoc_success");
        assertTrue(stored.getMetaData().toString().contains("\"cust-5\""));
    }

    @Test
    public void adHocPickupWithACountTooLargeIsNotCompleted() {
        MainLandingActivity activity = openCompletePickup();
        ((EditText) activity.findViewById(R.id.et_number_of_consignment)).setText("99999999999");
        activity.findViewById(R.id.bt_complete_pickup).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(MainLandingActivityTest.shown(activity) instanceof CompleteBusinessPickupFragment);
        assertEquals(activity.getString(R.string.pickup_complition_text),
                String.valueOf(((TextInputLayout) activity.findViewById(R.id.til_consignment_count)).getError()));
    }

    @Test
    public void onlineCustomerSearchOffersTheOrganisationsCustomer() {
        MainLandingActivityTest.prefs().edit().putBoolean("show_adm_pickup", false).putBoolean("customer_search_online", true).apply();
        MainLandingActivity activity = openAdHocPickup();
        AutoCompleteTextView search = activity.findViewById(R.id.actv_search_customer);
        search.setText("green");
        TestBackend.waitFor(() -> search.getAdapter().getCount() > 0);
        assertEquals("C005", search.getAdapter().getItem(0));
        // The rider picks the offered code and goes on with that customer.
        search.setText("C005");
        activity.findViewById(R.id.bt_create_pickup_task).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(MainLandingActivityTest.shown(activity) instanceof PickupAddConsignmentFragment);
    }
}
