/*
 * Robolectric tests that drive the payment screen's cash, cheque and DD entry dialogs the way a
 * rider would, by tapping the screen's buttons. Each test taps a payment button, finds the dialog
 * it shows, fills the dialog's fields and taps Add. The test then runs the main looper so posted
 * work completes, and checks the payment rows the fragment now holds. Some tests also read the
 * delivery transaction built from those rows through the shared helpers.
 */
package com.garlafen.riderapp.transport.ui.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.garlafen.riderapp.transport.R;
import com.garlafen.riderapp.transport.TestBackend;
import com.garlafen.riderapp.transport.models.PaymentMode;
import com.garlafen.riderapp.transport.ui.activities.TmsMainLandingActivity;
import com.garlafen.riderapp.transport.ui.fragments.PaymentFragment;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.List;

import backend.BackendServer;

import static com.garlafen.riderapp.transport.ui.fragments.PaymentFragmentTest.collectAndReadTransaction;
import static com.garlafen.riderapp.transport.ui.fragments.PaymentFragmentTest.logInAndReadTrip;
import static com.garlafen.riderapp.transport.ui.fragments.PaymentFragmentTest.openPaymentScreen;
import static com.garlafen.riderapp.transport.ui.fragments.PaymentFragmentTest.rows;
import static com.garlafen.riderapp.transport.ui.fragments.PaymentFragmentTest.shown;
import static com.garlafen.riderapp.transport.ui.fragments.PaymentFragmentTest.startBackend;

