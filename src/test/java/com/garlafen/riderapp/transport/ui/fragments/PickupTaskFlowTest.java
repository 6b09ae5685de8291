/*
 * Runs the legacy pickup screens of the landing activity end to end under Robolectric against a
 * local test backend. Before every test, setUp starts the backend, grants permissions, logs the
 * rider in, opens the activity from a notification, puts the rider on duty and pushes one pickup
 * task. Clicks go through performClick followed by an idle of the main looper, so posted fragment
 * transactions run before the next check. waitFor polls for work finished later, such as rows
 * being bound or transactions being written to the local database. firstRowView and
 * storedTransaction are package-visible, and firstRowView is also used by the reschedule test.
 */
package com.garlafen.riderapp.transport.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.garlafen.riderapp.transport.R;
import com.garlafen.riderapp.transport.RiderApplication;
import com.garlafen.riderapp.transport.TestBackend;
import com.garlafen.riderapp.transport.adapters.PickupConsignmentListSectionedAdapter;
import com.garlafen.riderapp.transport.adapters.PickupTaskListItemAdapter;
import com.garlafen.riderapp.transport.enums.Screens;
import com.garlafen.riderapp.transport.models.BookingTask;
import com.garlafen.riderapp.transport.models.BulkPickupArray;
import com.garlafen.riderapp.transport.models.DeliveryProcessValue;
import com.garlafen.riderapp.transport.models.PickupConsignment;
import com.garlafen.riderapp.transport.models.Transaction;
import com.garlafen.riderapp.transport.ui.activities.MainLandingActivity;
import com.garlafen.riderapp.transport.ui.activities.MainLandingActivityTest;
import com.garlafen.riderapp.transport.utils.ScreenLoader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import backend.BackendServer;

