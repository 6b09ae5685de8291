package com.galvevik.mpossdk.commands;

import java.nio.charset.StandardCharsets;

/**
 * Sets the terminal's language ('L'), the body being the language code in ASCII, e.g. "EN";
 * the reply is the ACK byte 0x06.
 */
public class SetLanguageRequest extends CommandRequest {

    private static final byte COMMAND = 0x4C;

    public SetLanguageRequest(String language) {
        super(COMMAND, language == null ? null : language.getBytes(StandardCharsets.US_ASCII));
    }
}
