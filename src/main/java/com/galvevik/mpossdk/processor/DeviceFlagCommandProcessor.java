/*
 * Reads the device's specific flag settings. It sends a DeviceFlagsRequest with a five-second
 * timeout and sets xmlTag so the base reader collects bytes up to the flags end tag.
 * onResponseReceived finds the document, adds an outer root wrapper and reports the text through
 * onComplete. A reply with no XML declaration and the AAAAAA marker is reported as
 * STATUS_GENERAL_FAILURE instead.
 */
package com.galvevik.mpossdk.processor;

import android.util.Log;

import com.galvevik.mpossdk.api.Status;
import com.galvevik.mpossdk.commands.DeviceFlagsRequest;
import com.galvevik.mpossdk.connection.ConnectionManager;

public class DeviceFlagCommandProcessor extends CommandProcessor {


    /**
     * Buffer for onResponseReceived; it is cleared when the document completes or when text
     * arrives outside a document.
     */
    StringBuilder responseRead = new StringBuilder();

    public DeviceFlagCommandProcessor(ConnectionManager connectionManager) {
        super(5, false,
                Status.STATUS_SUCCESS,
                Status.STATUS_DEVICE_TIMEOUT,
                new DeviceFlagsRequest(), connectionManager);

        // The spelling must match the reply's element name exactly, because both the base reader
        // and this class build the end-tag search from it.
        xmlTag = "DeviceSpecificFlages";
    }

    @Override
    public void onError(Status status) {
        callback.onFailed(status.getCode(), status.getDescription());
    }

    @Override
    public void onResponseReceived(String response) {
        Log.d("Received data String:", response);
        String xmlDataStart = "<?xml version=\"1.0\"";

        int indexFound = response.lastIndexOf(xmlDataStart);

        // When the text contains a declaration, collection restarts at the last one.
        if (indexFound >= 0) {
            responseRead = new StringBuilder();
            responseRead.append(response.substring(indexFound));
        } else if (responseRead.indexOf(xmlDataStart) >= 0) {
            responseRead.append(response);
        } else {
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

        // If the end tag is missing, the method returns and waits for more text in responseRead.
        String transactionRespEndTag = "</" + xmlTag + ">";
        indexFound = responseRead.toString().indexOf(transactionRespEndTag);

        if (indexFound == -1) {
            return;
        }

        int endIndex = indexFound + transactionRespEndTag.length();
        String completeResponse = responseRead.toString().substring(0, endIndex);
        // Adds the outer wrapper. An existing opening wrapper only needs its closing tag;
        // otherwise the opening is inserted before every "<DeviceSpecificFlages>" occurrence and
        // one closing tag is appended.
        if (completeResponse.indexOf("<madaArchives>") != -1) {
            completeResponse = completeResponse + "</madaArchives>";
        } else {
            completeResponse = completeResponse.replaceAll("<" + xmlTag + ">", "<madaArchives><" + xmlTag + ">") + "</madaArchives>";
        }
        responseRead = new StringBuilder();
        Log.d("CompleteResponse", completeResponse);

        // Teardown runs first; the result is then passed as the wrapped XML string, not as parsed
        // values.
        try {
            cancelTransaction();
            callback.onComplete(Status.STATUS_SUCCESS.getCode(), Status.STATUS_SUCCESS.getDescription(), completeResponse);
        } catch (Exception e) {
            Log.e("Exception:", "callback contenxt is null");
        }
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public String getMockResponse() {
        // Fixed sample shaped like a flags reply.
        return "<?xml version=\"1.0\" standalone=\"no\" ?><DeviceSpecificFlages><ContactlessParam><CARDSCHEME ID=\"P1\" TranCtlsLimit=\"50.00\" CVMCtlsReqLimit=\"50.00\" CtlsFloorLimit=\"0.00\" /><CARDSCHEME ID=\"VC\" TranCtlsLimit=\"999.99\" CVMCtlsReqLimit=\"999.99\" CtlsFloorLimit=\"0.00\" /><CARDSCHEME ID=\"MC\" TranCtlsLimit=\"999.99\" CVMCtlsReqLimit=\"999.99\" CtlsFloorLimit=\"0.00\" /></ContactlessParam><MAXSAFDepth> 999 </MAXSAFDepth><MAXSAFAmount> 9900.00 </MAXSAFAmount><IdleTime> 240 </IdleTime><MAXReconAmount> 99000.00 </MAXReconAmount><MAXReconCount> 999 </MAXReconCount><QRPrintIndicator> 0 </QRPrintIndicator><GPSLocation> N123456E1234568 </GPSLocation></DeviceSpecificFlages>";
    }
}
