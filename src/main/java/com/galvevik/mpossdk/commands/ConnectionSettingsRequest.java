package com.galvevik.mpossdk.commands;

/**
 * Asks for the host connection settings ('N'); the reply is a Connection document.
 */
public class ConnectionSettingsRequest extends CommandRequest {

    private static final byte COMMAND = 0x4E;

    public ConnectionSettingsRequest() {
        super(COMMAND, null);
    }
}
