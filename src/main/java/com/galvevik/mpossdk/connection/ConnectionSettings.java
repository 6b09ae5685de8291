/*
 * Keeps the terminal connection type, IP address and port in static fields and persists them in
 * the private SharedPreferences file "PINPREF". storeConnectionSettings only writes the file, so
 * the getters see new values only after loadConnectionSettings runs, which ConnectionManager does
 * on each send.
 */
package com.galvevik.mpossdk.connection;

import android.content.Context;
import android.content.SharedPreferences;

import com.galvevik.mpossdk.api.ConnectionType;

import java.io.Serializable;

public class ConnectionSettings implements Serializable {

    private static ConnectionType connectionType = ConnectionType.CONNECTION_TYPE_BT;
    private static String ipAddress = "0.0.0.0";
    private static String portNumber = "0";

    public static final int STATE_NOT_CONNECTED = 0;
    public static final int STATE_CONNECTED = 1;

    public static ConnectionType getConnectionType() {
        return connectionType;
    }

    public static String getIpAddress() {
        return ipAddress;
    }

    /**
     * The port is parsed on each call, so a stored value that is not a whole number throws
     * NumberFormatException.
     */
    public static int getPortNumber() {
        return Integer.parseInt(portNumber);
    }

    public static void loadConnectionSettings(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(ConnectionSettings.MyPREFERENCES, Context.MODE_PRIVATE);
        try {
            // Missing keys fall back to mode 0, an empty address and port "0". If a read throws,
            // the fields assigned before it keep their new values and the rest keep their old
            // ones.
            connectionType = ConnectionType.getConnectionType(sharedPreferences.getInt(ConnectionSettings.modeKey, 0));
            ipAddress = sharedPreferences.getString(ConnectionSettings.ipAddressKey, "");
            portNumber = sharedPreferences.getString(ConnectionSettings.portNumberKey, "0");
        }
        catch (Exception ignored){

        }
    }

    public static void storeConnectionSettings(Context context, ConnectionType connectionType, String ipAddress, String portNumber){
        SharedPreferences sharedPreferences = context.getSharedPreferences(ConnectionSettings.MyPREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.putInt(modeKey, connectionType.getValue());
        editor.putString(ipAddressKey, ipAddress);
        editor.putString(portNumberKey, portNumber);

        // commit writes synchronously on the calling thread.
        editor.commit();
    }

    private static final String MyPREFERENCES = "PINPREF";
    private static final String modeKey = "DeviceKey";
    private static final String ipAddressKey = "IpAddressKey";
    private static final String portNumberKey = "PortNumberKey";
}
