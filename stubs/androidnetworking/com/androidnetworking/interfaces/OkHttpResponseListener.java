// A stand-in for Fast Android Networking's OkHttpResponseListener (com.amitshekhar.android:android-networking), not
// that library's code. Written from the listener in RetailTaskDetailFragment.
package com.androidnetworking.interfaces;

import com.androidnetworking.error.ANError;

import okhttp3.Response;

public interface OkHttpResponseListener {

    void onResponse(Response response);

    void onError(ANError anError);
}
