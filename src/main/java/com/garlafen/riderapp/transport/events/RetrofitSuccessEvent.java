package com.garlafen.riderapp.transport.events;

import retrofit2.Response;

/**
 * Posted for every successful Retrofit call; tag names the call so receivers can tell them apart.
 */
public class RetrofitSuccessEvent {

    private Response response;
    private String tag;

    public RetrofitSuccessEvent(Response response, String tag) {
        this.response = response;
        this.tag = tag;
    }

    public Response getResponse() {
        return response;
    }

    public String getTag() {
        return tag;
    }
}
