package com.galvevik.mpossdk.commands;

/**
 * Asks for the retailer data ('R'); the reply is a Retailer document.
 */
public class RetailerDataRequest extends CommandRequest {

    private static final byte COMMAND = 0x52;

    public RetailerDataRequest() {
        super(COMMAND, null);
    }
}
