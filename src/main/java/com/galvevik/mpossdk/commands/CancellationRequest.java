package com.galvevik.mpossdk.commands;

/**
 * Cancellation of the last transaction ('2'): one field, the RRN, sent empty.
 */
public class CancellationRequest extends CommandRequest {

    private static final byte COMMAND = 0x32;

    public CancellationRequest() {
        super(COMMAND, fields((String) null));
    }
}
