/*
 * Routes hex-encoded command strings to a payment terminal over Bluetooth or a Wi-Fi socket,
 * chosen by the connection type that ConnectionSettings reloads on every send, and turns
 * connection events into MPOSServiceCallback results. One shared instance holds the serial device,
 * the context and the callback of the latest sendRequest. Every listener method reports through
 * that callback, so a send has to happen before those events can be delivered. Device replies on
 * both transports go to the serial device's DeviceDataListener.
 */
package com.galvevik.mpossdk.connection;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.galvevik.mpossdk.api.ConnectionType;
import com.galvevik.mpossdk.api.MPOSServiceCallback;
import com.galvevik.mpossdk.api.Status;
import com.galvevik.mpossdk.bluetooth.BTConnectionListener;
import com.galvevik.mpossdk.bluetooth.DeviceDataListener;
import com.galvevik.mpossdk.bluetooth.SerialDevice;
import com.galvevik.mpossdk.util.HEXUtils;
import com.galvevik.mpossdk.wifi.SocketClient;
import com.galvevik.mpossdk.wifi.SocketConnectionListener;

public class ConnectionManager implements BTConnectionListener, SocketConnectionListener {
    private static ConnectionManager connectionManager;

    private static boolean mockConnection = false;
    Context context;
    SerialDevice serialDevice;
    MPOSServiceCallback callback;
    SocketClient socketClient;

    private ConnectionManager(Context context){
        this.context = context;
    }

    /**
     * Creates the shared instance only once, but each call still overwrites its serial device and
     * context, so the most recent caller's device is the one all sends use.
     */
    public static ConnectionManager getInstance(Context context, SerialDevice serialDevice){
        if(connectionManager == null){
            connectionManager = new ConnectionManager(context);
        }
        connectionManager.serialDevice = serialDevice;
        connectionManager.context = context;

        return connectionManager;
    }

    public void setDataListener(DeviceDataListener dataListener){
        serialDevice.setSerialListener(dataListener);
    }

    public String getDeviceID(){
        if(mockConnection) {
            return "11:22:33:44:55:66";
        }
        else{
            // Colons are stripped from the address, e.g. "AA:BB:CC:DD:EE:FF" becomes
            // "AABBCCDDEEFF".
            return serialDevice.getConnectedDeviceAddress().replaceAll(":", "");
        }
    }

    public void sendRequest(final String command, MPOSServiceCallback callback){
        this.callback = callback;
        // Settings are reloaded on each send, so a connection type stored since the previous send
        // takes effect now.
        ConnectionSettings.loadConnectionSettings(context);

        if(mockConnection){
            if(ConnectionSettings.getConnectionType() == ConnectionType.CONNECTION_TYPE_WIFI){
                SocketClient.getInstance(ConnectionSettings.getIpAddress(), ConnectionSettings.getPortNumber(), this)
                        .send(command, serialDevice.getSerialListener());
            }

            // A Handler built without a Looper argument binds to the calling thread's Looper, so
            // this branch needs a thread that has one, and the mock reply is delivered on that
            // thread after 4000 ms.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The listener's mock reply is encoded as windows-1256 bytes and fed in as
                        // if it had been read from the device.
                        serialDevice.getSerialListener().onSerialReadRaw(serialDevice.getSerialListener().getMockResponse().getBytes("windows-1256"));
                    }
                    catch (Exception ignored){}
                }
            }, 4000);
        }
        else {
            try {
                if (ConnectionSettings.getConnectionType() == ConnectionType.CONNECTION_TYPE_WIFI) {
                    // The Wi-Fi reply goes to the serial device's listener, the same one that
                    // receives Bluetooth data.
                    socketClient = SocketClient.getInstance(ConnectionSettings.getIpAddress(), ConnectionSettings.getPortNumber(), this);
                    socketClient.send(command, serialDevice.getSerialListener());
                } else {
                    // Over Bluetooth the hex string is decoded to raw bytes before writing.
                    serialDevice.write(HEXUtils.hexStringToByteArray(command));
                }
            }
            catch (Exception ignored){
                // A send failure on either transport is reported as STATUS_BLUETOOTH_SEND_FAILED.
                // If calling the callback throws, for example because it is null, only a log line
                // results.
                socketClient = null;
                try {
                    this.callback.onFailed(Status.STATUS_BLUETOOTH_SEND_FAILED.getCode(), Status.STATUS_BLUETOOTH_SEND_FAILED.getDescription());
                }
                catch (Exception ex){
                    Log.e("Exception:","callback context is null");
                }
            }
        }

        Log.d("BT Data Write:", command);
    }



    @Override
    public void onBluetoothNotSupported() {
        callback.onFailed(Status.STATUS_BLUETOOTH_NOT_SUPPORTED.getCode(), Status.STATUS_BLUETOOTH_NOT_SUPPORTED.getDescription());
    }

    @Override
    public void onBluetoothDisabled() {
        callback.onFailed(Status.STATUS_BLUETOOTH_NOT_SUPPORTED.getCode(), Status.STATUS_BLUETOOTH_NOT_SUPPORTED.getDescription());
    }

    @Override
    public void onConnectingBluetoothDevice() {

    }

    @Override
    public void onBluetoothDeviceDisconnected() {
        callback.onFailed(Status.STATUS_BLUETOOTH_NOT_SUPPORTED.getCode(), Status.STATUS_BLUETOOTH_NOT_SUPPORTED.getDescription());
    }

    @Override
    public void onBluetoothDeviceConnected(String deviceName, String deviceAddress) {

    }

    @Override
    public void onConnectionTimeout() {
        callback.onFailed(Status.STATUS_DEVICE_TIMEOUT.getCode(), Status.STATUS_DEVICE_TIMEOUT.getDescription());
    }

    @Override
    public void onConnectionError() {
        callback.onFailed(Status.STATUS_DEVICE_CONNECTION_ERROR.getCode(), Status.STATUS_DEVICE_CONNECTION_ERROR.getDescription());
    }

    @Override
    public void onConnectionSuccess() {
        // A successful socket connection is reported with STATUS_BLUETOOTH_CONNECTED and no data.
        callback.onComplete(Status.STATUS_BLUETOOTH_CONNECTED.getCode(), Status.STATUS_BLUETOOTH_CONNECTED.getDescription(), null);
    }
}
