/*
 * Keeps the connection flag, address and name in static fields shared by the whole process, and
 * copies them to and from a private preferences file. setConnectionState changes only memory, so
 * saveConnectionState must follow for the values to outlive the process, and in a fresh process
 * loadConnectionState must run before getDevice, since the fields start false and null.
 */
package com.galvevik.mpossdk.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * The last connected terminal, kept in shared preferences so that a later session can reconnect
 * to it without the device list.
 */
public class BluetoothState {

    private static final String MyPREFERENCES = "BTSTATEPREF";
    private static final String connectedKey = "ConnectedKey";
    private static final String addressKey = "DeviceAddressKey";
    private static final String nameKey = "DeviceNameKey";

    private static boolean connected = false;
    private static String deviceAddress = null;
    private static String deviceName = null;

    public static void setConnectionState(boolean isConnected, String address, String name) {
        connected = isConnected;
        deviceAddress = address;
        deviceName = name;
    }

    public static void saveConnectionState(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE).edit();
        editor.putBoolean(connectedKey, connected);
        editor.putString(addressKey, deviceAddress);
        editor.putString(nameKey, deviceName);
        // commit writes synchronously on the calling thread, so the values are stored when the
        // method returns.
        editor.commit();
    }

    public static void loadConnectionState(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        // With nothing saved the defaults give false and null, so getDevice then returns null.
        connected = sharedPreferences.getBoolean(connectedKey, false);
        deviceAddress = sharedPreferences.getString(addressKey, null);
        deviceName = sharedPreferences.getString(nameKey, null);
    }

    /**
     * The saved device, or null when none is saved or the device has no Bluetooth.
     */
    public static BluetoothDevice getDevice() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // checkBluetoothAddress rejects malformed text, which getRemoteDevice would refuse with an
        // exception; only uppercase colon form such as "00:11:22:AA:BB:CC" passes. The connected
        // flag is not consulted here.
        if (adapter == null || deviceAddress == null || !BluetoothAdapter.checkBluetoothAddress(deviceAddress)) {
            return null;
        }
        return adapter.getRemoteDevice(deviceAddress);
    }
}