/**
 * The legacy pickup jobs, on the landing screen the task-update notification opens: rider1 on duty,
 * pickup PT-7001 pushed to the app and opened from the pickup list it brings up.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class PickupTaskFlowTest {

    private BackendServer server;
    /**
     * The activity opened in setUp, shared by every helper and test in the class.
     */
    private MainLandingActivity activity;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        MainLandingActivityTest.grantPermissions();
        MainLandingActivityTest.logIn();
        // get() takes the activity out of the controller that openFromNotification returns.
        activity = MainLandingActivityTest.openFromNotification().get();
        MainLandingActivityTest.goOnDuty(activity);
        MainLandingActivityTest.pushPickupTask(activity);
    }

    @After
    public void tearDown() {
        // Screens are closed while the server still runs; stopping the backend comes last.
        MainLandingActivityTest.closeScreens();
        TestBackend.stop(server);
    }

    /**
     * The fragment currently on screen, as MainLandingActivityTest.shown reports it for this
     * activity.
     */
    private androidx.fragment.app.Fragment shown() {
        return MainLandingActivityTest.shown(activity);
    }

    /** Clicks the first row of a list holding a view with this id. */
    private void clickInFirstRow(int listId, int viewId) {
        RecyclerView list = activity.findViewById(listId);
        // The row may not be bound yet, so this polls until firstRowView stops returning null.
        TestBackend.waitFor(() -> firstRowView(list, viewId) != null);
        firstRowView(list, viewId).performClick();
        // Idling runs what the click posted, so callers can check the next screen right away.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the first attached child, in child order, that contains the view, or null when none
     * does; waitFor treats null as not ready yet.
     */
    static View firstRowView(RecyclerView list, int viewId) {
        // A spec of 0 is MeasureSpec.UNSPECIFIED with size 0, so the list measures itself freely
        // before the layout below.
        list.measure(0, 0);
        // A fixed 480 by 2000 layout makes the RecyclerView create and attach child views, which
        // getChildCount needs in a test with no real layout pass.
        list.layout(0, 0, 480, 2000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i).findViewById(viewId);
            if (v != null) return v;
        }
        return null;
    }

    /** The stored transaction of this type, for this task (any task when null). */
    static Transaction storedTransaction(String referenceNumber, String type) {
        // Reads every stored transaction and scans them in order, returning the first match.
        ArrayList<Transaction> rows = RiderApplication.getDbHelper().getAllTransactions(null);
        if (rows != null) {
            for (Transaction t : rows) {
                // Matching uses equals on both fields, so it is case-sensitive and type must not
                // be null; for example ("PT-7001", "Failed") matches only a row with exactly that
                // reference and that type.
                if ((referenceNumber == null || referenceNumber.equals(t.getReferenceNumber())) && type.equals(t.getTransactionType())) return t;
            }
        }
        // Also reached when the database returns null, so callers polling with waitFor just keep
        // waiting.
        return null;
    }

    @Test
    public void failedPickupWithReasonIsStoredForUpload() {
        // failPickup holds every step and assertion of this scenario.
        failPickup();
    }

    @Test
    public void completedPickupsListTheFailedPickup() {
        failPickup();
        // The list fragment is found by its tag rather than through shown(), because the completed
        // screen is about to replace it.
        PickupTaskListItemFragment list = (PickupTaskListItemFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(activity.getString(R.string.fragment_pickup_task_list_item_tag));
        // The toolbar id comes from the tms module's R class, not the transport R imported above.
        androidx.appcompat.widget.Toolbar toolbar = list.getView().findViewById(in.garlafen.riderapp.tms.R.id.toolbar);
        // Runs the menu item's action as if tapped; the flag value 0 requests no extra behaviour.
        toolbar.getMenu().performIdentifierAction(R.id.menu_item_delivered_tasks, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown() instanceof CompletedPickupTaskFragment);
        RecyclerView completed = activity.findViewById(R.id.rv_completed_task_list_item);
        // Exactly one entry is expected: the pickup that failPickup just failed.
        assertEquals(1, completed.getAdapter().getItemCount());
    }

    @Test
    public void arrivedAdmPickupResetIsStoredForUpload() {
        clickInFirstRow(R.id.rv_task_list_item, R.id.rl_task_list_parent);
        activity.findViewById(R.id.bt_arrived).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.bt_adm_reschedule).performClick();
        // The confirmation is read as the most recently shown dialog, so no other dialog may open
        // between the click and this line.
        android.app.Dialog confirm = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((androidx.appcompat.app.AlertDialog) confirm).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The reset is written to the database asynchronously, so the test polls for a stored
        // transaction of type adm_reset on PT-7001.
        TestBackend.waitFor(() -> storedTransaction("PT-7001", "adm_reset") != null);
    }

    /**
     * What the app configuration stores for an organisation that hides the generic reverse-pickup
     * feature: proceeding opens the add-consignment list, whose add button opens the scan screen.
     */
    private void openScanConsignment() {
        // The preference is written before arrival, so the proceed step that follows sees it.
        MainLandingActivityTest.prefs().edit().putBoolean("hide_rvp_generic_feature", true).apply();
        arriveAndProceed();
        activity.findViewById(in.garlafen.riderapp.tms.R.id.fab_add_pickup_consignment).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens PT-7001 and marks arrival, which brings up the footer, then proceeds to pick up. */
    private void arriveAndProceed() {
        clickInFirstRow(R.id.rv_task_list_item, R.id.rl_task_list_parent);
        activity.findViewById(R.id.bt_arrived).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The proceed footer is clicked only after arrival, because the footer that holds it is
        // shown once arrival is marked.
        activity.findViewById(R.id.tv_footer_pickup_proceed).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void consignmentsToPickUpSurviveReturningToTheList() {
        // With a second task listed, the list offers search.
        MainLandingActivityTest.push("ADD_PICKUP_TASK", "{\"task_id\":\"PT-7002\"}");
        // The search view is read from the list fragment shown now and reused after the later back
        // presses.
        SearchView search = shown().getView().findViewById(R.id.iv_toolbar_search);
        TestBackend.waitFor(() -> search.getVisibility() == View.VISIBLE);
        arriveAndProceed();
        assertTrue(shown() instanceof PickupConsignmentListFragment);
        // Two back presses return to the task list, where the earlier search view is used again.
        activity.onBackPressed();
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // The rider finds the task again by search (the list redraws its rows) and reopens it.
        search.setQuery("PTR-7001", false);
        // Advances the looper clock by 200 ms so that filtering posted with a delay also runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        clickInFirstRow(R.id.rv_task_list_item, R.id.rl_task_list_parent);
        // There is no arrival click this time; the test proceeds straight from the reopened task's
        // footer.
        activity.findViewById(R.id.tv_footer_pickup_proceed).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown() instanceof PickupConsignmentListFragment);
        RecyclerView consignments = activity.findViewById(R.id.rv_pickup_consignment);
        // Section 1 of the sectioned adapter must still hold the two consignments from the first
        // visit.
        assertEquals(2, ((PickupConsignmentListSectionedAdapter) consignments.getAdapter()).getItemCount(1));
    }

    @Test
    public void searchShowsOnlyTheMatchingTask() {
        MainLandingActivityTest.push("ADD_PICKUP_TASK", "{\"task_id\":\"PT-7002\"}");
        SearchView search = shown().getView().findViewById(R.id.iv_toolbar_search);
        TestBackend.waitFor(() -> search.getVisibility() == View.VISIBLE);
        search.setQuery("PTR-7002", false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        clickInFirstRow(R.id.rv_task_list_item, R.id.rl_task_list_parent);
        // Opening a row fills the application's bulk pickup array, so its first task shows which
        // row the search left on top.
        assertEquals("PT-7002", ((RiderApplication) activity.getApplication()).getBulkPickupArray().getPickupTasks().get(0).getId());
    }

    @Test
    public void taskDraggedOntoTheNextRowTakesItsPlace() {
        MainLandingActivityTest.push("ADD_PICKUP_TASK", "{\"task_id\":\"PT-7002\"}");
        SearchView search = shown().getView().findViewById(R.id.iv_toolbar_search);
        TestBackend.waitFor(() -> search.getVisibility() == View.VISIBLE);
        RecyclerView list = activity.findViewById(R.id.rv_task_list_item);
        // Position 0 is the section header, so the tasks sit at positions 1 and 2.
        String second = rowTitle(list, 2);
        // The drag callback moves the first task's row, below the section header, onto the second.
        ((PickupTaskListItemAdapter) list.getAdapter()).onItemMove(1, 2);
        // After the move, the row at position 1 must show the title that was at position 2.
        assertEquals(second, rowTitle(list, 1));
    }

    /** The task reference shown in the list's row at this position. */
    private static String rowTitle(RecyclerView list, int position) {
        // The list is laid out first so findViewHolderForAdapterPosition can find a holder; for an
        // unlaid position it returns null and this line throws.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_task_title)).getText().toString();
    }

    @Test
    public void consignmentEditedWithoutChangesKeepsItsPiecesAndPhone() {
        // The preference set inside openScanConsignment leads to the scan screen, where the number
        // is typed instead of scanned.
        openScanConsignment();
        ((EditText) activity.findViewById(R.id.et_pickup_scan_consignment_reference_number)).setText("CN50001");
        activity.findViewById(R.id.bt_pickup_add_consignment).performClick();
        activity.findViewById(R.id.pickup_scan_consignment_done).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The rider enters the pieces and the phone, then opens the consignment again and taps done.
        clickInFirstRow(R.id.rv_added_pickup_consigment, R.id.iv_pickup_add_consignment_edit);
        ((EditText) activity.findViewById(R.id.et_consignment_pieces)).setText("3");
        ((EditText) activity.findViewById(R.id.et_delivery_phone)).setText("9876543210");
        activity.findViewById(R.id.pickup_edit_consignment_done).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Reopening the editor shows whether the first done kept the pieces that were entered.
        clickInFirstRow(R.id.rv_added_pickup_consigment, R.id.iv_pickup_add_consignment_edit);
        assertEquals("3", ((EditText) activity.findViewById(R.id.et_consignment_pieces)).getText().toString());
        // Done is tapped a second time with no edits; the asserts below check that this second
        // save keeps both values.
        activity.findViewById(R.id.pickup_edit_consignment_done).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The first consignment of the first task in the application's bulk pickup array, which
        // the edit screen writes to.
        PickupConsignment edited = ((RiderApplication) activity.getApplication()).getBulkPickupArray().getPickupTasks().get(0).getConsignments().get(0);
        assertEquals("3", edited.getNum_pieces());
        assertEquals("9876543210", edited.getDeliverylocation().getPhone());
    }

    @Test
    public void mandatoryFailureReasonIsAskedForBeforeThePickupFails() {
        // The delivery process that the last opened task left makes the failure reason mandatory.
        DeliveryProcessValue reason = new DeliveryProcessValue();
        reason.setName("failure_non_delivery_reason");
        reason.setInput("mandatory");
        // Registers the single process value on the activity before any task opens, standing in
        // for what a previously opened task would leave.
        activity.createDeliveryProcessValues(Collections.singletonList(reason));
        clickInFirstRow(R.id.rv_task_list_item, R.id.rl_task_list_parent);
        activity.findViewById(R.id.bt_arrived).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.tv_footer_failed).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.btn_add_attempt_proof).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The screen does not move on, since no reason has been picked.
        assertTrue(shown() instanceof PickupFailedSelectReasonFragment);
        // Nothing is posted: the done button stays enabled for the rider to pick a reason.
        assertTrue(activity.findViewById(R.id.btn_add_attempt_proof).isEnabled());
    }

    @Test
    public void consignmentBeyondTheLimitIsNotAdded() {
        openScanConsignment();
        // The assertion below reads this same list object, so it counts whatever is added to it
        // after this point.
        List<PickupConsignment> added = ((RiderApplication) activity.getApplication()).getBulkPickupArray().getPickupTasks().get(0).getConsignments();
        // The limit leaves room for exactly one more: with n consignments already present, the
        // first add reaches n + 1 and the second should be refused.
        int limit = added.size() + 1;
        // Written after the scan screen opens, so it is read when the add buttons are clicked.
        MainLandingActivityTest.prefs().edit().putInt("max_cn_add_limit", limit).apply();
        EditText number = activity.findViewById(R.id.et_pickup_scan_consignment_reference_number);
        number.setText("CN59001");
        activity.findViewById(R.id.bt_pickup_add_consignment).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        number.setText("CN59002");
        activity.findViewById(R.id.bt_pickup_add_consignment).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(limit, added.size());
    }

    @Test
    public void scannerStartedWithTheCameraGrantedStopsOnPauseAndRestartsOnResume() {
        openScanConsignment();
        // Camera permission is granted before the scan icon is tapped, so the scanner can start
        // once the keyboard closes.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        View parent = activity.findViewById(R.id.ll_pickup_scan_consignment_parent_view);
        View camera = shown().getView().findViewById(R.id.firebase_camera_view);
        // The keyboard is up while the rider taps the scan icon; the scanner starts once it closes.
        keyboardArea(parent, 1600);
        keyboardArea(parent, 900);
        activity.findViewById(R.id.iv_pickup_scan_consignment_reference_number).performClick();
        keyboardArea(parent, 1600);
        assertEquals(View.VISIBLE, camera.getVisibility());
        // The app goes to the background and comes back.
        pause(activity);
        // On pause the camera view is hidden; it must show again after resume.
        assertEquals(View.GONE, camera.getVisibility());
        resume(activity);
        assertEquals(View.VISIBLE, camera.getVisibility());
        // Ends the scanner's background thread so it does not outlive the test.
        TestBackend.endScannerThread();
    }

    /** The activity goes to the background, as when the rider switches apps. */
    static void pause(Activity activity) {
        // Calls Activity's hidden performPause by reflection, moving the activity to paused
        // without going through an activity controller.
        ReflectionHelpers.callInstanceMethod(Activity.class, activity, "performPause");
    }

    /** The activity comes back to the foreground. */
    static void resume(Activity activity) {
        // Calls Activity's hidden performResume(boolean, String) with false and the reason
        // "resume".
        ReflectionHelpers.callInstanceMethod(Activity.class, activity, "performResume",
                ReflectionHelpers.ClassParameter.from(boolean.class, false), ReflectionHelpers.ClassParameter.from(String.class, "resume"));
    }

    /** The screen's content is laid out this high, as the keyboard opening or closing leaves it. */
    private static void keyboardArea(View content, int height) {
        // The layout sets the content's height, and the dispatch triggers the global-layout
        // listeners, which would not run on their own in this test.
        content.layout(0, 0, 480, height);
        content.getViewTreeObserver().dispatchOnGlobalLayout();
    }

    @Test
    public void bookingCannotBeCompletedWithoutABookingTask() {
        // The opened pickup task fills the bulk pickup array, which then holds no booking task.
        clickInFirstRow(R.id.rv_task_list_item, R.id.rl_task_list_parent);
        // Loads the booking screen directly while the array holds only the opened pickup task.
        ScreenLoader.loadNextScreen(activity, Screens.COMPLETE_BOOKING_SCREEN);
        shadowOf(Looper.getMainLooper()).idle();
        // The complete button must be disabled when there is no booking task to complete.
        assertFalse(activity.findViewById(R.id.bt_complete_booking_task).isEnabled());
    }

    @Test
    public void bookingWithACountTooLargeIsNotCompleted() {
        BookingTask booking = new BookingTask();
        booking.setId("BK-1");
        BulkPickupArray bookings = new BulkPickupArray();
        // The new array holds the single booking BK-1 and replaces the one in the application, so
        // the booking screen works on it.
        bookings.setBookingTasksList(new ArrayList<>(Collections.singletonList(booking)));
        ((RiderApplication) activity.getApplication()).setBulkPickupArray(bookings);
        ScreenLoader.loadNextScreen(activity, Screens.COMPLETE_BOOKING_SCREEN);
        shadowOf(Looper.getMainLooper()).idle();
        EditText count = activity.findViewById(R.id.consignment_count);
        // Eleven digits, which is above the int maximum of 2,147,483,647.
        count.setText("99999999999");
        activity.findViewById(R.id.bt_complete_booking_task).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The booking's status stays unset, so it was not completed.
        assertNull(booking.getStatus());
        // The count field must show the completion error text instead.
        assertEquals(activity.getString(R.string.pickup_complition_text), String.valueOf(count.getError()));
    }

    /** Opens PT-7001, marks arrival, and records it as not picked up with the first reason. */
    private void failPickup() {
        assertTrue(shown() instanceof PickupTaskListItemFragment);
        clickInFirstRow(R.id.rv_task_list_item, R.id.rl_task_list_parent);
        assertTrue(shown() instanceof PickupTaskDetailFragment);

        // The organisation's pickups are ADM pickups: the rider marks arrival first.
        activity.findViewById(R.id.bt_arrived).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_task_detail_footer).getVisibility());
        // Arrival is written asynchronously as an adm_arrived transaction, and the test waits for
        // it before failing the pickup.
        TestBackend.waitFor(() -> storedTransaction("PT-7001", "adm_arrived") != null);
        activity.findViewById(R.id.tv_footer_failed).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown() instanceof PickupFailedSelectReasonFragment);
        // Selects the reason in the first row of the reasons list.
        clickInFirstRow(R.id.rv_undelivered_reasons, R.id.rb_undelivered_reason);
        activity.findViewById(R.id.btn_add_attempt_proof).performClick();

        // The failure counts as stored once a Failed transaction for PT-7001 exists.
        TestBackend.waitFor(() -> storedTransaction("PT-7001", "Failed") != null);
    }
}
