/*
 * Sends a set-language request and settles it on the first raw reply. A leading ACK byte completes
 * with the success status and no payload, and anything else fails with the set-language failure
 * status. In either case the transaction is then cancelled.
 */
package com.galvevik.mpossdk.processor;

import android.util.Log;

import com.galvevik.mpossdk.api.Status;
import com.galvevik.mpossdk.commands.SetLanguageRequest;
import com.galvevik.mpossdk.connection.ConnectionManager;
import com.galvevik.mpossdk.util.HEXUtils;

public class SetLanguageCommandProcessor extends CommandProcessor {

	public SetLanguageCommandProcessor(String language, ConnectionManager connectionManager) {
		super(5, false, Status.STATUS_SUCCESS, Status.STATUS_DEVICE_TIMEOUT, new SetLanguageRequest(language), connectionManager);
	}

    // existence check is skipped for this command
    @Override
    protected void checkExistence() {
        boolean checkExistenceRequired = this.checkExistenceRequired;
    }

    @Override
	public void onError(Status error) {
		callback.onFailed(error.getCode(), error.getDescription());
	}

	@Override
	public void onSuccess() {

	}

	@Override
	public void onSerialReadRaw(byte[] output){
		Log.d("BT Data Received:", HEXUtils.byteArrayToHexString(output));

		// 6 is the ACK byte
		if(output[0] == ACK){
			callback.onComplete(successStatusCode.getCode(), successStatusCode.getDescription(), null);
		} else {
            callback.onFailed(Status.STATUS_SET_LANGUAGE_FAILED.getCode(), Status.STATUS_SET_LANGUAGE_FAILED.getDescription());
		}

		cancelTransaction();
	}
}
