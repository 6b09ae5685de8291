package com.garlafen.riderapp.transport.bulk.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.garlafen.riderapp.transport.RiderApplication;
import com.garlafen.riderapp.transport.TestBackend;
import com.garlafen.riderapp.transport.models.BulkArray;
import com.garlafen.riderapp.transport.ui.activities.TmsMainLandingActivity;
import com.garlafen.riderapp.transport.ui.fragments.DeliveryScreensTest;
import com.garlafen.riderapp.transport.ui.fragments.TaskListItemFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPopupMenu;

import backend.BackendServer;
import in.garlafen.riderapp.tms.R;

/** Bulk delivery by scan: the task list's menu opens the scanner, scanned CNs are validated and delivered together. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ScannerFragmentTest {

    /**
     * Assigned in landWithoutAdHocPickups; stopBackend passes it to TestBackend.stop, which skips
     * stopping a null server.
     */
    private BackendServer backend;

    @After
    public void stopBackend() {
        try {
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            TestBackend.stop(backend);
        }
    }

    /** Without ad-hoc pickups, every scan must be a consignment of the trip and pass the server's check. */
    private TmsMainLandingActivity landWithoutAdHocPickups() throws Exception {
        // The ad-hoc setting is applied after the settings edit from
        // DeliveryScreensTest.process(), so this value wins if both touch the key.
        backend = DeliveryScreensTest.startBackend(DeliveryScreensTest.process()
                .andThen(settings -> settings.addProperty("allow_adhoc_pickup_in_tms_app", false)));
        return DeliveryScreensTest.land();
    }

    /** Opens the bulk delivery scanner from the task list's toolbar menu. */
    private static ScannerFragment openBulkDeliveryScanner(TmsMainLandingActivity main) {
        TaskListItemFragment list = DeliveryScreensTest.openTaskList(main);
        Toolbar toolbar = list.getView().findViewById(R.id.toolbar);
        // Invokes the bulk delivery menu item as selecting it would, without opening the menu.
        toolbar.getMenu().performIdentifierAction(R.id.menu_item_bulk_delivery, 0);
        // The fragment is swapped in on the main looper, so this polls until the scanner is on top
        // before casting.
        TestBackend.waitFor(() -> DeliveryScreensTest.top(main) instanceof ScannerFragment);
        return (ScannerFragment) DeliveryScreensTest.top(main);
    }

    @Test
    public void scannedConsignmentsAreValidatedThenDeliveredTogether() throws Exception {
        TmsMainLandingActivity main = landWithoutAdHocPickups();
        ScannerFragment scanner = openBulkDeliveryScanner(main);

        // A label that is not on this trip is refused without asking the server.
        scanner.resultFound("CN99999");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("0", ((TextView) scanner.getView().findViewById(R.id.tvCnCount)).getText().toString());

        // The camera reads CN10001's label; the server confirms it belongs to the rider.
        scanner.resultFound("CN10001");
        TestBackend.waitFor(() -> "1".equals(((TextView) scanner.getView().findViewById(R.id.tvCnCount)).getText().toString()));
        scanner.getView().findViewById(R.id.btnValidate).performClick();
        TestBackend.waitFor(() -> DeliveryScreensTest.top(main) instanceof AddedBulkCnFragment);

        // Marks the scanned consignments delivered from the footer of the added-CN screen.
        DeliveryScreensTest.top(main).getView().findViewById(R.id.tv_footer_delivered).performClick();
        // Taken before the commit finishes; the assertions below read this same object after
        // waitForCommit returns.
        BulkArray delivery = ((RiderApplication) main.getApplication()).getBulkArray();
        DeliveryScreensTest.waitForCommit("CN10001");
        assertEquals("delivered", delivery.getStatus());
        assertEquals(1, delivery.getConsignments().size());
        assertTrue(delivery.getConsignments().get(0).getReference_number().equals("CN10001"));
    }

    @Test
    public void twoLabelsScannedBeforeTheFirstReplyAreBothListed() throws Exception {
        TmsMainLandingActivity main = landWithoutAdHocPickups();
        ScannerFragment scanner = openBulkDeliveryScanner(main);
        RecyclerView scanned = scanner.getView().findViewById(R.id.listOfScannedConsignment);

        // The camera reads CN10004 while the server is still checking CN10001.
        scanner.resultFound("CN10001");
        // Made before the looper has run, so CN10001's reply is still pending; the wait below
        // needs both rows, so neither reply may overwrite the other.
        scanner.resultFound("CN10004");
        TestBackend.waitFor(() -> scanned.getAdapter().getItemCount() == 2);
        assertEquals("2", ((TextView) scanner.getView().findViewById(R.id.tvCnCount)).getText().toString());
    }

    @Test
    public void scannedConsignmentsAreListedAndTheToolbarCountFollowsADeletion() throws Exception {
        TmsMainLandingActivity main = landWithoutAdHocPickups();
        ScannerFragment scanner = openBulkDeliveryScanner(main);
        TextView count = scanner.getView().findViewById(R.id.tvCnCount);
        TextView toolbarCount = scanner.getView().findViewById(R.id.tv_toolbar_scan_count);

        // Each confirmed scan is listed under the scanner.
        RecyclerView scanned = scanner.getView().findViewById(R.id.listOfScannedConsignment);
        scanner.resultFound("CN10001");
        TestBackend.waitFor(() -> "1".equals(count.getText().toString()));
        scanner.resultFound("CN10004");
        TestBackend.waitFor(() -> "2".equals(count.getText().toString()));
        // Both confirmed scans are laid out as rows in scan order, so child 1 is CN10004.
        assertEquals(2, scanned.getChildCount());
        assertEquals("CN10004", ((TextView) scanned.getChildAt(1).findViewById(R.id.tv_pickup_consignment_reference_number)).getText().toString());

        // On the next screen the rider deletes CN10004; back on the scanner both counters show one.
        scanner.getView().findViewById(R.id.btnValidate).performClick();
        TestBackend.waitFor(() -> DeliveryScreensTest.top(main) instanceof AddedBulkCnFragment);
        RecyclerView added = DeliveryScreensTest.top(main).getView().findViewById(R.id.rv_added_pickup_consigment);
        // The added-CN list fills after the screen opens; its row 1 is the second CN scanned.
        TestBackend.waitFor(() -> added.getChildCount() == 2);
        added.getChildAt(1).findViewById(R.id.iv_pickup_add_consignment_options).performClick();
        PopupMenu options = ShadowPopupMenu.getLatestPopupMenu();
        // Calls the popup's click listener directly with its delete item, as choosing Delete in
        // the shown menu would.
        shadowOf(options).getOnMenuItemClickListener().onMenuItemClick(options.getMenu().findItem(R.id.menu_delete));
        // Going back must return to the same ScannerFragment instance, whose two count views were
        // captured above, and both must now read 1.
        main.onBackPressed();
        TestBackend.waitFor(() -> DeliveryScreensTest.top(main) == scanner);
        assertEquals("1", count.getText().toString());
        assertEquals("1", toolbarCount.getText().toString());
    }
}
