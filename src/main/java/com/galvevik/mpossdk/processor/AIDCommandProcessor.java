/*
 * Reassembles an XML application list that may arrive from the connection in several chunks, then
 * hands it to the callback wrapped in a madaArchives element. onResponseReceived keeps the text
 * seen so far in responseRead: a chunk with an XML header restarts the buffer, and later chunks
 * are appended. Once the closing Applications tag appears, the document is cut, wrapped, and
 * passed to callback.onComplete after cancelTransaction. A chunk arriving before any header is
 * dropped, and if it holds the NACK marker the transaction is cancelled and reported as a general
 * failure.
 */
package com.galvevik.mpossdk.processor;

import android.util.Log;

import com.galvevik.mpossdk.api.Status;
import com.galvevik.mpossdk.commands.AIDRequest;
import com.galvevik.mpossdk.connection.ConnectionManager;

/**
 * Command processor that handle command of type AID.
 */
public class AIDCommandProcessor extends CommandProcessor {
    /**
     * Text of the response being assembled; it lives across calls to onResponseReceived and is
     * replaced with a new empty builder whenever a response completes, a stray chunk is dropped,
     * or a new header arrives.
     */
    StringBuilder responseRead = new StringBuilder(); // set to empty string.


    public AIDCommandProcessor(ConnectionManager connectionManager) {
        super(5,
                false,
                Status.STATUS_SUCCESS,
                Status.STATUS_DEVICE_TIMEOUT,
                new AIDRequest(),
                connectionManager);
        // Sets the inherited xmlTag; onResponseReceived builds the closing tag "</Applications>"
        // and the madaArchives wrapping from it, so it must match the root element the device
        // sends.
        this.xmlTag = "Applications" ;
    }

    @Override
    public void onError(Status failedStatusCode) {
        callback.onFailed(failedStatusCode.getCode(), failedStatusCode.getDescription());
    }



    @Override
    public void onResponseReceived(String data) {
        Log.d("Received data String:", data);
        //First lets make sure we have valid data.
        int xmlStartPosition = data.lastIndexOf("<?xml version=\"1.0\"");
        // lastIndexOf picks the last header in the chunk, so if one chunk holds two headers
        // everything before the second is discarded.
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
                        cancelTransaction();
                        callback.onFailed(Status.STATUS_GENERAL_FAILURE.getCode(), Status.STATUS_GENERAL_FAILURE.getDescription());
                    } catch (Exception e) {
                        Log.e("Exception: ", "callback contenxt is null");
                    }
                }
                // reset
                responseRead = new StringBuilder();
                // Any chunk with no header while none is buffered ends here, whether or not it was
                // a NACK, so it never reaches the end-tag search.
                return;
            }else
                responseRead.append(data);

        }
        String tag = "</" + this.xmlTag + ">";
        int endXmlPos = responseRead.toString().indexOf(tag);
        // Response still incomplete; the buffer is kept for the next chunk.
        if (endXmlPos == -1)
            return;
        // Keeps everything up to and including the first closing tag and drops what follows; e.g.
        // if "</Applications>" starts at index 400, substring(0, 415) is taken since the tag is 15
        // characters.
        data =   responseRead.toString().substring(0, endXmlPos + tag.length());
        // wrap if its not wrapped.
        if (data.indexOf("<madaArchives>") != -1)
            data += "</madaArchives>";
        else
            data = data.replaceAll("<" + this.xmlTag + ">" , "<madaArchives><" + this.xmlTag + ">" ) + "</madaArchives>";
        // ok so we have the a valid XML that means we have a complete response. lets process it.
        // reset
        responseRead = new StringBuilder();

        Log.d("CompleteResponse",data);
        try {
            cancelTransaction();
            // onComplete runs only if cancelTransaction returned normally; an exception from
            // either call is caught and only logged, so onResponseReceived does not throw from
            // here.
            callback.onComplete(Status.STATUS_SUCCESS.getCode(), Status.STATUS_SUCCESS.getDescription(), data);
        } catch (Exception e) {
            Log.e("Exception: ", "callback contenxt is null");
        }


    }


    // mock response for testing
    @Override
    public String getMockResponse() {
        // A fixed document with header and closing tag in one string, so a single
        // onResponseReceived call with it takes the header branch and completes at once.
        return  "<?xml version=\"1.0\" standalone=\"no\" ?>" +
                "<Applications>" +
                "<Application AID=\"A0000000031010\" AIDVersion=\"0084008C\" AIDFullMatch=\"0\" DenialActionCode=\"0010000000\" OnlineActionCode=\"D84004F800\" DefaultActionCode=\"D84000A800\" TargetPercent=\"25\" MaxPercent=\"40\" ThresholdAmount=\"00000290\" TDOL=\"9700\" DDOL=\"9F3704\" EMVAdditionalTags=\"9F530152\" AIDLabel=\"Visa Credit\"/>" +
                "<Application AID=\"A0000000032010\" AIDVersion=\"0084008C\" AIDFullMatch=\"0\" DenialActionCode=\"0010000000\" OnlineActionCode=\"D84004F800\" DefaultActionCode=\"D84000A800\" TargetPercent=\"25\" MaxPercent=\"40\" ThresholdAmount=\"00000290\" TDOL=\"9700\" DDOL=\"9F3704\" EMVAdditionalTags=\"9F530152\" AIDLabel=\"Visa Electron\"/>" +
                "<Application AID=\"A0000000041010\" AIDVersion=\"0002\" AIDFullMatch=\"0\" DenialActionCode=\"0400000000\" OnlineActionCode=\"F850ACF800\" DefaultActionCode=\"FC50ACA000\" TargetPercent=\"25\" MaxPercent=\"40\" ThresholdAmount=\"00000290\" TDOL=\"970F9F02065F2A029A039C0195059F3704\" DDOL=\"9F3704\" EMVAdditionalTags=\"9F530152\" AIDLabel=\"MasterCard\"/>" +
                "<Application AID=\"A0000000043060\" AIDVersion=\"0002\" AIDFullMatch=\"0\" DenialActionCode=\"0400000000\" OnlineActionCode=\"F850ACF800\" DefaultActionCode=\"FC50ACA000\" TargetPercent=\"25\" MaxPercent=\"40\" ThresholdAmount=\"00000290\" TDOL=\"970F9F02065F2A029A039C0195059F3704\" DDOL=\"9F3704\" EMVAdditionalTags=\"9F530152\" AIDLabel=\"Maestro\"/>" +
                "<Application AID=\"A0000002281010\" AIDVersion=\"0002\" AIDFullMatch=\"0\" DenialActionCode=\"0010000000\" OnlineActionCode=\"FC408CF800\" DefaultActionCode=\"FC408CA800\" TargetPercent=\"25\" MaxPercent=\"40\" ThresholdAmount=\"00000390\" TDOL=\"00\" DDOL=\"9F3704\" EMVAdditionalTags=\"9F530152\" AIDLabel=\"SPAN MCHIP\"/>" +
                "<Application AID=\"A0000002282010\" AIDVersion=\"008C\" AIDFullMatch=\"0\" DenialActionCode=\"0010000000\" OnlineActionCode=\"FC408CF800\" DefaultActionCode=\"FC408CA800\" TargetPercent=\"25\" MaxPercent=\"40\" ThresholdAmount=\"00000390\" TDOL=\"00\" DDOL=\"9F3704\" EMVAdditionalTags=\"9F530152\" AIDLabel=\"SPAN VSDC\"/>" +
                "</Applications>";
    }



    /**
     * Left empty; the result reaches the caller through callback.onComplete in onResponseReceived.
     */
    @Override
    public void onSuccess() {

    }
}
