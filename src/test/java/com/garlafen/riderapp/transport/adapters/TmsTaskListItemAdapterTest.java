package com.garlafen.riderapp.transport.adapters;

import static com.garlafen.riderapp.transport.ui.fragments.RetailTaskDetailFragmentTest.openTaskList;
import static com.garlafen.riderapp.transport.ui.fragments.RetailTaskDetailFragmentTest.riderAt;
import static com.garlafen.riderapp.transport.ui.fragments.RetailTaskDetailFragmentTest.rowOf;
import static com.garlafen.riderapp.transport.ui.fragments.RetailTaskDetailFragmentTest.settings;
import static com.garlafen.riderapp.transport.ui.fragments.RetailTaskDetailFragmentTest.startBackend;
import static com.garlafen.riderapp.transport.ui.fragments.RetailTaskDetailFragmentTest.tapTask;
import static com.garlafen.riderapp.transport.ui.fragments.RetailTaskDetailFragmentTest.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garlafen.riderapp.transport.R;
import com.garlafen.riderapp.transport.RiderApplication;
import com.garlafen.riderapp.transport.TestBackend;
import com.garlafen.riderapp.transport.ui.activities.TmsMainLandingActivity;
import com.garlafen.riderapp.transport.ui.fragments.RetailTaskDetailFragment;
import com.garlafen.riderapp.transport.ui.fragments.TaskListItemFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** Open task: a row of today's task list opens the task's detail screen, in sequence and inside the geofence. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class TmsTaskListItemAdapterTest {

    /**
     * Set by each test so tearDown can stop it; TestBackend.stop skips a null server, so a test
     * that fails before assigning it still has Koin stopped and the default EventBus dropped.
     */
    private BackendServer backend;

    @After
    public void tearDown() {
        TestBackend.stop(backend);
    }

    /**
     * Reference number of the first consignment in the application's bulk array, compared with the
     * tapped CN to confirm the detail screen opened for that task; an empty list throws and fails
     * the test.
     */
    private static String openedRef() {
        return RiderApplication.getInstance().getBulkArray().getConsignments().get(0).getReference_number();
    }

    @Test
    public void tappingATaskOpensItsDetail() throws Exception {
        backend = startBackend(null);
        // The point the tests use when the rider should be able to open CN10001.
        riderAt(12.9335, 77.626);
        TmsMainLandingActivity activity = openTaskList("rider1", "rider@123");
        tapTask(activity, rowOf(activity, "CN10001"));
        assertTrue(top(activity) instanceof RetailTaskDetailFragment);
        assertEquals("CN10001", openedRef());
    }

    @Test
    public void aTaskWithoutALocationOpensItsDetail() throws Exception {
        // Removes the location key from the first task of the first trip in the seed, so that task
        // reaches the app without coordinates.
        backend = startBackend(seed -> seed.getAsJsonArray("trips").get(0).getAsJsonObject().getAsJsonArray("tasks")
                .get(0).getAsJsonObject().remove("location"));
        riderAt(12.9335, 77.626);
        TmsMainLandingActivity activity = openTaskList("rider1", "rider@123");
        tapTask(activity, rowOf(activity, "CN10001"));
        assertTrue(top(activity) instanceof RetailTaskDetailFragment);
        assertEquals("CN10001", openedRef());
    }

    @Test
    public void withTheSequenceOnlyTheFirstTaskOpens() throws Exception {
        // Turns on follow_deliveries_sequence in the seed's settings; rows below are addressed by
        // adapter position, 1 being the second row and 0 the first.
        backend = startBackend(seed -> settings(seed).addProperty("follow_deliveries_sequence", true));
        riderAt(12.9335, 77.626);
        TmsMainLandingActivity activity = openTaskList("rider1", "rider@123");
        // Out of sequence, the list stays on top and the toast says why.
        tapTask(activity, 1);
        assertTrue(top(activity) instanceof TaskListItemFragment);
        assertEquals("Task can be selected in sequence only", ShadowToast.getTextOfLatestToast());
        tapTask(activity, 0);
        assertTrue(top(activity) instanceof RetailTaskDetailFragment);
    }

    @Test
    public void outsideTheGeofenceTheTaskStaysClosed() throws Exception {
        // Sets the delivery geofence distance to 200 m in the seed's settings.
        backend = startBackend(seed -> settings(seed).addProperty("consignment_deliver_geofencing_distance_metres", 200));
        riderAt(12.9716, 77.5946); // about 5 km from the first task
        TmsMainLandingActivity activity = openTaskList("rider1", "rider@123");
        tapTask(activity, rowOf(activity, "CN10001"));
        assertTrue(top(activity) instanceof TaskListItemFragment);
        assertEquals(activity.getString(R.string.geofencing_error_task), ShadowToast.getTextOfLatestToast());
        // Moves the rider 0.0001 degrees in both latitude and longitude from the point the other
        // tests use, about 15 m at this latitude; the test expects this to fall inside the 200 m
        // fence, so the same tap now opens the detail.
        riderAt(12.9336, 77.6261);
        tapTask(activity, rowOf(activity, "CN10001"));
        assertTrue(top(activity) instanceof RetailTaskDetailFragment);
    }
}
