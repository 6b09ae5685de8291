/*
 * Drives the hand-delivery flow under Robolectric against a local BackendServer. The operator logs
 * in and opens hub ops, and the trip is loaded and unloaded through direct service calls. The UI
 * is then walked from the hand-delivery tile through the search dialog, consignment detail,
 * signature pad and proof screen. The first test checks the server's state by repeating the
 * lookup, which must now fail with HTTP 400. The second recreates the activity while the search
 * dialog is open and checks that the lookup still reaches the detail screen. setUp gives each test
 * a new backend and view-model factory, and tearDown stops the backend.
 */
package com.garlafen.riderapp.transport.handDelivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.garlafen.riderapp.transport.R;
import com.garlafen.riderapp.transport.TestBackend;
import com.garlafen.riderapp.transport.di.ApiModule;
import com.garlafen.riderapp.transport.loadingUnloading.LoadUnloadActivity;
import com.garlafen.riderapp.transport.loadingUnloading.models.HU;
import com.garlafen.riderapp.transport.loadingUnloading.models.TripDetail;
import com.garlafen.riderapp.transport.loadingUnloading.models.TripDetailRequest;
import com.garlafen.riderapp.transport.loadingUnloading.models.TripLoadUnloadRequest;
import com.garlafen.riderapp.transport.loadingUnloading.views.HubOpsFragment;
import com.garlafen.riderapp.transport.loadingUnloading.views.HubOpsFragmentTest;
import com.garlafen.riderapp.transport.models.FetchDeliveryConsignmentRequest;
import com.garlafen.riderapp.transport.network.HeaderGenerator;
import com.garlafen.riderapp.transport.network.LoadUnloadService;
import com.garlafen.riderapp.transport.ui.fragments.AddAttemptProofFragment;
import com.garlafen.riderapp.transport.ui.fragments.SignatureFragment;
import com.github.gcacace.signaturepad.views.SignaturePad;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.BackendServer;
import retrofit2.HttpException;

