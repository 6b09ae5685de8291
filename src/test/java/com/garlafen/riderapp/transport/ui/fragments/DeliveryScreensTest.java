/*
 * Robolectric tests of the delivery steps an organisation can switch on through its
 * delivery_process setting and related app settings. startBackend edits a fresh copy of the seed
 * and writes it to a temp file, with the trip already started. process builds the delivery_process
 * array that the settings consumer writes. land grants permissions, caches a location fix, logs
 * rider1 in and waits until the trip is in the local DB. openFirstTaskAndCheckIn then walks the
 * dashboard, the task list and the first task's check-in. Most tests tap delivered or undelivered,
 * work through the configured screen and wait until the DB holds the task's transaction. Some
 * tests also start the upload service and poll the server through the app's own trip call. Upload
 * services started during a test are kept in a static list and destroyed in @After.
 */
package com.garlafen.riderapp.transport.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.RatingBar;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.garlafen.riderapp.transport.models.BulkArray;
import com.garlafen.riderapp.transport.models.Consignment;
import com.garlafen.riderapp.transport.models.ParentReasonMaster;
import com.garlafen.riderapp.transport.models.TripTaskListResponse;
import com.garlafen.riderapp.transport.network.HeaderGenerator;
import com.garlafen.riderapp.transport.service.UploadDataService;
import com.garlafen.riderapp.transport.service.GPSTrackerService;
import com.github.gcacace.signaturepad.views.SignaturePad;

import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garlafen.riderapp.transport.RiderApplication;
import com.garlafen.riderapp.transport.TestBackend;
import com.garlafen.riderapp.transport.network.RetrofitNetworkCalls;
import com.garlafen.riderapp.transport.ui.activities.TmsLoginActivty;
import com.garlafen.riderapp.transport.ui.activities.TmsMainLandingActivity;
import com.garlafen.riderapp.transport.utils.RiderUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import backend.BackendServer;
import in.garlafen.riderapp.tms.R;

