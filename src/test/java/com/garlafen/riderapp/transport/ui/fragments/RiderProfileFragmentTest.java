/*
 * Logs rider1 in against a test backend before each test, lands on the main screen, and stops the
 * backend afterwards. The test opens the profile from the landing drawer and checks the name,
 * worker id and hub shown. It then changes the password on the change-password screen and proves
 * the change by logging in again over the API with the new password.
 */
package com.garlafen.riderapp.transport.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.garlafen.riderapp.transport.RiderApplication;
import com.garlafen.riderapp.transport.TestBackend;
import com.garlafen.riderapp.transport.models.DrawerItem;
import com.garlafen.riderapp.transport.models.LoginResponse;
import com.garlafen.riderapp.transport.models.User;
import com.garlafen.riderapp.transport.network.HeaderGenerator;
import com.garlafen.riderapp.transport.ui.activities.TmsMainLandingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import backend.BackendServer;
import in.garlafen.riderapp.tms.R;
import retrofit2.Response;

/** Profile jobs: the drawer's profile item, and change password from it. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class RiderProfileFragmentTest {

    private BackendServer backend;
    private TmsMainLandingActivity landing;

    @Before
    public void logInAndLand() throws Exception {
        backend = TestBackend.start(true);
        Intent next = TestBackend.logIn("rider1", "rider@123");
        landing = Robolectric.buildActivity(TmsMainLandingActivity.class, next).setup().get();
        // The condition is always true, so this returns after a single check by
        // TestBackend.waitFor; the call is made for that pass, not for a result.
        TestBackend.waitFor(() -> true);
    }

    @After
    public void stop() {
        TestBackend.stop(backend);
    }

    /** Clicks the landing drawer's item with this id, as the rider taps it. */
    static void clickDrawerItem(TmsMainLandingActivity landing, int id) {
        ListView drawer = landing.findViewById(R.id.lv_tms_main_landing_drawer);
        // Matches by DrawerItem id rather than list position, then clicks the position found;
        // throws AssertionError when no item carries the id.
        for (int i = 0; i < drawer.getAdapter().getCount(); i++) {
            if (((DrawerItem) drawer.getAdapter().getItem(i)).getId() == id) {
                // A null view with the position passed as both position and id is enough to fire
                // the list's item click listener.
                drawer.performItemClick(null, i, i);
                TestBackend.waitFor(() -> true);
                return;
            }
        }
        throw new AssertionError("no drawer item " + id);
    }

    @Test
    public void profileShowsTheLoggedInRiderAndChangesPassword() throws Exception {
        // Id 0 is the item the test expects to open the profile, which is then looked up by its
        // tag.
        clickDrawerItem(landing, 0);
        RiderProfileFragment profile = (RiderProfileFragment) landing.getSupportFragmentManager()
                .findFragmentByTag(landing.getString(R.string.fragment_rider_profile));
        // The three fields are checked against what the backend holds for rider1.
        assertEquals("Ravi Kumar", ((TextView) profile.getView().findViewById(R.id.tv_welcome_name)).getText().toString());
        assertEquals("RK1001", ((TextView) profile.getView().findViewById(R.id.tv_worker_id)).getText().toString());
        assertEquals("BLR01", ((TextView) profile.getView().findViewById(R.id.tv_hub_name)).getText().toString());

        profile.getView().findViewById(R.id.bt_change_password).performClick();
        TestBackend.waitFor(() -> true);
        ChangePasswordFragment change = (ChangePasswordFragment) landing.getSupportFragmentManager()
                .findFragmentByTag(landing.getString(R.string.fragment_change_password));
        ((EditText) change.getView().findViewById(R.id.et_change_password)).setText("newpass@1");
        ((EditText) change.getView().findViewById(R.id.et_retype_password)).setText("newpass@1");
        // Both fields match. The screen removing itself is taken as the sign that the server
        // accepted the change.
        change.getView().findViewById(R.id.bt_change_pass).performClick();
        // On success the screen closes itself.
        TestBackend.waitFor(() -> !change.isAdded());

        // A new User carrying the new password is sent straight to the login endpoint; a
        // successful response with status OK shows the server stored it.
        User user = new User();
        user.setUsername("rider1");
        user.setPassword("newpass@1");
        Response<LoginResponse> relogin = RiderApplication.riderService
                .login(HeaderGenerator.createHeaderMap(RuntimeEnvironment.getApplication()), user).execute();
        assertTrue(relogin.isSuccessful());
        assertEquals("OK", relogin.body().getStatus());
    }
}
