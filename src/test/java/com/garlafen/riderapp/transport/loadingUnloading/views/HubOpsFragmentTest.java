/*
 * Holds the hub operation tests plus shared helpers that other tests build on. The helpers reset
 * lifecycle's view-model factory, log in through the real login screen with organisation prefs
 * preset, open LoadUnloadActivity from the intent that login starts, and find the fragment shown
 * inside the nested host. runLoadUnload walks one load or unload round through the vehicle dialog,
 * start screen, scanning screen and missing-HU dialog. Afterwards the tests read the trip state
 * straight from the server with blocking service calls. The logout test checks that the session is
 * cleared while the organisation stays in prefs.
 */
package com.garlafen.riderapp.transport.loadingUnloading.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.garlafen.riderapp.transport.R;
import com.garlafen.riderapp.transport.TestBackend;
import com.garlafen.riderapp.transport.di.ApiModule;
import com.garlafen.riderapp.transport.loadingUnloading.LoadUnloadActivity;
import com.garlafen.riderapp.transport.loadingUnloading.models.HU;
import com.garlafen.riderapp.transport.loadingUnloading.models.TripDetail;
import com.garlafen.riderapp.transport.loadingUnloading.models.TripDetailRequest;
import com.garlafen.riderapp.transport.loadingUnloading.models.TripLoadUnloadRequest;
import com.garlafen.riderapp.transport.network.HeaderGenerator;
import com.garlafen.riderapp.transport.network.LoadUnloadService;
import com.garlafen.riderapp.transport.ui.activities.OrganisationActivity;
import com.garlafen.riderapp.transport.ui.activities.TmsLoginActivty;
import com.garlafen.riderapp.transport.utils.RiderUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/**
 * Hub operations: the hub operator hubops1 logs in through the app's login screen, lands on
 * LoadUnloadActivity, and loads or unloads a trip by scanning its handling units; logs out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class HubOpsFragmentTest {

    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        newViewModelFactory();
        backend = TestBackend.start();
    }

    /**
     * The hub ops view models are AndroidViewModels; lifecycle's factory keeps the first
     * Application it was given in a static, which in a later test is the previous test's app (and
     * its prefs). A device has one Application per process; each test gets its own factory.
     */
    public static void newViewModelFactory() throws ReflectiveOperationException {
        // sInstance is the private static field where the factory caches its singleton. Setting it
        // to null (null target, since the field is static) makes the next request build a new
        // factory with the current Application. getDeclaredField throws if no such field exists.
        java.lang.reflect.Field factory = androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        factory.setAccessible(true);
        factory.set(null, null);
    }

    @After
    public void tearDown() {
        TestBackend.stop(backend);
    }

    /** Logs hubops1 in as the app does after the organisation was chosen; returns the landing intent. */
    public static Intent logInAsHubOperator() {
        // The organisation is preset as if it were already chosen. apply updates the in-memory
        // preferences at once, so the login screen set up next reads them.
        RiderUtils.getSharedPrefEditor(RuntimeEnvironment.getApplication())
                .putString("USER_LOGIN_ORG_PRETTY_NAME", "demo").putString("USER_LOGIN_ORG_ID", "org-demo").apply();
        // setup drives create, start and resume, so the login views exist before their text is
        // set.
        ActivityController<TmsLoginActivty> login = Robolectric.buildActivity(TmsLoginActivty.class).setup();
        ((EditText) login.get().findViewById(R.id.et_login_id)).setText("hubops1");
        ((EditText) login.get().findViewById(R.id.et_login_pass)).setText("hub@123");
        login.get().findViewById(R.id.bt_login).performClick();
        // Login completes asynchronously, so waitFor polls for the started activity. peek leaves
        // the intent queued; getNextStartedActivity below consumes it.
        TestBackend.waitFor(() -> shadowOf(login.get()).peekNextStartedActivity() != null);
        Intent next = shadowOf(login.get()).getNextStartedActivity();
        assertEquals(LoadUnloadActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    /** The hub operator's landing screen with its first destination, HubOpsFragment. */
    public static ActivityController<LoadUnloadActivity> openHubOps() {
        Intent landing = logInAsHubOperator();
        // The landing intent from login is reused as is, so the activity starts with whatever
        // login put into it.
        return Robolectric.buildActivity(LoadUnloadActivity.class, landing).setup();
    }

    /**
     * HubOpsFragment and the screens after it live in the child fragment manager of the fragment
     * in frame_fragments_container, not in the activity's own manager. get(0) takes the first
     * child and throws if there is none.
     */
    public static Fragment currentFragment(FragmentActivity activity) {
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.frame_fragments_container);
        return host.getChildFragmentManager().getFragments().get(0);
    }

    /**
     * Builds a new service on each call; these helpers read the server directly, bypassing the UI.
     */
    private static LoadUnloadService hubService() {
        return new ApiModule().provideLoadingUnloadingApiService();
    }

    /**
     * action is sent in the request, "loading" or "unloading" in these tests; only the response's
     * data payload is returned.
     */
    private static TripDetail tripDetail(String tripId, String action) {
        return hubService().getTripDetailsForLoadingUnloading(
                HeaderGenerator.createHeaderMap(RuntimeEnvironment.getApplication()),
                new TripDetailRequest(tripId, action)).blockingGet().getData();
    }

    /**
     * Linear search by HU number. A unit that is not found fails here with its number, rather than
     * as a NullPointerException later.
     */
    private static HU hu(TripDetail detail, String number) {
        for (HU hu : detail.getHuDetails()) if (number.equals(hu.getHuNumber())) return hu;
        throw new AssertionError(number + " is not on the trip");
    }

    /** Picks the trip from the vehicle dialog, starts, scans the given HUs, completes (past the missing-HU dialog). */
    private void runLoadUnload(LoadUnloadActivity activity, int listButton, String tripLabel, String... scans) {
        HubOpsFragment hubOps = (HubOpsFragment) currentFragment(activity);
        hubOps.requireView().findViewById(listButton).performClick();
        TestBackend.waitFor(() -> hubOps.getChildFragmentManager().findFragmentByTag("SelectVehicleDialog") != null);
        DialogFragment select = (DialogFragment) hubOps.getChildFragmentManager().findFragmentByTag("SelectVehicleDialog");
        Spinner trips = select.requireView().findViewById(R.id.spinner_trips);
        // Finds the spinner index whose label matches exactly; -1 remains if none does, and if
        // labels repeat, the last match wins.
        int position = -1;
        for (int i = 0; i < trips.getCount(); i++) if (trips.getItemAtPosition(i).toString().equals(tripLabel)) position = i;
        assertTrue(tripLabel + " not offered", position >= 0);
        trips.setSelection(position);
        select.requireView().findViewById(R.id.tv_okay).performClick();
        // The okay button leads to the start screen for the selected trip, which replaces
        // HubOpsFragment in the nested host.
        TestBackend.waitFor(() -> currentFragment(activity) instanceof StartLoadingUnloadingFragment);

        StartLoadingUnloadingFragment start = (StartLoadingUnloadingFragment) currentFragment(activity);
        // The start button is pressed only after the order list has become visible.
        TestBackend.waitFor(() -> start.requireView().findViewById(R.id.rv_orders).getVisibility() == android.view.View.VISIBLE);
        start.requireView().findViewById(R.id.btnStartLoadingUnloading).performClick();
        TestBackend.waitFor(() -> currentFragment(activity) instanceof CompleteLoadingUnloadingFragment);

        CompleteLoadingUnloadingFragment complete = (CompleteLoadingUnloadingFragment) currentFragment(activity);
        // Scans are fed through resultFound directly instead of through the camera, one call per
        // HU number such as CN10001.1.
        for (String scan : scans) complete.resultFound(scan);
        TestBackend.waitFor(() -> true);
        complete.requireView().findViewById(R.id.btnCompleteLoadingUnloading).performClick();
        // Each test leaves at least one unit unscanned, so completing shows the missing-HU dialog.
        // Its finish button accepts the shortfall and returns to HubOpsFragment.
        TestBackend.waitFor(() -> complete.getChildFragmentManager().findFragmentByTag("MissingHusDialog") != null);
        DialogFragment missing = (DialogFragment) complete.getChildFragmentManager().findFragmentByTag("MissingHusDialog");
        missing.requireView().findViewById(R.id.tvFinish).performClick();
        TestBackend.waitFor(() -> currentFragment(activity) instanceof HubOpsFragment);
    }

    @Test
    public void loadTripByScanningHandlingUnits() {
        LoadUnloadActivity activity = openHubOps().get();
        // Two units are scanned; CN10002.2 is left out, so the trip ends partly loaded.
        runLoadUnload(activity, R.id.rlLoading, "KA01AB1234 : TRP-5001", "CN10001.1", "CN10002.1");

        // The trip is read back with the "unloading" action, the mode that follows loading.
        TripDetail detail = tripDetail("trip-5001", "unloading");
        assertEquals(Boolean.TRUE, hu(detail, "CN10001.1").isLoaded());
        assertEquals(Boolean.TRUE, hu(detail, "CN10002.1").isLoaded());
        // An unscanned unit's flag may be null or false, hence the test is != TRUE rather than
        // equality with FALSE.
        assertTrue(hu(detail, "CN10002.2").isLoaded() != Boolean.TRUE);
        // The loaded trip is now offered for unloading at its destination hub.
        assertEquals("trip-5001", hubService().getTripsForUnLoading(
                HeaderGenerator.createHeaderMap(RuntimeEnvironment.getApplication())).blockingGet().getData().get(0).getId());
    }

    @Test
    public void unloadLoadedTrip() {
        LoadUnloadActivity activity = openHubOps().get();
        // The trip as the loading job leaves it: all its units loaded at hub-blr.
        TripDetail before = tripDetail("trip-5001", "loading");
        // Every unit is loaded over the API rather than through the UI, so the trip is ready for
        // the unloading list.
        List<HU> all = new ArrayList<>();
        for (HU hu : before.getHuDetails()) all.add(new HU(hu.getConsignmentReferenceNumber(), hu.getHuNumber(), true, null, null));
        hubService().loadTrip(HeaderGenerator.createHeaderMap(RuntimeEnvironment.getApplication()),
                new TripLoadUnloadRequest("trip-5001", all)).blockingGet();

        // Only CN10001.1 is unloaded; CN10004.1 stays on the vehicle, which brings up the
        // missing-HU dialog.
        runLoadUnload(activity, R.id.rlUnloading, "KA01AB1234 : TRP-5001", "CN10001.1");

        TripDetail detail = tripDetail("trip-5001", "unloading");
        assertEquals(Boolean.TRUE, hu(detail, "CN10001.1").isUnloaded());
        assertTrue(hu(detail, "CN10004.1").isUnloaded() != Boolean.TRUE);
    }

    @Test
    public void logoutFromDrawerReturnsToOrganisationScreen() {
        LoadUnloadActivity activity = openHubOps().get();
        HubOpsFragment hubOps = (HubOpsFragment) currentFragment(activity);
        android.widget.ListView drawer = hubOps.requireView().findViewById(R.id.lvMainLandingDrawer);
        // Drawer position 1 is logout. It raises a confirmation AlertDialog, which is taken as the
        // latest shown dialog and confirmed with its positive button.
        drawer.performItemClick(drawer.getChildAt(1), 1, drawer.getItemIdAtPosition(1));
        androidx.appcompat.app.AlertDialog confirm = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Logout finishes the activity, so the wait ends once isFinishing turns true.
        TestBackend.waitFor(() -> activity.isFinishing());

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrganisationActivity.class.getName(), next.getComponent().getClassName());
        // After logout the access token is empty and the login status false, but the organisation
        // pretty name is kept.
        assertEquals("", RiderUtils.getSharedPrefs(activity).getString("ACCESS_TOKEN", ""));
        assertEquals("demo", RiderUtils.getSharedPrefs(activity).getString("USER_LOGIN_ORG_PRETTY_NAME", ""));
        assertTrue(!RiderUtils.getSharedPrefs(activity).getBoolean("USER_LOGIN_STATUS", false));
    }
}
