// A stand-in for Fast Android Networking's AndroidNetworking (com.amitshekhar.android:android-networking), not that
// library's code. Written from the call in RetailTaskDetailFragment: a HEAD request sent with OkHttp, whose
// response or error is handed to the listener on the main thread.
package com.androidnetworking;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.OkHttpResponseListener;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class AndroidNetworking {

    private static OkHttpClient client;

    private AndroidNetworking() {
    }

    private static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    public static HeadRequestBuilder head(String url) {
        return new HeadRequestBuilder(url);
    }

    /**
     * The library's head request builder also accepts headers, query and path parameters, a tag
     * and a priority; this stub's builder carries only the URL into the request.
     */
    public static class HeadRequestBuilder {

        private final String url;

        HeadRequestBuilder(String url) {
            this.url = url;
        }

        public HeadRequest build() {
            return new HeadRequest(url);
        }
    }

    public static class HeadRequest {

        private final String url;

        HeadRequest(String url) {
            this.url = url;
        }

        public void getAsOkHttpResponse(final OkHttpResponseListener listener) {
            final Handler mainThread = new Handler(Looper.getMainLooper());
            final Request request;
            try {
                request = new Request.Builder().url(url).head().build();
            } catch (IllegalArgumentException e) {
                mainThread.post(() -> listener.onError(new ANError(e)));
                return;
            }
            getClient().newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(@NonNull Call call, @NonNull IOException e) {
                    mainThread.post(() -> listener.onError(new ANError(e)));
                }

                @Override
                public void onResponse(@NonNull Call call, @NonNull Response response) {
                    mainThread.post(() -> {
                        try {
                            listener.onResponse(response);
                        } finally {
                            response.close();
                        }
                    });
                }
            });
        }
    }
}
