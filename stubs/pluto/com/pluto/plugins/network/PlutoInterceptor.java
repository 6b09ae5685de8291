// A stand-in for Pluto's OkHttp interceptor (com.plutolib.plugins:network), not that library's code.
// Written from the call in RiderApplication: records nothing and passes each request on unchanged.
package com.pluto.plugins.network;

import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class PlutoInterceptor implements Interceptor {

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
