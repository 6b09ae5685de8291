// A stand-in for Fast Android Networking's ANError (com.amitshekhar.android:android-networking), not that library's
// code. Written from the call in RetailTaskDetailFragment: the failure of a request.
package com.androidnetworking.error;

public class ANError extends Exception {

    public ANError(Throwable cause) {
        super(cause);
    }
}
