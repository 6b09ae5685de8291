/*
 * Exercises the landing screen's trip and task jobs end to end against a local backend started for
 * each test. Each test logs rider1 in and builds the landing screen from the Intent the login
 * starts. It waits until the first trip fetch has filled the card, the database and the paperwork
 * flag. It then clicks through the screen, the health form, the task list and its dialogs, and
 * checks what reached the screen, the database and the server. Every opened activity controller is
 * kept in a shared list and torn down after the test. The upload service is run by hand wherever
 * queued work must reach the server.
 */
package com.garlafen.riderapp.transport.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Configuration;
import androidx.work.WorkManager;

import com.garlafen.riderapp.transport.R;
import com.garlafen.riderapp.transport.RiderApplication;
import com.garlafen.riderapp.transport.TestBackend;
import com.garlafen.riderapp.transport.models.BulkArray;
import com.garlafen.riderapp.transport.models.Consignment;
import com.garlafen.riderapp.transport.models.ConsignmentDB;
import com.garlafen.riderapp.transport.models.PODTransaction;
import com.garlafen.riderapp.transport.models.TripStartRequestModel;
import com.garlafen.riderapp.transport.models.UpdateStatusPostModel;
import com.garlafen.riderapp.transport.network.HeaderGenerator;
import com.garlafen.riderapp.transport.service.UploadDataService;
import com.garlafen.riderapp.transport.ui.dialogs.TMSDeprecatedDialog;
import com.garlafen.riderapp.transport.ui.fragments.TaskListItemFragment;
import com.garlafen.riderapp.transport.ui.fragments.UpdateWorkerHealthFragment;
import com.garlafen.riderapp.transport.ui.fragments.scheduledtrip.StopListFragment;
import com.garlafen.riderapp.transport.ui.fragments.scheduledtrip.TripListFragment;
import com.garlafen.riderapp.transport.utils.RiderUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import backend.BackendServer;

