package com.galvevik.mpossdk.bluetooth;

/**
 * Bluetooth link events. SerialDevice delivers the connection events on the main thread.
 */
public interface BTConnectionListener {
    void onBluetoothNotSupported();

    void onBluetoothDisabled();

    void onConnectingBluetoothDevice();

    void onBluetoothDeviceConnected(String deviceName, String deviceAddress);

    void onBluetoothDeviceDisconnected();
}
