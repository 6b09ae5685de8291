/*
 * Covers logging out from the landing screen of a rider logged in through TmsLoginActivtyTest's
 * helper, against a local BackendServer. A normal log-out is confirmed in the app's popup and runs
 * the UploadDataService that the screen starts with the "main_landing_logout" key. The landing
 * screen must then finish into OrganisationActivity with a cleared task, the session data must be
 * wiped, and the old token must be refused with 401. A pending proof-of-delivery upload blocks
 * log-out with a warning. A session ended on the server brings up a forced-logout popup whose
 * confirm wipes the data and leaves the same way. The static helpers are also used by
 * LocaleActivityTest.
 */
package com.garlafen.riderapp.transport.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.work.Configuration;
import androidx.work.WorkManager;

import com.garlafen.riderapp.transport.R;
import com.garlafen.riderapp.transport.RiderApplication;
import com.garlafen.riderapp.transport.TestBackend;
import com.garlafen.riderapp.transport.models.DrawerItem;
import com.garlafen.riderapp.transport.network.NetworkReceiver;
import com.garlafen.riderapp.transport.service.UploadDataService;
import com.garlafen.riderapp.transport.utils.RiderUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import backend.BackendServer;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Log out and forced logout from the main landing screen of a rider who logged in through the
 * login screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class LogoutTest {

    private BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        backend = TestBackend.start(true);
        // What the landing screen asks for before it sets itself up.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // On a device the manifest's startup provider initialises WorkManager; Robolectric runs no
        // providers. UploadDataService needs it.
        try {
            // initialize throws IllegalStateException when WorkManager is already set up in this
            // process; that case is caught so later tests in the same run carry on.
            WorkManager.initialize(RuntimeEnvironment.getApplication(), new Configuration.Builder().build());
        } catch (IllegalStateException initialisedByAnEarlierTest) {
            // kept for the sandbox
        }
    }

    @After
    public void stopBackend() {
        TestBackend.stop(backend);
    }

    /** Logs rider1 in and opens the landing screen the login screen starts. */
    static TmsMainLandingActivity loggedInLanding() {
        Intent landing = TmsLoginActivtyTest.logIn("rider1", "rider@123");
        TmsMainLandingActivity activity = Robolectric.buildActivity(TmsMainLandingActivity.class, landing).setup().get();
        // Returns only after NetworkReceiver's static isConnected flag is set.
        TestBackend.waitFor(() -> NetworkReceiver.isConnected);
        return activity;
    }

    /** Taps the drawer row with this DrawerItem id. */
    static void clickDrawerItem(TmsMainLandingActivity activity, int id) {
        ListView drawer = activity.findViewById(R.id.lv_tms_main_landing_drawer);
        // The row is matched on its DrawerItem id, not its position; in these tests id 6 opens the
        // log-out popup and id 10 opens the language picker.
        for (int i = 0; i < drawer.getAdapter().getCount(); i++) {
            if (((DrawerItem) drawer.getAdapter().getItem(i)).getId() == id) {
                // With a null view, this calls the list's item click listener with the position
                // and id both set to i.
                drawer.performItemClick(null, i, i);
                return;
            }
        }
        // Fails at once when no drawer row has this id, instead of letting the test go on without
        // a click.
        throw new AssertionError("no drawer item " + id);
    }

    /** The next activity started with this class, skipping others the screen started meanwhile. */
    static Intent nextStarted(android.app.Activity activity, Class<?> cls) {
        Intent intent;
        // Each call removes one intent from the queue, so intents skipped here are gone for later
        // calls.
        while ((intent = shadowOf(activity).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && cls.getName().equals(intent.getComponent().getClassName())) return intent;
        }
        return null;
    }

    /**
     * The same skipping scan over the application's started services, returning the first
     * UploadDataService intent or null.
     */
    private static Intent nextStartedUploadService() {
        Intent intent;
        while ((intent = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (UploadDataService.class.getName().equals(intent.getComponent().getClassName())) return intent;
        }
        return null;
    }

    /** The app's popup (RiderUtils keeps the one on screen). */
    private static AlertDialog popup() {
        // Reads the dialog that RiderUtils holds in its static messageDialog field.
        return RiderUtils.messageDialog;
    }

    private static void clickPositive(AlertDialog dialog) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work the click posted before the caller checks its
        // effects.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private int statusWithToken(String userId, String token) throws Exception {
        // Calls riderDetails directly with OkHttp, so the status code depends only on whether the
        // server accepts this token: 200 before log-out and 401 after it in the tests here.
        Request request = new Request.Builder().url(backend.getBaseUrl() + "RiderApp/riderDetails")
                .header("user-id", userId).header("access-token", token).header("organisation-id", "org-demo").build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.code();
        }
    }

    /**
     * The login flag and token must be gone, the organisation must be kept under
     * USER_LOGIN_ORG_ID_OLD and its pretty name, and the stored rider must have no id.
     */
    private static void assertWiped() {
        assertFalse(TmsLoginActivtyTest.prefs().getBoolean("USER_LOGIN_STATUS", false));
        assertFalse(TmsLoginActivtyTest.prefs().contains("ACCESS_TOKEN"));
        assertEquals("org-demo", TmsLoginActivtyTest.prefs().getString("USER_LOGIN_ORG_ID_OLD", ""));
        assertEquals("demo", TmsLoginActivtyTest.prefs().getString("USER_LOGIN_ORG_PRETTY_NAME", ""));
        assertNull(RiderApplication.getDbHelper().getRider(null).getId());
    }

    @Test
    public void logOutDrainsUploadsEndsSessionAndWipes() throws Exception {
        TmsMainLandingActivity landing = loggedInLanding();
        String token = TmsLoginActivtyTest.prefs().getString("ACCESS_TOKEN", "");
        // The token is shown to work before log-out, so the 401 at the end comes from the log-out.
        assertEquals(200, statusWithToken("1001", token));

        clickDrawerItem(landing, 6);
        assertTrue(popup().isShowing());
        assertEquals(landing.getString(R.string.logout_msg), messageOf(popup()));
        clickPositive(popup());

        // The landing screen starts the upload service; it drains the DB, stops and tells the screen.
        Intent serviceIntent = nextStartedUploadService();
        assertNotNull(serviceIntent);
        assertEquals("main_landing_logout", serviceIntent.getStringExtra("service_key"));
        // The intent is used to build and start the service by hand; destroy afterwards runs its
        // teardown.
        ServiceController<UploadDataService> service = Robolectric.buildService(UploadDataService.class, serviceIntent)
                .create().startCommand(0, 1);
        TestBackend.waitFor(() -> shadowOf(service.get()).isStoppedBySelf());
        service.destroy();

        TestBackend.waitFor(() -> landing.isFinishing());
        Intent org = nextStarted(landing, OrganisationActivity.class);
        assertNotNull(org);
        // FLAG_ACTIVITY_CLEAR_TASK makes the organisation screen replace the whole back stack.
        assertTrue((org.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertWiped();
        assertEquals(401, statusWithToken("1001", token));
    }

    @Test
    public void pendingPodUploadBlocksLogOut() {
        TmsMainLandingActivity landing = loggedInLanding();
        // One queued POD image row is enough for the landing screen to refuse log-out.
        RiderApplication.getDbHelper().insertPODTransaction("/tmp/pod.jpg", "http://127.0.0.1/pod", "image", "CN10001");

        clickDrawerItem(landing, 6);
        // No upload service, no finish and a still-set login flag together show that the log-out
        // never began.
        assertNull(nextStartedUploadService());
        assertFalse(landing.isFinishing());
        assertTrue(TmsLoginActivtyTest.prefs().getBoolean("USER_LOGIN_STATUS", false));
        assertTrue(popup().isShowing());
        assertEquals(landing.getString(R.string.alert_desc_image_upload_pending), messageOf(popup()));
    }

    @Test
    public void expiredSessionForcesLogout() throws Exception {
        Intent landingIntent = TmsLoginActivtyTest.logIn("rider1", "rider@123");
        String token = TmsLoginActivtyTest.prefs().getString("ACCESS_TOKEN", "");
        // The server ends the session (e.g. the rider logged in elsewhere): the next call gets a 401.
        Request logout = new Request.Builder().url(backend.getBaseUrl() + "RiderApp/logout")
                .header("user-id", "1001").header("access-token", token).header("organisation-id", "org-demo")
                .post(okhttp3.RequestBody.create(new byte[0])).build();
        // The session is ended through the server's logout endpoint before the landing screen is
        // built, so the screen's first call gets a 401.
        try (Response response = new OkHttpClient().newCall(logout).execute()) {
            assertEquals(200, response.code());
        }

        TmsMainLandingActivity landing = Robolectric.buildActivity(TmsMainLandingActivity.class, landingIntent).setup().get();
        // The popup is matched by its message text, so another dialog held by RiderUtils does not
        // count.
        TestBackend.waitFor(() -> forcedPopupShown(landing));
        clickPositive(popup());

        assertTrue(landing.isFinishing());
        assertNotNull(nextStarted(landing, OrganisationActivity.class));
        assertWiped();
    }

    private static boolean forcedPopupShown(TmsMainLandingActivity landing) {
        return popup() != null && popup().isShowing()
                && landing.getString(R.string.forced_logout_session).equals(messageOf(popup()));
    }

    private static String messageOf(AlertDialog dialog) {
        // Reads the dialog's standard android.R.id.message text view and gives null if the dialog
        // has none.
        android.widget.TextView message = dialog.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }
}
