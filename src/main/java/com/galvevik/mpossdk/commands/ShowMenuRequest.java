package com.galvevik.mpossdk.commands;

/**
 * Shows the terminal's menu ('M' with body '1'); the reply is the ACK byte 0x06.
 */
public class ShowMenuRequest extends CommandRequest {

    private static final byte COMMAND = 0x4D;

    public ShowMenuRequest() {
        super(COMMAND, new byte[]{'1'});
    }
}
