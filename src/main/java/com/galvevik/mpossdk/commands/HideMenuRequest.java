package com.galvevik.mpossdk.commands;

/**
 * Hides the terminal's menu ('M' with body '0'); the reply is the ACK byte 0x06.
 */
public class HideMenuRequest extends CommandRequest {

    private static final byte COMMAND = 0x4D;

    public HideMenuRequest() {
        super(COMMAND, new byte[]{'0'});
    }
}
