/*
 * Wraps the platform LocationManager so a caller receives location fixes through its own callback,
 * and GPS provider on/off changes get recorded. A caller builds it with a context and a callback,
 * calls start to register this object as the listener on the best enabled provider, and calls
 * close to unregister it. In between, the platform calls onLocationChanged, which passes each
 * non-null fix to the callback. Provider enable and disable notices go to GPSHelper. Both start
 * and close do nothing unless fine location permission is granted.
 */
package com.garlafen.riderapp.transport.gps;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;

import com.garlafen.riderapp.transport.utils.RiderUtils;

/*
 * The class uses LocationManager with communication on locationCallback interface
 */
public class GPSDefault implements LocationListener {

    private LocationCallback callback;
    private Context context;
    private LocationManager locationManager;
    private String provider; // best enabled location provider used for getting location
    /**
     * Counts consecutive null updates and is reset to zero on every non-null fix.
     */
    private int locationTryCount = 0;

    public GPSDefault(Context context, LocationCallback locationCallback) {
        this.context = context;
        this.callback = locationCallback;
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * @param minTime     minimum time interval between updates in milliseconds
     * @param minDistance minimum distance between updates in metres
     */
    public void start(long minTime, float minDistance) {
        // An empty Criteria sets no requirement, so getBestProvider with enabledOnly true chooses
        // only among enabled providers and returns null when none is enabled.
        Criteria criteria = new Criteria();
        provider = locationManager.getBestProvider(criteria, true);
        // When permission is missing or no provider name is usable, registration is skipped
        // silently, so the caller gets neither updates nor an error.
        if (checkLocationPermission(context) && provider != null && !provider.trim().equalsIgnoreCase("")) {
            Log.e("hello", "location manager provider is " + provider);
            locationManager.requestLocationUpdates(provider, minTime, minDistance, this);
        }
    }

    public void close() {
        // Unregisters this listener from every provider it was registered with.
        if (checkLocationPermission(context)) locationManager.removeUpdates(this);
    }

    @Override
    public void onLocationChanged(Location location) {
        if (location == null) {
            locationTryCount++;
            Log.e("hello", "location manager update null");
        } else {
            Log.e("hello", "location manager update " + location.getLatitude() + " " + location.getLongitude() + " using provider " + provider);
            // Only non-null fixes reach the callback, so callers never receive a null Location.
            callback.onLocationUpdate(location);
            locationTryCount = 0;
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        Log.d("hello", "onStatusChanged " + provider + " " + status);
    }

    @Override
    public void onProviderEnabled(String provider) {
        Log.d("hello", "onProviderEnabled " + provider);
        // A new helper is built for each notice; the helper keeps no fields, so nothing is shared
        // between calls.
        GPSHelper gpsHelper = new GPSHelper();
        gpsHelper.writeGpsEnabledEvent(context, RiderUtils.getCurrentTimestamp());
    }

    @Override
    public void onProviderDisabled(String provider) {
        Log.d("hello", "onProviderDisabled " + provider);
        GPSHelper gpsHelper = new GPSHelper();
        gpsHelper.writeGpsDisabledEvent(context, RiderUtils.getCurrentTimestamp());
    }

    /**
     * Only fine location is checked, so an app granted only coarse location counts as denied here.
     */
    private boolean checkLocationPermission(Context context) {
        int res = context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION);
        return (res == PackageManager.PERMISSION_GRANTED);
    }

    public interface LocationCallback {
        void onLocationUpdate(Location bestLocation);
    }

}
