/*
 * Drives the primary drop of a linehaul task through check-in, the receiver's signature, the proof
 * screen and a confirmation dialog, then asks the backend for the status of both consignments. The
 * backend is seeded with the rider's first trip already completed, and the rider's location is set
 * before the task list opens. After each tap the test checks which fragment is on top, so a wrong
 * screen fails at the step that caused it. Backend start, navigation, location and status lookup
 * come from RetailTaskDetailFragmentTest's helpers. Teardown stops the backend.
 */
package com.garlafen.riderapp.transport.ui.fragments;

import static com.garlafen.riderapp.transport.ui.fragments.RetailTaskDetailFragmentTest.click;
import static com.garlafen.riderapp.transport.ui.fragments.RetailTaskDetailFragmentTest.openTaskList;
import static com.garlafen.riderapp.transport.ui.fragments.RetailTaskDetailFragmentTest.riderAt;
import static com.garlafen.riderapp.transport.ui.fragments.RetailTaskDetailFragmentTest.serverStatus;
import static com.garlafen.riderapp.transport.ui.fragments.RetailTaskDetailFragmentTest.startBackend;
import static com.garlafen.riderapp.transport.ui.fragments.RetailTaskDetailFragmentTest.tapTask;
import static com.garlafen.riderapp.transport.ui.fragments.RetailTaskDetailFragmentTest.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.garlafen.riderapp.transport.R;
import com.garlafen.riderapp.transport.TestBackend;
import com.garlafen.riderapp.transport.ui.activities.TmsMainLandingActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

/** Primary drop: on a linehaul trip, the drop at the destination hub is signed for and dropped. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class TmsTaskDetailFragmentTest {

    private BackendServer backend;

    @After
    public void tearDown() {
        TestBackend.stop(backend);
    }

    /** A stroke across the pad, as the hub's receiver signs. */
    private static void sign(View pad) {
        // The pad is laid out at 600 by 300 so the touch points below fall inside it; a view that
        // was never laid out has zero size.
        pad.layout(0, 0, 600, 300);
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
        // Ten moves, 20 ms apart, each step the point by 40 in x and 15 in y. At i = 10 the point
        // is at (450, 200), where the up event at 240 ms ends the stroke.
        for (int i = 1; i <= 10; i++) {
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, 50 + i * 40, 50 + i * 15, 0));
        }
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 240, MotionEvent.ACTION_UP, 450, 200, 0));
    }

    @Test
    public void signedDropIsDroppedAtTheHub() throws Exception {
        // The rider's first trip is done; the current one is the linehaul with a drop at Mysuru.
        backend = startBackend(seed -> seed.getAsJsonArray("trips").get(0).getAsJsonObject().addProperty("status", "completed"));
        riderAt(12.3375, 76.6394);
        TmsMainLandingActivity activity = openTaskList("rider1", "rider@123");
        tapTask(activity, 0);
        assertTrue(top(activity) instanceof TmsTaskDetailFragment);
        // Check-in on the task detail leads to the signature screen, which the next line confirms.
        click(top(activity), R.id.btn_detail_check_in);
        assertTrue(top(activity) instanceof SignatureFragment);
        SignatureFragment signature = (SignatureFragment) top(activity);
        sign(signature.signaturePad);
        click(signature, R.id.btn_signature_done);
        // The proof screen appears only after asynchronous work, so the test waits for it instead
        // of checking at once.
        TestBackend.waitFor(() -> top(activity) instanceof AddAttemptProofFragment);
        click(top(activity), R.id.btn_proof_added_save);
        // Saving the proof opens a confirmation dialog, and the drop is committed only through its
        // positive button.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestBackend.waitFor(() -> top(activity) instanceof TaskListItemFragment);
        // Runs the main looper's queued tasks, so callbacks still pending when the list reappears
        // finish before the server is queried.
        shadowOf(Looper.getMainLooper()).idle();
        // Both CN20001 and CN20002 must read delivered, so one signed drop has to mark each
        // consignment of the task.
        assertEquals("delivered", serverStatus("CN20001"));
        assertEquals("delivered", serverStatus("CN20002"));
    }
}
