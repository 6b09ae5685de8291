/*
 * Reacts to connectivity broadcasts by deciding whether the upload service should run and by
 * telling the rest of the app about the change. When the system reports an active, connected
 * network, an AsyncTask runs a real connectivity check off the main thread, and its onPostExecute
 * then starts or stops UploadDataService, posts a NetworkChangeEvent and posts a FileWriteEvent
 * for the event log. When there is no active network, the same stop and post steps run at once
 * with the flag set to false. The static isConnected flag is the state these paths share.
 */
package com.garlafen.riderapp.transport.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.util.Log;

import com.garlafen.riderapp.transport.events.FileWriteEvent;
import com.garlafen.riderapp.transport.events.NetworkChangeEvent;
import com.garlafen.riderapp.transport.models.BulkArray;
import com.garlafen.riderapp.transport.models.CachedLocation;
import com.garlafen.riderapp.transport.service.GPSTrackerService;
import com.garlafen.riderapp.transport.service.UploadDataService;
import com.garlafen.riderapp.transport.utils.Crashlytics;
import com.garlafen.riderapp.transport.utils.RiderUtils;

import org.greenrobot.eventbus.EventBus;

public class NetworkReceiver extends BroadcastReceiver {

    /**
     * Static, so it is shared by every receiver instance and readable from outside. It is written
     * both on the main thread and by the background check.
     */
    public static boolean isConnected = false;

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = connMgr.getActiveNetworkInfo();
            // A network that is present but not yet CONNECTED, such as one still connecting,
            // matches neither branch, so nothing changes until a later broadcast.
            if (activeNetwork != null && activeNetwork.getState() == NetworkInfo.State.CONNECTED) {
                if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                    Log.d("hello", "Connected to wifi");
                } else if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                    Log.d("hello", "Connected to mobile data");
                }
                // The "" argument is not read by doInBackground.
                new testNetworkConnection(context).execute("");
            } else if (activeNetwork == null) {

                isConnected = false;
                Log.d("hello", "No active internet connection");
                stopService(context);
                NetworkChangeEvent networkChangeEvent = new NetworkChangeEvent();
                networkChangeEvent.setConnected(isConnected);
                EventBus.getDefault().post(networkChangeEvent);
                writeInternetStatusToEventFile(context);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }

    }

    /**
     * An inner class, so each task holds a reference to the receiver that created it as well as to
     * the Context.
     */
    class testNetworkConnection extends AsyncTask<String, String, String> {

        private Context context;

        testNetworkConnection(Context context) {
            Log.d("hello", "hello hello internet, i will test u");
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... args) {

            try {
                // Runs off the main thread, and its result is read later in onPostExecute. If this
                // throws, isConnected keeps its previous value.
                isConnected = RiderUtils.isNetworkConnected(context);
                RiderUtils.runDeviceSpecificCode();
                Log.d("hello", "Network receiver Is Connected: " + isConnected);
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {

            super.onPostExecute(result);

            try {

                Boolean loggedIn = RiderUtils.getSharedPrefs(context).getBoolean("USER_LOGIN_STATUS", false);
                // The service runs only when there is a connection and a user is logged in; losing
                // either stops it.
                if (isConnected && loggedIn) {
                    // Checking isAlive keeps a second startService call from being made while the
                    // service is running.
                    if (!UploadDataService.isAlive) {
                        context.startService(new Intent(context, UploadDataService.class));
                        Log.d("hello", "Starting service");
                    } else {
                        Log.d("hello", "Do nothing");
                    }
                } else {
                    stopService(context);
                }
                // The event is posted after every check, even when the state is unchanged, so
                // subscribers may see repeated values.
                NetworkChangeEvent networkChangeEvent = new NetworkChangeEvent();
                networkChangeEvent.setConnected(isConnected);
                EventBus.getDefault().post(networkChangeEvent);
                writeInternetStatusToEventFile(context);
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }

    }


    /**
     * Records the current isConnected value as "internet_state_on" or "internet_state_off", with a
     * timestamp and the cached location, by posting a FileWriteEvent. The other constructor
     * arguments are null. It must run after isConnected is updated, or it logs the old state.
     */
    private void writeInternetStatusToEventFile(Context context) {
        try {
            String timeStampString = RiderUtils.getCurrentTimestamp();
            CachedLocation cachedLatLng = GPSTrackerService.getCurrentCachedLocation(context);
            FileWriteEvent fileWriteEvent;
            if (isConnected) {
                fileWriteEvent = new FileWriteEvent("internet_state_on",
                        (BulkArray) null, null, cachedLatLng, timeStampString, null);
            } else {
                fileWriteEvent = new FileWriteEvent("internet_state_off",
                        (BulkArray) null, null, cachedLatLng, timeStampString, null);
            }
            EventBus.getDefault().post(fileWriteEvent);
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }


    /**
     * Asks to stop the service only when its static isAlive flag says it is running.
     */
    private void stopService(Context context) {
        try {
            if (UploadDataService.isAlive) {
                context.stopService(new Intent(context, UploadDataService.class));
                Log.d("hello", "stopping service");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }
}