/**
 * Hand delivery at the hub: trip-5001 has been loaded and unloaded at hubops1's hub; the operator
 * looks up CN10001, signs for the customer, saves the proof, and the server has it delivered.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class HandDeliveryTest {

    /**
     * Started for each test in setUp and stopped in tearDown, so no server outlives a test.
     */
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        // Clears lifecycle's cached AndroidViewModelFactory before anything builds a view model.
        // View models in this test then get this test's Application rather than one left over from
        // an earlier test.
        HubOpsFragmentTest.newViewModelFactory();
        backend = TestBackend.start();
        // Grants camera and storage permissions to the Robolectric application up front, so any
        // runtime check for them on the delivery path succeeds instead of asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        // Main-looper work still queued by the test runs first; the finally makes sure the backend
        // is stopped even if that work throws.
        try {
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            TestBackend.stop(backend);
        }
    }

    /** trip-5001 as the load and unload jobs leave it: every unit loaded, then unloaded at hub-blr. */
    private static void tripArrivedAtHub(LoadUnloadService service, Map<String, String> headers) {
        // Reads the trip's handling units with the "loading" action. blockingGet makes this and
        // the calls below finish on the test thread before any UI step depends on the trip state.
        TripDetail detail = service.getTripDetailsForLoadingUnloading(headers, new TripDetailRequest("trip-5001", "loading")).blockingGet().getData();
        List<HU> loaded = new ArrayList<>();
        List<HU> unloaded = new ArrayList<>();
        for (HU hu : detail.getHuDetails()) {
            // The loaded copy has its third constructor argument true and the last two null; the
            // unloaded copy below also sets the fourth argument true.
            loaded.add(new HU(hu.getConsignmentReferenceNumber(), hu.getHuNumber(), true, null, null));
            unloaded.add(new HU(hu.getConsignmentReferenceNumber(), hu.getHuNumber(), true, true, null));
        }
        // Load goes before unload, as the two jobs would run. Each blockingGet finishes, or
        // throws, before the next request starts.
        service.loadTrip(headers, new TripLoadUnloadRequest("trip-5001", loaded)).blockingGet();
        service.unloadTrip(headers, new TripLoadUnloadRequest("trip-5001", unloaded)).blockingGet();
    }

    /**
     * Returns the fragment placed directly in the activity's container.
     * HubOpsFragmentTest.currentFragment instead looks one level further, into that fragment's
     * child manager. The signature and proof screens are found this way.
     */
    private static Fragment top(LoadUnloadActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.frame_fragments_container);
    }

    @Test
    public void consignmentIsHandedOverAtTheHub() {
        // The activity is opened, and so the operator logged in, before the header map is built
        // from the application below.
        LoadUnloadActivity activity = HubOpsFragmentTest.openHubOps().get();
        LoadUnloadService service = new ApiModule().provideLoadingUnloadingApiService();
        Map<String, String> headers = HeaderGenerator.createHeaderMap(RuntimeEnvironment.getApplication());
        tripArrivedAtHub(service, headers);

        HubOpsFragment hubOps = (HubOpsFragment) HubOpsFragmentTest.currentFragment(activity);
        // The hand-delivery tile must be visible once the trip has arrived at the hub.
        View handDelivery = hubOps.requireView().findViewById(R.id.rl_hand_delivery);
        assertEquals(View.VISIBLE, handDelivery.getVisibility());
        handDelivery.performClick();
        // Idling the main looper lets the search dialog's transaction commit, so the lookup by tag
        // on the parent fragment manager finds it.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment search = (DialogFragment) hubOps.getParentFragmentManager().findFragmentByTag("SearchConsignmentDialog");
        ((EditText) search.requireView().findViewById(R.id.edt_consignment_number)).setText("CN10001");
        search.requireView().findViewById(R.id.btn_ok).performClick();
        // waitFor polls until the lookup has returned and the nested host shows the detail screen.
        TestBackend.waitFor(() -> HubOpsFragmentTest.currentFragment(activity) instanceof ConsignmentDetailFragment);

        View detail = HubOpsFragmentTest.currentFragment(activity).requireView();
        assertEquals("CN10001", ((TextView) detail.findViewById(R.id.txt_consignment)).getText().toString());
        // Deliver moves to the signature screen, which sits directly in the activity container,
        // hence top rather than currentFragment.
        detail.findViewById(R.id.btn_deliver).performClick();
        TestBackend.waitFor(() -> top(activity) instanceof SignatureFragment);

        View signature = top(activity).requireView();
        SignaturePad pad = signature.findViewById(R.id.signature_pad);
        // One stroke of four events sharing down time t, with event times 20 ms apart, from
        // (50,50) through (120,90) and (200,60) to (260,120). The pad therefore holds a drawn
        // stroke when done is pressed.
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 120, 90, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, 200, 60, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 260, 120, 0));
        signature.findViewById(R.id.btn_signature_done).performClick();
        TestBackend.waitFor(() -> top(activity) instanceof AddAttemptProofFragment);

        // Saving the proof ends the flow by starting LoadUnloadActivity again, so the test waits
        // for that intent rather than for a fragment change.
        top(activity).requireView().findViewById(R.id.btn_proof_added_save).performClick();
        TestBackend.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoadUnloadActivity.class.getName(), next.getComponent().getClassName());

        // The server has it delivered: a second lookup is refused.
        try {
            // Sends the same lookup the search dialog made, but directly. blockingGet rethrows an
            // HTTP error as HttpException; reaching the next line means the server still accepted
            // the lookup.
            service.fetchHandDeliveryConsignment(headers, new FetchDeliveryConsignmentRequest("CN10001")).blockingGet();
            throw new AssertionError("CN10001 is still open for hand delivery");
        } catch (HttpException refused) {
            // The refusal must be a 400 with an error body, not some other failure.
            assertEquals(400, refused.code());
            assertTrue(refused.response().errorBody() != null);
        }
    }

    @Test
    public void searchDialogStillFindsTheConsignmentAfterTheDeviceTurns() {
        // Kept as a controller so the activity can be recreated, as it would be when the device
        // turns.
        ActivityController<LoadUnloadActivity> controller = HubOpsFragmentTest.openHubOps();
        tripArrivedAtHub(new ApiModule().provideLoadingUnloadingApiService(), HeaderGenerator.createHeaderMap(RuntimeEnvironment.getApplication()));
        HubOpsFragmentTest.currentFragment(controller.get()).requireView().findViewById(R.id.rl_hand_delivery).performClick();
        // The looper is idled so the search dialog is committed before the recreate. The test
        // therefore covers a restored dialog rather than one that was never shown.
        shadowOf(Looper.getMainLooper()).idle();

        // The operator turns the device while the search dialog is open, then looks up CN10001.
        controller.recreate();
        // controller.get now returns the recreated activity; references taken before recreate
        // would point at the destroyed instance.
        LoadUnloadActivity activity = controller.get();
        // The dialog is looked up again by tag in the new fragment tree; finding it shows that the
        // fragment manager restored it.
        DialogFragment search = (DialogFragment) HubOpsFragmentTest.currentFragment(activity).getParentFragmentManager().findFragmentByTag("SearchConsignmentDialog");
        ((EditText) search.requireView().findViewById(R.id.edt_consignment_number)).setText("CN10001");
        search.requireView().findViewById(R.id.btn_ok).performClick();
        // The restored dialog must still drive the lookup through to the detail screen in the new
        // activity.
        TestBackend.waitFor(() -> HubOpsFragmentTest.currentFragment(activity) instanceof ConsignmentDetailFragment);
        assertEquals("CN10001", ((TextView) HubOpsFragmentTest.currentFragment(activity).requireView().findViewById(R.id.txt_consignment)).getText().toString());
    }
}