/**
 * The delivery screens the organisation's delivery process turns on, reached as the rider does:
 * log in, the trip loads, the task list opens, a task is marked delivered or undelivered.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class DeliveryScreensTest {

    private BackendServer backend;

    /**
     * The finally block clears the static service list and stops the backend even if idling or
     * destroying a service throws. Without it, controllers from one test would be destroyed again
     * in the next.
     */
    @After
    public void stopBackend() throws Exception {
        // Runs what the screens left queued, e.g. ButterKnife re-enabling clicks after the last one.
        try {
            shadowOf(Looper.getMainLooper()).idle();
            // Each upload service built by startUploadService is destroyed here, since nothing
            // else ends its lifecycle in the test.
            for (ServiceController<UploadDataService> service : services) service.destroy();
        } finally {
            services.clear();
            TestBackend.stop(backend);
        }
    }

    /**
     * The stand-in on a copy of the seed whose organisation settings (delivery process and the
     * rest) the test sets; rider1's trip is started, as the start-trip job leaves it.
     */
    public static BackendServer startBackend(Consumer<JsonObject> settings) throws Exception {
        // The seed is read and parsed afresh on each call, so one test's settings never reach the
        // file on disk or another test.
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/backend/seed.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        // The consumer edits the first organisation's app_settings in place, before the JSON is
        // written out.
        settings.accept(seed.getAsJsonArray("organisations").get(0).getAsJsonObject().getAsJsonObject("app_settings"));
        JsonObject trip = seed.getAsJsonArray("trips").get(0).getAsJsonObject();
        // The trip is marked started. The first task gets an invoice link, which
        // invoiceOpensInTheViewer expects to see in the viewer intent.
        trip.addProperty("status", "started");
        JsonObject first = trip.getAsJsonArray("tasks").get(0).getAsJsonObject();
        first.addProperty("invoice_link", "https://docs.example/invoice/CN10001.pdf");
        // A new temp file per call gives each test its own seed for the backend to load.
        Path file = Files.createTempFile("seed", ".json");
        Files.write(file, seed.toString().getBytes(StandardCharsets.UTF_8));
        return TestBackend.start(file);
    }

    /** The organisation's delivery process: name, input pairs. */
    public static Consumer<JsonObject> process(String... pairs) {
        // The pairs are read two at a time, as name and then input, so the count must be even. For
        // example, ("a","mandatory","b","optional") gives
        // [{"name":"a","input":"mandatory"},{"name":"b","input":"optional"}]. With no pairs the
        // array is empty, which tests combine with andThen to set other settings. Any
        // delivery_process already present is replaced.
        return settings -> {
            JsonArray values = new JsonArray();
            for (int i = 0; i < pairs.length; i += 2) {
                JsonObject value = new JsonObject();
                value.addProperty("name", pairs[i]);
                value.addProperty("input", pairs[i + 1]);
                values.add(value);
            }
            settings.add("delivery_process", values);
        };
    }

    /** rider1 logged in at the first task's door; the landing screen has loaded the trip into the DB. */
    public static TmsMainLandingActivity land() {
        Application app = RuntimeEnvironment.getApplication();
        // All of these are granted before the activity starts, so no screen stops to ask for
        // permissions.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE);
        // The fix is cached before the landing screen starts and stamped with the current time.
        Location fix = new Location("gps");
        fix.setLatitude(12.9335);
        fix.setLongitude(77.626);
        fix.setTime(System.currentTimeMillis());
        GPSTrackerService.cacheLocation(app, fix);
        // logIn returns the intent the login screen would start next, and the landing activity is
        // built from that intent.
        Intent next = TestBackend.logIn("rider1", "rider@123");
        TmsMainLandingActivity main = Robolectric.buildActivity(TmsMainLandingActivity.class, next).setup().get();
        // The trip refresh stores the tasks, then the trip's state.
        TestBackend.waitFor(() -> RiderApplication.getDbHelper().getConsignmentCount(null) > 0
                && "started".equals(prefs().getString("trip_status", "")));
        return main;
    }

    /** Today's tasks, opened from the dashboard, with their rows laid out. */
    public static TaskListItemFragment openTaskList(TmsMainLandingActivity main) {
        main.findViewById(R.id.btn_dashboard_next).performClick();
        try {
            // On timeout the AssertionError is rethrown with the visible fragment, list, adapter,
            // DB count and a health flag, to show which step stalled.
            TestBackend.waitFor(() -> rows(main) != null && rows(main).getAdapter() != null && rows(main).getAdapter().getItemCount() > 0);
        } catch (AssertionError e) {
            throw new AssertionError("top=" + top(main) + " rows=" + rows(main) + " adapter=" + (rows(main) == null ? null : rows(main).getAdapter())
                    + " db=" + RiderApplication.getDbHelper().getConsignmentCount(null) + " health=" + prefs().getBoolean("CHECK_WORKER_HEALTH", false), e);
        }
        // Without a size the RecyclerView creates no child views, and row() would find nothing.
        layOut(main);
        return (TaskListItemFragment) main.getSupportFragmentManager().findFragmentByTag(main.getString(R.string.fragment_task_list_item_tag));
    }

    /**
     * This returns null while the list fragment or its view does not exist yet, so waitFor
     * predicates can poll it without throwing.
     */
    static RecyclerView rows(TmsMainLandingActivity main) {
        Fragment list = main.getSupportFragmentManager().findFragmentByTag(main.getString(R.string.fragment_task_list_item_tag));
        return list == null || list.getView() == null ? null : list.getView().findViewById(R.id.rv_task_list_item);
    }

    /** Gives the screen a size, as the window does, so that lists and the signature pad lay out. */
    public static void layOut(TmsMainLandingActivity main) {
        View root = main.getWindow().getDecorView();
        // The screen is given an exact 1080 by 1920 size, then the looper is idled so
        // layout-driven callbacks run.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The fragment now in the main container, which tests poll to see which screen is showing.
     */
    public static Fragment top(TmsMainLandingActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.frame_fragments_container);
    }

    /** Opens the first task (CN10001) from the list and checks in at its door: the footer shows. */
    static RetailTaskDetailFragment openFirstTaskAndCheckIn(TmsMainLandingActivity main) {
        openTaskList(main);
        // The row is found by its text, not its position, so the list's order does not matter.
        row(rows(main), "CN10001").findViewById(R.id.pending_task_item_card).performClick();
        TestBackend.waitFor(() -> top(main) instanceof RetailTaskDetailFragment);
        RetailTaskDetailFragment detail = (RetailTaskDetailFragment) top(main);
        // The app's shared bulk array holds the opened task as its first consignment.
        assertEquals("CN10001", bulk(main).getConsignments().get(0).getReference_number());
        // Checking in is what reveals the delivered and undelivered footer that the tests tap
        // next.
        detail.getView().findViewById(R.id.btn_check_in).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, detail.getView().findViewById(R.id.tv_footer_delivered).getVisibility());
        return detail;
    }

    /** The list row that shows this consignment number (the list laid out tall enough for all its rows). */
    static View row(RecyclerView rows, String referenceNumber) {
        // The RecyclerView only creates children for the space it has. Measuring it 6000 pixels
        // tall gets every row bound, so the loop below can see all of them.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 6000);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (shows(rows.getChildAt(i), referenceNumber)) return rows.getChildAt(i);
        }
        // On a miss, the text of every row is gathered into the error, together with the adapter
        // count and child count.
        StringBuilder seen = new StringBuilder();
        for (int i = 0; i < rows.getChildCount(); i++) dump(rows.getChildAt(i), seen);
        throw new AssertionError(referenceNumber + " not listed; count=" + rows.getAdapter().getItemCount() + " children=" + rows.getChildCount() + " " + seen);
    }

    /**
     * Walks the tree depth-first, appending each TextView's text followed by '|'.
     */
    private static void dump(View view, StringBuilder out) {
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('|');
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) dump(((ViewGroup) view).getChildAt(i), out);
    }

    /**
     * Depth-first search that returns true at the first TextView containing the text. Because it
     * is a substring match, "CN1000" would also match a row showing CN10001.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView) return ((TextView) view).getText().toString().contains(text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /**
     * The bulk array is shared through the application. Tests keep a reference to it, then read
     * what the screens wrote into it after the commit.
     */
    static BulkArray bulk(TmsMainLandingActivity main) {
        return ((RiderApplication) main.getApplication()).getBulkArray();
    }

    /** The action committed on the device: the landing screen's DeliveryActionEvent handler stored its transaction. */
    public static void waitForCommit(String referenceNumber) {
        // Polls the DB for a transaction under this reference number, which only exists once the
        // delivery action has been committed.
        TestBackend.waitFor(() -> RiderApplication.getDbHelper().transactionExists(referenceNumber, null));
    }

    /** Connectivity reaches the app's NetworkReceiver, which starts the upload service that drains the DB. */
    static void startUploadService() {
        // Already recorded service starts are drained first, so the wait below only sees starts
        // caused by the broadcast.
        Application app = RuntimeEnvironment.getApplication();
        while (shadowOf(app).getNextStartedService() != null) ;
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // A one-element array is used because the lambda can only capture an effectively final
        // variable. Each poll drains the queue and keeps the last UploadDataService intent it
        // finds.
        Intent[] upload = new Intent[1];
        TestBackend.waitFor(() -> {
            for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
                if (UploadDataService.class.getName().equals(i.getComponent().getClassName())) upload[0] = i;
            }
            return upload[0] != null;
        });
        // Robolectric records service starts without running them, so the service is built and
        // started by hand with that intent. Its controller is kept so @After can destroy it.
        services.add(Robolectric.buildService(UploadDataService.class, upload[0]).create().startCommand(0, 1));
    }

    /** Upload services started here; stopped after each test, as the system would stop them. */
    private static final List<ServiceController<UploadDataService>> services = new ArrayList<>();

    /** The camera app answers the capture intent the screen started: it writes a photo where asked. */
    static void takePhoto(TmsMainLandingActivity main) throws Exception {
        // Other started activities are skipped until the image capture intent turns up. If the
        // queue runs out first, assertNotNull fails.
        ShadowActivity.IntentForResult capture;
        do {
            capture = shadowOf(main).getNextStartedActivityForResult();
            assertNotNull("no camera started", capture);
        } while (!MediaStore.ACTION_IMAGE_CAPTURE.equals(capture.intent.getAction()));
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The photo is written in the app's external Pictures folder, under the last path segment
        // of the output Uri the screen passed to the camera.
        File file = new File(main.getExternalFilesDir(Environment.DIRECTORY_PICTURES), output.getLastPathSegment());
        // A 640 by 480 bitmap in a single colour, saved as JPEG at quality 90, gives the screen a
        // non-empty image file to read.
        Bitmap photo = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.rgb(200, 120, 40));
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result carries an empty intent, so the screen must read the photo from the file it
        // asked for.
        shadowOf(main).receiveResult(capture.intent, Activity.RESULT_OK, new Intent());
    }

    static SharedPreferences prefs() {
        return RiderUtils.getSharedPrefs(RuntimeEnvironment.getApplication());
    }

    /** The consignment as the server now has it, read through the app's own trip call. */
    static Consignment serverTask(String referenceNumber) {
        // The app's own trip call runs synchronously on this thread, with the stored rider id. An
        // IOException becomes an AssertionError, so waitFor treats it as a failure.
        try {
            Context context = RuntimeEnvironment.getApplication();
            TripTaskListResponse trip = RiderApplication.riderService.getTripData(HeaderGenerator.createHeaderMap(context),
                    prefs().getString("USER_LOGIN_RIDER_ID", "")).execute().body();
            for (Consignment task : trip.getData().getTaskData()) {
                if (task.getReference_number().equals(referenceNumber)) return task;
            }
            // The task may be missing from the server's trip data entirely, which is reported
            // rather than returned as null.
            throw new AssertionError(referenceNumber + " not in the trip");
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void signatureIsSignedThenTheDeliveryIsCommitted() throws Exception {
        backend = startBackend(process("success_recipient_signature", "mandatory"));
        TmsMainLandingActivity main = land();
        RetailTaskDetailFragment detail = openFirstTaskAndCheckIn(main);
        detail.getView().findViewById(R.id.tv_footer_delivered).performClick();
        TestBackend.waitFor(() -> top(main) instanceof SignatureFragment);
        BulkArray delivery = bulk(main);
        layOut(main);
        View done = top(main).getView().findViewById(R.id.btn_signature_done);
        // A mandatory signature is not skipped.
        done.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(top(main) instanceof SignatureFragment);

        SignaturePad pad = top(main).getView().findViewById(R.id.signature_pad);
        // One stroke of four events sharing a down time: a down at (50,50), two moves and an up at
        // (260,120), 20 ms apart.
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 120, 90, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, 200, 60, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 260, 120, 0));
        done.performClick();
        waitForCommit("CN10001");
        // The signature is saved to a file whose path is stored on the first consignment. The file
        // must be non-empty.
        String signature = delivery.getConsignments().get(0).getSignaturePhotoPath();
        assertNotNull(signature);
        assertTrue(new File(signature).length() > 0);
    }

    @Test
    public void kycDocumentIsRecordedThenTheDeliveryIsCommitted() throws Exception {
        backend = startBackend(process("success_kyc_type", "mandatory", "success_kyc_number", "mandatory"));
        TmsMainLandingActivity main = land();
        openFirstTaskAndCheckIn(main).getView().findViewById(R.id.tv_footer_delivered).performClick();
        TestBackend.waitFor(() -> top(main) instanceof KycDocumentFragment);
        BulkArray delivery = bulk(main);
        View kyc = top(main).getView();
        kyc.findViewById(R.id.tv_kyc_type).performClick();
        // The tap on the type field has just shown a list dialog. Position 0 is clicked, then the
        // positive button confirms it.
        AlertDialog types = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = types.getListView();
        list.performItemClick(null, 0, 0);
        types.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The Aadhaar number must match the document type's pattern.
        ((EditText) kyc.findViewById(R.id.et_kyc_document_number)).setText("1234");
        kyc.findViewById(R.id.bt_save_kyc).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(top(main) instanceof KycDocumentFragment);
        ((EditText) kyc.findViewById(R.id.et_kyc_document_number)).setText("123412341234");
        kyc.findViewById(R.id.bt_save_kyc).performClick();
        waitForCommit("CN10001");
        assertEquals("kyc-1", delivery.getKyc_type_id());
        assertEquals("123412341234", delivery.getKyc_number());
    }

    @Test
    public void scannedConsignmentNumberConfirmsTheDelivery() throws Exception {
        backend = startBackend(process("show_barcode_scanner", "mandatory"));
        TmsMainLandingActivity main = land();
        openFirstTaskAndCheckIn(main).getView().findViewById(R.id.tv_footer_delivered).performClick();
        TestBackend.waitFor(() -> top(main) instanceof DeliveryBarcodeScanFragment);
        DeliveryBarcodeScanFragment scan = (DeliveryBarcodeScanFragment) top(main);
        BulkArray delivery = bulk(main);
        // Another consignment's label does not confirm this one.
        scan.resultFound("CN10002");
        // Done after a non-matching code keeps the scan screen open.
        scan.getView().findViewById(R.id.delivery_scan_consignment_done).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(top(main) instanceof DeliveryBarcodeScanFragment);
        scan.resultFound("CN10001");
        scan.getView().findViewById(R.id.delivery_scan_consignment_done).performClick();
        waitForCommit("CN10001");
        // The matching scanned code is stored as the consignment's barcode.
        assertEquals("CN10001", delivery.getConsignments().get(0).getBarcode());
    }

    @Test
    public void scannerStartedWithTheCameraGrantedStopsOnPauseAndRestartsOnResume() throws Exception {
        backend = startBackend(process("show_barcode_scanner", "mandatory"));
        TmsMainLandingActivity main = land();
        openFirstTaskAndCheckIn(main).getView().findViewById(R.id.tv_footer_delivered).performClick();
        TestBackend.waitFor(() -> top(main) instanceof DeliveryBarcodeScanFragment);
        View scan = top(main).getView();
        View camera = scan.findViewById(R.id.firebase_camera_view);
        // Tapping the scan icon shows the camera view.
        scan.findViewById(R.id.iv_delivery_scan_consignment_reference_number).performClick();
        assertEquals(View.VISIBLE, camera.getVisibility());
        // The app goes to the background and comes back.
        PickupTaskFlowTest.pause(main);
        assertEquals(View.GONE, camera.getVisibility());
        PickupTaskFlowTest.resume(main);
        assertEquals(View.VISIBLE, camera.getVisibility());
        // The scanner thread is ended so it does not outlive the test.
        TestBackend.endScannerThread();
    }

    @Test
    public void proofPhotoAndCommentAreAddedThenTheDeliveryIsCommitted() throws Exception {
        backend = startBackend(process("success_photo_poc", "mandatory", "success_comment", "optional"));
        TmsMainLandingActivity main = land();
        openFirstTaskAndCheckIn(main).getView().findViewById(R.id.tv_footer_delivered).performClick();
        TestBackend.waitFor(() -> top(main) instanceof AddAttemptProofFragment);
        View proof = top(main).getView();
        BulkArray delivery = bulk(main);
        // Tapping the photo placeholder starts the capture intent that takePhoto answers.
        proof.findViewById(R.id.iv_attempt_proof).performClick();
        takePhoto(main);
        // The screen shows the photo once it has stored its compressed copy.
        TestBackend.waitFor(() -> proof.findViewById(R.id.view_attempt_proof_placeholder).getVisibility() == View.GONE);
        ((EditText) proof.findViewById(R.id.et_attempt_proof_comments)).setText("Left with the customer");
        proof.findViewById(R.id.btn_proof_added_save).performClick();
        waitForCommit("CN10001");
        String photo = delivery.getConsignments().get(0).getPhotoPath();
        assertTrue(new File(photo).length() > 0);
        // Online, the status goes to the server, then the photo to the upload address it answers with.
        startUploadService();
        // The wait ends only once the server reports the task delivered and the DB has no
        // proof-of-delivery uploads left, so both uploads must have finished.
        TestBackend.waitFor(() -> "delivered".equals(serverTask("CN10001").getStatus())
                && RiderApplication.getDbHelper().getNumberOfPendingPODUploads() == 0);
    }

    @Test
    public void feedbackIsSubmittedThenTheDeliveryIsCommitted() throws Exception {
        backend = startBackend(process().andThen(settings -> settings.addProperty("enable_feedback_fragment", true)));
        TmsMainLandingActivity main = land();
        openFirstTaskAndCheckIn(main).getView().findViewById(R.id.tv_footer_delivered).performClick();
        TestBackend.waitFor(() -> top(main) instanceof FeedbackFragment);
        View feedback = top(main).getView();
        assertEquals(main.getString(R.string.add_feedback_title), ((TextView) feedback.findViewById(R.id.tv_toolbar_label)).getText().toString());
        ((RatingBar) feedback.findViewById(R.id.customerRating)).setRating(5);
        RecyclerView reasons = feedback.findViewById(R.id.rvFeedback);
        // The wait is for the reasons list to hold its two entries.
        TestBackend.waitFor(() -> reasons.getAdapter() != null && reasons.getAdapter().getItemCount() == 2);
        // The rider taps the first reason (the list's own row click).
        RecyclerView.ViewHolder first = reasons.getAdapter().createViewHolder(reasons, reasons.getAdapter().getItemViewType(0));
        reasons.getAdapter().bindViewHolder(first, 0);
        first.itemView.findViewById(R.id.llMainFeedbackView).performClick();
        feedback.findViewById(R.id.btnSubmit).performClick();
        waitForCommit("CN10001");
        assertFalse(top(main) instanceof FeedbackFragment);
    }

    @Test
    public void changingTheRatingDropsThePickedFeedbackReason() throws Exception {
        backend = startBackend(process().andThen(settings -> settings.addProperty("enable_feedback_fragment", true)));
        TmsMainLandingActivity main = land();
        openFirstTaskAndCheckIn(main).getView().findViewById(R.id.tv_footer_delivered).performClick();
        TestBackend.waitFor(() -> top(main) instanceof FeedbackFragment);
        View feedback = top(main).getView();
        RatingBar rating = feedback.findViewById(R.id.customerRating);
        RecyclerView reasons = feedback.findViewById(R.id.rvFeedback);
        TestBackend.waitFor(() -> reasons.getAdapter() != null);
        // The first adapter is kept so the wait below can notice when it is replaced.
        Object shown = reasons.getAdapter();
        rating.setRating(5);
        TestBackend.waitFor(() -> reasons.getAdapter() != shown);
        Object fiveStar = reasons.getAdapter();
        // The rider picks a five-star reason, then lowers the rating and submits without a new pick.
        RecyclerView.ViewHolder first = reasons.getAdapter().createViewHolder(reasons, reasons.getAdapter().getItemViewType(0));
        reasons.getAdapter().bindViewHolder(first, 0);
        first.itemView.findViewById(R.id.llMainFeedbackView).performClick();
        rating.setRating(1);
        // This is the adapter for the one-star rating, which has no picked reason.
        TestBackend.waitFor(() -> reasons.getAdapter() != fiveStar);
        feedback.findViewById(R.id.btnSubmit).performClick();
        // Nothing is posted (a post's loader stays until its reply, which closes the screen).
        TestBackend.waitFor(() -> RiderUtils.alertdialog == null || !RiderUtils.alertdialog.isShowing());
        assertTrue(top(main) instanceof FeedbackFragment);
        assertFalse(RiderApplication.getDbHelper().transactionExists("CN10001", null));
    }

    @Test
    public void undeliveredWithReasonAndCommentIsCommitted() throws Exception {
        backend = startBackend(process("failure_non_delivery_reason", "mandatory", "failure_comment", "mandatory"));
        TmsMainLandingActivity main = land();
        openFirstTaskAndCheckIn(main).getView().findViewById(R.id.tv_footer_undelivered).performClick();
        TestBackend.waitFor(() -> top(main) instanceof UndeliveredSelectReasonFragment);
        BulkArray attempt = bulk(main);
        View reason = top(main).getView();
        // A reason is required.
        reason.findViewById(R.id.btn_add_attempt_proof).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(top(main) instanceof UndeliveredSelectReasonFragment);
        Spinner reasons = reason.findViewById(R.id.spinner_undeliverd_reason);
        // The spinner's listener is called directly for position 0, which is expected to set the
        // reason asserted below on the bulk array.
        reasons.getOnItemSelectedListener().onItemSelected(reasons, null, 0, 0);
        reason.findViewById(R.id.btn_add_attempt_proof).performClick();
        TestBackend.waitFor(() -> top(main) instanceof AddAttemptProofFragment);
        assertEquals("Customer not available", attempt.getReason());
        View proof = top(main).getView();
        ((EditText) proof.findViewById(R.id.et_attempt_proof_comments)).setText("Door locked");
        proof.findViewById(R.id.btn_proof_added_save).performClick();
        waitForCommit("CN10001");
        // An undelivered commit leaves the status "attempted".
        assertEquals("attempted", attempt.getStatus());
    }

    @Test
    public void reasonListShowsWhenNoReasonCategoryIsSetUp() throws Exception {
        // The category flow is on, but the organisation has no categories; multimedia upload is on.
        backend = startBackend(process("failure_non_delivery_reason", "mandatory").andThen(settings -> {
            settings.addProperty("show_reason_category", true);
            settings.add("reason_category", new JsonArray());
            settings.add("reason_list", new JsonArray());
            settings.addProperty("allow_multimedia_upload", true);
        }));
        TmsMainLandingActivity main = land();
        openFirstTaskAndCheckIn(main).getView().findViewById(R.id.tv_footer_undelivered).performClick();
        TestBackend.waitFor(() -> top(main) instanceof UndeliveredSelectReasonFragment);
        View reason = top(main).getView();
        // The plain reason list is offered instead, so the required reason can be picked.
        assertEquals(View.VISIBLE, reason.findViewById(R.id.tv_undelivered_reasons_select_text).getVisibility());
        assertEquals(View.VISIBLE, reason.findViewById(R.id.spinner_undeliverd_reason).getVisibility());
    }

    @Test
    public void reasonOfAnUnlistedCategoryIsOfferedUnderOther() throws Exception {
        // Two categories, one of them without reasons; the second reason names a category the list lacks.
        backend = startBackend(process("failure_non_delivery_reason", "mandatory", "failure_comment", "mandatory").andThen(settings -> {
            settings.addProperty("show_reason_category", true);
            settings.add("reason_category", JsonParser.parseString("[{\"name\":\"Customer\",\"id\":\"cat-customer\",\"is_ndr\":true,\"is_npr\":true},"
                    + "{\"name\":\"Address\",\"id\":\"cat-address\",\"is_ndr\":true,\"is_npr\":true}]"));
            settings.add("reason_list", JsonParser.parseString("[{\"id\":\"11\",\"name\":\"Customer not available\",\"reason_category_id\":\"cat-customer\",\"reason_id\":\"11\",\"is_ndr\":true,\"is_npr\":true},"
                    + "{\"id\":\"12\",\"name\":\"Shop closed\",\"reason_category_id\":\"cat-shop\",\"reason_id\":\"12\",\"is_ndr\":true,\"is_npr\":true}]"));
        }));
        TmsMainLandingActivity main = land();
        openFirstTaskAndCheckIn(main).getView().findViewById(R.id.tv_footer_undelivered).performClick();
        TestBackend.waitFor(() -> top(main) instanceof UndeliveredSelectReasonFragment);
        // The categories, then "Other" with the reason whose category is unknown, then the hint row.
        Spinner categories = top(main).getView().findViewById(R.id.spinner_parent_undeliverd_reason);
        assertEquals(4, categories.getAdapter().getCount());
        ParentReasonMaster.ParentReasonMasterItem other = (ParentReasonMaster.ParentReasonMasterItem) categories.getAdapter().getItem(2);
        assertEquals("Other", other.getName());
        assertEquals("Shop closed", other.getChildReasons().get(0).getName());
    }

    @Test
    public void failedTaskIsListedAndReattempted() throws Exception {
        backend = startBackend(process().andThen(settings -> settings.addProperty("enable_reattempt_for_failed_tasks_in_tms_app", true)));
        TmsMainLandingActivity main = land();
        openFirstTaskAndCheckIn(main).getView().findViewById(R.id.tv_footer_undelivered).performClick();
        waitForCommit("CN10001");
        startUploadService();
        TestBackend.waitFor(() -> "attempted".equals(serverTask("CN10001").getStatus()));
        // The back press leaves the task screen before the list is opened again from the
        // dashboard.
        main.onBackPressed();
        TaskListItemFragment list = openTaskList(main);
        Toolbar toolbar = list.getView().findViewById(R.id.toolbar);
        // The toolbar menu action opens the undelivered list, which should then hold exactly one
        // row.
        toolbar.getMenu().performIdentifierAction(R.id.menu_item_undelivered_tasks, 0);
        TestBackend.waitFor(() -> top(main) instanceof UndeliveredFragment);
        RecyclerView failed = top(main).getView().findViewById(R.id.rv_task_list_item);
        TestBackend.waitFor(() -> failed.getAdapter() != null && failed.getAdapter().getItemCount() == 1);
        layOut(main);
        // After re-attempt, the server marks the task as a re-attempt and sets its status back to
        // incomplete.
        row(failed, "CN10001").findViewById(R.id.btn_re_attempt).performClick();
        TestBackend.waitFor(() -> serverTask("CN10001").isReAttempt());
        assertEquals("incomplete", serverTask("CN10001").getStatus());
    }

    @Test
    public void invoiceOpensInTheViewer() throws Exception {
        backend = startBackend(process());
        TmsMainLandingActivity main = land();
        RetailTaskDetailFragment detail = openFirstTaskAndCheckIn(main);
        detail.getView().findViewById(R.id.tv_download_invoice).performClick();
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://docs.example/invoice/CN10001.pdf", view.getDataString());
    }
}
