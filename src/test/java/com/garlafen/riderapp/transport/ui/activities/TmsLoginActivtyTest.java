/*
 * Drives the login screen the way the organisation screen opens it. The helper seeds the
 * organisation preferences, types credentials, clicks login and waits until the activity finishes
 * or the password field shows an error. It then returns whatever the screen started next. The
 * tests check the session stored in shared preferences, the rider row written to the database,
 * routing by the hub-operations flag, and that a wrong password stores nothing. A fresh backend
 * runs for each test.
 */
package com.garlafen.riderapp.transport.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;

import com.garlafen.riderapp.transport.R;
import com.garlafen.riderapp.transport.RiderApplication;
import com.garlafen.riderapp.transport.TestBackend;
import com.garlafen.riderapp.transport.loadingUnloading.LoadUnloadActivity;
import com.garlafen.riderapp.transport.models.Rider;
import com.garlafen.riderapp.transport.utils.RiderUtils;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import backend.BackendServer;

/** Log in with id and password: the login screen, as the organisation screen opens it. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class TmsLoginActivtyTest {

    /**
     * Started before each test and stopped after it, so every login meets the same seeded
     * accounts.
     */
    private BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        // One backend per test, so a session created by one login never carries into the next
        // test.
        backend = TestBackend.start(true);
    }

    @After
    public void stopBackend() {
        TestBackend.stop(backend);
    }

    /**
     * Shared by the helpers below; the preferences belong to the Robolectric application, which is
     * reset between tests.
     */
    static SharedPreferences prefs() {
        return RiderUtils.getSharedPrefs(RuntimeEnvironment.getApplication());
    }

    /** The prefs the organisation job leaves for organisation "demo". */
    static void organisationChosen() {
        // The login screen reads these keys to know which organisation it logs into; the empty
        // logo URL leaves no image to load.
        prefs().edit().putString("USER_LOGIN_ORG_PRETTY_NAME", "demo").putString("USER_LOGIN_ORG_ID", "org-demo")
                .putString("USER_LOGIN_ORG_NAME", "Demo Couriers").putString("USER_LOGIN_ORG_LOGO_URL", "").apply();
    }

    /** Logs in through the login screen and returns the screen it starts next (null if none). */
    static Intent logIn(String username, String password) {
        // Organisation keys must be in place before the activity is created, since it reads them
        // on start.
        organisationChosen();
        // The organisation-switch extra is set as the organisation screen sets it; the
        // wrong-password test builds the screen without it.
        TmsLoginActivty login = Robolectric.buildActivity(TmsLoginActivty.class,
                new Intent(RuntimeEnvironment.getApplication(), TmsLoginActivty.class).putExtra("USER_LOGIN_ORG_SWITCH", true))
                .setup().get();
        ((EditText) login.findViewById(R.id.et_login_id)).setText(username);
        ((EditText) login.findViewById(R.id.et_login_pass)).setText(password);
        login.findViewById(R.id.bt_login).performClick();
        ShadowActivity shadow = shadowOf(login);
        // Either outcome ends the wait: finishing means success routing ran, and a password error
        // means the server refused.
        TestBackend.waitFor(() -> login.isFinishing()
                || ((TextInputLayout) login.findViewById(R.id.til_login_pass)).getError() != null);
        // Null when login was refused, because nothing was started.
        return shadow.getNextStartedActivity();
    }

    @Test
    public void riderLogsInToMainLanding() {
        Intent next = logIn("rider1", "rider@123");
        assertEquals(TmsMainLandingActivity.class.getName(), next.getComponent().getClassName());
        // The landing screen is told it comes from login through this extra.
        assertTrue(next.getBooleanExtra("is_from_login_screen", false));
        assertTrue(prefs().getBoolean("USER_LOGIN_STATUS", false));
        // 1001 is the id the backend gives rider1; the access token must be non-empty to show a
        // session was stored.
        assertEquals("1001", prefs().getString("USER_LOGIN_RIDER_ID", ""));
        assertFalse(prefs().getString("ACCESS_TOKEN", "").isEmpty());
        assertEquals("org-demo", prefs().getString("USER_LOGIN_ORG_ID", ""));
        // storeAppConfigurations: the organisation's app settings
        assertFalse(prefs().getBoolean("active_for_retail_hub_ops", true));
        // The organisation shows the worker health check but not the retail options.
        assertFalse(prefs().getBoolean("show_retail_options", true));
        // The rider row written at login carries the rider and organisation ids, so later database
        // reads can scope to them.
        Rider stored = RiderApplication.getDbHelper().getRider(null);
        assertEquals("1001", stored.getId());
        assertEquals("org-demo", stored.getOrg_id());
    }

    @Test
    public void hubOperatorLogsInToLoadUnload() {
        // The hub-operations account routes to load/unload instead of the main landing screen.
        Intent next = logIn("hubops1", "hub@123");
        assertEquals(LoadUnloadActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(prefs().getBoolean("active_for_retail_hub_ops", false));
    }

    @Test
    public void wrongPasswordIsRefused() {
        organisationChosen();
        // Built without the organisation-switch extra; refusal does not depend on it.
        TmsLoginActivty login = Robolectric.buildActivity(TmsLoginActivty.class).setup().get();
        ((EditText) login.findViewById(R.id.et_login_id)).setText("rider1");
        ((EditText) login.findViewById(R.id.et_login_pass)).setText("wrong");
        login.findViewById(R.id.bt_login).performClick();
        TextInputLayout pass = login.findViewById(R.id.til_login_pass);
        // Waits for the server's refusal to reach the password field.
        TestBackend.waitFor(() -> pass.getError() != null);
        // The error text shown is exactly the message checked here.
        assertEquals("Invalid username or password", pass.getError().toString());
        // Nothing is started and the login flag stays unset, so a refused login leaves no session
        // behind.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(prefs().getBoolean("USER_LOGIN_STATUS", false));
    }
}
