/*
 * Asks the platform LocationManager for a location on each init call and reports every outcome
 * through the LocationCallback given to the constructor. init checks the fine-location permission
 * and then the GPS and network providers. With GPS off it shows a settings dialog, and with both
 * providers off it stops there. Otherwise it reports the newest cached fix across the enabled
 * providers and registers this object for a single update on the main looper, which arrives in
 * onLocationChanged. The settingsDialog field persists across init calls on one instance, so
 * repeated calls never stack prompts.
 */
package com.garlafen.riderapp.transport.gps;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.garlafen.riderapp.transport.R;
import com.garlafen.riderapp.transport.utils.Crashlytics;

/**
 * Asks for location to be switched on and fetches a first fix for a screen, reporting through
 * LocationCallback. Works on the platform location providers.
 */
public class GPSGoogleApi implements LocationListener {

    private static final String TAG = "GPSGoogleApi";
    private static final String LOCATION_OFF_MESSAGE = "Location is off. Please turn on location (GPS) to continue.";

    private final Context context;
    private final LocationCallback callback;
    /**
     * Kept so showLocationSettingsPrompt can tell whether its previous dialog is still showing;
     * null until the first prompt.
     */
    private AlertDialog settingsDialog;

    public GPSGoogleApi(Context context, LocationCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * Checks the permission and the location setting. With both in place it reports the last
     * known fix and asks for one fresh update; with location off it asks the rider to open the
     * location settings.
     */
    public void init() {
        try {
            // Nothing else runs without fine-location permission, because getLastKnownLocation and
            // requestSingleUpdate would otherwise throw a SecurityException.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                callback.onLocationPermissionDenied();
                return;
            }
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            // getSystemService may return null; that case counts as a connection failure, not a
            // settings problem.
            if (locationManager == null) {
                callback.onConnectionFailed();
                return;
            }
            boolean gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            boolean networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            // GPS off always prompts, but the method carries on if the network provider is on. For
            // example, gps=false and network=true prompts and then requests from NETWORK_PROVIDER,
            // while gps=false and network=false prompts and returns with no fix reported.
            if (!gpsEnabled) {
                showLocationSettingsPrompt();
                if (!networkEnabled) {
                    return;
                }
            }
            Location lastKnown = null;
            // Keeps the fix with the largest getTime across enabled providers and skips providers
            // with no cached fix. For example, a GPS fix at time 1000 and a network fix at 1500
            // reports the network one.
            for (String provider : locationManager.getProviders(true)) {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null && (lastKnown == null || location.getTime() > lastKnown.getTime())) {
                    lastKnown = location;
                }
            }
            // With no cached fix, onLastKnowLocationFetch is not called at all, and the caller
            // hears only from onLocationUpdate.
            if (lastKnown != null) {
                callback.onLastKnowLocationFetch(lastKnown);
            }
            // GPS is used whenever it is on. The network provider is reached only when GPS is off
            // and network is on, since the both-off case returned earlier.
            String provider = gpsEnabled ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
            // The update is delivered through the main looper whatever thread called init.
            locationManager.requestSingleUpdate(provider, this, Looper.getMainLooper());
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            callback.onConnectionFailed();
        }
    }

    /**
     * One prompt at a time. Declining reports onLocationSettingsError.
     */
    private void showLocationSettingsPrompt() {
        // A dialog needs a live Activity. From any other context, or from a finishing Activity,
        // there is no prompt and onLocationSettingsError is reported at once.
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            callback.onLocationSettingsError();
            return;
        }
        // Returns silently while the earlier prompt is still up, so repeated init calls do not
        // stack dialogs.
        if (settingsDialog != null && settingsDialog.isShowing()) {
            return;
        }
        // Not cancelable, so only the two buttons close the dialog and each of them reports or
        // acts.
        settingsDialog = new AlertDialog.Builder(context)
                .setMessage(LOCATION_OFF_MESSAGE)
                .setCancelable(false)
                .setPositiveButton(R.string.open_settings, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Success in opening the settings screen gives no callback; a later init
                        // call rechecks the providers. Only a failure to launch reports
                        // onLocationSettingsError.
                        try {
                            context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.onLocationSettingsError();
                        }
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Declining reports onLocationSettingsError. If the network provider was
                        // on, init has already requested a network update, so a fix may still
                        // arrive after this.
                        callback.onLocationSettingsError();
                    }
                })
                .create();
        settingsDialog.show();
    }

    @Override
    public void onLocationChanged(Location location) {
        // A null fix is ignored and a non-null one is logged and forwarded. Registration through
        // requestSingleUpdate means each init call that reaches the request yields at most one
        // call here.
        if (location != null) {
            Log.d(TAG, "location update " + location.getLatitude() + " " + location.getLongitude());
            callback.onLocationUpdate(location);
        }
    }

    /**
     * Provider changes are not tracked here; they only take effect on the next init call.
     */
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    /**
     * onLocationUpdate arrives on the main looper. The others come from init on its caller's
     * thread, except that onLocationSettingsError can also come from the dialog buttons.
     */
    public interface LocationCallback {
        void onLocationPermissionDenied();

        void onLastKnowLocationFetch(Location location);

        void onLocationSettingsError();

        void onConnectionFailed();

        void onLocationUpdate(Location location);
    }
}
