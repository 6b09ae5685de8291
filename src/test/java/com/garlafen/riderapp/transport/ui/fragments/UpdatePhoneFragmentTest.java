/*
 * Covers the update-phone flow opened from the rider profile: requesting an OTP, having the OTP
 * filled in from an incoming SMS, verifying it, and seeing the new number on a fresh login. It
 * also covers leaving the screen while its resend countdown runs. Setup copies System.out into
 * backendLog before the backend starts, so the OTP line the backend prints can be read back.
 * Teardown restores System.out and stops the backend. requestOtpForNewPhone is the shared path up
 * to the verify step, and deliverPdu builds the message bytes that the SMS broadcast carries.
 */
package com.garlafen.riderapp.transport.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Telephony;
import android.view.View;
import android.widget.EditText;

import com.garlafen.riderapp.transport.RiderApplication;
import com.garlafen.riderapp.transport.TestBackend;
import com.garlafen.riderapp.transport.models.LoginResponse;
import com.garlafen.riderapp.transport.models.User;
import com.garlafen.riderapp.transport.network.HeaderGenerator;
import com.garlafen.riderapp.transport.ui.activities.TmsMainLandingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backend.BackendServer;
import in.garlafen.riderapp.tms.R;

/** Update phone from the profile: request an OTP, the OTP SMS is read in, verify, the server has the number. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class UpdatePhoneFragmentTest {

    private BackendServer backend;
    private TmsMainLandingActivity landing;
    /**
     * Collects every byte written to System.out from setup onward; the test reads it as a string
     * to find the OTP line.
     */
    private final ByteArrayOutputStream backendLog = new ByteArrayOutputStream();
    private PrintStream stdout;

    @Before
    public void logInAndLand() throws Exception {
        // The stand-in prints the OTP it "sends"; the test plays the SMS network.
        stdout = System.out;
        // Each byte goes both to the original stream and to backendLog, so console output still
        // appears while it is captured. The true argument turns on autoflush.
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                stdout.write(b);
                backendLog.write(b);
            }
        }, true));
        backend = TestBackend.start(true);
        Intent next = TestBackend.logIn("rider1", "rider@123");
        landing = Robolectric.buildActivity(TmsMainLandingActivity.class, next).setup().get();
        TestBackend.waitFor(() -> true);
    }

    @After
    public void stop() {
        // System.out is restored before the backend stops, so later tests do not keep writing into
        // this test's buffer.
        System.setOut(stdout);
        TestBackend.stop(backend);
    }

    /** From the drawer's profile, opens update phone and requests an OTP for 9876512345. */
    private UpdatePhoneFragment requestOtpForNewPhone() {
        RiderProfileFragmentTest.clickDrawerItem(landing, 0);
        RiderProfileFragment profile = (RiderProfileFragment) landing.getSupportFragmentManager()
                .findFragmentByTag(landing.getString(R.string.fragment_rider_profile));
        View updatePhone = profile.getView().findViewById(R.id.bt_update_phone);
        // Checked first because performClick fires the listener whether or not the button is
        // shown.
        assertEquals(View.VISIBLE, updatePhone.getVisibility());
        updatePhone.performClick();
        // Opening the profile screen and then the update-phone screen each need the app's queued
        // work to finish before the fragment can be looked up by tag.
        TestBackend.waitFor(() -> true);
        UpdatePhoneFragment fragment = (UpdatePhoneFragment) landing.getSupportFragmentManager()
                .findFragmentByTag(landing.getString(R.string.fragment_update_phone));
        View view = fragment.getView();

        ((EditText) view.findViewById(R.id.et_phone_number)).setText("9876512345");
        view.findViewById(R.id.bt_request_otp).performClick();
        // The verify button becoming visible marks that the OTP request has come back.
        TestBackend.waitFor(() -> view.findViewById(R.id.bt_verify_otp).getVisibility() == View.VISIBLE);
        return fragment;
    }

    @Test
    public void otpFromTheSmsVerifiesTheNewPhone() throws Exception {
        UpdatePhoneFragment fragment = requestOtpForNewPhone();
        View view = fragment.getView();

        // Group 1 captures the six-digit code that the backend logged for this phone number. If no
        // such line was printed, find() is false and the next assertion fails.
        Matcher sent = Pattern.compile("OTP for phone:1001:9876512345: (\\d{6})").matcher(backendLog.toString());
        org.junit.Assert.assertTrue(sent.find());
        // The broadcast imitates an incoming SMS whose text contains the code: a one-element pdus
        // array in 3gpp format, for the app's SMS receiver to read.
        landing.sendBroadcast(new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION)
                .putExtra("pdus", new Object[]{deliverPdu("Your OTP for the phone update is " + sent.group(1))})
                .putExtra("format", "3gpp"));
        TestBackend.waitFor(() -> true);
        // The OTP field must now hold exactly the logged code, taken from the message and not
        // typed in.
        assertEquals(sent.group(1), ((EditText) view.findViewById(R.id.et_otp_code)).getText().toString());

        view.findViewById(R.id.bt_verify_otp).performClick();
        // A successful verify removes the fragment, which is the state the wait looks for.
        TestBackend.waitFor(() -> !fragment.isAdded());

        // A fresh login as rider1 returns the worker record as the server now holds it, and that
        // record must carry the new phone.
        User user = new User();
        user.setUsername("rider1");
        user.setPassword("rider@123");
        LoginResponse relogin = RiderApplication.riderService
                .login(HeaderGenerator.createHeaderMap(RuntimeEnvironment.getApplication()), user).execute().body();
        assertEquals("9876512345", relogin.getData().getWorker().getWorker_phone());
    }

    @Test
    public void leavingThroughTheDrawerDuringTheResendCountdownKeepsTheAppRunning() throws Exception {
        UpdatePhoneFragment fragment = requestOtpForNewPhone();

        // The profile item closes the update-phone screen while its 30 s resend countdown runs;
        // the next ticks must not reach the closed screen.
        RiderProfileFragmentTest.clickDrawerItem(landing, 0);
        assertFalse(fragment.isAdded());
        // Advancing the main looper by 3 s fires the countdown's pending ticks while the fragment
        // is already removed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The landing activity must still be running after those ticks.
        assertFalse(landing.isFinishing());
    }

    /** A GSM SMS-DELIVER PDU from a short number carrying this 7-bit text. */
    private static byte[] deliverPdu(String text) throws Exception {
        // GsmAlphabet is an internal Android class, so it is reached by reflection; it packs the
        // text into GSM 7-bit form, which becomes the PDU's user data.
        byte[] userData = (byte[]) Class.forName("com.android.internal.telephony.GsmAlphabet")
                .getMethod("stringToGsm7BitPacked", String.class).invoke(null, text);
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        // A fixed header goes ahead of the user data; only the text changes between calls.
        pdu.write(new byte[]{0x00, 0x04, 0x04, (byte) 0x81, 0x21, 0x43, 0x00, 0x00,
                0x52, 0x21, 0x71, 0x01, 0x00, 0x00, 0x00});
        pdu.write(userData);
        return pdu.toByteArray();
    }
}
