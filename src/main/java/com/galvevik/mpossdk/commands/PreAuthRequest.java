package com.galvevik.mpossdk.commands;

import com.galvevik.mpossdk.api.TransactionRequest;

/**
 * Pre-authorisation ('3'): one field, the amount in minor units.
 */
public class PreAuthRequest extends CommandRequest {

    private static final byte COMMAND = 0x33;

    public PreAuthRequest(TransactionRequest request) {
        super(COMMAND, fields(request.getTransactionAmount()));
    }
}
