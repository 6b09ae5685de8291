/*
 * Opens hub ops as the logged-in hub operator and taps the first drawer entry. It then checks that
 * the profile screen, shown in the nested host, displays the operator's seeded name, worker id,
 * hub and organisation. setUp and tearDown give each run a fresh view-model factory and backend.
 */
package com.garlafen.riderapp.transport.loadingUnloading.LegacyFragment;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;

import com.garlafen.riderapp.transport.R;
import com.garlafen.riderapp.transport.TestBackend;
import com.garlafen.riderapp.transport.loadingUnloading.LoadUnloadActivity;
import com.garlafen.riderapp.transport.loadingUnloading.views.HubOpsFragment;
import com.garlafen.riderapp.transport.loadingUnloading.views.HubOpsFragmentTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import backend.BackendServer;

/** The hub operator's profile, opened from the hub ops drawer, shows who logged in. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class LegacyRiderProfileFragmentTest {

    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        // Resets lifecycle's static view-model factory so view models bind to this test's
        // Application.
        HubOpsFragmentTest.newViewModelFactory();
        backend = TestBackend.start();
    }

    @After
    public void tearDown() {
        TestBackend.stop(backend);
    }

    @Test
    public void profileFromDrawerShowsTheLoggedInOperator() {
        LoadUnloadActivity activity = HubOpsFragmentTest.openHubOps().get();
        HubOpsFragment hubOps = (HubOpsFragment) HubOpsFragmentTest.currentFragment(activity);
        ListView drawer = hubOps.requireView().findViewById(R.id.lvMainLandingDrawer);
        // performItemClick fires the list's item-click listener for position 0 without a touch.
        // The profile screen replaces HubOpsFragment asynchronously, hence the wait.
        drawer.performItemClick(drawer.getChildAt(0), 0, drawer.getItemIdAtPosition(0));
        TestBackend.waitFor(() -> HubOpsFragmentTest.currentFragment(activity) instanceof LegacyRiderProfileFragment);

        LegacyRiderProfileFragment profile = (LegacyRiderProfileFragment) HubOpsFragmentTest.currentFragment(activity);
        assertEquals("Meena Das", ((TextView) profile.requireView().findViewById(R.id.tv_welcome_name)).getText().toString());
        assertEquals("MD2001", ((TextView) profile.requireView().findViewById(R.id.tv_worker_id)).getText().toString());
        // "demo" is the organisation pretty name that logInAsHubOperator writes to the shared
        // preferences before login.
        assertEquals("BLR01", ((TextView) profile.requireView().findViewById(R.id.tv_hub_name)).getText().toString());
        assertEquals("demo", ((TextView) profile.requireView().findViewById(R.id.tv_org_name)).getText().toString());
    }
}
