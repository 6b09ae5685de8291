/*
 * Runs as a sticky foreground service. onCreate marks it alive and registers a battery receiver.
 * Each onStartCommand posts a rebuild of the location source on the main looper, and every fix
 * GPSDefault reports is written to shared preferences through cacheLocation. The static
 * getCurrentCachedLocation and cacheLocation need no instance, so any component reads or writes
 * the same preference entry, and the static isAlive and batteryLevel are shared the same way.
 * onDestroy releases, in order, the receiver, the location source and the foreground state.
 */
package com.garlafen.riderapp.transport.service;

import android.Manifest;
import android.app.Notification;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.BatteryManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;
import com.garlafen.riderapp.transport.R;
import com.garlafen.riderapp.transport.gps.GPSDefault;
import com.garlafen.riderapp.transport.models.CachedLocation;
import com.garlafen.riderapp.transport.ui.activities.SplashActivity;
import com.garlafen.riderapp.transport.utils.Const;
import com.garlafen.riderapp.transport.utils.Crashlytics;
import com.garlafen.riderapp.transport.utils.NotificationUtil;
import com.garlafen.riderapp.transport.utils.RiderUtils;

/**
 * Foreground location tracker. While it runs it keeps the rider's latest fix in the
 * "gps_cached_location_key" preference (a CachedLocation as JSON), which the request headers,
 * the geofence checks and the check-ins read through getCurrentCachedLocation. It also keeps the
 * battery level for the event rows and, when "firebase_live_tracking" is set, pushes each fix to
 * the live tracking database.
 */
public class GPSTrackerService extends Service implements GPSDefault.LocationCallback {

    private static final String TAG = "GPSTrackerService";
    /**
     * The same id goes to createNotification and to startForeground, so the foreground
     * notification is the one built here.
     */
    private static final int NOTIFICATION_ID = 1101;
    private static final String NOTIFICATION_TEXT = "Tracking location";

    /**
     * True from onCreate to onDestroy.
     */
    public static volatile boolean isAlive = false;

    /**
     * Battery level in percent, -1 while unknown.
     */
    public static volatile int batteryLevel = -1;

