package com.galvevik.mpossdk.connection;

import com.galvevik.mpossdk.api.Status;

/**
 * Outcome of a command as a whole, as opposed to the raw data of DeviceDataListener.
 */
public interface ConnectionCallback {
    void onError(Status status);

    void onSuccess();
}
