package com.galvevik.mpossdk.commands;

/**
 * Asks whether the terminal is ready ('E'); the reply is one byte, 0x06 or 0x02 when ready.
 */
public class CheckExistenceRequest extends CommandRequest {

    private static final byte COMMAND = 0x45;

    public CheckExistenceRequest() {
        super(COMMAND, null);
    }
}
