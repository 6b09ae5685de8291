package com.galvevik.mpossdk.commands;

/**
 * Asks for the app settings ('A'); the reply is an AppSettings document.
 */
public class AppSettingsRequest extends CommandRequest {

    private static final byte COMMAND = 0x41;

    public AppSettingsRequest() {
        super(COMMAND, null);
    }
}
