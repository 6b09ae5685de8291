/*
 * Drives the language picker end to end. A logged-in landing screen from LogoutTest's helper opens
 * LocaleActivity through drawer item 10, a tap on the second row switches the app to Hindi, and
 * confirming starts ProcessPhoenix to restart the app. The before-method starts the local
 * BackendServer and grants location, storage and camera permissions. The checks cover the stored
 * language code, the stored label, the picker's own toolbar and the strings of a freshly built
 * landing screen.
 */
package com.garlafen.riderapp.transport.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garlafen.riderapp.transport.R;
import com.garlafen.riderapp.transport.TestBackend;
import com.garlafen.riderapp.transport.utils.locale.LocaleHelper;
import com.jakewharton.processphoenix.ProcessPhoenix;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import backend.BackendServer;

/** Language: the picker, opened from the landing screen's drawer. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class LocaleActivityTest {

    private BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        backend = TestBackend.start(true);
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    @After
    public void stopBackend() {
        TestBackend.stop(backend);
    }

    /** A finger tap on the row at this adapter position. */
    private static void tapRow(RecyclerView list, int position) {
        // The row must already be laid out; findViewByPosition gives null for a position with no
        // attached view, which the assertion turns into a failure.
        View row = list.getLayoutManager().findViewByPosition(position);
        assertNotNull(row);
        // getLeft and getTop are relative to the parent, so this is the row's centre in the list's
        // own coordinates, which is where dispatchTouchEvent expects it.
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A down/up pair sent to the list, rather than performClick, sends the tap through the
        // list's own touch handling; the up comes 50 ms after the down.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void hindiChosenFromDrawerRestartsTheAppInHindi() {
        TmsMainLandingActivity landing = LogoutTest.loggedInLanding();
        LogoutTest.clickDrawerItem(landing, 10);
        Intent pick = LogoutTest.nextStarted(landing, LocaleActivity.class);
        assertNotNull(pick);

        LocaleActivity locale = Robolectric.buildActivity(LocaleActivity.class, pick).setup().get();
        RecyclerView list = locale.findViewById(R.id.rv_locale);
        // Position 1 is the Hindi row, as the assertions that follow show.
        tapRow(list, 1);
        // Runs pending main-thread work so the language change is applied before the checks read
        // it.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        assertEquals("hi", LocaleHelper.getLanguage(locale));
        assertEquals("हिन्दी", TmsLoginActivtyTest.prefs().getString("current_locale", ""));
        assertEquals("भाषा चुनें", ((TextView) locale.findViewById(R.id.tv_toolbar_label)).getText().toString());

        locale.findViewById(R.id.btn_locale_confirm).performClick();
        Intent restart = shadowOf(locale).getNextStartedActivity();
        assertEquals(ProcessPhoenix.class.getName(), restart.getComponent().getClassName());

        // The restarted screens come up in Hindi.
        TmsMainLandingActivity again = Robolectric.buildActivity(TmsMainLandingActivity.class).setup().get();
        // The activity is built after the change, so it reads strings in the stored language.
        assertEquals("भाषा", again.getString(R.string.nav_item_locale_picker));
    }
}
