/*
 * Drives MainLandingActivity under Robolectric against a local BackendServer. setUp starts a fresh
 * backend and grants location and storage permissions. The helpers log in through TmsLoginActivty,
 * then build the landing screen from the intent carried by a posted task-update notification. Each
 * test then taps views and checks shared preferences, the database helper, started intents and
 * services, or the backend's own endpoints. Every controller the helpers or tests build goes into
 * one static list, which tearDown pauses, stops and destroys before it stops the backend. Tests
 * that need the backend's log first route System.out through a copying stream, which tearDown puts
 * back.
 */
package com.garlafen.riderapp.transport.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.garlafen.riderapp.transport.models.DrawerItem;
import com.garlafen.riderapp.transport.service.UploadDataService;
import com.garlafen.riderapp.transport.RiderApplication;
import com.garlafen.riderapp.transport.models.Transaction;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import com.garlafen.riderapp.transport.R;
import com.garlafen.riderapp.transport.TestBackend;
import com.garlafen.riderapp.transport.service.MessagingService;
import com.garlafen.riderapp.transport.ui.fragments.DevSettingsFragment;
import com.garlafen.riderapp.transport.ui.fragments.OutstationDRSFragment;
import com.garlafen.riderapp.transport.ui.fragments.HomeDevSettingsSecurityFragment;
import com.garlafen.riderapp.transport.utils.RiderUtils;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import org.apache.commons.compress.archivers.tar.TarArchiveEntry;
import org.apache.commons.compress.archivers.tar.TarArchiveInputStream;

