/*
 * Tests rescheduling a pickup through the dialog on the pickup detail screen, against a local test
 * backend, in one end-to-end test. setUp starts the backend, grants permissions and logs in, and
 * tearDown closes the screens before stopping it. The test opens the first task row, opens the
 * reschedule dialog, and passes tomorrow's date straight to the dialog's date callback. It then
 * waits for the server's slots to fill the spinner, selects one and submits it, and passes once
 * the success toast appears.
 */
package com.garlafen.riderapp.transport.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.garlafen.riderapp.transport.R;
import com.garlafen.riderapp.transport.TestBackend;
import com.garlafen.riderapp.transport.ui.activities.MainLandingActivity;
import com.garlafen.riderapp.transport.ui.activities.MainLandingActivityTest;
import com.garlafen.riderapp.transport.ui.dialogs.ReschedulePickupDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import backend.BackendServer;

/**
 * Rescheduling a (non-ADM) pickup from its detail screen: the rider picks a date, the free slots of
 * that day come from the server, and the chosen slot is sent back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class PickupTaskDetailFragmentTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        // The boolean passed here is the only difference from PickupTaskFlowTest's setUp, which
        // calls start() with no argument.
        server = TestBackend.start(true);
        MainLandingActivityTest.grantPermissions();
        MainLandingActivityTest.logIn();
    }

    @After
    public void tearDown() {
        // Screens are closed while the server is still up; the backend is stopped last.
        MainLandingActivityTest.closeScreens();
        TestBackend.stop(server);
    }

    @Test
    public void pickupRescheduledToSlotOfChosenDay() {
        // What the login stores for an organisation without ADM pickups.
        MainLandingActivityTest.prefs().edit().putBoolean("show_adm_pickup", false).apply();
        MainLandingActivity activity = MainLandingActivityTest.openFromNotification().get();
        MainLandingActivityTest.goOnDuty(activity);
        MainLandingActivityTest.pushPickupTask(activity);
        RecyclerView list = activity.findViewById(R.id.rv_task_list_item);
        // Rows are bound after the pushed task arrives, so this polls until the first row holds
        // the clickable parent view.
        TestBackend.waitFor(() -> PickupTaskFlowTest.firstRowView(list, R.id.rl_task_list_parent) != null);
        PickupTaskFlowTest.firstRowView(list, R.id.rl_task_list_parent).performClick();
        // Runs the fragment transaction the click posts, so shown() returns the detail fragment
        // rather than the list.
        shadowOf(Looper.getMainLooper()).idle();
        PickupTaskDetailFragment detail = (PickupTaskDetailFragment) MainLandingActivityTest.shown(activity);

        activity.findViewById(R.id.ll_pickup_reschedule).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ReschedulePickupDialog dialog = null;
        // The dialog is a child fragment of the detail screen, so it is looked up in that
        // fragment's child manager; if several match, the last one wins.
        for (androidx.fragment.app.Fragment f : detail.getChildFragmentManager().getFragments()) {
            if (f instanceof ReschedulePickupDialog) dialog = (ReschedulePickupDialog) f;
        }
        assertNotNull(dialog);
        // Tomorrow is computed from the current clock, so the chosen day is always a future date.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        // The date the rider picks in the date picker.
        dialog.onDateSet(null, tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        Spinner slots = dialog.getDialog().findViewById(R.id.spinner_reschedule_pickup_time_slot);
        // Polls until the dialog has set its listener and the adapter holds more than one entry,
        // which means the server's slots have loaded.
        TestBackend.waitFor(() -> slots.getOnItemSelectedListener() != null && slots.getAdapter().getCount() > 1);
        // The rider picks the first offered slot.
        slots.setSelection(1);
        // Calls the listener directly with position 1 so the dialog records the slot without
        // depending on the spinner dispatching the selection.
        slots.getOnItemSelectedListener().onItemSelected(slots, null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        dialog.getDialog().findViewById(R.id.bt_reschedule_pickup).performClick();

        String done = activity.getString(R.string.reschedule_reschedule_pickup_success_message);
        // The request runs off the main thread, so the test polls the latest toast until it
        // matches the success text.
        TestBackend.waitFor(() -> done.equals(ShadowToast.getTextOfLatestToast()));
    }
}
