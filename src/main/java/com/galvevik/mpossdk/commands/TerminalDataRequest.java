package com.galvevik.mpossdk.commands;

/**
 * Asks for the terminal data ('T'); the reply holds "12024", the 8-character TID and the
 * 15-character MID.
 */
public class TerminalDataRequest extends CommandRequest {

    private static final byte COMMAND = 0x54;

    public TerminalDataRequest() {
        super(COMMAND, null);
    }
}
