package com.garlafen.riderapp.transport.flmloading.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garlafen.riderapp.transport.R;
import com.garlafen.riderapp.transport.TestBackend;
import com.garlafen.riderapp.transport.ui.activities.TmsLoginActivty;
import com.garlafen.riderapp.transport.ui.activities.TmsMainLandingActivity;
import com.garlafen.riderapp.transport.utils.RiderUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import backend.BackendServer;

/**
 * FLM loading: rider1, logged in through the login screen, starts loading from the trip card, scans
 * a consignment of the trip and completes a partial loading; the refreshed trip card shows what is
 * left.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class LoadingListFragmentTest {

    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        // true: the app's Retrofit callbacks run on the main looper, which TestBackend.waitFor
        // turns, rather than on OkHttp threads.
        backend = TestBackend.start(true);
        // Granted before any screen starts, so the permission checks the screens make already
        // pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE);
    }

    @After
    public void tearDown() {
        TestBackend.stop(backend);
    }

    /** rider1 logged in through the login screen (organisation chosen), on the landing screen with the trip fetched. */
    public static TmsMainLandingActivity landAsRider() {
        // The prefs the organisation screen would write for org demo; they must be set before the
        // login screen is built.
        RiderUtils.getSharedPrefEditor(RuntimeEnvironment.getApplication())
                .putString("USER_LOGIN_ORG_PRETTY_NAME", "demo").putString("USER_LOGIN_ORG_ID", "org-demo").apply();
        TmsLoginActivty login = Robolectric.buildActivity(TmsLoginActivty.class).setup().get();
        ((EditText) login.findViewById(R.id.et_login_id)).setText("rider1");
        ((EditText) login.findViewById(R.id.et_login_pass)).setText("rider@123");
        login.findViewById(R.id.bt_login).performClick();
        // peek leaves the intent queued, so getNextStartedActivity below still returns it.
        TestBackend.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(TmsMainLandingActivity.class.getName(), next.getComponent().getClassName());
        // Built from the login's own intent, so the landing screen gets whatever extras the login
        // put on it.
        TmsMainLandingActivity activity = Robolectric.buildActivity(TmsMainLandingActivity.class, next).setup().get();
        TestBackend.waitFor(() -> "TRP-5001".equals(text(activity, R.id.tv_current_trip_number)));
        return activity;
    }

    public static String text(android.app.Activity activity, int id) {
        // Throws ClassCastException if the view is not a TextView and NullPointerException if the
        // id is not in the activity's views.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static Fragment shown(TmsMainLandingActivity activity) {
        // The fragment now in the landing screen's container, or null when none is attached.
        return activity.getSupportFragmentManager().findFragmentById(R.id.frame_fragments_container);
    }

    public static void confirmLatestDialog() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The condition already holds, so waitFor skips its loop and idles the main looper once,
        // running what the click queued.
        TestBackend.waitFor(() -> true);
    }

    @Test
    public void scanAndCompletePartialLoading() {
        TmsMainLandingActivity activity = landAsRider();
        LoadingListFragment list = openLoadingList(activity);
        // Nothing scanned yet out of the trip's three CNs.
        assertEquals("CNs: 0/3 Scanned", ((TextView) list.requireView().findViewById(R.id.tv_header_cn_count)).getText().toString());
        RecyclerView rows = list.requireView().findViewById(R.id.listView);
        // Rows bind after the list is shown; scanning waits for at least one.
        TestBackend.waitFor(() -> rows.getChildCount() > 0);

        scanOneAndValidate(activity, list, "CN10001");

        list.requireView().findViewById(R.id.btn_complete_loading).performClick();
        // Confirms the complete-loading dialog; the list leaves the container once the completion
        // goes through.
        confirmLatestDialog();
        TestBackend.waitFor(() -> !(shown(activity) instanceof LoadingListFragment));

        // The landing screen keeps its old count until refreshed; with one of three CNs loaded, 3
        // - 1 = 2 remain pending.
        activity.findViewById(in.garlafen.riderapp.tms.R.id.iv_toolbar_refresh).performClick();
        TestBackend.waitFor(() -> "Loading (2 CNs pending)".equals(text(activity, R.id.btnTripLoading)));
    }

    @Test
    public void lowerCaseScanLoadsTheTripConsignmentAndEachRowTakesAPhoto() throws Exception {
        TmsMainLandingActivity activity = landAsRider();
        LoadingListFragment list = openLoadingList(activity);
        RecyclerView rows = list.requireView().findViewById(R.id.listView);
        // Two bound rows are needed, since the loop below uses positions 0 and 1.
        TestBackend.waitFor(() -> rows.getChildCount() > 1);

        // A label read in lower case is the trip's CN10001.
        scanOneAndValidate(activity, list, "cn10001");

        // The camera app writes a photo for one row, then for the next; each is uploaded.
        for (int row = 0; row < 2; row++) {
            // Copied into an effectively final local so the waitFor lambda can read it.
            int position = row;
            rows.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.btnClickImage).performClick();
            // The row's button starts the camera app for a result; the intent carries the output
            // URI where the app expects the photo.
            Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
            Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            // Writes an 800x600 JPEG at quality 90 into the app's external Pictures directory,
            // named by the URI's last path segment, taking that segment as the file name the app
            // chose.
            try (FileOutputStream out = new FileOutputStream(new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), output.getLastPathSegment()))) {
                Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            // RESULT_OK tells the fragment the photo is in place; the wait below expects the row's
            // view-image button to appear after the upload.
            shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
            TestBackend.waitFor(() -> rows.findViewHolderForAdapterPosition(position).itemView
                    .findViewById(R.id.btnViewImage).getVisibility() == View.VISIBLE);
        }
    }

    /** Opens loading from the landing screen once the trip's three CNs are pending. */
    private static LoadingListFragment openLoadingList(TmsMainLandingActivity activity) {
        // Waits for the trip fetch, so the loading button reads three pending CNs before it is
        // tapped.
        TestBackend.waitFor(() -> "Loading (3 CNs pending)".equals(text(activity, R.id.btnTripLoading)));
        activity.findViewById(R.id.btnTripLoading).performClick();
        // isShown also needs the scan button's ancestors visible, so the list is ready, not only
        // attached.
        TestBackend.waitFor(() -> shown(activity) instanceof LoadingListFragment
                && shown(activity).requireView().findViewById(R.id.btn_scan).isShown());
        return (LoadingListFragment) shown(activity);
    }

    /** Scans this label, validates, and checks the list counts one CN as scanned. */
    private static void scanOneAndValidate(TmsMainLandingActivity activity, LoadingListFragment list, String label) {
        list.requireView().findViewById(R.id.btn_scan).performClick();
        TestBackend.waitFor(() -> shown(activity) instanceof LoadingScanFlmFragment);
        LoadingScanFlmFragment scan = (LoadingScanFlmFragment) shown(activity);
        // Feeds the label as if the camera had decoded it; the count reaching 1 means the scan was
        // accepted.
        scan.resultFound(label);
        TestBackend.waitFor(() -> "1".equals(((TextView) scan.requireView().findViewById(R.id.tvCnCount)).getText().toString()));
        // The camera opens again for the next CN; the screen stops it on leaving.
        TestBackend.endScannerThread();
        // Validate returns to the same LoadingListFragment instance, whose header then counts the
        // one CN.
        scan.requireView().findViewById(R.id.btnValidate).performClick();
        TestBackend.waitFor(() -> shown(activity) == list);
        assertEquals("CNs: 1/3 Scanned", ((TextView) list.requireView().findViewById(R.id.tv_header_cn_count)).getText().toString());
    }
}
