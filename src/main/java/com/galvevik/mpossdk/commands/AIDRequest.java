package com.galvevik.mpossdk.commands;

/**
 * Asks for the AID list ('I'); the reply is an Applications document.
 */
public class AIDRequest extends CommandRequest {

    private static final byte COMMAND = 0x49;

    public AIDRequest() {
        super(COMMAND, null);
    }
}
