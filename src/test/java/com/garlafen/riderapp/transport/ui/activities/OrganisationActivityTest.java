/*
 * Tests OrganisationActivity against a BackendServer started with start(true). Each test builds
 * the screen, types a name and taps submit. It then either follows the location request and
 * expects a login screen with the organisation saved in preferences, or expects the server's
 * not-found message on the input with nothing saved and nothing started.
 */
package com.garlafen.riderapp.transport.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;

import com.garlafen.riderapp.transport.R;
import com.garlafen.riderapp.transport.TestBackend;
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

/** Set the organisation: the first screen a new user sees after the splash. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class OrganisationActivityTest {

    /**
     * Started fresh for each test and stopped in stopBackend.
     */
    private BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        backend = TestBackend.start(true);
        // The four permissions the screen asks for first; location is left to LocationRequestActivity.
        Application app = RuntimeEnvironment.getApplication();
        // Location permissions are granted per test: after submit in the first test, before it in
        // the second.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WAKE_LOCK,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    @After
    public void stopBackend() {
        TestBackend.stop(backend);
    }

    private static SharedPreferences prefs() {
        return RiderUtils.getSharedPrefs(RuntimeEnvironment.getApplication());
    }

    /**
     * Built fresh on each call; the name is typed exactly as passed, spaces included.
     */
    private OrganisationActivity submit(String name) {
        OrganisationActivity org = Robolectric.buildActivity(OrganisationActivity.class).setup().get();
        ((EditText) org.findViewById(R.id.et_org_name)).setText(name);
        org.findViewById(R.id.bt_org_submit).performClick();
        return org;
    }

    @Test
    public void organisationFoundAfterLocationGrantOpensLogin() {
        // A padded name; the saved pretty name must be "demo", so the input is trimmed before use.
        OrganisationActivity org = submit("  demo ");
        ShadowActivity shadow = shadowOf(org);
        // Started for result, so the answer is fed back through receiveResult.
        ShadowActivity.IntentForResult location = shadow.getNextStartedActivityForResult();
        assertEquals(LocationRequestActivity.class.getName(), location.intent.getComponent().getClassName());

        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        // RESULT_OK is returned only after the location permissions were granted on the
        // application shadow.
        shadow.receiveResult(location.intent, Activity.RESULT_OK, null);
        // A one-element array lets the lambda keep the intent it finds; further
        // LocationRequestActivity intents are consumed and the wait continues.
        Intent[] started = new Intent[1];
        TestBackend.waitFor(() -> (started[0] = shadow.getNextStartedActivity()) != null
                && !LocationRequestActivity.class.getName().equals(started[0].getComponent().getClassName()));

        Intent login = started[0];
        assertEquals(TmsLoginActivty.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("USER_LOGIN_ORG_SWITCH", false));
        // The trimmed name, the id and the display name must all have been saved from the
        // backend's reply.
        assertEquals("demo", prefs().getString("USER_LOGIN_ORG_PRETTY_NAME", ""));
        assertEquals("org-demo", prefs().getString("USER_LOGIN_ORG_ID", ""));
        assertEquals("Demo Couriers", prefs().getString("USER_LOGIN_ORG_NAME", ""));
    }

    @Test
    public void unknownOrganisationShowsServerMessage() {
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        OrganisationActivity org = submit("nowhere");
        TextInputLayout til = org.findViewById(R.id.til_org_name);
        TestBackend.waitFor(() -> til.getError() != null);
        // The error text comes from the server's reply for the unknown name.
        assertEquals("Organisation nowhere not found", til.getError().toString());
        assertNull(shadowOf(org).getNextStartedActivity());
        // An empty default shows that no organisation id was saved.
        assertEquals("", prefs().getString("USER_LOGIN_ORG_ID", ""));
    }
}
