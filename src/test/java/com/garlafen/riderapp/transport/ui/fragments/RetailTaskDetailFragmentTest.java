/*
 * Drives the rider app's task detail screen end to end under Robolectric, against a local backend
 * started from an edited copy of a seed JSON file. Each test builds its backend with startBackend
 * and caches a GPS fix with riderAt. It then logs in and opens today's tasks with openTaskList,
 * opens one task by reference with openTask, and clicks through check-in and whichever delivery
 * screens the process turns on. Results are read from the local DB (stored, storedStatus) and from
 * the application's bulk array. They are also read from the server through serverStatus or
 * serverTask, after drain has started the upload service and waited for the transaction table to
 * empty. Every test assigns the backend field so tearDown can stop that server.
 */
package com.garlafen.riderapp.transport.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkManager;

import com.garlafen.riderapp.transport.R;
import com.garlafen.riderapp.transport.RiderApplication;
import com.garlafen.riderapp.transport.TestBackend;
import com.garlafen.riderapp.transport.adapters.UndeliveredReasonsAdapter;
import com.garlafen.riderapp.transport.models.Consignment;
import com.garlafen.riderapp.transport.models.UndeliveredReasons;
import com.garlafen.riderapp.transport.network.HeaderGenerator;
import com.garlafen.riderapp.transport.service.GPSTrackerService;
import com.garlafen.riderapp.transport.service.UploadDataService;
import com.garlafen.riderapp.transport.ui.activities.TmsMainLandingActivity;
import com.garlafen.riderapp.transport.utils.RiderUtils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.function.Consumer;

import backend.BackendServer;

