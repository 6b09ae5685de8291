package com.galvevik.mpossdk.commands;

import com.galvevik.mpossdk.api.TransactionRequest;

/**
 * Purchase with cashback ('5'): the purchase amount and the cashback amount, both in minor units.
 */
public class CashbackRequest extends CommandRequest {

    private static final byte COMMAND = 0x35;

    public CashbackRequest(TransactionRequest request) {
        super(COMMAND, fields(request.getTransactionAmount(), request.getCashbackAmount()));
    }
}
