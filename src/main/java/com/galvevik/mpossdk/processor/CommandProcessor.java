/*
 * Runs one request and reply exchange with the payment device. start() arms a timeout, registers
 * this object as the connection's data listener and sends the request. onSerialReadRaw then joins
 * incoming byte chunks into one XML document that ends with the closing tag named by xmlTag. The
 * finished document, decrypted first when isEncryptedResponse is set, goes to onResponseReceived,
 * which subclasses override to report through the MPOSServiceCallback. cancelTransaction is the
 * teardown shared by timeout, failure and completion, and setCallback should be called before
 * start because those paths report through the callback.
 */
package com.galvevik.mpossdk.processor;

import android.os.Handler;
import android.util.Base64;
import android.util.Log;

import com.galvevik.mpossdk.api.ConnectionType;
import com.galvevik.mpossdk.api.MPOSServiceCallback;
import com.galvevik.mpossdk.api.Status;
import com.galvevik.mpossdk.bluetooth.DeviceDataListener;
import com.galvevik.mpossdk.commands.CommandRequest;
import com.galvevik.mpossdk.connection.ConnectionCallback;
import com.galvevik.mpossdk.connection.ConnectionManager;
import com.galvevik.mpossdk.connection.ConnectionSettings;
import com.galvevik.mpossdk.parser.XmlPullParserHandler;
import com.galvevik.mpossdk.util.HEXUtils;
import com.galvevik.mpossdk.util.SecureUtils;
import com.galvevik.mpossdk.wifi.SocketClient;

import java.util.HashMap;

public class CommandProcessor implements ConnectionCallback, DeviceDataListener
{
    MPOSServiceCallback callback;
    /**
     * Holds the text received so far for the current reply. It is reset when a new XML declaration
     * arrives, when a document completes, and when a chunk arrives outside any document.
     */
    StringBuilder responseString= new StringBuilder();
    private Handler timeoutHandler = null;
    /**
     * Root element whose closing tag marks the end of a reply. Subclasses replace it in their
     * constructors, so the reassembly here already stops at their tag, for example
     * "</Connection>".
     */
    String xmlTag = "POS_Response";
    boolean isEncryptedResponse = false;
    boolean inProgress = false;
    /**
     * Seconds before the timeout fires; start multiplies it by 1000 for postDelayed.
     */
    int timeout;
    boolean checkExistenceRequired;


    Status timeoutStatusCode;
    Status successStatusCode;
    ConnectionManager connectionManager;
    CommandRequest request;

    protected static final byte ACK  = (byte)0x06;
    protected static final byte ACK2  = (byte)0x02;

    public CommandProcessor(int timeout, boolean checkExistenceRequired,
                            Status successStatusCode, Status timeoutStatusCode, CommandRequest request, ConnectionManager connectionManager) {
        this.timeout = timeout;
        this.checkExistenceRequired = checkExistenceRequired;
        this.successStatusCode = successStatusCode;
        this.timeoutStatusCode = timeoutStatusCode;
        this.connectionManager = connectionManager;
        this.request = request;
    }

    public boolean start() {
        inProgress = true;

        // new Handler() binds to the calling thread's Looper, so start must run on a thread that
        // has one, and the timeout runnable runs on that thread.
        timeoutHandler = new Handler();
        if (isEncryptedResponse) {
            xmlTag = "POS_Response";
        }
        connectionManager.setDataListener(this);
        // After timeout * 1000 ms (5000 ms for the subclasses, which pass 5), the caller gets
        // timeoutStatusCode and the exchange is torn down. cancelTransaction removes this runnable
        // if a reply arrives first.
        timeoutHandler.postDelayed(new Runnable() {
            @Override
            public void run()
            {
                try{
                    callback.onFailed(timeoutStatusCode.getCode(), timeoutStatusCode.getDescription());
                } catch(Exception e){
                    Log.e("Exception:", "callback context is null");
                }
                cancelTransaction();
            }
        }, timeout * 1000);

        // A request equal to this fixed value is not sent. The processor tears down at once, which
        // also clears the timeout just posted, so no callback comes from this call.
        if(request.getRequest().equals("023032303030000332"))
        {
            cancelTransaction();
        }
        else
        {
            connectionManager.sendRequest(request.getRequest(), callback);
        }
        return true;
    }

