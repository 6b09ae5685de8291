/*
 * Fetches the device's connection settings. It sends a ConnectionSettingsRequest with a
 * five-second timeout and sets xmlTag to "Connection", so the base reassembly stops at
 * "</Connection>". onResponseReceived scans the finished document again, wraps it in an outer root
 * element and delivers the text through onComplete with STATUS_SUCCESS.
 */
package com.galvevik.mpossdk.processor;

import android.util.Log;

import com.galvevik.mpossdk.api.Status;
import com.galvevik.mpossdk.commands.ConnectionSettingsRequest;
import com.galvevik.mpossdk.connection.ConnectionManager;

public class ConnectionSettingsCommandProcessor extends CommandProcessor {

    public ConnectionSettingsCommandProcessor(ConnectionManager connectionManager) {
        super(5, false,
                Status.STATUS_SUCCESS,
                Status.STATUS_DEVICE_TIMEOUT,
                new ConnectionSettingsRequest(), connectionManager);
        // Set after super and before start, so the base reader and this class both search for the
        // Connection end tag.
        xmlTag = "Connection";
    }

    @Override
    public void onError(Status status) {
        callback.onFailed(status.getCode(), status.getDescription());
    }

    /**
     * Second buffer used by onResponseReceived. The base hands over one complete document that
     * begins with its declaration, so a single call normally finds both the start and the end tag.
     */
    StringBuilder responseRead = new StringBuilder();

    @Override
    public void onResponseReceived(String response) {
        Log.d("Received data:", response);
        String xmlDataStart = "<?xml version=\"1.0\"";

        int indexFound = response.lastIndexOf(xmlDataStart);

        if (indexFound >= 0) {
            responseRead = new StringBuilder();
            responseRead.append(response.substring(indexFound));
        } else if (responseRead.indexOf(xmlDataStart) >= 0) {
            responseRead.append(response);
        } else {
            // Stray text carrying the AAAAAA marker fails the exchange; other stray text is
            // dropped.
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


        String transactionRespEndTag = "</" + xmlTag + ">";
        indexFound = responseRead.toString().indexOf(transactionRespEndTag);

        if (indexFound == -1) {
            return;
        }

        int endIndex = indexFound + transactionRespEndTag.length();
        String completeResponse = responseRead.toString().substring(0, endIndex);
        // Wrapping example: "<?xml ...?><Connection>…</Connection>" becomes "<?xml
        // ...?><madaArchives><Connection>…</Connection></madaArchives>". If the opening wrapper is
        // already present, only the closing tag is appended. replaceAll treats the tag as a regex,
        // which matches literally for plain letters.
        if (completeResponse.indexOf("<madaArchives>") != -1) {
            completeResponse = completeResponse + "</madaArchives>";
        } else {
            completeResponse = completeResponse.replaceAll("<" + xmlTag + ">", "<madaArchives><" + xmlTag + ">") + "</madaArchives>";
        }
        responseRead = new StringBuilder();
        Log.d("CompleteResponse", completeResponse);
        // The base has already torn down, so this repeat call leaves the timeout alone and only
        // detaches the listener again, plus the Wi-Fi cancel.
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

    @Override
    public String getMockResponse() {
        // Fixed sample in the shape of a Connection reply.
        return "<?xml version=\"1.0\" standalone=\"no\" ?><Connection><ConnectionData PRIORITY=\"PRIMARY\"  ConnectionType=\"TCP/IP\" IPAddress=\"203.0.113.171\" TCPPort=\"1000\" RETRIES=\"3\" TIMEOUT=\"30\" IPAddress2=\"\" TCPPort2=\"\" RETRIES2=\"0\" TIMEOUT2=\"30\" /></Connection>";
    }
}
