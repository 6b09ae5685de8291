package com.garlafen.riderapp.transport.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvevik.mpossdk.api.ConnectionType;
import com.galvevik.mpossdk.bluetooth.DeviceListDialog;
import com.galvevik.mpossdk.connection.ConnectionSettings;
import com.garlafen.payment.PaymentActivity;
import com.garlafen.payment.qrCode.model.PaymentStatusResponse;
import com.garlafen.payment.qrCode.usecase.PaymentStatusUseCase;
import com.garlafen.payment.usecase.PaymentResponseResolverUseCase;
import com.garlafen.riderapp.transport.R;
import com.garlafen.riderapp.transport.RiderApplication;
import com.garlafen.riderapp.transport.TestBackend;
import com.garlafen.riderapp.transport.adapters.PaymentModeAdapter;
import com.garlafen.riderapp.transport.models.BulkArray;
import com.garlafen.riderapp.transport.models.Consignment;
import com.garlafen.riderapp.transport.models.ConsignmentDB;
import com.garlafen.riderapp.transport.models.PaymentMode;
import com.garlafen.riderapp.transport.models.Transaction;
import com.garlafen.riderapp.transport.ui.activities.TmsMainLandingActivity;
import com.garlafen.riderapp.transport.ui.dialogs.PaymentCashDetailsDialog;
import com.garlafen.riderapp.transport.utils.RiderUtils;
import com.google.gson.Gson;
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
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import backend.BackendServer;
import io.garlafen.mobile_library_baseutils.common.base.BaseResponse;
import kotlin.Unit;
import terminal.TerminalServer;

