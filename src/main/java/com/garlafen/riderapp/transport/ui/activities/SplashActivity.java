/*
 * The splash layout is shown and launchActivity runs 2000 ms after the screen resumes. On a forced
 * logout it first wipes the preferences, keeping only the cached GPS location, marks the user
 * logged out and flushes the database. Logged-in users then go to LoadUnloadActivity or
 * TmsMainLandingActivity depending on a preference flag, and everyone else goes to
 * OrganisationActivity. The timer is started in onResume and cancelled in onPause, so leaving
 * early and coming back restarts the full delay.
 */
package com.garlafen.riderapp.transport.ui.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.garlafen.riderapp.transport.R;
import com.garlafen.riderapp.transport.RiderApplication;
import com.garlafen.riderapp.transport.loadingUnloading.LoadUnloadActivity;
import com.garlafen.riderapp.transport.utils.Crashlytics;
import com.garlafen.riderapp.transport.utils.RiderUtils;
import com.garlafen.riderapp.transport.utils.locale.LocaleHelper;

public class SplashActivity extends Activity {
    private Handler handler=null;
    private Runnable runnable=null;
    /**
     * Delay in milliseconds before launchActivity runs.
     */
    private final int SPLASH_TIME = 2000;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_splash_screen);
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    @Override
    protected void onPause() {
        if(handler!=null && runnable!=null){
            handler.removeCallbacks(runnable);
            // Setting the handler to null lets the next onResume schedule a fresh launch.
            handler=null;
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The null check keeps a second launch from being scheduled while one is already pending.
        if(handler==null) {
            handler = new Handler();
            runnable=new Runnable() {
                @Override
                public void run() {
                    // The Handler is created on the main thread, so the runnable already runs
                    // there and runOnUiThread calls launchActivity directly.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                           launchActivity();
                        }
                    });
                }
            };
            handler.postDelayed(runnable,SPLASH_TIME);
        }
    }

    private void launchActivity(){
        boolean APP_ERROR_FORCED_LOGOUT = RiderUtils.getSharedPrefs(this).getBoolean("APP_ERROR_FORCED_LOGOUT", false);
        Intent intent;
        if (APP_ERROR_FORCED_LOGOUT) {
            // The cached location is read before clear() and written back afterwards, so it is the
            // only value that survives the wipe.
            String cachedLocation = RiderUtils.getSharedPrefs(this).getString("gps_cached_location_key", "");
            RiderUtils.getSharedPrefEditor(this).clear().apply();
            RiderUtils.getSharedPrefEditor(this).putBoolean("USER_LOGIN_STATUS", false).apply();
            RiderUtils.getSharedPrefEditor(this).putString("gps_cached_location_key", cachedLocation).apply();
            RiderApplication.getDbHelper().flushDB();
        }
        // After a forced logout this reads false, because apply() updates the in-memory
        // preferences at once. That case always goes to OrganisationActivity.
        if (RiderUtils.getSharedPrefs(this).getBoolean("USER_LOGIN_STATUS", false)) {
            // The active_for_retail_hub_ops preference chooses the screen: true opens
            // LoadUnloadActivity, false or missing opens TmsMainLandingActivity.
            intent=new Intent(SplashActivity.this, RiderUtils.getSharedPrefs(this).getBoolean("active_for_retail_hub_ops", false)?LoadUnloadActivity.class:TmsMainLandingActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        } else {
            intent=new Intent(SplashActivity.this, OrganisationActivity.class);
            if (APP_ERROR_FORCED_LOGOUT) {
                intent.putExtra("APP_ERROR_FORCED_LOGOUT", true);
                // The forced-logout flag is only cleared here, after it has been passed on to
                // OrganisationActivity as an extra.
                RiderUtils.getSharedPrefEditor(SplashActivity.this).putBoolean("APP_ERROR_FORCED_LOGOUT", false).apply();
            }
        }
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_from_bottom,R.anim.slide_out_to_bottom);
        // finish() removes the splash, so Back from the next screen does not return to it.
        finish();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }
}
