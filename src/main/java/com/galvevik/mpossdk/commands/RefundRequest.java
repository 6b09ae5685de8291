package com.galvevik.mpossdk.commands;

import com.galvevik.mpossdk.api.TransactionRequest;

/**
 * Refund ('1'): the amount in minor units and the RRN of the original purchase.
 */
public class RefundRequest extends CommandRequest {

    private static final byte COMMAND = 0x31;

    public RefundRequest(TransactionRequest request) {
        super(COMMAND, fields(request.getTransactionAmount(), request.getRrn()));
    }
}
