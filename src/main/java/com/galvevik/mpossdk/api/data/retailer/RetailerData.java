/*
 * Pairs the Retailer and AcquirerData parsed from one reply; either stays null if its element is
 * missing.
 */
package com.galvevik.mpossdk.api.data.retailer;

/**
 * The terminal's retailer data reply.
 */
public class RetailerData {
    private Retailer retailer;
    private AcquirerData acquirerData;

    public void setRetailer(Retailer retailer) {
        this.retailer = retailer;
    }

    public void setAcquirerData(AcquirerData acquirerData) {
        this.acquirerData = acquirerData;
    }
}
