/*
 * Collects the device's card scheme list, which may come split over several reads, and delivers it
 * as one string to the callback under a madaArchives root. Each call to onResponseReceived does
 * one of three things: it restarts responseRead from an XML header in the chunk, appends to a
 * buffer that already holds a header, or drops the chunk. Once "</CardSchemes>" is present, the
 * text up to that tag is cut out, wrapped, and sent to callback.onComplete after
 * cancelTransaction. A dropped chunk containing the NACK marker instead cancels the transaction
 * and reports STATUS_GENERAL_FAILURE.
 */
package com.galvevik.mpossdk.processor;

import android.util.Log;

import com.galvevik.mpossdk.api.Status;
import com.galvevik.mpossdk.commands.CardSchemeRequest;
import com.galvevik.mpossdk.connection.ConnectionManager;

/**
 * Processor that handle card scheme command
 */
public class CardSchemeCommandProcessor extends CommandProcessor {
    /**
     * Buffer shared by successive onResponseReceived calls; it is swapped for a fresh builder
     * rather than cleared, and it starts empty so that headerless data before the first header is
     * thrown away.
     */
    StringBuilder responseRead = new StringBuilder(); // set to empty string.


    public CardSchemeCommandProcessor(ConnectionManager connectionManager) {
        super(5,
                false,
                Status.STATUS_SUCCESS,
                Status.STATUS_DEVICE_TIMEOUT,
                new CardSchemeRequest(),
                connectionManager);
        // Root element name for this response; both the end-of-response search and the
        // madaArchives wrapping are derived from it.
        this.xmlTag = "CardSchemes" ;
    }

    @Override
    public void onError(Status failedStatusCode) {
        // Reports the given failure status straight to the callback as code and description;
        // nothing is cancelled or reset here, so responseRead keeps any partial text.
        callback.onFailed(failedStatusCode.getCode(), failedStatusCode.getDescription());
    }



    @Override
    public void onResponseReceived(String data) {
        Log.d("Received data String:", data);
        //First lets make sure we have valid data.
        int xmlStartPosition = data.lastIndexOf("<?xml version=\"1.0\"");
        // Header found in this chunk: whatever was buffered is discarded and buffering restarts at
        // the last header, so a response that begins again mid-stream replaces the older partial
        // one.
        if (xmlStartPosition >= 0){
            // since we identify a starting point, lets reset out buffer and add from that position to our buffer.
            responseRead = new StringBuilder();
            responseRead.append(data.substring(xmlStartPosition));
        }else{
            // we will check if we already have something in our read before.
            if (responseRead.indexOf("<?xml version=\"1.0\"") < 0){
                // Lets see if we got a NACK response here:
                if (data.indexOf("AAAAAA") != -1){
                    // we got NACK response here.
                    try {
                        // NACK case: cancels the transaction before telling the callback, and if
                        // cancelTransaction throws, onFailed is not called and only a log line
                        // remains.
                        cancelTransaction();
                        callback.onFailed(Status.STATUS_GENERAL_FAILURE.getCode(), Status.STATUS_GENERAL_FAILURE.getDescription());
                    } catch (Exception e) {
                        Log.e("Exception: ", "callback contenxt is null");
                    }
                }
                // reset
                responseRead = new StringBuilder();
                // Every headerless chunk arriving with no header buffered ends here, NACK or not,
                // so it cannot complete a response.
                return;
            }else
                responseRead.append(data);

        }
        String tag = "</" + this.xmlTag + ">";
        int endXmlPos = responseRead.toString().indexOf(tag);
        // Without the closing tag the response is still partial; the buffer is left as is for the
        // next chunk.
        if (endXmlPos == -1)
            return;
        // Worked example: chunk one is the header plus "<CardSchemes><CardScheme .../>", giving a
        // buffer with no end tag, so the call returns. Chunk two, "</CardSchemes>", has no header
        // but the buffer does, so it is appended, the tag is found, and the cut text becomes
        // header + "<CardSchemes>...</CardSchemes>". Since that text lacks "<madaArchives>",
        // replaceAll turns it into header +
        // "<madaArchives><CardSchemes>...</CardSchemes></madaArchives>", keeping the header in
        // front.
        data =   responseRead.toString().substring(0, endXmlPos + tag.length());
        // wrap if its not wrapped.
        if (data.indexOf("<madaArchives>") != -1)
            data += "</madaArchives>";
        else
            data = data.replaceAll("<" + this.xmlTag + ">" , "<madaArchives><" + this.xmlTag + ">" ) + "</madaArchives>";
        // ok so we have the a valid XML that means we have a complete response. lets process it.
        // reset
        responseRead = new StringBuilder();

        Log.d("CompleteResponse:",data);
        try {
            // cancelTransaction is called before onComplete; any exception from either is caught
            // and logged, so the callback is skipped if cancelling fails and the method still
            // returns normally.
            cancelTransaction();
            callback.onComplete(Status.STATUS_SUCCESS.getCode(), Status.STATUS_SUCCESS.getDescription(), data);
        } catch (Exception e) {
            Log.e("Exception: ", "callback contenxt is null");
        }
    }


