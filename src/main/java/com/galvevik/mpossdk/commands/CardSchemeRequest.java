package com.galvevik.mpossdk.commands;

/**
 * Asks for the card schemes ('C'); the reply is a CardSchemes document.
 */
public class CardSchemeRequest extends CommandRequest {

    private static final byte COMMAND = 0x43;

    public CardSchemeRequest() {
        super(COMMAND, null);
    }
}
