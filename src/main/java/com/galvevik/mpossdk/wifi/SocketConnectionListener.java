package com.galvevik.mpossdk.wifi;

/**
 * TCP link events. SocketClient delivers them to its listeners on the main thread.
 */
public interface SocketConnectionListener {
    void onConnectionTimeout();

    void onConnectionError();

    void onConnectionSuccess();
}
