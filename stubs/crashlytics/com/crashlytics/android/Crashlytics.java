// A stand-in for Fabric's Crashlytics (com.crashlytics.sdk.android:crashlytics), not that library's code.
// Written from the calls in RiderUtils and AppStateUtils: nothing is reported anywhere; each call is written to
// the Android log.
package com.crashlytics.android;

import android.util.Log;

public final class Crashlytics {

    private static final String TAG = "Crashlytics";

    private Crashlytics() {
    }

    public static void logException(Throwable throwable) {
        Log.e(TAG, "non-fatal exception", throwable);
    }

    public static void logException(String message) {
        Log.e(TAG, message);
    }
}
