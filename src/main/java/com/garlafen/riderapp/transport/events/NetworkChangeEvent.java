/*
 * Holds one connectivity flag, which is false until setConnected is called.
 */
package com.garlafen.riderapp.transport.events;

public class NetworkChangeEvent {

    boolean isConnected;

    public boolean isConnected() {
        return isConnected;
    }


    public void setConnected(boolean connected) {
        isConnected = connected;
    }
}
