package com.galvevik.mpossdk.commands;

/**
 * Asks for the public keys ('K'); the reply is a PublicKeys document.
 */
public class PublicKeyRequest extends CommandRequest {

    private static final byte COMMAND = 0x4B;

    public PublicKeyRequest() {
        super(COMMAND, null);
    }
}
