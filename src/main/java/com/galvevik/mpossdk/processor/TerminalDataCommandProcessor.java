/*
 * Requests terminal data and reads the TID and MID out of a raw reply as plain text. The reply is
 * searched for a fixed marker. The 8 characters right after the marker become the TID and the next
 * 15 become the MID. These go into a TerminalData, which is passed to the callback before the
 * transaction is cancelled.
 */
package com.galvevik.mpossdk.processor;

import android.util.Log;

import com.galvevik.mpossdk.api.Status;
import com.galvevik.mpossdk.api.TerminalData;
import com.galvevik.mpossdk.commands.TerminalDataRequest;
import com.galvevik.mpossdk.connection.ConnectionManager;
import com.galvevik.mpossdk.util.HEXUtils;

public class TerminalDataCommandProcessor extends CommandProcessor {

	public TerminalDataCommandProcessor(ConnectionManager connectionManager) {
		super(5, false, Status.STATUS_SUCCESS, Status.STATUS_DEVICE_TIMEOUT, new TerminalDataRequest(), connectionManager);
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
		// The bytes are turned into text with the platform default charset before the marker is
		// searched for.
		String token = new String(output);
		Log.d("BT Data Received HEX: ", HEXUtils.byteArrayToHexString(output));
		Log.d("Received data String:", token);

		String MIDTID = "12024";
		int start = token.indexOf(MIDTID);
		int offset = MIDTID.length();
		int midLen = 15;
		int tidLen = 8;

		// Reads without the marker, or too short to hold TID and MID after it, are ignored, and the
		// transaction stays open for the next read.
		if(start != -1 && token.length() >= start + offset + tidLen + midLen) {
			// Example: with the marker at start 10 and offset 5, the TID is substring(15, 23) and
			// the MID is substring(23, 38), so the read must be at least 38 characters long.
			String tid = token.substring(start + offset, (start + offset + tidLen));
			String mid = token.substring((start + offset + tidLen), (start + offset + midLen + tidLen));

			TerminalData terminalData = new TerminalData();
			terminalData.setTID(tid);
			terminalData.setMID(mid);

			try {
				callback.onComplete(Status.STATUS_SUCCESS.getCode(), Status.STATUS_SUCCESS.getDescription(), terminalData);
			} catch (Exception e) {
				Log.e("Exception: ","callback context may be null");
			}

			// This runs even if the callback threw, since that exception is caught just above.
			cancelTransaction();
		}
	}

}
