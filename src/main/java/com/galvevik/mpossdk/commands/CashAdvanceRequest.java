package com.galvevik.mpossdk.commands;

import com.galvevik.mpossdk.api.TransactionRequest;

/**
 * Cash advance ('6'): one field, the amount in minor units.
 */
public class CashAdvanceRequest extends CommandRequest {

    private static final byte COMMAND = 0x36;

    public CashAdvanceRequest(TransactionRequest request) {
        super(COMMAND, fields(request.getTransactionAmount()));
    }
}
