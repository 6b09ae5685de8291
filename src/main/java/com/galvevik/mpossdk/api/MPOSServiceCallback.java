package com.galvevik.mpossdk.api;

/**
 * Receives the outcome of an MPOSService call. The code and description come from Status; the
 * result is the reply XML for device commands and null for connection events.
 */
public interface MPOSServiceCallback {
    void onComplete(int status, String message, Object result);

    void onFailed(int status, String message);
}
