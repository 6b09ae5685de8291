package com.garlafen.riderapp.transport.events;

import com.garlafen.riderapp.transport.models.Error;

/**
 * Posted when a Retrofit call fails or the server answers with an error; tag names the call.
 */
public class RetrofitErrorEvent {

    private Error apiError;
    private String tag;

    public RetrofitErrorEvent(Error apiError, String tag) {
        this.apiError = apiError;
        this.tag = tag;
    }

    public Error getApiError() {
        return apiError;
    }

    public String getTag() {
        return tag;
    }
}