    public void setCallback(MPOSServiceCallback callback) {
        this.callback = callback;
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

        // Decoded with the platform default charset; the marker and tag searches below work on
        // this text.
        String dataStr = new String(data);
        Log.d("BT Data Received HEX: ", HEXUtils.byteArrayToHexString(data));
        Log.d("Received data String:", dataStr);

        String xmlDataStart  = "<?xml version=\"1.0\"";

        // lastIndexOf is used, so if one chunk holds two declarations, reassembly restarts at the
        // later one and the text before it is dropped.
        int indexFound = dataStr.lastIndexOf(xmlDataStart);

        if(indexFound>=0) {
            responseString = new StringBuilder();
            responseString.append(dataStr.substring(indexFound));
        } else if(responseString.indexOf(xmlDataStart) >= 0) {
            responseString.append(dataStr);
        } else {
            // A stray chunk that contains the marker AAAAAA ends the exchange with
            // STATUS_GENERAL_FAILURE. Any other stray chunk is simply discarded.
            if(dataStr.indexOf("AAAAAA") != -1){
                try{
                    cancelTransaction();
                    callback.onFailed(Status.STATUS_GENERAL_FAILURE.getCode(), Status.STATUS_GENERAL_FAILURE.getDescription());
                } catch (Exception e){
                    Log.e("Exception: ", "callback contenxt is null");
                }
            }

            responseString = new StringBuilder();
            return;
        }
        Log.d("Concatenated String:",responseString.toString());

        // Example: chunk one "<?xml version=\"1.0\"?><Connection>" has no "</Connection>", so the
        // method waits. Chunk two "<A/></Connection>x" is appended and the end tag is found. The
        // text up to and including the tag is taken, and the reset drops the trailing "x".
        String transactionRespEndTag = "</" + xmlTag + ">";
        indexFound = responseString.toString().indexOf(transactionRespEndTag);

        if(indexFound == -1){
            return;
        }

        int endIndex = indexFound + transactionRespEndTag.length();
        String completeResponse = responseString.toString().substring(0,endIndex);
        responseString = new StringBuilder();
        Log.d("CompleteResponse", completeResponse);

         try{
            // Stops the timeout and detaches the listener before the subclass handles the
            // document, so later bytes are not fed into this exchange.
            cancelTransaction();
        } catch (Exception e){
            Log.e("Exception: ","callback contenxt is null");
        }
        // The complete document, still starting with its XML declaration, goes straight to the
        // subclass.
        if(!isEncryptedResponse){ //default response

            onResponseReceived(completeResponse);

        } else {
            XmlPullParserHandler xmlHandler = new XmlPullParserHandler();
            // The xmlTag element holds Base64 text. It is decoded with NO_WRAP, decrypted with a
            // fixed key through SecureUtils, and the plaintext is passed on as the response.
            HashMap<String, String> map = xmlHandler.parseEncryptedPosResponse(completeResponse);

            String encPosResponse=map.get(xmlTag);
            Log.i("encPosResponse:",encPosResponse);

            byte[] key = "1234567890123456".getBytes();
            try {
                byte[] encryptedBytes = android.util.Base64.decode(encPosResponse.getBytes(), android.util.Base64.NO_WRAP);
                String decryptedResponse = SecureUtils.decrypt(key, encryptedBytes);

                onResponseReceived(decryptedResponse);

            } catch (Exception e){
                Log.e("Exception:", "Decrypting the data");
                if (callback != null) {
                    callback.onFailed(Status.STATUS_GENERAL_FAILURE.getCode(), Status.STATUS_GENERAL_FAILURE.getDescription());
                }
            }
        }
    }

    /**
     * Subclass hook that receives the complete document, decrypted when needed; the base
     * implementation ignores it.
     */
    protected void onResponseReceived(String response){

    }

    @Override
    public void onSerialWriteRaw(byte[] data) {
    }

    @Override
    public String getMockResponse() {
        // Fixed sample settings document, shaped like a device reply.
        return "<?xml version=\"1.0\" standalone=\"no\" ?><AppSettings><Version>BUILD#3.007 Sxxx POS</Version><TerminalID>1234567812121250</TerminalID><SerialNumber>54001604</SerialNumber><KeysVersion Host=\"ASCERT\" SSL=\"DISABLED\"/><Integration Type=\"mada COMBINED ECR\" /><LOCAL IP=\"192.168.1.177\" SubnetMask=\"255.255.255.0\" GetWay=\"192.168.1.1\" DNS=\"192.168.1.1\" /><Destination IP=\"203.0.113.171\" Port=\"1000\" NII=\"0000\" TerminalType=\"09\"/><Configuration AutoRecon=\"0\" InstantRecon=\"0\" InstantAdvice=\"0\" GUI=\"0\"/><GpsLocation>N123456E1234568</GpsLocation></AppSettings>";
    }

    protected void checkExistence(){
       if(checkExistenceRequired)
       {
       }
    }

    /**
     * Teardown shared by every exit path. removeCallbacksAndMessages(null) clears every pending
     * post on the handler, not only the timeout. Because timeoutHandler is then nulled, a repeat
     * call skips this step.
     */
    public void cancelTransaction()
    {

        if (timeoutHandler != null) {
            timeoutHandler.removeCallbacksAndMessages(null);
            timeoutHandler = null;
        }

        connectionManager.setDataListener(null);
        inProgress = false;
        // For Wi-Fi connections, the shared SocketClient for the configured address and port is
        // also told to cancel.
        if(ConnectionSettings.getConnectionType() == ConnectionType.CONNECTION_TYPE_WIFI){
            SocketClient.getInstance(ConnectionSettings.getIpAddress(), ConnectionSettings.getPortNumber(), null).cancelTransaction();
        }

    }

    /**
     * Reports STATUS_SUCCESS with the given data to the callback, then tears down. If the callback
     * call throws, the exception is only logged.
     */
    protected void completeTransaction(int code,String message, Object data)
    {
        try{
            callback.onComplete(Status.STATUS_SUCCESS.getCode(),Status.STATUS_SUCCESS.getDescription(), data);
            cancelTransaction();
        } catch (Exception e){
            Log.e("Exception: ","callback context is null");
        }
    }

    /**
     * True from start until cancelTransaction runs.
     */
    public boolean isInProgress(){
        return inProgress;
    }
}
