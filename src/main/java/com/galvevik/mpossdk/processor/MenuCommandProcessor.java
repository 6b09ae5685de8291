/*
 * Shows or hides the device menu. The constructor picks ShowMenuRequest or HideMenuRequest from a
 * boolean and keeps the five-second timeout. onSerialReadRaw is replaced, so no XML is collected;
 * the first received byte alone decides success or failure, and teardown follows either way.
 */
package com.galvevik.mpossdk.processor;

import android.util.Log;

import com.galvevik.mpossdk.api.Status;
import com.galvevik.mpossdk.commands.CommandRequest;
import com.galvevik.mpossdk.commands.HideMenuRequest;
import com.galvevik.mpossdk.commands.ShowMenuRequest;
import com.galvevik.mpossdk.connection.ConnectionManager;
import com.galvevik.mpossdk.util.HEXUtils;

public class MenuCommandProcessor extends CommandProcessor {
    
    

    public MenuCommandProcessor(boolean status, ConnectionManager connectionManager) {
        super(5, false, Status.STATUS_SUCCESS, Status.STATUS_DEVICE_TIMEOUT,
                getMenuStatusRequest(status), connectionManager);
    }

    /**
     * true selects the show request and false the hide request.
     */
    private static CommandRequest getMenuStatusRequest(boolean status) {
        if (status) {
            return new ShowMenuRequest();
        } else {
            return new HideMenuRequest();
        }
    }

    @Override
    protected void checkExistence() {
        if (checkExistenceRequired) {
        }
    }

    @Override
    public void onError(Status status) {
        callback.onFailed(status.getCode(), status.getDescription());
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onSerialReadRaw(byte[] data) {
        Log.d("BT Data Received: ", HEXUtils.byteArrayToHexString(data));

        // Only the first byte is checked. 0x06 (ACK) reports successStatusCode with null data; any
        // other value reports STATUS_MENU_STATUS_FAILED.
        if (data[0] == ACK) {
            callback.onComplete(successStatusCode.getCode(), successStatusCode.getDescription(), null);

        } else{
            callback.onFailed(Status.STATUS_MENU_STATUS_FAILED.getCode(), Status.STATUS_MENU_STATUS_FAILED.getDescription());
        }

         // Teardown runs after the callback for both outcomes, clearing the timeout and detaching
         // the listener.
         cancelTransaction();
    }

}
