// A stand-in for CleverTap's Android SDK 3.x CleverTapMetaDataNotFoundException
// (com.clevertap.android:clevertap-android-sdk), not that library's code. Written from the catch in RiderApplication.
package com.clevertap.android.sdk.exceptions;

public class CleverTapMetaDataNotFoundException extends Exception {

    public CleverTapMetaDataNotFoundException(String message) {
        super(message);
    }
}