    // mock response for testing
    @Override
    public String getMockResponse() {
        // Complete canned response in one string; passed to onResponseReceived as a single chunk,
        // it restarts the buffer at its header, finds "</CardSchemes>" at the end, and completes
        // in that same call.
        return  "<?xml version=\"1.0\" standalone=\"no\" ?>" +
                "<CardSchemes><CardScheme Scheme_ID=\"DM\" SchemeNameEng=\"Maestro\" Term=\"01490001\" Merch=\"123456789018\" MCC=\"5411\" " +
                "ACCQUIRER=\"RYDB\" MaxCASHBACK=\"200\" MaxAMOUNTTRANS=\"2000\" ENABLEEMV=\"1\" SERVICECODE=\"1\" OfflineRefundFlag=\"1\" " +
                "FLOORLIMIT=\"400\" FALLBACKLIMIT=\"0\" LUHNCHECK=\"1\" TransAllowed=\"1111111000000000\" CardHolderAuth=\"3333330000000000\" " +
                "SupervisorAuth=\"0001001000000000\" ManualEntryAllowed=\"1111110000000000\" MaxtransAmountFlag=\"1111110000000000\" " +
                "Prefix=\"50FFFF|56FFFF|57FFFF|58FFFF|6FFFFF\"/>" +
                "<CardScheme Scheme_ID=\"MC\" SchemeNameEng=\"MasterCard\" Term=\"01490001\" Merch=\"123456789018\" MCC=\"5411\" " +
                "ACCQUIRER=\"RYDB\" MaxCASHBACK=\"200\" MaxAMOUNTTRANS=\"2000\" ENABLEEMV=\"1\" SERVICECODE=\"1\" OfflineRefundFlag=\"0\" " +
                "FLOORLIMIT=\"400\" FALLBACKLIMIT=\"0\" LUHNCHECK=\"1\" TransAllowed=\"1111111000000000\" CardHolderAuth=\"3333330000000000\" " +
                "SupervisorAuth=\"0001001000000000\" ManualEntryAllowed=\"1111110000000000\" MaxtransAmountFlag=\"1111110000000000\" " +
                "Prefix=\"51FFFF|52FFFF|53FFFF|54FFFF|55FFFF\"/>" +
                "<CardScheme Scheme_ID=\"P1\" SchemeNameEng=\"SPAN\" Term=\"01490001\" Merch=\"123456789018\" MCC=\"5411\" " +
                "ACCQUIRER=\"RYDB\" MaxCASHBACK=\"200\" MaxAMOUNTTRANS=\"10000\" ENABLEEMV=\"1\" SERVICECODE=\"1\" OfflineRefundFlag=\"0\" " +
                "FLOORLIMIT=\"400\" FALLBACKLIMIT=\"0\" LUHNCHECK=\"1\" TransAllowed=\"1101001000000000\" CardHolderAuth=\"3303003000000000\" " +
                "SupervisorAuth=\"0001001000000000\" ManualEntryAllowed=\"1101000000000000\" MaxtransAmountFlag=\"1101000000000000\" " +
                "Prefix=\"588845-588851|585265|589206|588983|588982|417633|493426|455033|440630|490980|504300|605141|440533|440647|" +
                "440795|636120|493428|455036|410685|400681|588849|605141|428331\"/><CardScheme Scheme_ID=\"VC\" SchemeNameEng=\"Visa\" " +
                "Term=\"01490001\" Merch=\"123456789018\" MCC=\"5411\" ACCQUIRER=\"RYDB\" MaxCASHBACK=\"200\" MaxAMOUNTTRANS=\"2000\" " +
                "ENABLEEMV=\"1\" SERVICECODE=\"1\" OfflineRefundFlag=\"1\" FLOORLIMIT=\"400\" FALLBACKLIMIT=\"0\" LUHNCHECK=\"1\" " +
                "TransAllowed=\"1111111000000000\" CardHolderAuth=\"3333330000000000\" SupervisorAuth=\"0001001000000000\" " +
                "ManualEntryAllowed=\"1111110000000000\" MaxtransAmountFlag=\"1111110000000000\" Prefix=\"4FFFFF\"/>" +
                "<CardScheme Scheme_ID=\"VD\" SchemeNameEng=\"Visa Electron\" Term=\"01490001\" Merch=\"123456789018\" MCC=\"5411\" " +
                "ACCQUIRER=\"RYDB\" MaxCASHBACK=\"200\" MaxAMOUNTTRANS=\"2000\" ENABLEEMV=\"1\" SERVICECODE=\"1\" OfflineRefundFlag=\"0\" " +
                "FLOORLIMIT=\"400\" FALLBACKLIMIT=\"0\" LUHNCHECK=\"1\" TransAllowed=\"1111111000000000\" CardHolderAuth=\"3333330000000000\" " +
                "SupervisorAuth=\"0001001000000000\" ManualEntryAllowed=\"1111110000000000\" MaxtransAmountFlag=\"1111110000000000\" " +
                "Prefix=\"4FFFFF\"/>" +
                "<CardScheme Scheme_ID=\"GN\" SchemeNameEng=\"GCCNET\" Term=\"01490001\" Merch=\"123456789018\" MCC=\"5411\" " +
                "ACCQUIRER=\"RYDB\" MaxCASHBACK=\"200\" MaxAMOUNTTRANS=\"2000\" ENABLEEMV=\"1\" SERVICECODE=\"1\" OfflineRefundFlag=\"1\" " +
                "FLOORLIMIT=\"400\" FALLBACKLIMIT=\"0\" LUHNCHECK=\"1\" TransAllowed=\"1111111000000000\" CardHolderAuth=\"3333330000000000\" " +
                "SupervisorAuth=\"0001001000000000\" ManualEntryAllowed=\"1111110000000000\" MaxtransAmountFlag=\"1111110000000000\" " +
                "Prefix=\"4FFFFF\"/>" +
                "</CardSchemes>";
    }


    /**
     * No work here; the scheme list is delivered only through callback.onComplete in
     * onResponseReceived.
     */
    @Override
    public void onSuccess() {

    }
}