/**
 * Collecting COD on the payment screen of the delivery flow, reached as the rider reaches it: rider1
 * logs in (the organisation's payment settings and delivery process land in prefs and DB), the trip
 * is read, the COD consignment CN10004 (250.00) is opened as its task row opens it, checked in and
 * marked delivered; the delivery process shows the optional OTP screen, which is submitted empty,
 * and the flow brings up PaymentFragment.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class PaymentFragmentTest {

    private BackendServer server;
    private TerminalServer terminal;

    @After
    public void stop() throws Exception {
        if (terminal != null) terminal.close();
        TestBackend.stop(server);
    }

    /**
     * The backend stand-in with the seed's organisation settings changed by these (name, JSON value)
     * pairs, the app pointed at it.
     */
    public static BackendServer startBackend(String... settings) throws Exception {
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/backend/seed.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject appSettings = seed.getAsJsonArray("organisations").get(0).getAsJsonObject().getAsJsonObject("app_settings");
        for (int i = 0; i < settings.length; i += 2) {
            appSettings.add(settings[i], JsonParser.parseString(settings[i + 1]));
        }
        Path file = Files.createTempFile("seed", ".json");
        Files.write(file, seed.toString().getBytes(StandardCharsets.UTF_8));
        forgetProcessStatics();
        return TestBackend.start(file, true);
    }

    /**
     * Robolectric runs the tests in one process, where a device starts each run afresh: FileProvider's
     * cache of the roots it read (each test has its own files folders) and the mPOS SDK's service
     * (bound to an earlier test's Bluetooth adapter) are dropped.
     */
    private static void forgetProcessStatics() {
        try {
            java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            synchronized (cache.get(null)) {
                ((java.util.Map<?, ?>) cache.get(null)).clear();
            }
            java.lang.reflect.Field service = com.galvevik.mpossdk.api.MPOSService.class.getDeclaredField("mposService");
            service.setAccessible(true);
            service.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Logs rider1 in through the login screen and opens the landing screen once the trip is in the DB. */
    public static TmsMainLandingActivity logInAndReadTrip() {
        return logInAndOpenLanding().get();
    }

    /** As logInAndReadTrip, with the landing screen's controller (to turn the device). */
    private static ActivityController<TmsMainLandingActivity> logInAndOpenLanding() {
        // The permissions the rider grants on the first run.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent next = TestBackend.logIn("rider1", "rider@123");
        assertEquals(TmsMainLandingActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<TmsMainLandingActivity> landing = Robolectric.buildActivity(TmsMainLandingActivity.class, next).setup();
        TestBackend.waitFor(() -> consignmentFromDb("CN10004") != null);
        return landing;
    }

    private static Consignment consignmentFromDb(String referenceNumber) {
        for (ConsignmentDB row : RiderApplication.getDbHelper().getAllConsignments(null)) {
            if (referenceNumber.equals(row.getReferenceNumber())) {
                Consignment consignment = RiderUtils.convertMetadataToTaskListDataObject(row.getMetaData());
                consignment.setReference_number(row.getReferenceNumber());
                return consignment;
            }
        }
        return null;
    }

    public static <T extends Fragment> T shown(FragmentManager fm, Class<T> type) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError(type.getSimpleName() + " not shown; have " + fm.getFragments());
    }

    /**
     * Opens the task as its row in the task list does (TmsTaskListItemAdapter.onTaskClick), checks
     * in, marks it delivered and submits the optional OTP screen empty: the flow's next screen is the
     * payment screen.
     */
    public static PaymentFragment openPaymentScreen(TmsMainLandingActivity landing, String referenceNumber) {
        Consignment consignment = consignmentFromDb(referenceNumber);
        consignment.setConfig_hash(RiderApplication.getDbHelper().getFlowConfigHash(consignment.getCustomer_id(),
                consignment.getProduct_type_id(), consignment.getService_type_id()));
        BulkArray bulkArray = new BulkArray();
        ArrayList<Consignment> consignments = new ArrayList<>();
        consignments.add(consignment);
        bulkArray.setConsignments(consignments);
        ((RiderApplication) landing.getApplication()).setBulkArray(bulkArray);
        RetailTaskDetailFragment detail = RetailTaskDetailFragment.newInstance();
        landing.switchFragment(landing.getSupportFragmentManager(), detail, landing.getString(R.string.fragment_task_list_detail_tag), "ADD");
        shadowOf(Looper.getMainLooper()).idle();
        detail.getView().findViewById(R.id.btn_check_in).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        detail.getView().findViewById(in.garlafen.riderapp.tms.R.id.tv_footer_delivered).performClick();
        OTPFragment otp = shown(landing.getSupportFragmentManager(), OTPFragment.class);
        otp.getView().findViewById(R.id.btn_submit).performClick();
        return shown(landing.getSupportFragmentManager(), PaymentFragment.class);
    }

    /** The payment rows the screen lists. */
    public static List<PaymentMode> rows(PaymentFragment payment) {
        RecyclerView list = payment.getView().findViewById(R.id.rv_payments_);
        return ((PaymentModeAdapter) list.getAdapter()).getPaymentModes();
    }

    /** Taps "collected" and waits for the delivered status transaction the flow's end stores. */
    public static JsonObject collectAndReadTransaction(PaymentFragment payment, String referenceNumber) {
        payment.getView().findViewById(R.id.btn_cash_collected).performClick();
        final Transaction[] found = new Transaction[1];
        TestBackend.waitFor(() -> {
            for (Transaction t : RiderApplication.getDbHelper().getAllTransactions(null)) {
                if (referenceNumber.equals(t.getReferenceNumber())) found[0] = t;
            }
            return found[0] != null;
        });
        return found[0].getMetaData();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void cardSaleOnTheTerminalComesBackIntoThePayment() throws Exception {
        server = startBackend();
        terminal = new TerminalServer(0);
        terminal.start();
        // The terminal reached over WiFi (the SDK's setting the app never writes itself).
        ConnectionSettings.storeConnectionSettings(RuntimeEnvironment.getApplication(), ConnectionType.CONNECTION_TYPE_WIFI,
                "127.0.0.1", String.valueOf(terminal.getPort()));
        TmsMainLandingActivity landing = logInAndReadTrip();
        PaymentFragment payment = openPaymentScreen(landing, "CN10004");
        assertEquals("250.0", text(payment.getView(), R.id.tv_payment_net_total));

        payment.getView().findViewById(R.id.fabPaymentCard).performClick();
        TestBackend.waitFor(() -> !rows(payment).isEmpty());

        // As the row goes to the server: the terminal's RRN and card scheme.
        JsonObject card = new Gson().toJsonTree(rows(payment).get(0)).getAsJsonObject();
        assertEquals("card", card.get("cod_collection_mode").getAsString());
        assertEquals(250.0, card.get("cod_amount").getAsDouble(), 0.001);
        String rrn = card.get("card_transaction_id").getAsString();
        assertTrue(rrn, rrn.matches("\\d{12}"));
        assertEquals("Visa", card.get("card_network").getAsString());
        assertEquals(View.GONE, payment.getView().findViewById(R.id.fabContainer).getVisibility());

        JsonObject transaction = collectAndReadTransaction(payment, "CN10004");
        assertTrue(transaction.toString(), transaction.toString().contains("\"card_transaction_id\":\"" + rrn + "\""));
    }

    @Test
    public void cardWithoutATerminalAsksForBluetoothThenListsThePairedTerminals() throws Exception {
        server = startBackend();
        BluetoothDevice terminalDevice = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(Collections.singleton(terminalDevice));
        TmsMainLandingActivity landing = logInAndReadTrip();
        PaymentFragment payment = openPaymentScreen(landing, "CN10004");

        // No terminal connected yet: the rider is asked for the Bluetooth permission first.
        payment.getView().findViewById(R.id.fabPaymentCard).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Manifest.permission.BLUETOOTH_CONNECT, shadowOf(landing).getLastRequestedPermission().requestedPermissions[0]);
        assertTrue(rows(payment).isEmpty());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        payment.getView().findViewById(R.id.fabPaymentCard).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog list = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(list), list instanceof DeviceListDialog && list.isShowing());
        ListView devices = (ListView) ((ViewGroup) list.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(1, devices.getAdapter().getCount());
        assertTrue(String.valueOf(devices.getAdapter().getItem(0)).endsWith("00:11:22:33:44:55"));
        assertTrue(rows(payment).isEmpty());
    }

    @Test
    public void manualCardEntryUploadsItsSlipPhoto() throws Exception {
        server = startBackend("show_payment_card_types", "true", "capture_image_on_card_payment", "true");
        TmsMainLandingActivity landing = logInAndReadTrip();
        PaymentFragment payment = openPaymentScreen(landing, "CN10004");

        payment.getView().findViewById(R.id.fabPaymentCard).performClick();
        PaymentCashDetailsDialog dialog = shown(payment.getChildFragmentManager(), PaymentCashDetailsDialog.class);
        View form = dialog.getView();
        assertEquals(View.VISIBLE, form.findViewById(R.id.transactionLayout).getVisibility());
        // The camera app writes its photo where the dialog asked and reports back.
        form.findViewById(R.id.view_attempt_proof_placeholder).performClick();
        Intent camera = shadowOf(landing).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The file behind the app's FileProvider URI (its external_files root), as the camera writes it.
        File photo = new File(landing.getExternalFilesDir(null), output.getPath().substring("/external_files/".length()));
        assertTrue(photo.getPath(), photo.getParentFile().isDirectory());
        try (OutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(landing).receiveResult(camera, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();

        ((EditText) form.findViewById(R.id.etEnterCardNumber)).setText("TXN778812");
        form.findViewById(R.id.btAdd).performClick();
        TestBackend.waitFor(() -> !rows(payment).isEmpty());

        PaymentMode card = rows(payment).get(0);
        assertEquals("card", card.getType());
        assertEquals(250.0, card.getAmount(), 0.001);
        assertEquals("TXN778812", ((RiderApplication) landing.getApplication()).getBulkArray().getPayment_transaction_id());
        String photoUrl = card.getTransactionImageURL();
        assertTrue(photoUrl, photoUrl.startsWith(server.getBaseUrl().replace("/api/", "/uploads/")));
        TestBackend.waitFor(() -> httpStatus(photoUrl) == 200);
    }

    private static int httpStatus(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("HEAD");
            return connection.getResponseCode();
        } catch (Exception e) {
            return -1;
        }
    }

    /** Opens the QR payment the FAB starts and waits until its QR code is pending. */
    private static PaymentActivity openQrPayment(TmsMainLandingActivity landing, PaymentFragment payment) {
        payment.getView().findViewById(R.id.fabPaymentQR).performClick();
        Intent started = shadowOf(landing).getNextStartedActivity();
        assertEquals(PaymentActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("CN10004", started.getStringExtra("transactionReference"));
        PaymentActivity qr = Robolectric.buildActivity(PaymentActivity.class, started).setup().get();
        TestBackend.waitFor(() -> !text(qr.getWindow().getDecorView(), com.garlafen.payment.R.id.tv_payment_status).isEmpty());
        return qr;
    }

    @Test
    public void upiQrPaymentComesBackAsUpi() throws Exception {
        // The stand-in settles a QR payment this many seconds after it is created.
        server = startBackend("payment_settle_seconds", "1");
        TmsMainLandingActivity landing = logInAndReadTrip();
        PaymentFragment payment = openPaymentScreen(landing, "CN10004");
        PaymentActivity qr = openQrPayment(landing, payment);
        assertTrue(rows(payment).isEmpty());

        Thread.sleep(1200);
        qr.findViewById(com.garlafen.payment.R.id.btn_check_payment_status).performClick();
        TestBackend.waitFor(qr::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(qr).getResultCode());

        assertEquals(1, rows(payment).size());
        assertEquals("upi", rows(payment).get(0).getType());
        assertEquals(250.0, rows(payment).get(0).getAmount(), 0.001);
        assertEquals(View.GONE, payment.getView().findViewById(R.id.fabContainer).getVisibility());
    }

    @Test
    public void collectedPaymentsSurviveTurningTheDevice() throws Exception {
        server = startBackend("payment_settle_seconds", "1");
        ActivityController<TmsMainLandingActivity> controller = logInAndOpenLanding();
        PaymentFragment payment = openPaymentScreen(controller.get(), "CN10004");
        addCash(payment, "100");
        PaymentActivity qr = openQrPayment(controller.get(), payment);
        Thread.sleep(1200);
        qr.findViewById(com.garlafen.payment.R.id.btn_check_payment_status).performClick();
        TestBackend.waitFor(qr::isFinishing);
        assertEquals(2, rows(payment).size());

        // The rider turns the device: the retained screen gets a new view, and time for any status check it starts.
        controller.recreate();
        PaymentFragment turned = shown(controller.get().getSupportFragmentManager(), PaymentFragment.class);
        long settled = System.currentTimeMillis() + 1000;
        TestBackend.waitFor(() -> System.currentTimeMillis() > settled);
        List<PaymentMode> kept = rows(turned);
        assertEquals(2, kept.size());
        assertEquals("cash", kept.get(0).getType());
        assertEquals(100.0, kept.get(0).getAmount(), 0.001);
        assertEquals("upi", kept.get(1).getType());
        assertEquals(250.0, kept.get(1).getAmount(), 0.001);
        assertEquals("350.0", text(turned.getView(), R.id.tv_payment_subtotal));
        assertEquals("-100.0", text(turned.getView(), R.id.tv_payment_balance));
    }

    @Test
    public void upiPaidAfterLeavingTheQrIsFoundWhenThePaymentScreenOpensAgain() throws Exception {
        server = startBackend("payment_settle_seconds", "1");
        TmsMainLandingActivity landing = logInAndReadTrip();
        PaymentFragment payment = openPaymentScreen(landing, "CN10004");
        openQrPayment(landing, payment).finish();
        // The rider goes back to the OTP screen while the customer pays, then submits it again.
        payment.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(1200);
        OTPFragment otp = shown(landing.getSupportFragmentManager(), OTPFragment.class);
        otp.getView().findViewById(R.id.btn_submit).performClick();
        PaymentFragment reopened = shown(landing.getSupportFragmentManager(), PaymentFragment.class);
        assertFalse(reopened == payment);

        TestBackend.waitFor(() -> !rows(reopened).isEmpty());
        assertEquals("upi", rows(reopened).get(0).getType());
        assertEquals(250.0, rows(reopened).get(0).getAmount(), 0.001);
    }

    @Test
    public void aStatusCheckThatGetsNoReplyIsReportedAsAFailure() throws Exception {
        server = startBackend();
        ActivityController<TmsMainLandingActivity> controller = logInAndOpenLanding();
        openPaymentScreen(controller.get(), "CN10004");
        // The check on opening: the server has no payment for the consignment.
        TestBackend.waitFor(() -> ShadowToast.showedToast("Payment failure"));
        ShadowToast.reset();

        // The backend is gone when the rider turns the device and the screen checks again.
        server.stop();
        controller.recreate();
        TestBackend.waitFor(() -> ShadowToast.showedToast("Payment failure"));
    }

    @Test
    public void shortCollectionIsRefusedUnlessPartialCodIsAllowed() throws Exception {
        server = startBackend();
        TmsMainLandingActivity landing = logInAndReadTrip();
        PaymentFragment payment = openPaymentScreen(landing, "CN10004");
        addCash(payment, "100");
        assertEquals("150.0", text(payment.getView(), R.id.tv_payment_balance));

        // The organisation does not allow partial COD (allow_partial_cod false): the flow stays.
        payment.getView().findViewById(R.id.btn_cash_collected).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(shown(landing.getSupportFragmentManager(), PaymentFragment.class));
        assertTrue(RiderApplication.getDbHelper().getAllTransactions(null).isEmpty());

        // Where it is allowed, the short collection completes the delivery.
        RiderUtils.getSharedPrefEditor(landing).putBoolean("ALLOW_PARTIAL_COD", true).apply();
        JsonObject transaction = collectAndReadTransaction(payment, "CN10004");
        assertTrue(transaction.toString(), transaction.toString().contains("\"cod_amount\":100.0"));
    }

    @Test
    public void aPendingQrCodeWhoseExpiryLiesAheadIsStillPending() {
        // The server's status for a QR code with a 60 s life that expires 90 s from now.
        PaymentStatusResponse pending = new Gson().fromJson("{\"payment_status\":\"PENDING\",\"qrData\":\"upi://pay?pa=merchant@upi\","
                + "\"qr_expiry_timestamp\":" + (System.currentTimeMillis() + 90_000) + ",\"qrExpiryTimeSeconds\":60}", PaymentStatusResponse.class);
        List<Object> states = new ArrayList<>();
        // As the payment screen's status check reads it, then as the module's redirect and SMS screens read it.
        new PaymentStatusUseCase().verifyAndEmitResponse(new BaseResponse<>(null, true, pending), s -> {
            states.add(s);
            return Unit.INSTANCE;
        });
        new PaymentResponseResolverUseCase().invoke(pending, s -> {
            states.add(s);
            return Unit.INSTANCE;
        });
        assertEquals(Arrays.asList(PaymentStatusUseCase.PaymentStatusUseState.paymentCreated.INSTANCE,
                PaymentStatusUseCase.PaymentStatusUseState.paymentPending.INSTANCE,
                new PaymentResponseResolverUseCase.PaymentStatusUseState.paymentPending(pending)), states);
    }

    /** Adds a cash entry of this amount with the cash button and its dialog. */
    private static void addCash(PaymentFragment payment, String amount) {
        payment.getView().findViewById(R.id.fabPaymentCash).performClick();
        PaymentCashDetailsDialog dialog = shown(payment.getChildFragmentManager(), PaymentCashDetailsDialog.class);
        ((EditText) dialog.getView().findViewById(R.id.etEnterCashAmount)).setText(amount);
        dialog.getView().findViewById(R.id.btAdd).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void twoCashEntriesCoverTheTotalToThePaisa() throws Exception {
        // CN10004 carries 845.00 cash on delivery here.
        Path seed = Files.createTempFile("seed", ".json");
        Files.write(seed, new String(Files.readAllBytes(Paths.get("stubs/backend/seed.json")), StandardCharsets.UTF_8)
                .replace("\"cod_amount\": 250.0", "\"cod_amount\": 845.0").getBytes(StandardCharsets.UTF_8));
        forgetProcessStatics();
        server = TestBackend.start(seed, true);
        TmsMainLandingActivity landing = logInAndReadTrip();
        PaymentFragment payment = openPaymentScreen(landing, "CN10004");
        addCash(payment, "600.10");
        assertEquals("244.9", text(payment.getView(), R.id.tv_payment_balance));
        addCash(payment, "244.90");
        assertEquals(2, rows(payment).size());
        assertEquals("0.0", text(payment.getView(), R.id.tv_payment_balance));

        // Partial COD is not allowed (allow_partial_cod false), so the delivery completes only when the total is covered.
        assertNotNull(collectAndReadTransaction(payment, "CN10004"));
    }

    @Test
    public void theOrganisationsPaymentModeConfigDecidesTheButtons() throws Exception {
        // A COD task without a collection mode is collected by card when cash edits are off (the
        // organisation sets no allow_cash_edit): the config for "card" applies.
        server = startBackend("payment_mode_configs",
                "{\"default\":[{\"payment_type\":\"card\",\"option_cash\":true,\"option_card\":false,\"option_cheque\":true,\"option_dd\":false}]}");
        TmsMainLandingActivity landing = logInAndReadTrip();
        View root = openPaymentScreen(landing, "CN10004").getView();
        assertEquals(View.VISIBLE, root.findViewById(R.id.fabPaymentCash).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.fabPaymentCheque).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.fabPaymentDD).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.fabPaymentCard).getVisibility());
    }

    @Test
    public void manualCardEntryWithoutAPhotoCarriesNoPhotoUrl() throws Exception {
        server = startBackend("show_payment_card_types", "true", "capture_image_on_card_payment", "true");
        TmsMainLandingActivity landing = logInAndReadTrip();
        PaymentFragment payment = openPaymentScreen(landing, "CN10004");

        payment.getView().findViewById(R.id.fabPaymentCard).performClick();
        PaymentCashDetailsDialog dialog = shown(payment.getChildFragmentManager(), PaymentCashDetailsDialog.class);
        // No photo is taken.
        ((EditText) dialog.getView().findViewById(R.id.etEnterCardNumber)).setText("TXN778812");
        dialog.getView().findViewById(R.id.btAdd).performClick();
        TestBackend.waitFor(() -> !rows(payment).isEmpty());

        // The delivery sent carries no slip photo URL.
        String sent = collectAndReadTransaction(payment, "CN10004").toString();
        assertTrue(sent, sent.contains("\"payment_details\":[{\"cod_collection_mode\":\"card\",\"cod_amount\":250.0,\"card_transaction_image\":\"\"}]"));
    }
}
