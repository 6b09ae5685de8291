package com.galvevik.mpossdk.api;

/**
 * How the terminal is reached. The value is what ConnectionSettings stores; an unknown value
 * falls back to Bluetooth.
 */
public enum ConnectionType {
    CONNECTION_TYPE_BT(0),
    CONNECTION_TYPE_WIFI(1);

    private final int value;

    ConnectionType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static ConnectionType getConnectionType(int value) {
        for (ConnectionType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return CONNECTION_TYPE_BT;
    }
}
