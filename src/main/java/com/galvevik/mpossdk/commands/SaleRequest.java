package com.galvevik.mpossdk.commands;

import com.galvevik.mpossdk.api.TransactionRequest;

/**
 * Purchase ('0'): one field, the amount in minor units.
 */
public class SaleRequest extends CommandRequest {

    private static final byte COMMAND = 0x30;

    public SaleRequest(TransactionRequest request) {
        super(COMMAND, fields(request.getTransactionAmount()));
    }
}