/**
 * The trip/home jobs of the landing screen, reached as the app reaches it: the organisation chosen
 * (as OrganisationActivity stores it), rider1 logged in through TmsLoginActivty against the backend
 * stand-in, then the landing screen that the login starts, behind its resume gates.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class TmsMainLandingActivityTest {

    /**
     * Started in startBackend and stopped last in stopBackend, after every activity opened against
     * it is destroyed.
     */
    private BackendServer backend;
    /**
     * Every activity built by open() or restored from saved state, so stopBackend can take each
     * one down.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void startBackend() throws Exception {
        // A fresh backend per test, so trip and task state changed by one test starts clean in the
        // next.
        backend = TestBackend.start(true);
        Application app = RuntimeEnvironment.getApplication();
        // Granted up front so the screen's runtime permission checks pass without a prompt,
        // including CALL_PHONE for the support call.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.CALL_PHONE);
        // Without a camera feature the odometer and scan flows would have no camera to open.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        // The manifest's startup provider does not initialise WorkManager under Robolectric;
        // UploadDataService.onCreate needs it.
        try {
            WorkManager.initialize(app, new Configuration.Builder().build());
        } catch (IllegalStateException alreadyInitialised) {
            // from an earlier test
        }
    }

    @After
    public void stopBackend() {
        // Tears down every controller in the order opened; pause, stop and destroy run in
        // lifecycle order.
        for (ActivityController<?> controller : controllers) {
            try {
                // Throws for an activity that already finished; that case is ignored.
                controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished
            }
        }
        // Stopped after the activities so no screen is still talking to it.
        TestBackend.stop(backend);
    }

    // ---- the way in ----

    private static SharedPreferences prefs() {
        return RiderUtils.getSharedPrefs(RuntimeEnvironment.getApplication());
    }

    /** Logs rider1 in through the login screen (after the organisation prefs); returns the Intent the login starts. */
    private static Intent logIn() {
        // Also seeds the organisation preferences before logging in.
        Intent next = TestBackend.logIn("rider1", "rider@123");
        // Any other first screen means the login routed elsewhere and the rest of the test would
        // be meaningless.
        assertEquals(TmsMainLandingActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    private ActivityController<TmsMainLandingActivity> open(Intent intent) {
        // setup() runs create, start and resume; the controller is recorded so teardown can
        // destroy it.
        ActivityController<TmsMainLandingActivity> controller = Robolectric.buildActivity(TmsMainLandingActivity.class, intent).setup();
        controllers.add(controller);
        return controller;
    }

    /** Opens the landing screen and waits until its first trip fetch has reached the card, the prefs and the DB. */
    private TmsMainLandingActivity land(Intent intent) {
        // The three checks below cover the three places the first trip fetch writes, so later
        // steps can rely on all of them.
        TmsMainLandingActivity activity = open(intent).get();
        TestBackend.waitFor(() -> "TRP-5001".equals(text(activity.findViewById(R.id.tv_current_trip_number)))
                && storedConsignments() > 0 && prefs().contains("SHOW_PAPERWORK_DIALOG"));
        return activity;
    }

    private TmsMainLandingActivity land() {
        // Shortcut for tests that need nothing between login and the landing screen.
        return land(logIn());
    }

    /** btn_dashboard_next; the health form first while the trip is not started (CHECK_WORKER_HEALTH). */
    private TaskListItemFragment openTasks(TmsMainLandingActivity activity) {
        // The task list replaces the dashboard in the fragment container; the health form comes
        // first while CHECK_WORKER_HEALTH applies.
        activity.findViewById(R.id.btn_dashboard_next).performClick();
        TestBackend.waitFor(() -> shown(activity) != null);
        // The health form is optional, so it is filled only when it is the fragment shown.
        if (shown(activity) instanceof UpdateWorkerHealthFragment) {
            View form = shown(activity).getView();
            ((EditText) form.findViewById(R.id.et_worker_name)).setText("Ravi Kumar");
            ((EditText) form.findViewById(R.id.et_checked_by)).setText("Hub Supervisor");
            ((EditText) form.findViewById(R.id.et_worker_temperature)).setText("98.4");
            form.findViewById(R.id.submit_health_information).performClick();
            TestBackend.waitFor(() -> shown(activity) instanceof TaskListItemFragment);
        }
        TaskListItemFragment tasks = (TaskListItemFragment) shown(activity);
        // A non-null adapter means the fragment has loaded its tasks from the database.
        TestBackend.waitFor(() -> list(tasks).getAdapter() != null);
        return tasks;
    }

    // ---- reading the screen, the DB and the server ----

    private static String text(View view) {
        // Throws ClassCastException if the id points at something other than a TextView.
        return ((TextView) view).getText().toString();
    }

    private static int storedConsignments() {
        ArrayList<ConsignmentDB> rows = RiderApplication.getDbHelper().getAllConsignments(null);
        // A null result from the DB helper is counted as zero rows.
        return rows == null ? 0 : rows.size();
    }

    private static List<PODTransaction> podRows() {
        ArrayList<PODTransaction> rows = RiderApplication.getDbHelper().getAllPodTransactions(null);
        // A null result becomes an empty list, so callers can call size() and get() without a
        // check.
        return rows == null ? new ArrayList<>() : rows;
    }

    private static Fragment shown(TmsMainLandingActivity activity) {
        // Null when the container holds no fragment, which several tests use to detect that the
        // screen went back to the dashboard.
        return activity.getSupportFragmentManager().findFragmentById(R.id.frame_fragments_container);
    }

    private static RecyclerView list(Fragment fragment) {
        RecyclerView list = fragment.getView().findViewById(R.id.rv_task_list_item);
        // A RecyclerView only binds rows during layout, so the list is measured and laid out at
        // 1080 x 6000 by hand to make rows exist.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        // Layout uses the same size as the measure step; rows below 6000 px would stay unbound and
        // invisible to row().
        list.layout(0, 0, 1080, 6000);
        return list;
    }

    /** The task row that shows this reference number. */
    private static View row(TaskListItemFragment tasks, String referenceNumber) {
        // Lays the list out again first, so rows bound after the last call are found.
        RecyclerView list = list(tasks);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            // Null holders are rows not laid out; a row matches when its task_item_hub field shows
            // the reference number.
            if (holder != null && referenceNumber.equals(text(holder.itemView.findViewById(R.id.task_item_hub)))) {
                return holder.itemView;
            }
        }
        // Fails the test rather than returning null, so callers can chain findViewById on the
        // result.
        throw new AssertionError(referenceNumber + " is not listed");
    }

    /** GET on the stand-in with the session the app stored at login; the answer's JSON. */
    private JsonObject serverGet(String path) throws Exception {
        // The headers come from the session the app stored at login, so the server sees the same
        // worker as the app.
        HttpURLConnection connection = (HttpURLConnection) new URL(backend.getBaseUrl() + path).openConnection();
        for (Map.Entry<String, String> header : HeaderGenerator.createHeaderMap(RuntimeEnvironment.getApplication()).entrySet()) {
            connection.setRequestProperty(header.getKey(), header.getValue());
        }
        int code = connection.getResponseCode();
        // Error statuses of 400 and above have their body on the error stream, so failure JSON is
        // still parsed.
        try (InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream()) {
            // Reads the whole body as UTF-8 and expects a JSON object at the top.
            return JsonParser.parseString(new String(in.readAllBytes(), "UTF-8")).getAsJsonObject();
        }
    }

    private JsonObject serverTask(String referenceNumber) throws Exception {
        // Searches rider 1001's trip task list for the first task whose reference_number matches.
        for (JsonElement task : serverGet("RiderApp/getTrip?worker_id=1001").getAsJsonObject("data").getAsJsonArray("taskData")) {
            if (referenceNumber.equals(task.getAsJsonObject().get("reference_number").getAsString())) return task.getAsJsonObject();
        }
        throw new AssertionError(referenceNumber + " is not on the server's trip");
    }

    private String serverTripStatus() throws Exception {
        JsonObject data = serverGet("RiderApp/getTripStubbed").getAsJsonObject("data");
        // Joins id and status, for example "trip-5001:started".
        return data.get("trip_id").getAsString() + ":" + data.get("status").getAsString();
    }

    private static int httpGet(String url) throws Exception {
        // Opens an unauthenticated GET and returns only the HTTP status code.
        return ((HttpURLConnection) new URL(url).openConnection()).getResponseCode();
    }

    // ---- the odometer dialog ----

    /** Taps the photo placeholder, takes the odometer photo as the camera app would, types the reading and submits (tv_okay). */
    private static void readOdometer(TmsMainLandingActivity activity, TaskListItemFragment tasks, String reading) throws Exception {
        // The reading dialog lives in the task fragment's child fragment manager, not the
        // activity's.
        TestBackend.waitFor(() -> tasks.getChildFragmentManager().findFragmentByTag("fragment_reading") != null);
        DialogFragment dialog = (DialogFragment) tasks.getChildFragmentManager().findFragmentByTag("fragment_reading");
        View view = dialog.getView();
        view.findViewById(R.id.placeholder_kilometers_photo).performClick();
        // The placeholder click must start the camera app, which the shadow records instead of
        // running.
        Intent capture = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The app chose where the photo goes; the file must be written there for the app to find
        // it.
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File pictures = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // Falls back to the internal files directory when external storage is unavailable.
        if (pictures == null) pictures = new File(activity.getFilesDir(), Environment.DIRECTORY_PICTURES);
        // Writes a blank 800 x 600 JPEG under the last segment of the output Uri; this assumes the
        // Uri names a file in this pictures directory.
        ImageIO.write(new BufferedImage(800, 600, BufferedImage.TYPE_INT_RGB), "jpg", new File(pictures, output.getLastPathSegment()));
        // A camera app that writes to EXTRA_OUTPUT returns RESULT_OK with no data Intent, which is
        // what is delivered here.
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
        ((EditText) view.findViewById(R.id.et_reading)).setText(reading);
        // ButterKnife's click debounce lets the next click through once the main looper has run.
        TestBackend.waitFor(() -> true);
        // The okay button's id lives in the other package's R class.
        view.findViewById(in.garlafen.riderapp.tms.R.id.tv_okay).performClick();
    }

    /** Runs UploadDataService, as the refresh starts it, until it stops itself; onDestroy reports back to the screen. */
    private static void runUploadService(Intent started) {
        // create() then startCommand with flags 0 and start id 1, as the system would start it
        // once.
        ServiceController<UploadDataService> service = Robolectric.buildService(UploadDataService.class, started).create().startCommand(0, 1);
        // The service stops itself when its queue is drained, which ends the wait.
        TestBackend.waitFor(() -> shadowOf(service.get()).isStoppedBySelf());
        // onDestroy runs here, which is where the service reports back to the screen.
        service.destroy();
    }

    // ---- the jobs ----

    @Test
    public void refreshFetchesTheTripIntoTheCardAndTheDb() {
        TmsMainLandingActivity activity = land();
        // Vehicle number and order count come from the backend's trip TRP-5001, which has four
        // tasks.
        assertEquals("KA01AB1234", text(activity.findViewById(R.id.tv_current_trip_vehicle_number)));
        assertEquals("4", text(activity.findViewById(R.id.tv_current_trip_total_orders)));
        assertTrue(prefs().getBoolean("is_trip_assigned", false));

        // Toolbar refresh: getTripData straight away.
        RiderApplication.getDbHelper().flushConsignmentsTable();
        // The refresh button's id is in the other package's R class.
        activity.findViewById(in.garlafen.riderapp.tms.R.id.iv_toolbar_refresh).performClick();
        TestBackend.waitFor(() -> storedConsignments() == 4);

        // Drawer item 11: the upload service drains first and reports back, then getTripData.
        RiderApplication.getDbHelper().flushConsignmentsTable();
        ListView drawer = activity.findViewById(R.id.lv_tms_main_landing_drawer);
        // Checks that drawer row 0 is the force-refresh item before clicking it, so a reordered
        // drawer fails clearly.
        assertEquals(getString(R.string.nav_item_force_refresh), text(drawer.getAdapter().getView(0, null, drawer).findViewById(R.id.tv_drawer_title)));
        drawer.performItemClick(drawer.getAdapter().getView(0, null, drawer), 0, 0);
        // Force refresh starts the upload service instead of fetching; the shadow records the
        // start without running it.
        Intent started = shadowOf(activity).getNextStartedService();
        assertEquals(UploadDataService.class.getName(), started.getComponent().getClassName());
        // The service_key tells the service which screen to report back to after it drains.
        assertEquals("main_landing_refresh", started.getStringExtra("service_key"));
        // Only after the service finishes does the screen fetch, so rows reappear after this call.
        runUploadService(started);
        TestBackend.waitFor(() -> storedConsignments() == 4);
    }

    @Test
    public void healthCheckIsPostedThenTheTaskListOpens() {
        TmsMainLandingActivity activity = land();
        // The trip is not started, so the health check is required before the task list.
        assertTrue(prefs().getBoolean("CHECK_WORKER_HEALTH", false));
        activity.findViewById(R.id.btn_dashboard_next).performClick();
        TestBackend.waitFor(() -> shown(activity) instanceof UpdateWorkerHealthFragment);
        View form = shown(activity).getView();
        ((EditText) form.findViewById(R.id.et_worker_name)).setText("Ravi Kumar");
        ((EditText) form.findViewById(R.id.et_checked_by)).setText("Hub Supervisor");
        // Out of the accepted range: refused on the device, the form stays.
        ((EditText) form.findViewById(R.id.et_worker_temperature)).setText("101.2");
        form.findViewById(R.id.submit_health_information).performClick();
        // Lets the click's validation run before checking that the form is still shown.
        TestBackend.waitFor(() -> true);
        assertTrue(shown(activity) instanceof UpdateWorkerHealthFragment);

        ((EditText) form.findViewById(R.id.et_worker_temperature)).setText("98.4");
        form.findViewById(R.id.submit_health_information).performClick();
        TestBackend.waitFor(() -> shown(activity) instanceof TaskListItemFragment);
    }

    @Test
    public void todaysTasksListTheDbAndScanSearchFindsOne() {
        TmsMainLandingActivity activity = land();
        TaskListItemFragment tasks = openTasks(activity);
        // Pending tasks from the DB; CN10001 and CN10002 carry today's time slots, the others none.
        assertEquals(4, storedConsignments());
        // The list shows exactly the pending database rows, one row per consignment.
        assertEquals(4, list(tasks).getAdapter().getItemCount());
        assertNotNull(row(tasks, "CN10001"));
        assertNotNull(row(tasks, "CN10002"));
        assertNotNull(row(tasks, "CN10003"));
        assertNotNull(row(tasks, "CN10004"));
        Button start = tasks.getView().findViewById(R.id.btn_start_trip);
        // Before the trip is started, the trip button reads as the start action and is enabled.
        assertEquals(getString(R.string.trip_start_btn), start.getText().toString());
        assertTrue(start.isEnabled());

        // Scan-search: the camera opens and the scanner runs; what it reads goes into the search box,
        // which is then submitted.
        tasks.getView().findViewById(R.id.iv_toolbar_search_by_scan).performClick();
        // Ends the scanner thread opened by the click, so it is not left running while the result
        // is fed in.
        TestBackend.endScannerThread();
        // Calls the scanner callback directly with a code, as the scanner would on reading one.
        tasks.resultFound("CN10004");
        SearchView search = tasks.getView().findViewById(R.id.iv_toolbar_search);
        // The scanned code is placed in the search box without being submitted.
        assertEquals("CN10004", search.getQuery().toString());
        // Submitting the query filters the list to the matching task.
        search.setQuery(search.getQuery(), true);
        TestBackend.waitFor(() -> list(tasks).getAdapter().getItemCount() == 1);
        assertNotNull(row(tasks, "CN10004"));
    }

    @Test
    public void typingInTheSearchBoxFiltersTheList() {
        TaskListItemFragment tasks = openTasks(land());
        SearchView search = tasks.getView().findViewById(R.id.iv_toolbar_search);
        // Expands the search view, as a tap would, so the query listener is active.
        search.setIconified(false);
        // Changing the text without submitting still filters; "10003" matches only CN10003.
        search.setQuery("10003", false);
        assertEquals(1, list(tasks).getAdapter().getItemCount());
        assertNotNull(row(tasks, "CN10003"));
        // Clearing the query restores all four tasks.
        search.setQuery("", false);
        assertEquals(4, list(tasks).getAdapter().getItemCount());
    }

    @Test
    public void scanSearchStopsTheScannerBeforeAnyCameraFrame() {
        TaskListItemFragment tasks = openTasks(land());
        tasks.getView().findViewById(R.id.iv_toolbar_search_by_scan).performClick();
        // The scanner's frame thread waits for a camera frame, and none comes before the code is read.
        Thread[] scanner = new Thread[1];
        // Looks through every live thread for one parked in WAITING inside the scanner's
        // frame-processing runnable.
        TestBackend.waitFor(() -> {
            for (Thread thread : Thread.getAllStackTraces().keySet()) {
                for (StackTraceElement frame : thread.getStackTrace()) {
                    if (frame.getClassName().endsWith("FirebaseUtils$FrameProcessingRunnable")
                            && thread.getState() == Thread.State.WAITING) scanner[0] = thread;
                }
            }
            return scanner[0] != null;
        });
        // Stopping the scanner must not wait for a frame; after 20 s a watchdog ends the thread as a
        // frame would, so a hang fails here instead of blocking the run.
        java.util.concurrent.atomic.AtomicBoolean hung = new java.util.concurrent.atomic.AtomicBoolean();
        // After 20 s it marks the hang and interrupts the scanner thread, which ends that thread
        // as a frame would and lets the blocked call return.
        Thread watchdog = new Thread(() -> {
            try {
                Thread.sleep(20_000);
                hung.set(true);
                scanner[0].interrupt();
            } catch (InterruptedException e) {
                // the scanner stopped in time
            }
        });
        // Started just before the call that could block.
        watchdog.start();
        // Runs on the test thread and returns only once the scanner has stopped.
        tasks.resultFound("CN10004");
        // Interrupting the sleeping watchdog ends it before it can set the flag.
        watchdog.interrupt();
        // The flag is set only when 20 s passed, so false means the scanner stopped without
        // waiting for a frame.
        assertFalse("stopping the scanner waited for a camera frame", hung.get());
        assertEquals("CN10004", ((SearchView) tasks.getView().findViewById(R.id.iv_toolbar_search)).getQuery().toString());
    }

    @Test
    public void startTripPostsTheReadingAndUploadsTheOdometerPhoto() throws Exception {
        TmsMainLandingActivity activity = land();
        TaskListItemFragment tasks = openTasks(activity);
        // Set by the first trip fetch, so the start click shows the paperwork dialog before the
        // reading dialog.
        assertTrue(prefs().getBoolean("SHOW_PAPERWORK_DIALOG", false));

        tasks.getView().findViewById(R.id.btn_start_trip).performClick();
        // The paperwork dialog is hosted by the activity's fragment manager, unlike the reading
        // dialog.
        TestBackend.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("PaperWorkDialogFragment") != null);
        DialogFragment paperwork = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("PaperWorkDialogFragment");
        paperwork.getView().findViewById(R.id.paperwork_dialog_ok_btn).performClick();
        // 1200 becomes the trip's start reading on the server.
        readOdometer(activity, tasks, "1200");
        // The started flag is stored once the server accepts the start.
        TestBackend.waitFor(() -> prefs().getBoolean("is_trip_started", false));

        // The server now reports trip-5001 as started, with 1200.0 as its start reading.
        assertEquals("trip-5001:started", serverTripStatus());
        assertEquals(1200.0, serverGet("RiderApp/getTrip?worker_id=1001").getAsJsonObject("data")
                .getAsJsonObject("tripData").get("start_km_reading").getAsDouble(), 0.0);
        List<PODTransaction> photos = podRows();
        // Exactly one POD row is queued for the odometer photo, holding both the upload URL and
        // the local file path.
        assertEquals(1, photos.size());
        assertTrue(photos.get(0).getFileURL().contains("/uploads/"));
        assertTrue(new File(photos.get(0).getFilePath()).exists());

        // The photo goes up to the presigned URL when the upload service runs.
        String imageUrl = serverGet("RiderApp/getTrip?worker_id=1001").getAsJsonObject("data")
                .getAsJsonObject("tripData").get("start_reading_image").getAsString();
        // The upload URL answers 404 until the photo is put there.
        assertEquals(404, httpGet(imageUrl));
        runUploadService(new Intent(activity, UploadDataService.class));
        // The service removes the POD row once its file is uploaded, after which the URL answers
        // 200.
        assertEquals(0, podRows().size());
        assertEquals(200, httpGet(imageUrl));
    }

    @Test
    public void endTripPostsTheEndReadingOnceNoTaskIsPending() throws Exception {
        // Login happens first so the session headers exist for the direct calls below.
        Intent landing = logIn();
        // What earlier jobs leave: the trip started at 1000 km and every task closed, sent with the
        // session the login stored.
        TripStartRequestModel started = new TripStartRequestModel();
        started.setTrip_id("trip-5001");
        started.setReading(1000.0);
        Map<String, String> headers = HeaderGenerator.createHeaderMap(RuntimeEnvironment.getApplication());
        // Starts trip-5001 on the server at 1000 km, bypassing the screen.
        assertTrue(RiderApplication.riderService.postTripStart(headers, started).execute().isSuccessful());
        // Three deliveries attempted and the pickup not picked up leaves no task pending, so the
        // trip can be ended.
        close(headers, "attempted", "CN10001", "CN10002", "CN10004");
        close(headers, "not_picked_up", "CN10003");

        // The landing screen opens after the server changes, so its first fetch sees a started
        // trip.
        TmsMainLandingActivity activity = land(landing);
        assertEquals("started", prefs().getString("trip_status", ""));
        TaskListItemFragment tasks = openTasks(activity);
        Button end = tasks.getView().findViewById(R.id.btn_start_trip);
        // Once the trip is started and no task is pending, the same button becomes the end-trip
        // action and is enabled.
        TestBackend.waitFor(() -> end.isEnabled() && getString(R.string.trip_end_btn).equals(end.getText().toString()));

        end.performClick();
        // 950 is below the 1000 km start reading, so the dialog must refuse it.
        readOdometer(activity, tasks, "950");
        // Not above the start reading: refused on the device.
        TestBackend.waitFor(() -> true);
        DialogFragment dialog = (DialogFragment) tasks.getChildFragmentManager().findFragmentByTag("fragment_reading");
        assertEquals(getString(R.string.end_reading_not_greater),
                String.valueOf(((com.google.android.material.textfield.TextInputLayout) dialog.getView().findViewById(R.id.til_reading_input)).getError()));
        // The refused reading never reached the server.
        assertEquals("trip-5001:started", serverTripStatus());

        ((EditText) dialog.getView().findViewById(R.id.et_reading)).setText("1250");
        TestBackend.waitFor(() -> true);
        dialog.getView().findViewById(in.garlafen.riderapp.tms.R.id.tv_okay).performClick();
        // The trip status changes to completed once the server accepts the end.
        TestBackend.waitFor(() -> "completed".equals(prefs().getString("trip_status", "")));
        assertTrue(prefs().getBoolean("is_trip_ended", false));
        // The server's current trip is no longer trip-5001 after it ended.
        assertFalse(serverTripStatus().startsWith("trip-5001"));
        // One POD row remains queued, which the next test checks is the end-reading photo.
        assertEquals(1, podRows().size());
        // Ending the trip empties the fragment container, returning to the dashboard.
        TestBackend.waitFor(() -> shown(activity) == null);
    }

    @Test
    public void endTripRecordsTheOdometerPhotoAsTheEndReading() throws Exception {
        // Reruns the end-trip flow and then inspects the single queued POD row it leaves.
        endTripPostsTheEndReadingOnceNoTaskIsPending();
        assertEquals("trip_end_reading", podRows().get(0).getUploadType());
    }

    /**
     * Posts one status update for trip-5001 and worker 1001 with a single bulk entry; for example
     * close(headers, "attempted", "CN10001", "CN10002") sends bulk id bulk-attempted with
     * transactions txn-CN10001 and txn-CN10002.
     */
    private static void close(Map<String, String> headers, String status, String... referenceNumbers) throws Exception {
        ArrayList<Consignment> consignments = new ArrayList<>();
        for (String referenceNumber : referenceNumbers) {
            Consignment consignment = new Consignment();
            consignment.setReference_number(referenceNumber);
            consignment.setTransaction_id("txn-" + referenceNumber);
            consignments.add(consignment);
        }
        BulkArray bulk = new BulkArray();
        bulk.setBulk_id("bulk-" + status);
        bulk.setStatus(status);
        bulk.setReason("Customer not available");
        bulk.setConsignments(consignments);
        ArrayList<BulkArray> bulks = new ArrayList<>();
        bulks.add(bulk);
        UpdateStatusPostModel update = new UpdateStatusPostModel();
        update.setTrip_id("trip-5001");
        update.setWorker_id("1001");
        update.setBulk_array(bulks);
        // Checks the body's status is "OK", not just the HTTP code.
        assertEquals("OK", RiderApplication.riderService.updateStatus(headers, update).execute().body().getStatus());
    }

    @Test
    public void callCustomerDialsAndLogsTheCall() throws Exception {
        TmsMainLandingActivity activity = land();
        TaskListItemFragment tasks = openTasks(activity);
        // The call button sits on CN10004's row.
        row(tasks, "CN10004").findViewById(R.id.ll_call).performClick();

        Intent dial = shadowOf(activity).getNextStartedActivity();
        // ACTION_DIAL opens the dialer with the number filled in, rather than placing the call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:9900044444", dial.getDataString());
        // The call log is posted asynchronously, so the server is polled until one log entry
        // exists.
        TestBackend.waitFor(() -> {
            try {
                JsonObject task = serverTask("CN10004");
                return task.has("call_count") && task.has("call_logs") && task.getAsJsonArray("call_logs").size() == 1;
            } catch (Exception e) {
                // Rethrown as AssertionError so a server error fails the test instead of ending
                // the wait.
                throw new AssertionError(e);
            }
        });
        JsonObject task = serverTask("CN10004");
        assertEquals(1, task.get("call_count").getAsInt());
        // A call from the row is logged with call type RIDER_IN_APP.
        assertEquals("RIDER_IN_APP", task.getAsJsonArray("call_logs").get(0).getAsJsonObject().get("call_type").getAsString());
    }

    @Test
    public void logCallOutcomeIsPostedForTheRow() throws Exception {
        TmsMainLandingActivity activity = land();
        TaskListItemFragment tasks = openTasks(activity);
        // The log-call link on CN10003's row opens a dialog hosted by the activity.
        row(tasks, "CN10003").findViewById(R.id.tvLogCall).performClick();
        TestBackend.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("LogCallDialog") != null);
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("LogCallDialog");
        View view = dialog.getView();
        Spinner statuses = view.findViewById(R.id.spinner_log_call);
        // Selects by label, not position; if a label repeats, the last match wins.
        for (int i = 0; i < statuses.getAdapter().getCount(); i++) {
            if ("Not reachable".equals(String.valueOf(statuses.getAdapter().getItem(i)))) statuses.setSelection(i);
        }
        // Lets the spinner's selection listener run before the message is typed.
        TestBackend.waitFor(() -> true);
        ((EditText) view.findViewById(R.id.message)).setText("Phone switched off twice");
        view.findViewById(in.garlafen.riderapp.tms.R.id.tv_okay).performClick();
        // The dialog removes itself once the log is posted.
        TestBackend.waitFor(() -> !dialog.isAdded());

        JsonObject log = serverTask("CN10003").getAsJsonArray("call_logs").get(0).getAsJsonObject();
        assertEquals("Not reachable", log.get("status").getAsString());
        // Logs entered through this dialog carry call type RIDER_LOG, unlike those from the call
        // button.
        assertEquals("RIDER_LOG", log.get("call_type").getAsString());
    }

    @Test
    public void navigateScheduledTripsAndSupport() {
        TmsMainLandingActivity activity = land();

        // Support number in the drawer header: ACTION_CALL.
        TextView support = activity.findViewById(R.id.tv_drawer_header_support_number);
        assertEquals(View.VISIBLE, support.getVisibility());
        // ACTION_CALL places the call directly, which is why CALL_PHONE was granted in setup.
        support.performClick();
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:18004251234", call.getDataString());

        // Scheduled trips: today's date picked, getRescheduledTrips lists today's trip.
        activity.findViewById(R.id.btnTripScheduled).performClick();
        TestBackend.waitFor(() -> shown(activity) instanceof TripListFragment);
        Fragment trips = shown(activity);
        trips.getView().findViewById(R.id.btnSelectDate).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Accepts the picker's default date, today, which triggers the fetch of rescheduled trips.
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        RecyclerView tripList = trips.getView().findViewById(R.id.list);
        TestBackend.waitFor(() -> tripList.getAdapter().getItemCount() == 1);
        // One trip is listed, and the header counts it as "1 tasks".
        assertEquals("1 tasks", text(trips.getView().findViewById(R.id.tv_header)));
        // The trip's row is laid out; it opens the trip's stops, whose rows are laid out too.
        TestBackend.waitFor(() -> tripList.getChildCount() == 1);
        tripList.getChildAt(0).performClick();
        TestBackend.waitFor(() -> shown(activity) instanceof StopListFragment);
        Fragment stops = shown(activity);
        RecyclerView stopList = stops.getView().findViewById(R.id.list);
        // At least one stop row is laid out.
        TestBackend.waitFor(() -> stopList.getChildCount() > 0);
        stops.getView().findViewById(in.garlafen.riderapp.tms.R.id.iv_toolbar_back).performClick();
        // Back from the stop list returns to the same trip list fragment instance.
        TestBackend.waitFor(() -> shown(activity) == trips);
        trips.getView().findViewById(in.garlafen.riderapp.tms.R.id.iv_toolbar_back).performClick();
        // Back from the trip list empties the container.
        TestBackend.waitFor(() -> shown(activity) == null);

        // Navigate from a task row: a geo: search for the stop's coordinates in the maps app.
        ComponentName maps = new ComponentName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
        // Registers a maps activity for geo: VIEW intents, so the app finds a handler when it
        // checks before navigating.
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(maps);
        IntentFilter geo = new IntentFilter(Intent.ACTION_VIEW);
        geo.addCategory(Intent.CATEGORY_DEFAULT);
        geo.addDataScheme("geo");
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(maps, geo);
        TaskListItemFragment tasks = openTasks(activity);
        row(tasks, "CN10004").findViewById(R.id.ll_navigate).performClick();
        Intent map = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        // The destination is CN10004's coordinates, quoted and URL-encoded inside the geo query.
        assertEquals("geo:0,0?q=" + Uri.encode("\"12.938,77.619\""), map.getDataString());
    }

    @Test
    public void stopListIsRestoredAfterTheProcessIsEnded() {
        Intent landing = logIn();
        TmsMainLandingActivity activity = land(landing);
        activity.findViewById(R.id.btnTripScheduled).performClick();
        TestBackend.waitFor(() -> shown(activity) instanceof TripListFragment);
        shown(activity).getView().findViewById(R.id.btnSelectDate).performClick();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        RecyclerView tripList = shown(activity).getView().findViewById(R.id.list);
        TestBackend.waitFor(() -> tripList.getChildCount() == 1);
        tripList.getChildAt(0).performClick();
        TestBackend.waitFor(() -> shown(activity) instanceof StopListFragment);
        // Kept to compare with the header after restore.
        String header = text(shown(activity).getView().findViewById(R.id.tv_header));

        // The system ends the app in the background; a new landing screen restores the stops from the saved state.
        Bundle saved = new Bundle();
        // The last controller is the landing screen opened above; pausing and saving mirrors what
        // the system does before ending the process.
        controllers.get(controllers.size() - 1).pause().saveInstanceState(saved);
        // A new activity built from the same Intent with the saved Bundle, as after process death.
        ActivityController<TmsMainLandingActivity> restored = Robolectric.buildActivity(TmsMainLandingActivity.class, landing).setup(saved);
        // Added so teardown destroys the restored screen too.
        controllers.add(restored);
        TestBackend.waitFor(() -> shown(restored.get()) instanceof StopListFragment);
        // The restored stop list shows the same trip header as before.
        assertEquals(header, text(shown(restored.get()).getView().findViewById(R.id.tv_header)));
    }

    // ---- the resume gates ----

    @Test
    public void resumeGatesStopTheLandingScreen() throws Exception {
        Intent landing = logIn();
        // A required, non-optional deprecation config set before the screen opens, so its resume
        // check shows the dialog.
        prefs().edit().putString("tms_deprecated_config", "{\"enabled\":true,\"link_url\":\"https://example.invalid/new-app\",\"optional\":false}").apply();
        TmsMainLandingActivity deprecated = open(landing).get();
        TestBackend.waitFor(() -> deprecated.getSupportFragmentManager().findFragmentByTag("TMSDeprecatedTag") instanceof TMSDeprecatedDialog);

        // Removes the deprecation gate so only the version gate applies; the test relies on 200
        // exceeding the installed version code.
        prefs().edit().remove("tms_deprecated_config").putString("APP_SETTING_OBJECT", "{\"min_supported_version_code\":200,\"latest_version_code\":200}").apply();
        TmsMainLandingActivity outdated = open(landing).get();
        Intent next;
        // Skips any other starts the screen makes on resume until ForceUpdateActivity is found or
        // none remain.
        while ((next = shadowOf(outdated).getNextStartedActivity()) != null
                && !ForceUpdateActivity.class.getName().equals(next.getComponent() == null ? null : next.getComponent().getClassName())) {
            // skip other starts
        }
        // Null means the queue was drained without the force-update screen being started.
        assertNotNull(next);
    }

    private static String getString(int id) {
        // Resolves against the application, so tests can compare with resource strings outside any
        // activity.
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
