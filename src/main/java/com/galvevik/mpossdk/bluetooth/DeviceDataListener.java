package com.galvevik.mpossdk.bluetooth;

/**
 * Receives what the terminal sends and what was written to it. getMockResponse is the reply
 * ConnectionManager replays when it runs without a device.
 */
public interface DeviceDataListener {
    void onSerialReadRaw(byte[] data);

    void onSerialWriteRaw(byte[] data);

    String getMockResponse();
}