import backend.BackendServer;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The legacy landing screen, which the app opens only from a task-update push notification: the
 * notification opens it, and the rider's jobs run from it against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class MainLandingActivityTest {

    /**
     * openOutstation and switchAppLaunchesClientsOtherApp reassign this when they restart the
     * backend with other options, so tearDown stops the instance that is current at the end of the
     * test.
     */
    private BackendServer server;
    /**
     * Static because the static helpers add to it. It holds login, landing and OTP controllers
     * alike and keeps them until closeScreens clears it.
     */
    private static final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // A new backend per test, started with default options; openOutstation swaps it for one
        // started with start(true).
        server = TestBackend.start();
        grantPermissions();
    }

    /** The permissions the landing screen asks for, as the rider granted them. */
    public static void grantPermissions() {
        // Granted on the application shadow, so every activity built later sees them; CAMERA is
        // added separately by the scan test.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        // Only recordBackendLog sets realOut, and JUnit builds a new instance for each test, so
        // tests that never capture output leave System.out untouched.
        if (realOut != null) System.setOut(realOut);
        // Screens are closed while the backend is still running; the backend is stopped only
        // afterwards.
        closeScreens();
        TestBackend.stop(server);
    }

    /** Closes every screen opened (they sit on the shared EventBus). */
    public static void closeScreens() {
        // ButterKnife's click debouncer re-enables clicks (a static flag) from a posted task.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Each controller goes through pause, stop and destroy. If a controller's activity has
        // already ended, the call throws; that exception is swallowed so the remaining controllers
        // are still closed.
        for (ActivityController<?> controller : controllers) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished
            }
        }
        // Without clearing, the static list would carry destroyed controllers into the next test's
        // teardown.
        controllers.clear();
    }

    /**
     * Null until recordBackendLog swaps System.out; tearDown uses it to restore the real stream.
     */
    private PrintStream realOut;
    /**
     * Receives a copy of every byte written to System.out after recordBackendLog runs; tests
     * search it with regular expressions for lines the backend prints.
     */
    private final ByteArrayOutputStream backendLog = new ByteArrayOutputStream();

    /** Keeps a copy of what the backend stand-in logs (it logs every request and upload). */
    private void recordBackendLog() {
        // Saved first because the copying stream below writes each byte through to it.
        realOut = System.out;
        // The wrapping PrintStream flushes automatically and sends each byte to both the real
        // output and the buffer, so log lines still reach the console while also being searchable.
        System.setOut(new PrintStream(new java.io.OutputStream() {
            @Override
            public synchronized void write(int b) {
                realOut.write(b);
                backendLog.write(b);
            }
        }, true));
    }

    private String backendLog() {
        // Locks the buffer itself, the same monitor ByteArrayOutputStream's own write methods use,
        // so the snapshot sees a consistent buffer while other threads keep printing; toString
        // decodes with the platform default charset.
        synchronized (backendLog) {
            return backendLog.toString();
        }
    }

    /** Reads an endpoint of the stand-in with the session the app stored at login. */
    private JsonObject serverGet(String path) throws Exception {
        // Sends the three session headers the app stored at login, each an empty string when its
        // key is missing. The path has no leading slash because it is appended straight to the
        // base URL, for example "RiderApp/appSettings".
        Request request = new Request.Builder().url(server.getBaseUrl() + path)
                .header("user-id", prefs().getString("USER_LOGIN_RIDER_ID", ""))
                .header("access-token", prefs().getString("ACCESS_TOKEN", ""))
                .header("organisation-id", prefs().getString("USER_LOGIN_ORG_ID", "")).build();
        // The response is closed by try-with-resources. The body must be a JSON object; otherwise
        // Gson's getAsJsonObject throws IllegalStateException.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    /** Taps the drawer row with this action id. */
    private static void tapDrawerItem(MainLandingActivity activity, int actionId) {
        ListView drawer = activity.findViewById(R.id.lv_main_landing_drawer);
        for (int i = 0; i < drawer.getAdapter().getCount(); i++) {
            // Matches on the DrawerItem id rather than the row position, so the ids the tests pass
            // (2, 7, 9, 12) keep pointing at the same actions even if the row order changes.
            if (((DrawerItem) drawer.getAdapter().getItem(i)).getId() == actionId) {
                // Clicks with a null view and row index i as both position and id; this reaches
                // the list's item click listener.
                drawer.performItemClick(null, i, i);
                return;
            }
        }
        // Fails the test when no row carries the requested id.
        throw new AssertionError("no drawer item " + actionId);
    }

    /** Goes on duty with the landing screen's button, as the rider does first. */
    public static void goOnDuty(MainLandingActivity activity) {
        // Used by tests that need an on-duty rider before they push tasks or open the outstation
        // screen.
        activity.findViewById(R.id.bt_landing_toggle_duty_status).performClick();
        // The reply comes on OkHttp's thread, which saves the flag before it hides the offline row.
        TestBackend.waitFor(() -> prefs().getBoolean("SHIFT_ONLINE", false)
                && activity.findViewById(R.id.ll_main_landing_offline).getVisibility() == View.GONE);
    }

    /**
     * The app's own preferences file, obtained through RiderUtils. Values written here are what
     * the activities read, and values the activities save are visible to assertions.
     */
    public static SharedPreferences prefs() {
        return RiderUtils.getSharedPrefs(RuntimeEnvironment.getApplication());
    }

    /** The organisation chosen on first run, then the login screen's own login. */
    public static void logIn() {
        // Default rider credentials; dutyOnConfirmedWithOtpWhenServerAsksForIt logs in as rider2
        // instead.
        logIn("rider1", "rider@123");
    }

    public static void logIn(String username, String password) {
        // Writes the organisation id directly so the login targets org-demo. apply updates the
        // in-memory preferences at once, before the login screen reads them.
        prefs().edit().putString("USER_LOGIN_ORG_ID", "org-demo").apply();
        // setup takes the login screen through create, start and resume before its fields are
        // filled.
        ActivityController<TmsLoginActivty> login = Robolectric.buildActivity(TmsLoginActivty.class).setup();
        ((EditText) login.get().findViewById(R.id.et_login_id)).setText(username);
        ((EditText) login.get().findViewById(R.id.et_login_pass)).setText(password);
        // The login request runs asynchronously; the wait below ends once the login screen has
        // queued its next activity.
        login.get().findViewById(R.id.bt_login).performClick();
        // The login ends by starting its own landing screen; these tests open the legacy one instead.
        TestBackend.waitFor(() -> shadowOf(login.get()).peekNextStartedActivity() != null);
        // Registered so teardown destroys the login screen along with the others.
        controllers.add(login);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
    }

    /** A task-update push message arrives; its notification's intent is what the rider taps. */
    private static Intent notificationIntent() {
        // The service is created but never bound or started; onMessageReceived is called on it
        // directly.
        MessagingService service = Robolectric.buildService(MessagingService.class).create().get();
        // The payload carries reference CN10001 and id t-1;
        // taskUpdateNotificationOpensLegacyLanding checks that CN10001 comes back as the intent's
        // TASK_LIST extra.
        service.onMessageReceived(new RemoteMessage.Builder("sender@fcm")
                .addData("MESSAGE_TYPE", "DELIVERY_TASK_DETAILS_UPDATE")
                .addData("payload", "{\"reference_number\":\"CN10001\",\"id\":\"t-1\"}")
                .build());
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Takes the first posted notification; if the service posted none, get(0) throws
        // IndexOutOfBoundsException and the helper fails.
        Notification notification = shadowOf(nm).getAllNotifications().get(0);
        // The shadow returns the Intent saved inside the content PendingIntent without firing it.
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    public static ActivityController<MainLandingActivity> openFromNotification() {
        // Logs in only when USER_LOGIN_STATUS is not already true, so a test that logged in first,
        // possibly as another rider, keeps that session.
        if (!prefs().getBoolean("USER_LOGIN_STATUS", false)) logIn();
        ActivityController<MainLandingActivity> c = Robolectric.buildActivity(MainLandingActivity.class, notificationIntent()).setup();
        controllers.add(c);
        TestBackend.waitFor(() -> true);
        return c;
    }

    /**
     * Checks the notification's intent before any screen uses it. It must target
     * MainLandingActivity and turn the delivery update into the ADD_DELIVERY_TASK action, with the
     * reference number as TASK_LIST.
     */
    @Test
    public void taskUpdateNotificationOpensLegacyLanding() {
        logIn();
        Intent intent = notificationIntent();
        assertEquals(MainLandingActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("ADD_DELIVERY_TASK", intent.getStringExtra("actionNotification"));
        assertEquals("CN10001", intent.getStringExtra("TASK_LIST"));
        ActivityController<MainLandingActivity> c = Robolectric.buildActivity(MainLandingActivity.class, intent).setup();
        controllers.add(c);
        // A non-null landing list shows that the layout was inflated when the activity was started
        // with these extras.
        assertNotNull(c.get().findViewById(R.id.rv_landing));
    }

    /**
     * A visible offline row means off duty. After going on duty, the server's appSettings must
     * report onduty true; the drawer's shift button must then turn it back to false, both locally
     * and on the server.
     */
    @Test
    public void dutyOnThenOffIsSentToServer() throws Exception {
        MainLandingActivity activity = openFromNotification().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_main_landing_offline).getVisibility());

        goOnDuty(activity);
        assertEquals(View.GONE, activity.findViewById(R.id.ll_main_landing_offline).getVisibility());
        assertTrue(serverGet("RiderApp/appSettings").getAsJsonObject("data").get("onduty").getAsBoolean());

        activity.findViewById(R.id.bt_drawer_shift_action).performClick();
        TestBackend.waitFor(() -> activity.findViewById(R.id.ll_main_landing_offline).getVisibility() == View.VISIBLE);
        // Defaults to true so that a missing key fails the assertion instead of passing it.
        assertFalse(prefs().getBoolean("SHIFT_ONLINE", true));
        assertFalse(serverGet("RiderApp/appSettings").getAsJsonObject("data").get("onduty").getAsBoolean());
    }

    @Test
    public void exportDumpWritesTransactionsCsv() {
        MainLandingActivity activity = openFromNotification().get();
        // The directory is listed right after the tap with no wait, so the export must have
        // finished within the click.
        tapDrawerItem(activity, 2);
        // Under the external storage root returned by RiderUtils; dir.list returns null if the
        // directory was never created.
        File dir = new File(RiderUtils.getExternalStorageObject(), "RiderDump/transaction");
        String[] files = dir.list();
        assertNotNull(files);
        // Exactly one file is expected, which holds only while the directory starts the test
        // empty.
        assertEquals(1, files.length);
        assertTrue(files[0].endsWith("_transactions.csv"));
    }

    @Test
    public void syncBannerShowsPendingAndStartsUpload() {
        logIn();
        // A status a delivery left unsynced, as the app stores it.
        Transaction pending = new Transaction();
        // A delivered status for CN10001 with the stored session, inserted before the landing
        // screen opens so the screen finds it pending.
        pending.setReferenceNumber("CN10001");
        pending.setTransactionType("Delivered");
        pending.setWorkerId(prefs().getString("USER_LOGIN_RIDER_ID", ""));
        pending.setAccessToken(prefs().getString("ACCESS_TOKEN", ""));
        pending.setOrgId("org-demo");
        RiderApplication.getDbHelper().insertTransaction(pending);
        MainLandingActivity activity = openFromNotification().get();
        View banner = activity.findViewById(R.id.tv_pending_transactions);
        // Visible because one unsynced transaction exists.
        assertEquals(View.VISIBLE, banner.getVisibility());
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService() != null) ;
        // The while loop just above drains earlier started services, so the service read next
        // comes from this click; the click also hides the banner at once.
        banner.performClick();
        assertEquals(View.GONE, banner.getVisibility());
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(UploadDataService.class.getName(), service.getComponent().getClassName());
    }

    @Test
    public void devSettingsUnlockedByLongPressPointRiderServiceAtNewBaseUrl() throws Exception {
        MainLandingActivity activity = openFromNotification().get();
        openDevSettings(activity);

        // A second backend from the same seed. After the main base-URL switch is enabled and this
        // backend's URL entered, Done must close the settings and the shared riderService must
        // address the new port.
        BackendServer other = BackendServer.start(0, "stubs/backend/seed.json");
        try {
            ((android.widget.Switch) activity.findViewById(R.id.sw_settings_base_url_main)).setChecked(true);
            ((EditText) activity.findViewById(R.id.et_settings_base_url)).setText(other.getBaseUrl());
            activity.findViewById(R.id.bt_settings_done).performClick();
            // Runs the fragment transaction and any other work the Done click posted.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            assertFalse(shown(activity) instanceof DevSettingsFragment);
            // Executed synchronously on the test thread; raw().request() is the request that
            // produced the reply, so its port shows which backend the client now targets.
            retrofit2.Response<?> reply = RiderApplication.riderService
                    .getOrgDetails(com.garlafen.riderapp.transport.network.HeaderGenerator.createHeaderMap(activity)).execute();
            assertEquals(other.getPort(), reply.raw().request().url().port());
        } finally {
            // Stopped even when an assertion fails, since tearDown only stops server.
            other.stop();
        }
    }

    /** Holds the toolbar five seconds, then unlocks the developer settings with the combination. */
    public static void openDevSettings(MainLandingActivity activity) {
        // Holding the toolbar for five seconds opens the lock screen.
        shadowOf(activity.toolbar).getOnTouchListener().onTouch(activity.toolbar,
                android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
        // Only ACTION_DOWN is dispatched, with no UP. Moving the main looper clock 5000 ms ahead
        // runs whatever the touch scheduled for that long, as if the finger stayed down.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(5000));
        assertTrue(shown(activity) instanceof HomeDevSettingsSecurityFragment);

        // The same string resource is typed as both the username and the password.
        String combo = activity.getString(R.string.login_dev_settings_combo);
        ((EditText) activity.findViewById(R.id.et_dialog_dev_settings_username)).setText(combo);
        ((EditText) activity.findViewById(R.id.et_dialog_dev_settings_password)).setText(combo);
        activity.findViewById(R.id.bt_dialog_dev_settings_unlock).performClick();
        // Lets the fragment change posted by the unlock click run before the check.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(shown(activity) instanceof DevSettingsFragment);

    }

    /** Lets the main looper's clock run (the app opens some screens after a delay) until this screen shows. */
    public static void waitForScreen(MainLandingActivity activity, Class<?> screen) {
        // Up to 500 rounds, each moving the main looper 50 ms ahead and sleeping 20 ms of real
        // time. That is at most 25 s of looper time and about 10 s of wall time, which also gives
        // screens opened from background replies time to arrive.
        for (int i = 0; i < 500 && !screen.isInstance(shown(activity)); i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // The message names the screen class that never appeared.
        assertTrue(screen.getSimpleName() + " not shown", screen.isInstance(shown(activity)));
    }

    public static androidx.fragment.app.Fragment shown(MainLandingActivity activity) {
        androidx.fragment.app.FragmentManager fm = activity.getSupportFragmentManager();
        // Runs pending transactions first, so a commit that has not yet executed still counts; the
        // method then returns the fragment in frame_fragments_container, or null.
        fm.executePendingTransactions();
        return fm.findFragmentById(R.id.frame_fragments_container);
    }

    /** Taps a row of the landing list as a finger would (the list reacts to touches, not clicks). */
    public static void tapLandingRow(MainLandingActivity activity, int adapterPosition) {
        androidx.recyclerview.widget.RecyclerView list = activity.findViewById(R.id.rv_landing);
        // Lets the list lay out its changed rows (a frame later).
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        // Reuses the list's current width and height with EXACTLY specs, so measure and layout
        // only place rows that changed and never resize the list.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        androidx.recyclerview.widget.RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(adapterPosition);
        // The holder is null when the row is off screen or not yet bound; the message includes the
        // adapter's item count.
        assertNotNull("row " + adapterPosition + " of " + list.getAdapter().getItemCount() + " not laid out", holder);
        View row = holder.itemView;
        // Centre of the row in the list's coordinates, since a child's left and top are relative
        // to its parent. For example, a row at left 0, top 200, width 400 and height 100 is tapped
        // at x 200, y 250.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        // DOWN, then UP 50 ms later at the same point, both sent to the list so its touch handling
        // sees a tap; idle afterwards runs whatever the tap posts.
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** On duty, the outstation row switched on from the developer settings, then its screen loaded from the server. */
    private MainLandingActivity openOutstation() throws Exception {
        // The outstation list touches its views from the reply, so replies come back on the main thread.
        TestBackend.stop(server);
        // The old backend is stopped first; tearDown stops this new one through the same field.
        server = TestBackend.start(true);
        // Logged in explicitly so that show_adm_pickup can be overwritten after the login stored
        // its own value and before the landing screen reads it.
        logIn();
        // What the login stores for an organisation without ADM pickups (deliveries listed first).
        prefs().edit().putBoolean("show_adm_pickup", false).apply();
        MainLandingActivity activity = openFromNotification().get();
        goOnDuty(activity);
        // The outstation row is switched on from the developer settings.
        openDevSettings(activity);
        ((android.widget.Switch) activity.findViewById(R.id.sw_settings_outstation_scan_main)).setChecked(true);
        ((android.widget.Switch) activity.findViewById(R.id.sw_settings_outstation_scan)).setChecked(true);
        // Done saves both switches; idle then closes the settings screen.
        activity.findViewById(R.id.bt_settings_done).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();

        // The screen's load checks isVisible() on a background thread; it runs once the screen is attached.
        org.robolectric.android.util.concurrent.PausedExecutorService load = new org.robolectric.android.util.concurrent.PausedExecutorService();
        // Installed before the tap, so the task the outstation screen starts while loading is held
        // back.
        org.robolectric.shadows.ShadowPausedAsyncTask.overrideExecutor(load);
        // Under these settings, row 2 of the landing list is the outstation entry.
        tapLandingRow(activity, 2);
        assertTrue(shown(activity) instanceof OutstationDRSFragment);
        // Lets the main thread attach the fragment's view.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The default executor is restored before the queue runs, so AsyncTasks started afterwards
        // run normally.
        org.robolectric.shadows.ShadowPausedAsyncTask.overrideExecutor(null);
        // Runs the held load now that the screen is attached.
        load.runAll();
        // Waits until the outstation list has an adapter, which is set from the backend's reply.
        TestBackend.waitFor(() -> ((androidx.recyclerview.widget.RecyclerView) activity.findViewById(R.id.rv_outstation_drs_screen)).getAdapter() != null);
        return activity;
    }

    @Test
    public void outstationScanMarksConsignmentsReachedHub() throws Exception {
        MainLandingActivity activity = openOutstation();
        // The backend starts with one consignment listed for outstation; the heading click, Done
        // and the dialog's positive button must leave that list empty.
        assertEquals(1, serverGet("RiderApp/consignmentsForOutstation").getAsJsonArray("data").size());
        activity.findViewById(R.id.in_outstation_drs_heading).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        activity.findViewById(R.id.ll_outstation_drs_lower_done).performClick();
        // The latest dialog is the confirmation that Done opened; the cast requires it to be an
        // appcompat AlertDialog.
        androidx.appcompat.app.AlertDialog confirm = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertNotNull(confirm);
        confirm.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        TestBackend.waitFor(() -> {
            // serverGet throws checked exceptions that the condition cannot pass on, so they are
            // rethrown as AssertionError.
            try {
                return serverGet("RiderApp/consignmentsForOutstation").getAsJsonArray("data").size() == 0;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void outstationScanAddsANewNumberToAListTheServerLeftOut() throws Exception {
        MainLandingActivity activity = openOutstation();
        // CAMERA is granted just before the scan button is tapped, and waitForScreen lets the
        // scanner screen appear even if it opens after a delay.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        activity.findViewById(R.id.ll_outstation_drs_scan).performClick();
        waitForScreen(activity, com.garlafen.riderapp.transport.ui.fragments.ScanFragment.class);
        TestBackend.endScannerThread();
        // A reply without a data list leaves the model's list null.
        activity.getUpdatedOutstationDRSModel().setData(null);
        ((com.garlafen.riderapp.transport.ui.fragments.ScanFragment) shown(activity)).resultFound("CN20001");
        // Not in the list: the popup's add button (labelled alert_button_pos) adds it.
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The scanned number ends up first in a list that was null before the scan, so the add
        // path must create the list.
        assertEquals("CN20001", activity.getUpdatedOutstationDRSModel().getData().get(0).getReference_number());
    }

    /** A task push message from the server, as FCM hands it to the app's messaging service. */
    public static void push(String messageType, String payload) {
        // Builds a fresh service for each call and adds MAX_VERSION "1" next to the type and
        // payload.
        MessagingService service = Robolectric.buildService(MessagingService.class).create().get();
        service.onMessageReceived(new RemoteMessage.Builder("sender@fcm")
                .addData("MESSAGE_TYPE", messageType).addData("MAX_VERSION", "1").addData("payload", payload).build());
    }

    @Test
    public void pushedPickupTaskIsValidatedStoredAndOpened() {
        MainLandingActivity activity = openFromNotification().get();
        // The rider goes on duty before the pickup task is pushed.
        goOnDuty(activity);
        pushPickupTask(activity);
    }

    /** The seed's pickup task PT-7001 pushed to the rider: it is stored, then its list opens. */
    public static void pushPickupTask(MainLandingActivity activity) {
        // The payload carries only the task id.
        push("ADD_PICKUP_TASK", "{\"task_id\":\"PT-7001\"}");
        // The task is looked up by id in the app database, which is filled asynchronously after
        // the push; the list fragment is then awaited.
        TestBackend.waitFor(() -> RiderApplication.getDbHelper().pickuptaskExistsTaskId("PT-7001"));
        waitForScreen(activity, com.garlafen.riderapp.transport.ui.fragments.PickupTaskListItemFragment.class);
    }

    @Test
    public void pushedRemovalDeletesTaskNoLongerAssigned() {
        // A stored pickup the server has since taken off this rider.
        com.garlafen.riderapp.transport.models.PickupTask task = new com.garlafen.riderapp.transport.models.PickupTask();
        task.setId("PT-7003");
        task.setTask_reference_number("PTR-7003");
        task.setStatus("incomplete");
        task.setTask_type("pickup");
        // Inserted straight through RiderUtils with null as the third argument, before the screen
        // opens; the REMOVE_PICKUP_TASK push must then delete it.
        RiderUtils.addPickupTaskInTable(RiderApplication.getDbHelper(), task, null);
        MainLandingActivity activity = openFromNotification().get();
        push("REMOVE_PICKUP_TASK", "{\"task_id\":\"PT-7003\"}");
        // Waits until the task id is no longer found in the database.
        TestBackend.waitFor(() -> !RiderApplication.getDbHelper().pickuptaskExistsTaskId("PT-7003"));
    }

    @Test
    public void forcedUpdateOffersLatestApkDownloadFromDrawer() {
        MainLandingActivity activity = openFromNotification().get();
        // The update notice the network layer posts when the server answers 403 FORCE_UPDATE.
        com.garlafen.riderapp.transport.models.AppUpdate update = new com.garlafen.riderapp.transport.models.AppUpdate();
        update.setUpdate_type("FORCE_UPDATE");
        // Minimum supported code 200, latest 205.
        update.setMin_supported_version_code(200);
        update.setLatest_version_code(205);
        // Removes "/api/" from the base URL and appends the download path, so the link points at
        // the backend's /downloads/rider-app.apk.
        update.setApp_link_side_load(server.getBaseUrl().replace("/api/", "") + "/downloads/rider-app.apk");
        com.garlafen.riderapp.transport.events.AppSettingsEvent event = new com.garlafen.riderapp.transport.events.AppSettingsEvent();
        event.setShowOptionalUpdate(true);
        event.setAppUpdate(update);
        // Posted as sticky so that a subscriber registered on the landing screen still receives
        // it; idle runs the main-looper work the post triggers.
        org.greenrobot.eventbus.EventBus.getDefault().postSticky(event);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // EventBus.getDefault is one process-wide instance, so the sticky event is removed to keep
        // it from reaching screens in later tests.
        org.greenrobot.eventbus.EventBus.getDefault().removeStickyEvent(event);
        // The update gate opens the forced update screen.
        assertEquals(ForceUpdateActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService() != null) ;
        // Earlier started services were drained just above, so only services started by this tap
        // are scanned.
        tapDrawerItem(activity, 12);
        Intent download = null;
        // Reads every started service and keeps the last DownloadAppService intent found.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            if (com.garlafen.riderapp.transport.service.DownloadAppService.class.getName().equals(i.getComponent().getClassName())) download = i;
        }
        assertNotNull(download);
        // The service must receive the same side-load link the update notice carried.
        assertEquals(update.getApp_link_side_load(), download.getStringExtra("latest_app_download_link"));
    }

    @Test
    public void dutyOnConfirmedWithOtpWhenServerAsksForIt() throws Exception {
        // Capture starts before login so that the OTP line the backend prints is kept.
        recordBackendLog();
        logIn("rider2", "rider@456");
        MainLandingActivity activity = openFromNotification().get();
        activity.findViewById(R.id.bt_landing_toggle_duty_status).performClick();
        TestBackend.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // For rider2 the duty toggle leads to GenerateOTPActivity rather than an immediate duty
        // change.
        Intent otpScreen = shadowOf(activity).getNextStartedActivity();
        assertEquals(GenerateOTPActivity.class.getName(), otpScreen.getComponent().getClassName());

        // Built from the intent the landing screen queued, so it receives the same extras.
        ActivityController<GenerateOTPActivity> otp = Robolectric.buildActivity(GenerateOTPActivity.class, otpScreen).setup();
        controllers.add(otp);
        // Captures the six digits at the end of the backend's OTP log line; the code is read from
        // the log rather than generated here.
        java.util.regex.Pattern sent = java.util.regex.Pattern.compile("OTP for duty:1002:\\S+: (\\d{6})");
        TestBackend.waitFor(() -> sent.matcher(backendLog()).find());
        // The matcher inside the wait condition is discarded, so a new one is built on the final
        // log to extract the code.
        java.util.regex.Matcher m = sent.matcher(backendLog());
        assertTrue(m.find());
        ((EditText) otp.get().findViewById(R.id.et_otp_code)).setText(m.group(1));
        otp.get().findViewById(R.id.bt_verify_otp).performClick();
        TestBackend.waitFor(() -> shadowOf(otp.get()).peekNextStartedActivity() != null);
        Intent back = shadowOf(otp.get()).getNextStartedActivity();
        assertEquals(MainLandingActivity.class.getName(), back.getComponent().getClassName());
        // The intent back to the landing screen marks that it came from the OTP screen, and the
        // server must then report onduty true.
        assertTrue(back.getBooleanExtra("is_from_otp_screen", false));
        assertTrue(serverGet("RiderApp/appSettings").getAsJsonObject("data").get("onduty").getAsBoolean());
    }

    @Test
    public void sendAppStateUploadsStateArchive() throws Throwable {
        recordBackendLog();
        MainLandingActivity activity = openFromNotification().get();
        // Drawer id 7 sends the app state; the wait below ends once the backend logs a successful
        // PUT under /uploads/.
        tapDrawerItem(activity, 7);
        // Group 1 is the uploaded file name; for example, a line "PUT /uploads/state.tgz (2048
        // bytes) -> 200" yields "state.tgz".
        java.util.regex.Pattern put = java.util.regex.Pattern.compile("PUT /uploads/(\\S+) \\(\\d+ bytes\\) -> 200");
        TestBackend.waitFor(() -> put.matcher(backendLog()).find());
        java.util.regex.Matcher m = put.matcher(backendLog());
        assertTrue(m.find());

        // The archive (a gzipped tar of the state zip) holds a whole zip, and the zip the app's database.
        byte[] database = null;
        // Fetches the same file back by swapping "/api/" in the base URL for "/uploads/".
        Request get = new Request.Builder().url(server.getBaseUrl().replace("/api/", "/uploads/") + m.group(1)).build();
        try (Response response = new OkHttpClient().newCall(get).execute();
             TarArchiveInputStream tar = new TarArchiveInputStream(new GZIPInputStream(response.body().byteStream()))) {
            for (TarArchiveEntry t; (t = tar.getNextTarEntry()) != null; ) {
                // Only the entry whose name ends in riderapp_state.zip is opened; other entries
                // are skipped.
                if (!t.getName().endsWith("riderapp_state.zip")) continue;
                // The tar stream's reads return only the current entry's bytes, so a
                // ZipInputStream over it reads the embedded zip in place.
                ZipInputStream zip = new ZipInputStream(tar);
                for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                    // readAllBytes returns only this zip entry's content.
                    if ("app_database.db".equals(e.getName())) database = zip.readAllBytes();
                }
            }
        }
        assertNotNull(database);
        // A SQLite database file begins with the header "SQLite format 3" followed by a zero byte;
        // the first 15 bytes are compared as ASCII.
        assertEquals("SQLite format 3", new String(database, 0, 15, "US-ASCII"));
    }

    @Test
    public void switchAppLaunchesClientsOtherApp() throws Exception {
        // The organisation's settings name the client's other app; the login stores them.
        JsonObject seed = JsonParser.parseString(new String(java.nio.file.Files.readAllBytes(
                java.nio.file.Paths.get("stubs/backend/seed.json")), "UTF-8")).getAsJsonObject();
        // The first organisation's app_settings is given com.demo.otherapp, which drawer id 9 must
        // then launch.
        seed.getAsJsonArray("organisations").get(0).getAsJsonObject().getAsJsonObject("app_settings")
                .addProperty("other_app_package_name", "com.demo.otherapp");
        // The edited copy goes to a temp file, so the shared seed file is left unchanged.
        java.nio.file.Path edited = java.nio.file.Files.createTempFile("seed", ".json");
        java.nio.file.Files.write(edited, seed.toString().getBytes("UTF-8"));
        server.stop();
        // The login inside openFromNotification runs against this restarted backend, so it stores
        // the edited settings.
        server = TestBackend.start(edited, false);
        // The other app is installed on the phone.
        org.robolectric.shadows.ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        android.content.ComponentName main = new android.content.ComponentName("com.demo.otherapp", "com.demo.otherapp.MainActivity");
        PackageInfo other = new PackageInfo();
        other.packageName = "com.demo.otherapp";
        // A launch intent only resolves when the package is installed and its activity has a
        // MAIN/LAUNCHER filter, so all three are registered.
        pm.installPackage(other);
        pm.addActivityIfNotPresent(main);
        android.content.IntentFilter launcher = new android.content.IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(main, launcher);

        MainLandingActivity activity = openFromNotification().get();
        while (shadowOf(activity).getNextStartedActivity() != null) ;
        // Activities started earlier were drained just above, so the next started activity comes
        // from this tap.
        tapDrawerItem(activity, 9);
        Intent launched = shadowOf(activity).getNextStartedActivity();
        assertNotNull(launched);
        assertEquals(main, launched.getComponent());
    }
}
