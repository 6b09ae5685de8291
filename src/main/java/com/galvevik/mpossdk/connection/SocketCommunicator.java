/*
 * Runs one request/response exchange on an already open socket on a background thread. It writes
 * the hex-decoded request, then passes each chunk the peer sends to the DeviceDataListener while
 * building up the whole reply as a UTF-8 string. The loop ends when the peer closes the stream or
 * the task is cancelled. The text built up so far, or an error message, becomes the task result
 * passed to onPostExecute.
 */
package com.galvevik.mpossdk.connection;

import android.os.AsyncTask;
import android.util.Log;

import com.galvevik.mpossdk.bluetooth.DeviceDataListener;
import com.galvevik.mpossdk.util.HEXUtils;
import com.galvevik.mpossdk.wifi.SocketConnectionListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.Arrays;

public class SocketCommunicator extends AsyncTask<String, Void, String> {

    private String mRequest = null;
    private Socket mSocket = null;
    private DeviceDataListener mDataListener = null;
    SocketConnectionListener mConnectionListener;
    String mResponse = "";

    public SocketCommunicator(Socket socket, DeviceDataListener dataListener, SocketConnectionListener connectionListener, String request) {
        this.mRequest = request;
        this.mDataListener = dataListener;
        this.mSocket = socket;
        this.mConnectionListener = connectionListener;

    }

    @Override
    protected String doInBackground(String... params) {
        try {
            ByteArrayOutputStream os = new ByteArrayOutputStream(1024);
            byte[] buffer = new byte[1024];
            int len = 0;

            InputStream is = mSocket.getInputStream();
            OutputStream outputStream = mSocket.getOutputStream();

            try {
                // A failed write goes to the handlers below, and the read loop does not run.
                outputStream.write(HEXUtils.hexStringToByteArray(mRequest));
            } catch (Exception e) {
                throw e;
            }

            // Cancellation is checked only after a read returns, so a blocked read keeps the task
            // waiting until data arrives or the socket closes.
            do {
                len = is.read(buffer);
                if(len != -1){
                    os.write(buffer, 0, len);
                    // os already holds everything received so far
                    mResponse = os.toString("UTF-8");

                    // The buffer is reused by the next read, so the listener gets its own copy of
                    // just the bytes read, e.g. 300 of 1024.
                    mDataListener.onSerialReadRaw(Arrays.copyOf(buffer, len));
                    Log.d("Response:", mResponse);
                } else {
                    // connection closed by the peer
                    break;
                }
            } while (!isCancelled());

        } catch (UnknownHostException e) {
            // Errors are reported to the connection listener from the background thread, and the
            // result becomes an error message.
            e.printStackTrace();
            mConnectionListener.onConnectionError();
            mResponse = "UnknownHostException: " + e.toString();
        } catch (IOException e) {
            e.printStackTrace();
            mConnectionListener.onConnectionError();
            mResponse = "IOException: " + e.toString();
        }
        catch (Exception e){
            e.printStackTrace();
            mConnectionListener.onConnectionError();
            mResponse = "IOException: " + e.toString();
        }

        return mResponse;
    }

    @Override
    protected void onPostExecute(String response) {
        super.onPostExecute(response);
    }
}
