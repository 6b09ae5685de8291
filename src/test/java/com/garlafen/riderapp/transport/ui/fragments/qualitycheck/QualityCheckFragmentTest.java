/*
 * Runs the quality check from the landing screen. Each open consignment of rider1's trip gets a
 * photo through the multi-image picker, the checks are submitted, and the server's trip data is
 * read back. takePhoto acts as the camera app: it writes a JPEG to the file that the capture
 * intent names and returns RESULT_OK. openQualityCheck waits for the pending count before opening
 * the screen, and serverTask fetches the trip from the backend to pick out one consignment. Setup
 * starts the backend and grants location, storage, camera and call permissions on the application
 * up front. The second test checks that two quick photos are uploaded as two distinct files.
 */
package com.garlafen.riderapp.transport.ui.fragments.qualitycheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.recyclerview.widget.RecyclerView;

import com.garlafen.riderapp.transport.R;
import com.garlafen.riderapp.transport.RiderApplication;
import com.garlafen.riderapp.transport.TestBackend;
import com.garlafen.riderapp.transport.flmloading.fragments.LoadingListFragmentTest;
import com.garlafen.riderapp.transport.models.Consignment;
import com.garlafen.riderapp.transport.models.TripTaskListResponse;
import com.garlafen.riderapp.transport.network.HeaderGenerator;
import com.garlafen.riderapp.transport.ui.activities.TmsMainLandingActivity;
import com.garlafen.riderapp.transport.ui.fragments.multipleImageSelection.SelectMultipleImagesFragment;
import com.garlafen.riderapp.transport.utils.RiderUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Arrays;
import java.util.List;

import backend.BackendServer;