/**
 * A task's detail screen, reached as the rider reaches it (log in, trip loaded and started, today's
 * tasks, tap the task): check in, then mark it delivered through the screens the organisation's
 * delivery process turns on (OTP, DRS number, receiver details), or deliver part of it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class RetailTaskDetailFragmentTest {

    /**
     * Assigned at the start of every test so tearDown stops the server that test started.
     */
    private BackendServer backend;

    @After
    public void tearDown() {
        // Runs after each test, pass or fail, so a server never outlives its test.
        TestBackend.stop(backend);
    }

    // ---- the way there, shared with the other delivery job tests ----

    /**
     * The stand-in with the seed's first trip started (as the start-trip job leaves it), the
     * organisation's delivery process set to these (name, input) pairs, and any further edit.
     */
    public static BackendServer startBackend(Consumer<JsonObject> edit, String... process) throws Exception {
        // The seed is read afresh on every call and edited only in memory; the file on disk is
        // never changed, and the edited copy goes to a new temp file below.
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/backend/seed.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        JsonArray values = new JsonArray();
        // process is read as flat pairs, stepping by two: ("success_drs_number", "mandatory")
        // yields one entry {name: success_drs_number, input: mandatory}. An odd length reaches
        // past the end on the last name and throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < process.length; i += 2) {
            JsonObject value = new JsonObject();
            value.addProperty("name", process[i]);
            value.addProperty("input", process[i + 1]);
            values.add(value);
        }
        // Replaces delivery_process outright; with no pairs it becomes an empty array, so the
        // tests that pass none get a process with no extra screens.
        settings(seed).add("delivery_process", values);
        // Marks every trip in the seed as started, not only the first; openTaskListIn waits for
        // the app's trip_status preference to read started.
        for (JsonElement trip : seed.getAsJsonArray("trips")) trip.getAsJsonObject().addProperty("status", "started");
        // The edit runs last, so it can override both the delivery process and the trip status set
        // above.
        if (edit != null) edit.accept(seed);
        // Each call gets its own temp file, so one test's edits never reach another test's
        // backend.
        Path file = Files.createTempFile("seed", ".json");
        Files.write(file, seed.toString().getBytes(StandardCharsets.UTF_8));
        return TestBackend.start(file);
    }

    /**
     * Allows partial delivery and gives CN10002's two pieces quantities 2 and 1; returns its pieces.
     */
    static JsonArray partialDeliveryPieces(JsonObject seed) {
        // Edits the seed in place before the backend starts; used as startBackend's edit either
        // directly or inside a larger edit.
        settings(seed).addProperty("flm_trip_allow_partial_delivery", true);
        // Index 1 of the first trip's tasks; the chain throws if the seed has fewer than two tasks
        // or fewer than two pieces there.
        JsonArray pieces = seed.getAsJsonArray("trips").get(0).getAsJsonObject().getAsJsonArray("tasks").get(1)
                .getAsJsonObject().getAsJsonArray("pieces_detail");
        // Quantities are strings in the seed JSON. With 2 and 1, the first piece row can be
        // decremented once to 1, which partialDeliveryReasons relies on and
        // partialDeliveryAsksTheReasonThenTheProof asserts.
        pieces.get(0).getAsJsonObject().addProperty("quantity", "2");
        pieces.get(1).getAsJsonObject().addProperty("quantity", "1");
        return pieces;
    }

    /**
     * Only the first organisation's app_settings object is used; the returned object is the live
     * one inside the seed, so properties added to it land in the file written by startBackend.
     */
    public static JsonObject settings(JsonObject seed) {
        return seed.getAsJsonArray("organisations").get(0).getAsJsonObject().getAsJsonObject("app_settings");
    }

    /** The rider's fix, cached as GPSTrackerService caches each location update. */
    public static void riderAt(double lat, double lng) {
        // Only provider, latitude, longitude and time are set; every other Location field keeps
        // its default.
        Location fix = new Location("gps");
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        // Stamped with the current time, as a live update would be.
        fix.setTime(System.currentTimeMillis());
        GPSTrackerService.cacheLocation(RuntimeEnvironment.getApplication(), fix);
    }

    /** Logs in through the login screen, opens the landing screen it starts, which loads the trip, and opens today's tasks. */
    public static TmsMainLandingActivity openTaskList(String user, String password) {
        // Drops the controller; tests that must recreate the activity call openTaskListIn instead.
        return openTaskListIn(user, password).get();
    }

    /** As openTaskList, giving the landing screen's controller. */
    static ActivityController<TmsMainLandingActivity> openTaskListIn(String user, String password) {
        // Granted on the shadow application up front, so the app's permission checks for location,
        // camera and storage pass without prompts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent landing = TestBackend.logIn(user, password);
        // setup() drives the activity through create, start, resume and visible.
        ActivityController<TmsMainLandingActivity> controller = Robolectric.buildActivity(TmsMainLandingActivity.class, landing).setup();
        TmsMainLandingActivity activity = controller.get();
        // Both conditions are needed: consignments present in the local DB and trip_status set to
        // started. Opening today's tasks before then would race the trip load.
        TestBackend.waitFor(() -> RiderApplication.getDbHelper().getAllConsignments(null).size() > 0
                && "started".equals(RiderUtils.getSharedPrefs(activity).getString("trip_status", "")));
        activity.findViewById(R.id.btn_dashboard_next).performClick();
        // taskRows returns null until the list fragment is attached with a view, so the wait also
        // covers a missing adapter or an empty list before returning.
        TestBackend.waitFor(() -> taskRows(activity) != null && taskRows(activity).getAdapter() != null
                && taskRows(activity).getAdapter().getItemCount() > 0);
        return controller;
    }

    public static RecyclerView taskRows(TmsMainLandingActivity activity) {
        // Found by its tag rather than by the container, so the list is located whichever fragment
        // sits on top; null when it is absent, of another type, or has no view yet.
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(activity.getString(R.string.fragment_task_list_item_tag));
        if (!(fragment instanceof TaskListItemFragment) || fragment.getView() == null) return null;
        return fragment.getView().findViewById(R.id.rv_task_list_item);
    }

    /** Taps the task list's row at this position. */
    public static void tapTask(TmsMainLandingActivity activity, int position) {
        RecyclerView rows = taskRows(activity);
        // Measured and laid out at an exact 1080 by 20000 px so the RecyclerView binds a child
        // view for each row. Child index then equals adapter position, which holds while the list
        // is unscrolled and every row fits.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 20000);
        rows.getChildAt(position).findViewById(R.id.pending_task_item_card).performClick();
        // Runs pending main-looper work so the fragment transaction started by the tap is
        // committed before the caller reads top().
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The fragment on top of the landing screen's container. */
    public static Fragment top(TmsMainLandingActivity activity) {
        // Whichever fragment currently fills the container; tests read it after each click to see
        // which screen the flow moved to.
        return activity.getSupportFragmentManager().findFragmentById(R.id.frame_fragments_container);
    }

    /** The position of the task list's row that shows this reference number. */
    public static int rowOf(TmsMainLandingActivity activity, String ref) {
        RecyclerView rows = taskRows(activity);
        // Same exact layout as tapTask, so every row has a child view to search.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 20000);
        // Returns the adapter position of the first laid-out child whose text contains ref.
        // Matching is by contains, so ref "CN1000" would also match a row showing CN10001.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (shows(rows.getChildAt(i), ref)) return rows.getChildAdapterPosition(rows.getChildAt(i));
        }
        throw new AssertionError(ref + " is not in the task list");
    }

    /**
     * Depth-first search of the view tree for a TextView whose text contains text; buttons and
     * edit texts count too, since they are TextViews.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof android.widget.TextView && ((android.widget.TextView) view).getText().toString().contains(text)) return true;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) if (shows(group.getChildAt(i), text)) return true;
        }
        return false;
    }

    /** Opens the task with this reference number from today's tasks. */
    static RetailTaskDetailFragment openTask(TmsMainLandingActivity activity, String ref) {
        // After the tap, two checks follow: the container holds the detail fragment, and the bulk
        // array's first consignment carries ref, so the detail screen is working on the task that
        // was tapped.
        tapTask(activity, rowOf(activity, ref));
        assertTrue(top(activity) instanceof RetailTaskDetailFragment);
        assertEquals(ref, bulkRef());
        return (RetailTaskDetailFragment) top(activity);
    }

    static String bulkRef() {
        // Reads the application-wide bulk array that the detail flow works on; only its first
        // consignment is looked at.
        return RiderApplication.getInstance().getBulkArray().getConsignments().get(0).getReference_number();
    }

    static void click(Fragment fragment, int id) {
        // Clicks, then idles the main looper so that dialogs, toasts and fragment transactions
        // posted by the click handler have run before the next assertion.
        fragment.requireView().findViewById(id).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Sets the text directly without idling; the next click() runs any work the change posted.
     */
    static void type(Fragment fragment, int id, String text) {
        ((EditText) fragment.requireView().findViewById(id)).setText(text);
    }

    static Consignment stored(String ref) {
        // Finds the DB row by reference and parses its metadata JSON into a Consignment with Gson;
        // get() throws NoSuchElementException when no stored row has that reference.
        JsonObject meta = RiderApplication.getDbHelper().getAllConsignments(null).stream()
                .filter(c -> ref.equals(c.getReferenceNumber())).findFirst().get().getMetaData();
        return new Gson().fromJson(meta, Consignment.class);
    }

    /** The app's drain, started as the connectivity receiver starts it; waits until the DB holds no statuses. */
    static void drain() {
        // startDrain returns once the service is created and started; the wait then polls until no
        // transactions are stored, and the service is destroyed afterwards.
        org.robolectric.android.controller.ServiceController<UploadDataService> service = startDrain();
        TestBackend.waitFor(() -> RiderApplication.getDbHelper().getAllTransactions(null).isEmpty());
        service.destroy();
    }

    /** The app's drain, started as the connectivity receiver starts it. */
    static org.robolectric.android.controller.ServiceController<UploadDataService> startDrain() {
        Context context = RuntimeEnvironment.getApplication();
        // What the WorkManager start-up provider does on a device before the service runs.
        try {
            // getInstance throws IllegalStateException when WorkManager has not been initialised;
            // only then is it initialised with a default configuration, so repeated drains in one
            // test initialise it at most once.
            WorkManager.getInstance(context);
        } catch (IllegalStateException notYet) {
            WorkManager.initialize(context, new androidx.work.Configuration.Builder().build());
        }
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService() != null) ;
        // The connectivity broadcast is what makes the app's receiver start the upload service;
        // the wait then drains the started-service queue on each poll until an UploadDataService
        // intent has appeared.
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // A one-element array because the lambda cannot assign a local; if several matching
        // intents are queued, the last one read wins.
        Intent[] started = new Intent[1];
        TestBackend.waitFor(() -> {
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
                if (UploadDataService.class.getName().equals(i.getComponent().getClassName())) started[0] = i;
            }
            return started[0] != null;
        });
        // Robolectric only records started services and does not run them, so the service is built
        // from the captured intent, and onCreate and onStartCommand (flags 0, startId 1) are
        // driven by hand.
        return Robolectric.buildService(UploadDataService.class, started[0]).create().startCommand(0, 1);
    }

    /** The task's status as the server now reports it on the rider's trip. */
    static String serverStatus(String ref) throws Exception {
        // The same headers the app sends, plus the rider id saved at login; the trip is then
        // fetched synchronously with execute().
        Map<String, String> headers = HeaderGenerator.createHeaderMap(RuntimeEnvironment.getApplication());
        String riderId = RiderUtils.getSharedPrefs(RuntimeEnvironment.getApplication()).getString("USER_LOGIN_RIDER_ID", "");
        // body() is null on an unsuccessful response, which fails here with a
        // NullPointerException. The first task whose reference matches wins, and null means the
        // trip has no such task.
        for (Consignment c : RiderApplication.riderService.getTripData(headers, riderId).execute().body().getData().getTaskData()) {
            if (ref.equals(c.getReference_number())) return c.getStatus();
        }
        return null;
    }

    /** The task as the server now reports it on the rider's trip. */
    static Consignment serverTask(String ref) throws Exception {
        // The same lookup as serverStatus, but returning the whole task so tests can read its OTP,
        // arrival time and receiver name.
        Map<String, String> headers = HeaderGenerator.createHeaderMap(RuntimeEnvironment.getApplication());
        String riderId = RiderUtils.getSharedPrefs(RuntimeEnvironment.getApplication()).getString("USER_LOGIN_RIDER_ID", "");
        for (Consignment c : RiderApplication.riderService.getTripData(headers, riderId).execute().body().getData().getTaskData()) {
            if (ref.equals(c.getReference_number())) return c;
        }
        return null;
    }

    /** The status stored for the drain (the only one), as JSON. */
    static String storedStatus() {
        // Returns only once exactly one transaction is stored, so an earlier or duplicate status
        // keeps it waiting. The metadata comes back as JSON text for substring checks.
        TestBackend.waitFor(() -> RiderApplication.getDbHelper().getAllTransactions(null).size() == 1);
        return RiderApplication.getDbHelper().getAllTransactions(null).get(0).getMetaData().toString();
    }

    /** Taps Check in at the task's address: the footer opens. */
    static void checkIn(RetailTaskDetailFragment detail) {
        // Only valid where no confirmation dialog opens, that is when the rider is near the
        // address; otherwise both visibility checks fail, as checkInFarFromTheAddressAsksFirst
        // shows.
        click(detail, R.id.btn_check_in);
        assertEquals(View.VISIBLE, detail.requireView().findViewById(R.id.tv_checkdIn).getVisibility());
        assertEquals(View.GONE, detail.requireView().findViewById(R.id.btn_check_in).getVisibility());
    }

    // ---- the jobs ----

    @Test
    public void checkInNearTheAddressIsStoredAndOpensTheFooter() throws Exception {
        // Empty delivery process, with the rider placed at the coordinates these tests use for
        // CN10001.
        backend = startBackend(null);
        riderAt(12.9335, 77.626);
        TmsMainLandingActivity activity = openTaskList("rider1", "rider@123");
        RetailTaskDetailFragment detail = openTask(activity, "CN10001");
        assertEquals(View.VISIBLE, detail.requireView().findViewById(R.id.btn_check_in).getVisibility());
        checkIn(detail);
        // The footer holding the delivery actions is visible once check-in has happened.
        assertEquals(View.VISIBLE, detail.requireView().findViewById(R.id.ll_task_detail_footer).getVisibility());
        Consignment saved = stored("CN10001");
        // Check-in is kept in the consignment's stored metadata: the arrival time is set and the
        // latitude equals the cached fix to within 1e-6.
        assertNotNull(saved.getArrival_time());
        assertEquals(12.9335, saved.getCheck_in_lat(), 1e-6);
    }

    @Test
    public void checkInFarFromTheAddressAsksFirst() throws Exception {
        backend = startBackend(null);
        riderAt(12.9716, 77.5946); // about 5 km away
        TmsMainLandingActivity activity = openTaskList("rider1", "rider@123");
        RetailTaskDetailFragment detail = openTask(activity, "CN10001");
        // Far from the address, the tap opens an AlertDialog instead of checking in; until the
        // rider confirms, the checked-in label stays gone and no arrival time is stored.
        click(detail, R.id.btn_check_in);
        androidx.appcompat.app.AlertDialog ask = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        assertEquals(View.GONE, detail.requireView().findViewById(R.id.tv_checkdIn).getVisibility());
        assertEquals(null, stored("CN10001").getArrival_time());
        // Confirming stores the check-in with the far fix's latitude, so distance only decides
        // whether the prompt appears, not which position is stored.
        ask.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, detail.requireView().findViewById(R.id.tv_checkdIn).getVisibility());
        assertEquals(12.9716, stored("CN10001").getCheck_in_lat(), 1e-6);
    }

    @Test
    public void markDeliveredStoresTheStatusWhichTheDrainSends() throws Exception {
        backend = startBackend(null);
        riderAt(12.9335, 77.626);
        TmsMainLandingActivity activity = openTaskList("rider1", "rider@123");
        RetailTaskDetailFragment detail = openTask(activity, "CN10001");
        checkIn(detail);
        click(detail, R.id.tv_footer_delivered);
        // Tapping delivered is expected to store one transaction and return to the task list; both
        // outcomes are polled for rather than assumed after the click.
        TestBackend.waitFor(() -> RiderApplication.getDbHelper().getAllTransactions(null).size() == 1);
        TestBackend.waitFor(() -> top(activity) instanceof TaskListItemFragment);
        // The server reports delivered only after the drain has uploaded the stored status.
        drain();
        assertEquals("delivered", serverStatus("CN10001"));
    }

    @Test
    public void markDeliveredWorksWhenTheDeliveredRuleHasNoFence() throws Exception {
        // Geofencing is on in the organisation settings, but the first task's delivered rule has
        // geofence false; delivery must then go through as in the plain case.
        backend = startBackend(seed -> {
            settings(seed).addProperty("allow_geofence_in_tms_app", true);
            JsonObject delivered = new JsonObject();
            delivered.addProperty("geofence", false);
            JsonObject config = new JsonObject();
            config.add("delivered", delivered);
            seed.getAsJsonArray("trips").get(0).getAsJsonObject().getAsJsonArray("tasks").get(0).getAsJsonObject().add("geofence_config", config);
        });
        riderAt(12.9335, 77.626);
        TmsMainLandingActivity activity = openTaskList("rider1", "rider@123");
        RetailTaskDetailFragment detail = openTask(activity, "CN10001");
        checkIn(detail);
        click(detail, R.id.tv_footer_delivered);
        TestBackend.waitFor(() -> RiderApplication.getDbHelper().getAllTransactions(null).size() == 1);
        TestBackend.waitFor(() -> top(activity) instanceof TaskListItemFragment);
    }

    @Test
    public void checkInOfAJobIsSentToTheServer() throws Exception {
        backend = startBackend(seed -> {
            // Makes the first task a delivery_job with consignment_status incomplete, the case
            // this test expects to send check-in to the server.
            JsonObject job = seed.getAsJsonArray("trips").get(0).getAsJsonObject().getAsJsonArray("tasks").get(0).getAsJsonObject();
            job.addProperty("task_type", "delivery_job");
            job.addProperty("consignment_status", "incomplete");
        });
        riderAt(12.9335, 77.626);
        TmsMainLandingActivity activity = openTaskList("rider1", "rider@123");
        RetailTaskDetailFragment detail = openTask(activity, "CN10001");
        // Before check-in the server reports no arrival time, so a later non-null value must come
        // from this check-in.
        assertEquals(null, serverTask("CN10001").getArrival_time());
        checkIn(detail);
        // serverTask throws checked exceptions, which the lambda rethrows as AssertionError.
        TestBackend.waitFor(() -> {
            try {
                return serverTask("CN10001").getArrival_time() != null;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void deliveryOtpIsCheckedAgainstTheTasksOtp() throws Exception {
        // One process step: the OTP screen, set to mandatory.
        backend = startBackend(null, "show_validate_otp_screen", "mandatory");
        riderAt(12.9335, 77.626);
        TmsMainLandingActivity activity = openTaskList("rider1", "rider@123");
        RetailTaskDetailFragment detail = openTask(activity, "CN10001");
        checkIn(detail);
        click(detail, R.id.tv_footer_delivered);
        assertTrue(top(activity) instanceof OTPFragment);
        Fragment otp = top(activity);
        // The customer asks for the OTP again; the loader goes when the server has answered.
        click(otp, R.id.btn_resend_otp);
        // The resend's loader is RiderUtils.alertdialog; the wait passes when it was never created
        // or is no longer showing.
        TestBackend.waitFor(() -> RiderUtils.alertdialog == null || !RiderUtils.alertdialog.isShowing());
        // Chooses a value sure to differ from the task's OTP: 1111 when the stored OTP is 0000,
        // otherwise 0000.
        type(otp, R.id.edt_otp, "0000".equals(stored("CN10001").getOtp()) ? "1111" : "0000");
        click(otp, R.id.btn_submit);
        // A wrong OTP shows the Invalid OTP toast and leaves the OTP screen on top.
        assertEquals("Invalid OTP", ShadowToast.getTextOfLatestToast());
        assertTrue(top(activity) instanceof OTPFragment);
        // The OTP the customer got with the task (the trip carries it).
        type(otp, R.id.edt_otp, serverTask("CN10001").getOtp());
        click(otp, R.id.btn_submit);
        // Called for its wait only: it returns once one status is stored, before the drain starts.
        storedStatus();
        drain();
        assertEquals("delivered", serverStatus("CN10001"));
    }

    @Test
    public void drsNumberIsRequiredWhenMandatoryAndKept() throws Exception {
        // One process step: the DRS number screen, set to mandatory.
        backend = startBackend(null, "success_drs_number", "mandatory");
        riderAt(12.9335, 77.626);
        TmsMainLandingActivity activity = openTaskList("rider1", "rider@123");
        RetailTaskDetailFragment detail = openTask(activity, "CN10001");
        checkIn(detail);
        click(detail, R.id.tv_footer_delivered);
        assertTrue(top(activity) instanceof RunsheetFragment);
        Fragment runsheet = top(activity);
        // Next with the number still blank keeps the runsheet screen on top and stores no
        // transaction.
        click(runsheet, R.id.btn_runsheet_next);
        assertTrue(top(activity) instanceof RunsheetFragment);
        assertEquals(0, RiderApplication.getDbHelper().getAllTransactions(null).size());
        RecyclerView rows = runsheet.requireView().findViewById(R.id.rv_runsheet_no);
        // Laid out so that row 0 has a child view to type into.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 4000);
        ((EditText) rows.getChildAt(0).findViewById(R.id.et_runsheet_number)).setText("DRS-77");
        click(runsheet, R.id.btn_runsheet_next);
        // The stored status carries the typed number under drs_number. The number is also kept as
        // LAST_DRS_NUMBER in preferences, which is polled rather than read once.
        assertTrue(storedStatus().contains("\"drs_number\":\"DRS-77\""));
        TestBackend.waitFor(() -> "DRS-77".equals(RiderUtils.getSharedPrefs(activity).getString("LAST_DRS_NUMBER", "")));
    }

    @Test
    public void receiverDetailsReachTheServer() throws Exception {
        // Two pairs: recipient name and recipient phone, both mandatory.
        backend = startBackend(null, "success_recipient_name", "mandatory", "success_recipient_phone", "mandatory");
        riderAt(12.9335, 77.626);
        TmsMainLandingActivity activity = openTaskList("rider1", "rider@123");
        RetailTaskDetailFragment detail = openTask(activity, "CN10001");
        checkIn(detail);
        click(detail, R.id.tv_footer_delivered);
        assertTrue(top(activity) instanceof RelationsFragment);
        Fragment relations = top(activity);
        // Done with both fields empty keeps the relations screen on top.
        click(relations, R.id.btn_task_delivered_done);
        assertTrue(top(activity) instanceof RelationsFragment);
        type(relations, R.id.et_receiver_name_relation_frag, "Anita Sharma");
        type(relations, R.id.et_receiver_phone_relation_frag, "9900011111");
        click(relations, R.id.btn_task_delivered_done);
        storedStatus();
        drain();
        Consignment delivered = serverTask("CN10001");
        assertEquals("delivered", delivered.getStatus());
        // Compared ignoring case, so the server may return the name in another case.
        assertTrue("Anita Sharma".equalsIgnoreCase(delivered.getReceiverName()));
    }

    @Test
    public void checkInOtpGuardsThePieces() throws Exception {
        // Check-in OTP on; CN10002 is the task, with the rider placed at the coordinates these
        // tests use for it.
        backend = startBackend(seed -> settings(seed).addProperty("allow_checkin_otp", true));
        riderAt(12.9121, 77.6446);
        TmsMainLandingActivity activity = openTaskList("rider1", "rider@123");
        RetailTaskDetailFragment detail = openTask(activity, "CN10002");
        click(detail, R.id.btn_check_in);
        // With check-in OTP on, check-in shows a next button; next opens the OTP dialog, which is
        // then found by its tag.
        assertEquals(View.VISIBLE, detail.requireView().findViewById(R.id.btn_next).getVisibility());
        click(detail, R.id.btn_next);
        OTPVerifyDialogFragment dialog = (OTPVerifyDialogFragment) activity.getSupportFragmentManager().findFragmentByTag(OTPVerifyDialogFragment.TAG);
        assertNotNull(dialog);
        // The customer asks for the OTP again.
        click(dialog, R.id.resendOtpTv);
        // The resend is confirmed by the otp_resent toast.
        TestBackend.waitFor(() -> activity.getString(R.string.otp_resent).equals(ShadowToast.getTextOfLatestToast()));
        String otp = serverTask("CN10002").getOtp();
        // Same trick as the delivery OTP test: 1111 if the real OTP is 0000, else 0000, so the
        // first try is always wrong.
        type(dialog, R.id.etOtp, "0000".equals(otp) ? "1111" : "0000");
        click(dialog, R.id.tv_okay);
        assertEquals(activity.getString(R.string.otp_error), ShadowToast.getTextOfLatestToast());
        type(dialog, R.id.etOtp, otp);
        click(dialog, R.id.tv_okay);
        // The correct OTP moves the container to the pieces screen.
        assertTrue(top(activity) instanceof PartialDeliveryFragment);
    }

    @Test
    public void checkInOtpStillOpensThePiecesAfterTheDeviceTurns() throws Exception {
        backend = startBackend(seed -> settings(seed).addProperty("allow_checkin_otp", true));
        riderAt(12.9121, 77.6446);
        ActivityController<TmsMainLandingActivity> controller = openTaskListIn("rider1", "rider@123");
        RetailTaskDetailFragment detail = openTask(controller.get(), "CN10002");
        click(detail, R.id.btn_check_in);
        click(detail, R.id.btn_next);
        // The rider turns the device while the OTP dialog is open, then types the OTP.
        controller.recreate();
        TmsMainLandingActivity activity = controller.get();
        OTPVerifyDialogFragment dialog = (OTPVerifyDialogFragment) activity.getSupportFragmentManager().findFragmentByTag(OTPVerifyDialogFragment.TAG);
        type(dialog, R.id.etOtp, serverTask("CN10002").getOtp());
        click(dialog, R.id.tv_okay);
        // The correct OTP typed into the restored dialog still moves the new activity to the
        // pieces screen.
        assertTrue(top(activity) instanceof PartialDeliveryFragment);
    }

    @Test
    public void partialDeliveryAsksTheReasonThenTheProof() throws Exception {
        // A method reference fits Consumer<JsonObject>; the returned pieces array is ignored.
        backend = startBackend(RetailTaskDetailFragmentTest::partialDeliveryPieces);
        riderAt(12.9121, 77.6446);
        TmsMainLandingActivity activity = openTaskList("rider1", "rider@123");
        Fragment reasons = partialDeliveryReasons(activity, "CN10002");
        // Picks the first reason and confirms. Expected: the proof screen comes next, the bulk
        // array is partial and delivered, and the first piece has quantity 1 (2 minus the one
        // decrement) and a failure reason.
        reasonRows(reasons).getChildAt(0).findViewById(R.id.rb_undelivered_reason).performClick();
        click(reasons, R.id.tv_okay);
        assertTrue(top(activity) instanceof PartialDeliveryAttemptProofFragment);
        com.garlafen.riderapp.transport.models.BulkArray bulk = RiderApplication.getInstance().getBulkArray();
        assertTrue(bulk.isPartialDelivery());
        assertEquals("delivered", bulk.getStatus());
        assertEquals("1", bulk.getConsignments().get(0).getPiece_status_list().get(0).getQuantity());
        assertNotNull(bulk.getConsignments().get(0).getPiece_status_list().get(0).getFailure_reason());
    }

    @Test
    public void aReasonPickedOnOneTaskLeavesTheNextTasksShorterListWorking() throws Exception {
        backend = startBackend(seed -> {
            JsonArray pieces = partialDeliveryPieces(seed);
            // The first task's customer offers one partial-delivery reason; the others offer all four.
            settings(seed).add("app_flow_config", JsonParser.parseString("[{\"customer_id\": \"cust-9\", \"failure_reason_list\": [\"fr-1\"]}]"));
            // The first task (CN10001) gets the same pieces array, so it can also be partially
            // delivered, and the customer id that the one-reason config applies to.
            JsonArray tasks = seed.getAsJsonArray("trips").get(0).getAsJsonObject().getAsJsonArray("tasks");
            tasks.get(0).getAsJsonObject().add("pieces_detail", pieces);
            tasks.get(0).getAsJsonObject().addProperty("customer_id", "cust-9");
        });
        riderAt(12.9121, 77.6446);
        TmsMainLandingActivity activity = openTaskList("rider1", "rider@123");
        // Picks the fourth reason on CN10002's full list. CN10001 is then opened from the same
        // task list, and its only reason, row 0, is picked; the bulk array must then hold fr-1.
        reasonRows(partialDeliveryReasons(activity, "CN10002")).getChildAt(3).findViewById(R.id.rb_undelivered_reason).performClick();
        // The fix moves before CN10001 is opened because partialDeliveryReasons checks in by a
        // plain click with no dialog handling.
        riderAt(12.9335, 77.626);
        reasonRows(partialDeliveryReasons(activity, "CN10001")).getChildAt(0).findViewById(R.id.rb_undelivered_reason).performClick();
        assertEquals("fr-1", RiderApplication.getInstance().getBulkArray().getReason_id());
    }

    @Test
    public void aReasonPickedAfterScrollingIsTheOnlyOneSelected() throws Exception {
        backend = startBackend(RetailTaskDetailFragmentTest::partialDeliveryPieces);
        riderAt(12.9121, 77.6446);
        TmsMainLandingActivity activity = openTaskList("rider1", "rider@123");
        RecyclerView rows = reasonRows(partialDeliveryReasons(activity, "CN10002"));
        // On a screen that shows one reason at a time and keeps no rows aside, the rider picks the
        // first one, then scrolls down until its button is reused for a later reason, and picks
        // that reason.
        int height = rows.getChildAt(0).getHeight();
        // No view cache, so a row scrolled off is recycled at once and its button view is rebound
        // to another reason.
        rows.setItemViewCacheSize(0);
        // A viewport exactly one row high shows a single reason at a time.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, height);
        View first = rows.getChildAt(0).findViewById(R.id.rb_undelivered_reason);
        first.performClick();
        // The button's tag holds the position it is bound to. The list scrolls one row height at a
        // time, at most three times, until the same view is rebound to a later reason (tag greater
        // than 0).
        for (int i = 0; i < 3 && (int) first.getTag() == 0; i++) rows.scrollBy(0, height);
        assertTrue((int) first.getTag() > 0);
        first.performClick();
        // After the second pick, exactly one reason in the adapter's list may be selected.
        assertEquals(1, ((UndeliveredReasonsAdapter) rows.getAdapter()).getUndeliveredList().stream().filter(UndeliveredReasons::isSelected).count());
    }

    /** Opens the task, checks in, takes one piece off and asks to deliver: the reason dialog that opens. */
    private static Fragment partialDeliveryReasons(TmsMainLandingActivity activity, String ref) {
        // Checks in by plain click with no dialog handling, so the rider must already be near
        // ref's address.
        RetailTaskDetailFragment detail = openTask(activity, ref);
        click(detail, R.id.btn_check_in);
        click(detail, R.id.btn_next);
        assertTrue(top(activity) instanceof PartialDeliveryFragment);
        PartialDeliveryFragment pieces = (PartialDeliveryFragment) top(activity);
        RecyclerView rows = pieces.requireView().findViewById(R.id.rv_pieces);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 4000);
        // One decrement on the first piece row leaves it below its full quantity; tapping
        // delivered then opens the reason dialog.
        rows.getChildAt(0).findViewById(R.id.btnDecrement).performClick();
        click(pieces, R.id.tv_footer_delivered);
        // The reason dialog is a child fragment of the pieces screen, under the tag fragment_npr.
        Fragment reasons = pieces.getChildFragmentManager().findFragmentByTag("fragment_npr");
        assertNotNull(reasons);
        return reasons;
    }

    /** The reason dialog's rows, laid out on a phone-sized area. */
    private static RecyclerView reasonRows(Fragment reasons) {
        // 4000 px tall so every reason row gets a child view; getChildAt(i) is then the i-th
        // reason.
        RecyclerView reasonRows = reasons.requireView().findViewById(R.id.rv_npr);
        reasonRows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        reasonRows.layout(0, 0, 1080, 4000);
        return reasonRows;
    }
}
