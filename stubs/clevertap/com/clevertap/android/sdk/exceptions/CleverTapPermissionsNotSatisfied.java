// A stand-in for CleverTap's Android SDK 3.x CleverTapPermissionsNotSatisfied
// (com.clevertap.android:clevertap-android-sdk), not that library's code. Written from the catch in RiderApplication.
package com.clevertap.android.sdk.exceptions;

public class CleverTapPermissionsNotSatisfied extends Exception {

    public CleverTapPermissionsNotSatisfied(String message) {
        super(message);
    }
}
