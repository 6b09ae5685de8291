package com.garlafen.riderapp.transport.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.garlafen.riderapp.transport.TestBackend;
import com.garlafen.riderapp.transport.utils.RiderUtils;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import backend.BackendServer;
import in.garlafen.riderapp.tms.R;

/**
 * The forced-update gate: with an update object requiring a newer version than 199 stored, the landing
 * screen hands over to ForceUpdateActivity; its refresh asks the server, which accepts this version,
 * and the stored object is cleared. A login that the server refuses for an old version opens it too, and
 * its refresh closes it once the organisation accepts the version.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ForceUpdateActivityTest {

    private BackendServer backend;

    @Before
    public void start() throws Exception {
        backend = TestBackend.start(true);
    }

    @After
    public void stop() {
        TestBackend.stop(backend);
    }

    /** The first started activity of this class, after any others. */
    static Intent startedActivity(Activity from, Class<?> type) {
        for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && type.getName().equals(i.getComponent().getClassName())) return i;
        }
        return null;
    }

    @Test
    public void gateOpensUpdateScreenAndRefreshClearsItWhenServerAcceptsVersion() {
        Intent next = TestBackend.logIn("rider1", "rider@123");
        // What the login screen stores from a 403 FORCE_UPDATE's AppSettingsEvent.
        RiderUtils.getSharedPrefEditor(org.robolectric.RuntimeEnvironment.getApplication()).putString("APP_SETTING_OBJECT",
                "{\"update_type\":\"FORCE_UPDATE\",\"message\":\"Please update\",\"min_supported_version_code\":200,"
                        + "\"latest_version_code\":200,\"link\":\"" + backend.getBaseUrl() + "\"}").apply();
        TmsMainLandingActivity landing = Robolectric.buildActivity(TmsMainLandingActivity.class, next).setup().get();
        TestBackend.waitFor(() -> true);
        Intent gate = startedActivity(landing, ForceUpdateActivity.class);
        assertNotNull(gate);

        ForceUpdateActivity update = Robolectric.buildActivity(ForceUpdateActivity.class, gate).setup().get();
        assertFalse(update.isFinishing());
        update.findViewById(R.id.iv_force_update_refresh).performClick();
        TestBackend.waitFor(update::isFinishing);
        assertFalse(RiderUtils.getSharedPrefs(update).contains("APP_SETTING_OBJECT"));
    }

    @Test
    public void loginIntoOrganisationRequiringNewerVersionOpensUpdateScreen() throws Exception {
        // What the organisation screen stores for "legacy", whose riders need version 200 or later.
        RiderUtils.getSharedPrefEditor(org.robolectric.RuntimeEnvironment.getApplication()).putString("USER_LOGIN_ORG_PRETTY_NAME", "legacy")
                .putString("USER_LOGIN_ORG_ID", "org-legacy").putString("USER_LOGIN_ORG_NAME", "Legacy Freight").apply();
        TmsLoginActivty login = Robolectric.buildActivity(TmsLoginActivty.class).setup().get();
        ((EditText) login.findViewById(R.id.et_login_id)).setText("rider3");
        ((EditText) login.findViewById(R.id.et_login_pass)).setText("rider@789");
        login.findViewById(R.id.bt_login).performClick();
        TestBackend.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent gate = shadowOf(login).getNextStartedActivity();
        assertEquals(ForceUpdateActivity.class.getName(), gate.getComponent().getClassName());

        // The organisation accepts this version again; the refresh, made without a session, closes the screen.
        Field field = BackendServer.class.getDeclaredField("state");
        field.setAccessible(true);
        Object state = field.get(backend);
        Method org = state.getClass().getDeclaredMethod("org", String.class);
        org.setAccessible(true);
        synchronized (state) {
            ((JsonObject) org.invoke(state, "org-legacy")).getAsJsonObject("app_update").addProperty("min_supported_version_code", 180);
        }
        ForceUpdateActivity update = Robolectric.buildActivity(ForceUpdateActivity.class, gate).setup().get();
        assertFalse(update.isFinishing());
        assertTrue(RiderUtils.getSharedPrefs(update).contains("APP_SETTING_OBJECT"));
        update.findViewById(R.id.iv_force_update_refresh).performClick();
        TestBackend.waitFor(update::isFinishing);
        assertFalse(RiderUtils.getSharedPrefs(update).contains("APP_SETTING_OBJECT"));
    }

    @Test
    public void supportedVersionStoredClosesTheUpdateScreen() {
        RiderUtils.getSharedPrefEditor(org.robolectric.RuntimeEnvironment.getApplication()).putString("APP_SETTING_OBJECT",
                "{\"min_supported_version_code\":199,\"latest_version_code\":199}").apply();
        assertTrue(Robolectric.buildActivity(ForceUpdateActivity.class).setup().get().isFinishing());
    }
}