    private GPSDefault gpsDefault;
    /**
     * Bound to the main looper, so GPSDefault is created and replaced on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Kept as a field so onDestroy unregisters the same instance that onCreate registered.
     */
    private final BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateBatteryLevel(intent);
        }
    };

    /**
     * The last cached fix, or null when none is stored (or it can't be read).
     */
    public static CachedLocation getCurrentCachedLocation(Context context) {
        // A null context returns null before the preferences are touched.
        if (context == null) {
            return null;
        }
        try {
            // A missing key falls back to the default, which the blank check below turns into
            // null, just as it does a stored blank string.
            String json = RiderUtils.getSharedPrefs(context).getString(Const.GPS_CACHED_LOCATION_KEY, "");
            if (json == null || json.trim().isEmpty()) {
                return null;
            }
            // Malformed JSON throws and lands in the catch below, so callers get null instead of
            // an exception.
            return new Gson().fromJson(json, CachedLocation.class);
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            return null;
        }
    }

    /**
     * Stores the fix as the cached location.
     */
    public static void cacheLocation(Context context, Location location) {
        // There is no null check, so a null location throws here.
        CachedLocation cachedLocation = new CachedLocation();
        cachedLocation.setLat(location.getLatitude());
        cachedLocation.setLng(location.getLongitude());
        cachedLocation.setAccuracy(location.getAccuracy());
        cachedLocation.setSpeed(location.getSpeed());
        // A fix whose time is 0 is stamped with the device clock instead, so an unset fix time
        // isn't stored as 0.
        cachedLocation.setTimestamp(location.getTime() != 0 ? location.getTime() : System.currentTimeMillis());
        // The in-memory preferences change at once, so getCurrentCachedLocation sees the new fix
        // right away, while apply writes it to disk in the background.
        RiderUtils.getSharedPrefEditor(context)
                .putString(Const.GPS_CACHED_LOCATION_KEY, new Gson().toJson(cachedLocation)).apply();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        isAlive = true;
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so registerReceiver returns the latest
        // battery intent at once and seeds batteryLevel without waiting for the next change. That
        // intent can be null, and updateBatteryLevel handles that.
        Intent batteryStatus = registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        updateBatteryLevel(batteryStatus);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Runs on every start request, so a repeated start shows the notification again and
        // rebuilds the location source with the current interval setting.
        startInForeground();
        startLocationUpdates();
        // START_STICKY has the system recreate the service after it is killed and call
        // onStartCommand again, possibly with a null intent, which this method never reads.
        return START_STICKY;
    }

    private void startInForeground() {
        try {
            Notification notification = NotificationUtil.INSTANCE.createNotification(this,
                    getString(R.string.app_name), NOTIFICATION_TEXT, SplashActivity.class,
                    NOTIFICATION_ID, R.drawable.ic_app_notification);
            // A null notification skips startForeground, and the service keeps running without a
            // foreground slot.
            if (notification != null) {
                startForeground(NOTIFICATION_ID, notification);
            }
        } catch (Exception e) {
            // Without a foreground slot the tracker still runs as a started service.
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * (Re)starts the location updates on the main looper, at the sampling interval from the
     * settings.
     */
    private void startLocationUpdates() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Closes the previous source first, so a second start doesn't leave two
                    // GPSDefault instances delivering updates.
                    if (gpsDefault != null) {
                        gpsDefault.close();
                    }
                    long interval = Const.GPS_SAMPLING_LAST_FALLBACK;
                    // Read through getAll so the value's type can be checked. getLong on a value
                    // saved as an int would throw ClassCastException, while this accepts any
                    // Number.
                    Object stored = RiderUtils.getSharedPrefs(GPSTrackerService.this).getAll().get(Const.GPS_SAMPLING_INTERVAL);
                    // Missing, non-numeric, zero or negative values keep the fallback. A stored
                    // Integer 30000, for example, becomes 30000L.
                    if (stored instanceof Number && ((Number) stored).longValue() > 0) {
                        interval = ((Number) stored).longValue();
                    }
                    // Called inside the try, so if it throws, GPSDefault is not started for this
                    // request.
                    cacheLastKnownLocation();
                    gpsDefault = new GPSDefault(GPSTrackerService.this, GPSTrackerService.this);
                    gpsDefault.start(interval, 0f);
                } catch (Exception e) {
                    e.printStackTrace();
                    Crashlytics.logException(e);
                }
            }
        });
    }

    /**
     * Seeds the cache with the newest last known fix of the enabled providers, so a location is
     * there before the first update arrives.
     */
    private void cacheLastKnownLocation() {
        // Without fine-location permission nothing is seeded, which keeps getLastKnownLocation
        // from being called without it.
        if (checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return;
        }
        Location newest = null;
        // getProviders(true) lists only enabled providers. The loop keeps the fix with the largest
        // getTime, so fixes stamped 1000 and 1500 leave the one at 1500.
        for (String provider : locationManager.getProviders(true)) {
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                newest = location;
            }
        }
        if (newest != null) {
            cacheLocation(this, newest);
        }
    }

    @Override
    public void onLocationUpdate(Location bestLocation) {
        // A null fix is ignored, so the previous cached location stays.
        if (bestLocation == null) {
            return;
        }
        try {
            cacheLocation(this, bestLocation);
            Log.d(TAG, "cached location " + bestLocation.getLatitude() + " " + bestLocation.getLongitude());
            // The flag is read on every fix, so changing the preference takes effect without
            // restarting the service; batteryLevel may still be -1 when it is sent.
            if (RiderUtils.getSharedPrefs(this).getBoolean("firebase_live_tracking", false)) {
                RiderUtils.sendDataToFirebase(this, bestLocation.getLatitude(), bestLocation.getLongitude(), batteryLevel);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Static because it writes only the static batteryLevel; both the receiver and onCreate call
     * it.
     */
    private static void updateBatteryLevel(Intent batteryStatus) {
        if (batteryStatus == null) {
            return;
        }
        int level = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        // Skips missing extras (-1) and a zero scale, which would divide by zero, and the previous
        // batteryLevel then stays.
        if (level >= 0 && scale > 0) {
            // Multiplies in long before dividing, so the percentage rounds down only once. For
            // example, level 37 on scale 50 gives 3700 / 50 = 74.
            batteryLevel = (int) (level * 100L / scale);
        }
    }

    @Override
    public void onDestroy() {
        // Cleared first, so code that reads isAlive stops treating the tracker as running while
        // teardown goes on.
        isAlive = false;
        try {
            // Unregistering a receiver that isn't registered throws IllegalArgumentException, so
            // the call is wrapped and the error is only printed.
            unregisterReceiver(batteryReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (gpsDefault != null) {
            gpsDefault.close();
            gpsDefault = null;
        }
        // Passing true also removes the foreground notification.
        stopForeground(true);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null lets clients start the service but not bind to it.
        return null;
    }
}
