package com.galvevik.mpossdk.commands;

import com.galvevik.mpossdk.api.TransactionRequest;

/**
 * Advice ('4'), completing a pre-authorisation: the amount in minor units, its RRN and its
 * approval code.
 */
public class AdviceRequest extends CommandRequest {

    private static final byte COMMAND = 0x34;

    public AdviceRequest(TransactionRequest request) {
        super(COMMAND, fields(request.getTransactionAmount(), request.getRrn(), request.getAuthCode()));
    }
}
