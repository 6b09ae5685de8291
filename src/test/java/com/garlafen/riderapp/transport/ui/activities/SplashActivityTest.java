/*
 * Robolectric tests of where the splash screen sends the user. Each test seeds login flags in the
 * app's shared preferences, builds the splash activity and advances the main looper past the
 * splash delay. It then reads the activity the splash started and checks how a forced logout
 * changes the stored preferences. Koin is stopped after every test so the next test's application
 * can start it again.
 */
package com.garlafen.riderapp.transport.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.garlafen.riderapp.transport.loadingUnloading.LoadUnloadActivity;
import com.garlafen.riderapp.transport.utils.RiderUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** The start: the app (RiderApplication) starts, and the splash routes after its delay. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SplashActivityTest {

    @After
    public void stopKoin() {
        // The Koin container is global and outlives a test, so it is stopped here; otherwise the
        // next test's application start would find one already running.
        org.koin.core.context.GlobalContext.INSTANCE.stopKoin();
    }

    private Intent routeAfterSplash() {
        // setup() drives the activity through create, start and resume, which is where the splash
        // posts its delayed routing work.
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        // Runs every main-looper task due within 2000 ms, so the splash delay must fit inside this
        // window for routing to happen at all.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        // A finishing splash shows that routing ran rather than the screen still waiting.
        assertTrue(controller.get().isFinishing());
        // Pops the first start the shadow recorded; callers read its component, so a missing start
        // fails there with a null pointer.
        return shadowOf(controller.get()).getNextStartedActivity();
    }

    private SharedPreferences prefs() {
        return RiderUtils.getSharedPrefs(RuntimeEnvironment.getApplication());
    }

    @Test
    public void newUserGoesToOrganisationScreen() {
        Intent next = routeAfterSplash();
        assertEquals(OrganisationActivity.class.getName(), next.getComponent().getClassName());
        // A fresh install has no forced-logout flag, so no extra is passed on.
        assertFalse(next.hasExtra("APP_ERROR_FORCED_LOGOUT"));
    }

    @Test
    public void loggedInRiderGoesToMainLanding() {
        prefs().edit().putBoolean("USER_LOGIN_STATUS", true).apply();
        assertEquals(TmsMainLandingActivity.class.getName(), routeAfterSplash().getComponent().getClassName());
    }

    @Test
    public void loggedInHubOperatorGoesToLoadUnload() {
        // With both flags true the hub-operations flag wins over the plain logged-in route.
        prefs().edit().putBoolean("USER_LOGIN_STATUS", true).putBoolean("active_for_retail_hub_ops", true).apply();
        assertEquals(LoadUnloadActivity.class.getName(), routeAfterSplash().getComponent().getClassName());
    }

    @Test
    public void forcedLogoutWipesThenGoesToOrganisationScreen() {
        // The rider looks logged in but also carries a forced-logout flag, a cached location and a
        // rider id, so the test can check what is wiped and what is kept.
        prefs().edit().putBoolean("USER_LOGIN_STATUS", true).putBoolean("APP_ERROR_FORCED_LOGOUT", true)
                .putString("gps_cached_location_key", "{\"lat\":12.9}").putString("USER_LOGIN_RIDER_ID", "7").apply();
        Intent next = routeAfterSplash();
        assertEquals(OrganisationActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("APP_ERROR_FORCED_LOGOUT", false));
        // The default of true means this only passes if the key exists and holds false, so the
        // flag was reset rather than removed.
        assertFalse(prefs().contains("USER_LOGIN_RIDER_ID"));
        assertFalse(prefs().getBoolean("APP_ERROR_FORCED_LOGOUT", true));
        // The cached location survives the wipe unchanged.
        assertEquals("{\"lat\":12.9}", prefs().getString("gps_cached_location_key", ""));
    }
}
