package com.garlafen.riderapp.transport.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garlafen.riderapp.transport.RiderApplication;
import com.garlafen.riderapp.transport.TestBackend;
import com.garlafen.riderapp.transport.models.UpdateStatusPostModel;
import com.garlafen.riderapp.transport.network.HeaderGenerator;
import com.garlafen.riderapp.transport.ui.activities.TmsMainLandingActivity;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.Calendar;

import backend.BackendServer;
import in.garlafen.riderapp.tms.R;

/**
 * Cash/bank: after a cash COD delivery the drawer's cash balance item (ALLOW_BANK_DEPOSIT from the
 * login settings) lists the ledger and the rider's cash; the deposit screen photographs the slip,
 * uploads it and records the deposit.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class FragmentBankDepositTest {

    private BackendServer backend;
    private TmsMainLandingActivity landing;

    @Before
    public void logInDeliverCashAndLand() throws Exception {
        backend = TestBackend.start(true);
        Intent next = TestBackend.logIn("rider1", "rider@123");
        // What the upload service sends after CN10002 (COD 1499) is delivered against cash.
        UpdateStatusPostModel delivered = new Gson().fromJson("{\"bulk_array\":[{\"status\":\"delivered\",\"bulk_id\":\"b-1\","
                + "\"payment_details\":[{\"cod_collection_mode\":\"cash\",\"cod_amount\":1499.0}],"
                + "\"consignments\":[{\"reference_number\":\"CN10002\",\"task_type\":\"delivery\"}]}]}", UpdateStatusPostModel.class);
        assertTrue(RiderApplication.riderService.updateStatus(HeaderGenerator.createHeaderMap(RuntimeEnvironment.getApplication()),
                delivered).execute().isSuccessful());
        landing = Robolectric.buildActivity(TmsMainLandingActivity.class, next).setup().get();
        TestBackend.waitFor(() -> true);
    }

    @After
    public void stop() {
        TestBackend.stop(backend);
    }

    /** A tap on a debounced button: the device clock has run for a while since boot. */
    private static void tap(View button) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        button.performClick();
        TestBackend.waitFor(() -> true);
    }

    /** The camera: it writes its photo to the shared file and answers OK. */
    private void takeSlipPhoto(FragmentBankDeposit deposit) throws Exception {
        tap(deposit.getView().findViewById(R.id.view_attempt_proof_placeholder));
        Intent camera = shadowOf(landing).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        OutputStream out = landing.getContentResolver().openOutputStream(output);
        Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        try {
            out.close();
        } catch (RuntimeException jdkModules) {
            // Robolectric's descriptor close needs java.io opened on JDK 17; the bytes are written.
        }
        shadowOf(landing).receiveResult(camera, Activity.RESULT_OK, null);
        TestBackend.waitFor(() -> true);
    }

    @Test
    public void cashBalanceListsTheLedgerAndTheDepositIsRecorded() throws Exception {
        FragmentLastTransaction last = openCashBalance();
        RecyclerView list = last.getView().findViewById(R.id.rvLastTxns);
        TestBackend.waitFor(() -> list.getAdapter().getItemCount() == 1);
        // The ledger row is laid out.
        TestBackend.waitFor(() -> list.getChildCount() == 1);

        FragmentBankDeposit deposit = openDepositOfToday(last);
        takeSlipPhoto(deposit);

        tap(deposit.getView().findViewById(R.id.btSubmit));
        // On success the app closes the cash screens and shows the landing view again.
        TestBackend.waitFor(() -> landing.getSupportFragmentManager().findFragmentByTag("FragmentBankDeposit") == null);
        assertEquals(View.GONE, landing.findViewById(R.id.frame_fragments_container).getVisibility());

        // The deposit is booked: the cash the rider holds, read back through the app's own call, is zero.
        assertEquals(0.0, RiderApplication.riderService.getRiderDetails(HeaderGenerator.createHeaderMap(landing)).execute()
                .body().getData().getWorkerCredits(), 0.001);
    }

    @Test
    public void theDepositIsPostedOnlyOnceTheSlipIsUploaded() throws Exception {
        FragmentLastTransaction last = openCashBalance();
        FragmentBankDeposit deposit = openDepositOfToday(last);
        takeSlipPhoto(deposit);

        tap(deposit.getView().findViewById(R.id.btSubmit));
        TestBackend.waitFor(() -> !deposit.getUploadedImageUrl().isEmpty());
        // The slip's URL is in; while the main thread is held the slip is not yet compressed and
        // uploaded, and no deposit may be booked meanwhile.
        Thread.sleep(1000);
        assertEquals(1499.0, RiderApplication.riderService.getRiderDetails(HeaderGenerator.createHeaderMap(landing)).execute()
                .body().getData().getWorkerCredits(), 0.001);
        TestBackend.waitFor(() -> landing.getSupportFragmentManager().findFragmentByTag("FragmentBankDeposit") == null);
        assertEquals(0.0, RiderApplication.riderService.getRiderDetails(HeaderGenerator.createHeaderMap(landing)).execute()
                .body().getData().getWorkerCredits(), 0.001);
        assertEquals(200, ((HttpURLConnection) new URL(deposit.getUploadedImageUrl()).openConnection()).getResponseCode());
    }

    @Test
    public void depositWithoutTheSlipPhotoIsRefusedAndTheScreenStaysUsable() throws Exception {
        FragmentLastTransaction last = openCashBalance();
        FragmentBankDeposit deposit = openDepositOfToday(last);
        // No photo is taken.
        tap(deposit.getView().findViewById(R.id.btSubmit));

        assertTrue(deposit.getView().findViewById(R.id.btSubmit).isEnabled());
        assertEquals("Please add an proof image", ShadowToast.getTextOfLatestToast());
        assertSame(deposit, landing.getSupportFragmentManager().findFragmentByTag("FragmentBankDeposit"));
        assertEquals(1499.0, RiderApplication.riderService.getRiderDetails(HeaderGenerator.createHeaderMap(landing)).execute()
                .body().getData().getWorkerCredits(), 0.001);
    }

    /** Opens the cash balance from the drawer, once it shows the 1499 the rider holds. */
    private FragmentLastTransaction openCashBalance() {
        RiderProfileFragmentTest.clickDrawerItem(landing, 14);
        FragmentLastTransaction last = (FragmentLastTransaction) landing.getSupportFragmentManager()
                .findFragmentByTag(landing.getString(R.string.fragment_last_txns));
        TestBackend.waitFor(() -> "1499.0".equals(((TextView) last.getView().findViewById(R.id.tvTotalCashBalance)).getText().toString()));
        return last;
    }

    /** Opens the deposit screen from the cash balance and fills in the bank and today's date. */
    private FragmentBankDeposit openDepositOfToday(FragmentLastTransaction last) {
        tap(last.getView().findViewById(R.id.btDepoist));
        TestBackend.waitFor(() -> landing.getSupportFragmentManager().findFragmentByTag("FragmentBankDeposit") != null);
        FragmentBankDeposit deposit = (FragmentBankDeposit) landing.getSupportFragmentManager().findFragmentByTag("FragmentBankDeposit");
        TestBackend.waitFor(() -> deposit.getView() != null);
        ((EditText) deposit.getView().findViewById(R.id.et_bank_name)).setText("State Bank");
        Calendar today = Calendar.getInstance();
        deposit.onDateSet(null, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        return deposit;
    }
}