/**
 * The cash, cheque and DD entry dialogs of the payment screen (see PaymentFragmentTest for how the
 * screen is reached: rider1, COD consignment CN10004 of 250.00, the organisation's own settings).
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class PaymentDetailsDialogsTest {

    private BackendServer server;
    private TmsMainLandingActivity landing;
    private PaymentFragment payment;

    /**
     * The order matters: the backend must be up before the login reads the trip, and the payment
     * screen for CN10004 can only open once that trip is loaded.
     */
    @Before
    public void openPaymentScreenOfCodTask() throws Exception {
        server = startBackend();
        landing = logInAndReadTrip();
        payment = openPaymentScreen(landing, "CN10004");
    }

    /**
     * Stops the backend even when the test failed, so the next test can start its own.
     */
    @After
    public void stop() {
        TestBackend.stop(server);
    }

    /**
     * Robolectric holds main-thread messages until the looper is idled. Dialog dismissals,
     * fragment transactions and snackbars posted by a click only take effect after this call.
     */
    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks today in the date picker the date field opens. */
    private void pickToday(View dateField) {
        dateField.performClick();
        idle();
        // The click has just shown the picker, so the latest dialog is that picker. Its positive
        // button accepts the date it opened on. The second idle lets the picker's callback write
        // the date into the form before the caller taps Add.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void cashCollectedInFullCompletesTheDelivery() {
        // The amount of 250 equals the whole COD balance of the task. After that one cash row, the
        // payment buttons' container is hidden.
        View root = payment.getView();
        root.findViewById(R.id.fabPaymentCash).performClick();
        PaymentCashDetailsDialog dialog = shown(payment.getChildFragmentManager(), PaymentCashDetailsDialog.class);
        ((EditText) dialog.getView().findViewById(R.id.etEnterCashAmount)).setText("250");
        dialog.getView().findViewById(R.id.btAdd).performClick();
        idle();

        assertEquals("cash", rows(payment).get(0).getType());
        assertEquals(View.GONE, root.findViewById(R.id.fabContainer).getVisibility());
        JsonObject transaction = collectAndReadTransaction(payment, "CN10004");
        String sent = transaction.toString();
        // This is a plain substring check on the serialised JSON. It needs the mode key directly
        // followed by the amount key, with the amount written as the double 250.0.
        assertTrue(sent, sent.contains("\"cod_collection_mode\":\"cash\",\"cod_amount\":250.0"));
    }

    @Test
    public void cashAboveTheBalanceIsRefused() {
        payment.getView().findViewById(R.id.fabPaymentCash).performClick();
        PaymentCashDetailsDialog dialog = shown(payment.getChildFragmentManager(), PaymentCashDetailsDialog.class);
        ((EditText) dialog.getView().findViewById(R.id.etEnterCashAmount)).setText("300");
        dialog.getView().findViewById(R.id.btAdd).performClick();
        idle();
        assertTrue(rows(payment).isEmpty());
        assertTrue(dialog.isAdded());
    }

    /** The text of the snackbar the dialog shows in its own window, or null. */
    private static String snackbar(DialogFragment dialog) {
        // The snackbar sits in the dialog's own window, so the lookup starts from the root view of
        // the dialog's view rather than the activity. It returns null when no snackbar is showing.
        TextView text = dialog.getView().getRootView().findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    /** Types the amount into the dialog's field and taps Add. */
    private void addAmount(DialogFragment dialog, int amountField, String amount) {
        ((EditText) dialog.getView().findViewById(amountField)).setText(amount);
        // The idle lets the Add handler's validation and any dismissal or snackbar run before the
        // caller asserts.
        dialog.getView().findViewById(R.id.btAdd).performClick();
        idle();
    }

    @Test
    public void anAmountOfOnlyADecimalPointIsRefusedByEachDialog() {
        View root = payment.getView();
        root.findViewById(R.id.fabPaymentCash).performClick();
        PaymentCashDetailsDialog cash = shown(payment.getChildFragmentManager(), PaymentCashDetailsDialog.class);
        addAmount(cash, R.id.etEnterCashAmount, ".");
        assertTrue(cash.isAdded());
        assertEquals(payment.getString(R.string.validation_payment_cash_empty_amount), snackbar(cash));
        cash.getView().findViewById(R.id.btCancel).performClick();
        idle();

        root.findViewById(R.id.fabPaymentCheque).performClick();
        PaymentChequeDetailsDialog cheque = shown(payment.getChildFragmentManager(), PaymentChequeDetailsDialog.class);
        addAmount(cheque, R.id.etEnterChequeAmount, ".");
        assertTrue(cheque.isAdded());
        assertEquals(payment.getString(R.string.validation_payment_cheque_empty_amount), snackbar(cheque));
        cheque.getView().findViewById(R.id.btCancel).performClick();
        idle();

        root.findViewById(R.id.fabPaymentDD).performClick();
        PaymentDdDetailsDialog dd = shown(payment.getChildFragmentManager(), PaymentDdDetailsDialog.class);
        addAmount(dd, R.id.etEnterDDAmount, ".");
        assertTrue(dd.isAdded());
        assertEquals(payment.getString(R.string.validation_payment_dd_empty_amount), snackbar(dd));
        assertTrue(rows(payment).isEmpty());
    }

    @Test
    public void chequeIsAddedWithItsBankNumberAndDate() {
        payment.getView().findViewById(R.id.fabPaymentCheque).performClick();
        PaymentChequeDetailsDialog dialog = shown(payment.getChildFragmentManager(), PaymentChequeDetailsDialog.class);
        View form = dialog.getView();
        ((EditText) form.findViewById(R.id.etEnterChequeAmount)).setText("250");
        ((EditText) form.findViewById(R.id.etEnterCheckNumber)).setText("004512");
        ((Spinner) form.findViewById(R.id.spinnerBankName)).setSelection(1);
        // The picker is opened from the date field itself, so the date reaches the form the same
        // way a tap would.
        pickToday(form.findViewById(R.id.tvChequeDate));
        // The organisation's "in favour of" name is the default payee.
        ((EditText) form.findViewById(R.id.etEnterFavourOfName)).setText("Demo Couriers Pvt Ltd");
        form.findViewById(R.id.btAdd).performClick();
        idle();

        // Exactly one row is expected; a second row would mean the dialog added the cheque twice.
        List<PaymentMode> rows = rows(payment);
        assertEquals(1, rows.size());
        PaymentMode cheque = rows.get(0);
        assertEquals("cheque", cheque.getType());
        assertEquals(250.0, cheque.getAmount(), 0.001);
        assertEquals("004512", cheque.getCheckNumber());
        assertEquals("Axis Bank", cheque.getBankName());
        // Only the day of the year is compared with today's, so the time of day the picker stored
        // does not matter.
        Calendar date = Calendar.getInstance();
        date.setTime(cheque.getDate());
        assertEquals(Calendar.getInstance().get(Calendar.DAY_OF_YEAR), date.get(Calendar.DAY_OF_YEAR));
        JsonObject transaction = collectAndReadTransaction(payment, "CN10004");
        // The cheque number goes into the JSON as a string, so its leading zeros stay as typed.
        assertTrue(transaction.toString(), transaction.toString().contains("\"cod_cheque_number\":\"004512\""));
    }

    @Test
    public void ddIsAddedWithItsBankNumberAndDate() {
        payment.getView().findViewById(R.id.fabPaymentDD).performClick();
        PaymentDdDetailsDialog dialog = shown(payment.getChildFragmentManager(), PaymentDdDetailsDialog.class);
        View form = dialog.getView();
        ((EditText) form.findViewById(R.id.etEnterDDAmount)).setText("250");
        ((EditText) form.findViewById(R.id.etEnterDDNumber)).setText("778120");
        ((Spinner) form.findViewById(R.id.spinnerBankName)).setSelection(2);
        pickToday(form.findViewById(R.id.tvDdDate));
        ((EditText) form.findViewById(R.id.etEnterFavourOfName)).setText("Demo Couriers Pvt Ltd");
        form.findViewById(R.id.btAdd).performClick();
        idle();

        List<PaymentMode> rows = rows(payment);
        assertEquals(1, rows.size());
        assertEquals("dd", rows.get(0).getType());
        assertEquals(250.0, rows.get(0).getAmount(), 0.001);
        assertEquals("778120", rows.get(0).getCheckNumber());
        assertEquals("Bank of Baroda", rows.get(0).getBankName());
        JsonObject transaction = collectAndReadTransaction(payment, "CN10004");
        // The transaction records the collection mode as "dd".
        assertTrue(transaction.toString(), transaction.toString().contains("\"cod_collection_mode\":\"dd\""));
    }
}
