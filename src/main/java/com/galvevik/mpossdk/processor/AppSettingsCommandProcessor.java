package com.galvevik.mpossdk.processor;

import android.util.Log;

import com.galvevik.mpossdk.api.Status;
import com.galvevik.mpossdk.commands.AppSettingsRequest;
import com.galvevik.mpossdk.connection.ConnectionManager;

/**
 * Processor that handle app settings command.
 */
public class AppSettingsCommandProcessor extends CommandProcessor {
    /**
     * Accumulates the reply over several reads until "</AppSettings>" is seen. It is reset after a
     * complete reply or a dropped chunk.
     */
    StringBuilder responseRead = new StringBuilder(); // set to empty string.


    public AppSettingsCommandProcessor(ConnectionManager connectionManager) {
        // The third and fourth arguments are the statuses reported on success and on timeout.
        super(5,
                false,
                Status.STATUS_SUCCESS,
                Status.STATUS_DEVICE_TIMEOUT,
                new AppSettingsRequest(),
                connectionManager);
        // Set after super(), because the closing-tag search and the wrapping read this field.
        this.xmlTag = "AppSettings" ;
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
        // The last declaration in the chunk restarts the buffer, and any earlier partial reply is
        // lost.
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
                // A chunk without a declaration is ignored unless a reply is already being
                // buffered.
                return;
            }else
                responseRead.append(data);

        }
        String tag = "</" + this.xmlTag + ">";
        int endXmlPos = responseRead.toString().indexOf(tag);
        if (endXmlPos == -1)
            return;
        // The reply is cut at the end of "</AppSettings>" and wrapped in madaArchives, with one
        // "</madaArchives>" appended.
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
        // Unlike the sibling processors, this passes the result to completeTransaction with no
        // catch. An exception from it propagates out of onResponseReceived.
        completeTransaction(Status.STATUS_SUCCESS.getCode(), Status.STATUS_SUCCESS.getDescription(), data);

    }


    // mock response for testing
    @Override
    public String getMockResponse() {
        return "<?xml version=\"1.0\" standalone=\"no\" ?>" +
                "<AppSettings>"+
                "<Version>BUILD#3.007 Sxxx POS</Version>"+
                "<TerminalID>1234567812121250</TerminalID>"+
                "<SerialNumber>54001604</SerialNumber>" +
                "<KeysVersion Host=\"ASCERT\" SSL=\"DISABLED\"/>" +
                "<Integration Type=\"mada COMBINED ECR\" />" +
                "<LOCAL IP=\"192.168.1.177\" SubnetMask=\"255.255.255.0\" GetWay=\"192.168.1.1\" DNS=\"192.168.1.1\" />" +
                "<Destination IP=\"203.0.113.171\" Port=\"1000\" NII=\"0000\" TerminalType=\"09\"/>" +
                "<Configuration AutoRecon=\"0\" InstantRecon=\"0\" InstantAdvice=\"0\" GUI=\"0\"/>" +
                "<GpsLocation>N123456E1234568</GpsLocation>" +
                "</AppSettings>";
    }

    @Override
    public void onSuccess() {

    }
}
