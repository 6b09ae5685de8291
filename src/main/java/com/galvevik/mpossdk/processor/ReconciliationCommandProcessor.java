/*
 * Sends one reconciliation command and builds the terminal's reply from chunks. onResponseReceived
 * buffers text from the last XML declaration seen until the closing result tag arrives, then wraps
 * it and reports success. A chunk with no declaration, arriving while nothing is buffered, is
 * dropped, and counts as a refusal when it holds "AAAAAA".
 */
package com.galvevik.mpossdk.processor;

import android.util.Log;

import com.galvevik.mpossdk.api.Status;
import com.galvevik.mpossdk.commands.CommandRequest;
import com.galvevik.mpossdk.connection.ConnectionManager;

/**
 * Runs a reconciliation ('7') or fetches the result of the last one ('8'). The reply is a
 * madaReconciliationResult document, handed to the callback wrapped in madaArchives; callers read
 * it with MPOSService.parseReconcilationResult.
 */
public class ReconciliationCommandProcessor extends CommandProcessor {

    private static final byte RECONCILIATION = 0x37;
    private static final byte LAST_RECONCILIATION = 0x38;

    /**
     * Carries a partly received document between calls. It is reset after every completed, refused
     * or dropped reply.
     */
    StringBuilder responseRead = new StringBuilder();

    public ReconciliationCommandProcessor(boolean lastResult, ConnectionManager connectionManager) {
        // A reconciliation reaches the host, so it gets the transaction timeout.
        super(160, false, Status.STATUS_SUCCESS, Status.STATUS_DEVICE_TIMEOUT,
                new CommandRequest(lastResult ? LAST_RECONCILIATION : RECONCILIATION, null), connectionManager);
        xmlTag = "madaReconciliationResult";
    }

    @Override
    public void onError(Status status) {
        callback.onFailed(status.getCode(), status.getDescription());
    }

    @Override
    public void onResponseReceived(String response) {
        Log.d("Received data String:", response);
        String xmlDataStart = "<?xml version=\"1.0\"";

        // lastIndexOf makes a later declaration win, so a chunk holding an old reply followed by a
        // new one keeps only the new one.
        int indexFound = response.lastIndexOf(xmlDataStart);

        if (indexFound >= 0) {
            responseRead = new StringBuilder();
            responseRead.append(response.substring(indexFound));
        } else if (responseRead.indexOf(xmlDataStart) >= 0) {
            responseRead.append(response);
        } else {
            // A refusal ends the exchange and reports STATUS_GENERAL_FAILURE. An exception there,
            // including one thrown by the callback, is only logged.
            if (response.indexOf("AAAAAA") != -1) {
                try {
                    cancelTransaction();
                    callback.onFailed(Status.STATUS_GENERAL_FAILURE.getCode(), Status.STATUS_GENERAL_FAILURE.getDescription());
                } catch (Exception e) {
                    Log.e("Exception: ", "callback contenxt is null");
                }
            }
            responseRead = new StringBuilder();
            return;
        }

        String endTag = "</" + xmlTag + ">";
        indexFound = responseRead.toString().indexOf(endTag);

        if (indexFound == -1) {
            return;
        }

        // Text after the end tag in the same chunk is dropped.
        String completeResponse = responseRead.toString().substring(0, indexFound + endTag.length());
        // Example: "<?xml version="1.0"?><madaReconciliationResult>…</madaReconciliationResult>"
        // has no archive element, so "<madaArchives>" is put before the opening result tag and
        // "</madaArchives>" is added at the end.
        if (completeResponse.indexOf("<madaArchives>") != -1) {
            completeResponse = completeResponse + "</madaArchives>";
        } else {
            completeResponse = completeResponse.replaceAll("<" + xmlTag + ">", "<madaArchives><" + xmlTag + ">") + "</madaArchives>";
        }
        responseRead = new StringBuilder();
        Log.d("CompleteResponse", completeResponse);

        try {
            cancelTransaction();
            callback.onComplete(Status.STATUS_SUCCESS.getCode(), Status.STATUS_SUCCESS.getDescription(), completeResponse);
        } catch (Exception e) {
            Log.e("Exception: ", "callback contenxt is null");
        }
    }

    @Override
    public void onSuccess() {
    }
}
