// A stand-in for CleverTap's Android SDK 3.x API (com.clevertap.android:clevertap-android-sdk), not that library's
// code. Written from the calls in RiderApplication and the event/profile pushes across the app: nothing is sent to
// any service; each push is written to the Android log.
package com.clevertap.android.sdk;

import android.content.Context;
import android.util.Log;

import com.clevertap.android.sdk.exceptions.CleverTapMetaDataNotFoundException;
import com.clevertap.android.sdk.exceptions.CleverTapPermissionsNotSatisfied;

import java.util.Map;

public class CleverTapAPI {

    private static final String TAG = "CleverTap";
    private static CleverTapAPI instance;

    public final Profile profile = new Profile();
    public final Event event = new Event();

    private CleverTapAPI() {
    }

    /** Never throws here: the stand-in needs no metadata or permissions. */
    public static synchronized CleverTapAPI getInstance(Context context)
            throws CleverTapMetaDataNotFoundException, CleverTapPermissionsNotSatisfied {
        if (instance == null) {
            instance = new CleverTapAPI();
        }
        return instance;
    }

    public static class Profile {

        public void push(Map<String, Object> profile) {
            Log.d(TAG, "profile " + profile);
        }
    }

    public static class Event {

        public void push(String eventName, Map<String, Object> eventActions) {
            Log.d(TAG, "event " + eventName + " " + eventActions);
        }
    }
}
