// A stand-in for CleverTap's Android SDK 3.x ActivityLifecycleCallback (com.clevertap.android:clevertap-android-sdk),
// not that library's code. Written from the call in RiderApplication: there are no sessions to track, so register
// does nothing.
package com.clevertap.android.sdk;

import android.app.Application;

public final class ActivityLifecycleCallback {

    private ActivityLifecycleCallback() {
    }

    public static void register(Application application) {
    }
}