/**
 * Quality check: rider1 opens it from the trip card, photographs every open consignment (the photos
 * go to S3 through the signed URLs), submits, and the server holds the checks.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
// The photo picker decodes the capture with ImageDecoder, which needs the native graphics.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QualityCheckFragmentTest {

    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE);
    }

    @After
    public void tearDown() {
        TestBackend.stop(backend);
    }

    /** The camera app answers the capture intent: it writes a photo where asked. */
    private static void takePhoto(TmsMainLandingActivity main) throws Exception {
        // The one-argument form uses a fixed colour; the second test passes two different colours
        // so its two photos differ in bytes.
        takePhoto(main, Color.rgb(90, 160, 40));
    }

    private static void takePhoto(TmsMainLandingActivity main, int colour) throws Exception {
        // Takes the next capture request that the activity started for a result. If the app never
        // asked for a photo, this is null and the assertion fails here instead of on a null
        // dereference below.
        ShadowActivity.IntentForResult capture = shadowOf(main).getNextStartedActivityForResult();
        assertNotNull(capture);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // The app chooses where the photo goes, through the EXTRA_OUTPUT URI. Only its last path
        // segment is used, as the file name inside the app's external Pictures directory.
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File file = new File(main.getExternalFilesDir(Environment.DIRECTORY_PICTURES), output.getLastPathSegment());
        // A 640 by 480 bitmap of one colour, saved as JPEG at quality 90, is the captured photo.
        Bitmap photo = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        photo.eraseColor(colour);
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result answers that same intent, so the app's capture callback runs as if the camera
        // had returned. The empty result intent carries no data because the photo is already in
        // the file.
        shadowOf(main).receiveResult(capture.intent, Activity.RESULT_OK, new Intent());
    }

    private static Consignment serverTask(String referenceNumber) throws Exception {
        // The trip is fetched with the app's own service and headers, for the rider id that login
        // saved in shared preferences; execute() runs the call synchronously on this thread.
        TripTaskListResponse trip = RiderApplication.riderService.getTripData(
                HeaderGenerator.createHeaderMap(RuntimeEnvironment.getApplication()),
                RiderUtils.getSharedPrefs(RuntimeEnvironment.getApplication()).getString("USER_LOGIN_RIDER_ID", "")).execute().body();
        // Returns the first task with the given reference number. If no task matches, the test
        // fails with an AssertionError naming the number.
        for (Consignment task : trip.getData().getTaskData()) if (task.getReference_number().equals(referenceNumber)) return task;
        throw new AssertionError(referenceNumber + " not in the trip");
    }

    /** Opens the quality check from the landing screen's button, once it counts the trip's 4 consignments. */
    private static QualityCheckFragment openQualityCheck(TmsMainLandingActivity main) {
        // The button text reads 4 CNs pending only once the trip has loaded, so this wait also
        // waits for the data.
        TestBackend.waitFor(() -> "Quality Check (4 CNs pending)".equals(LoadingListFragmentTest.text(main, R.id.btnQcCheck)));
        main.findViewById(R.id.btnQcCheck).performClick();
        // Waits for the fragment to be on top and for its list adapter, so callers can read rows
        // right away.
        TestBackend.waitFor(() -> LoadingListFragmentTest.shown(main) instanceof QualityCheckFragment
                && ((RecyclerView) LoadingListFragmentTest.shown(main).requireView().findViewById(R.id.rvQCView)).getAdapter() != null);
        return (QualityCheckFragment) LoadingListFragmentTest.shown(main);
    }

    @Test
    public void photographEveryConsignmentAndSubmit() throws Exception {
        TmsMainLandingActivity main = LoadingListFragmentTest.landAsRider();
        QualityCheckFragment qc = openQualityCheck(main);
        RecyclerView rows = qc.requireView().findViewById(R.id.rvQCView);
        assertEquals(4, rows.getAdapter().getItemCount());

        // One pass per row; the four rows match the item count checked above.
        for (int i = 0; i < 4; i++) {
            // The row as the list binds it.
            RecyclerView.ViewHolder row = rows.getAdapter().createViewHolder(rows, 0);
            rows.getAdapter().bindViewHolder(row, i);
            row.itemView.findViewById(R.id.btnClickImage).performClick();
            TestBackend.waitFor(() -> LoadingListFragmentTest.shown(main) instanceof SelectMultipleImagesFragment);
            SelectMultipleImagesFragment images = (SelectMultipleImagesFragment) LoadingListFragmentTest.shown(main);
            // Starting the capture directly; takePhoto then answers the intent that this call
            // started.
            images.onImageClicked();
            takePhoto(main);
            RecyclerView picked = images.requireView().findViewById(R.id.rv_selected_images);
            // After one capture the picker must show more than one item. The second test waits for
            // more than two after two captures, one above the number of photos.
            TestBackend.waitFor(() -> picked.getAdapter() != null && picked.getAdapter().getItemCount() > 1);
            images.requireView().findViewById(R.id.btn_Save_images).performClick();
            // A final copy of i, because the lambda below cannot capture the changing loop
            // variable.
            final int index = i;
            // Moves on only once consignment i holds exactly one image URL, that is, once its
            // photo has been uploaded and recorded.
            TestBackend.waitFor(() -> qc.getAdapter().getConsignmentsArray().get(index).getQualityCheckImageList().size() == 1);
        }
        assertTrue(qc.getAdapter().isAllQualityChecksCompleted());

        qc.requireView().findViewById(R.id.btn_submit_qc).performClick();
        TestBackend.waitFor(() -> !(LoadingListFragmentTest.shown(main) instanceof QualityCheckFragment));
        // The pending count drops from 4 to 0 after the submit.
        assertEquals("Quality Check (0 CNs pending)", LoadingListFragmentTest.text(main, R.id.btnQcCheck));
        // CN10002 is one of the four consignments; its server record must show the check done with
        // exactly one image.
        Consignment checked = serverTask("CN10002");
        assertTrue(checked.isQcStatus());
        assertEquals(1, checked.getQuality_check_image_list().size());
    }

    /** A second photo taken before the first photo's upload URL comes back: both photos are uploaded. */
    @Test
    public void secondPhotoBeforeFirstUploadUrlKeepsBoth() throws Exception {
        TmsMainLandingActivity main = LoadingListFragmentTest.landAsRider();
        QualityCheckFragment qc = openQualityCheck(main);
        RecyclerView rows = qc.requireView().findViewById(R.id.rvQCView);
        // Only the first row is used, and both photos go to that consignment.
        RecyclerView.ViewHolder row = rows.getAdapter().createViewHolder(rows, 0);
        rows.getAdapter().bindViewHolder(row, 0);
        row.itemView.findViewById(R.id.btnClickImage).performClick();
        TestBackend.waitFor(() -> LoadingListFragmentTest.shown(main) instanceof SelectMultipleImagesFragment);
        SelectMultipleImagesFragment images = (SelectMultipleImagesFragment) LoadingListFragmentTest.shown(main);
        // The main looper does not run between the two captures, so no upload URL has come back yet.
        images.onImageClicked();
        // Red and blue give two different JPEG files, so equal downloads would mean that one file
        // was stored for both.
        takePhoto(main, Color.RED);
        images.onImageClicked();
        takePhoto(main, Color.BLUE);
        RecyclerView picked = images.requireView().findViewById(R.id.rv_selected_images);
        // More than two items after two captures means both photos reached the picker.
        TestBackend.waitFor(() -> picked.getAdapter() != null && picked.getAdapter().getItemCount() > 2);
        images.requireView().findViewById(R.id.btn_Save_images).performClick();
        // The first consignment must end up with two image URLs, one per photo.
        TestBackend.waitFor(() -> qc.getAdapter().getConsignmentsArray().get(0).getQualityCheckImageList().size() == 2);

        List<String> uploaded = qc.getAdapter().getConsignmentsArray().get(0).getQualityCheckImageList();
        byte[][] photos = new byte[2][];
        for (int i = 0; i < 2; i++) {
            // Each URL is fetched with a plain GET, and the backend's upload route answers with
            // the bytes that were stored for it.
            try (InputStream in = new URL(uploaded.get(i)).openStream()) {
                photos[i] = in.readAllBytes();
            }
        }
        // Different bytes show that each URL kept its own photo.
        assertFalse("the first photo was replaced by the second", Arrays.equals(photos[0], photos[1]));
    }
}
