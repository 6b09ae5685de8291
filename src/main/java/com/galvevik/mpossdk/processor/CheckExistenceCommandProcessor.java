package com.galvevik.mpossdk.processor;

import android.util.Log;

import com.galvevik.mpossdk.api.Status;
import com.galvevik.mpossdk.commands.CheckExistenceRequest;
import com.galvevik.mpossdk.connection.ConnectionManager;
import com.galvevik.mpossdk.util.HEXUtils;

/**
 * Processor that handles make sure the device is ready for command.
 */
public class CheckExistenceCommandProcessor extends CommandProcessor {

    /**
     * Success is reported as STATUS_DEVICE_READY, not STATUS_SUCCESS.
     */
    public CheckExistenceCommandProcessor(ConnectionManager connectionManager) {
        super(5,
                false,
                Status.STATUS_DEVICE_READY,       // success status code
                Status.STATUS_DEVICE_TIMEOUT,     // timeout status code.
                new CheckExistenceRequest(),
                connectionManager);
    }

    @Override
    protected void checkExistence() {
        // we override this to make sure we dont run our base check existence since we are checking existence.
        if (this.checkExistenceRequired){
            // do nothing.
        }
    }

    /**
     * Error is raised.
     * @param failedStatusCode  status code.
     */
    @Override
    public void onError(Status failedStatusCode) {
        // The status is forwarded to the callback unchanged.
        callback.onFailed(failedStatusCode.getCode(), failedStatusCode.getDescription());
    }
    /**
     * Called by connection manager when response is read from the serial connection.
     * @param data data of type raw.
     */
    @Override
    public void onSerialReadRaw(byte[] data) {
        // Lets analyze which answer we got.
        // Positive ack or negative ack.
        Log.d("BT Data Received:", HEXUtils.byteArrayToHexString(data));
        // Only the first byte is examined, so data must be non-empty. A 6 or a 2 counts as
        // accepted, and any other value is reported as STATUS_DEVICE_BUSY.
        boolean accepted = (data[0] == ACK || data[0] == ACK2 );
        if (accepted)
            callback.onComplete(successStatusCode.getCode(), successStatusCode.getDescription(), null);
        else
            callback.onFailed(Status.STATUS_DEVICE_BUSY.getCode(), Status.STATUS_DEVICE_BUSY.getDescription());

        // This runs after the callback, the reverse order of the other processors. An exception
        // from the callback skips it.
        cancelTransaction();
    }


    @Override
    public void onSuccess() {

    }
}
