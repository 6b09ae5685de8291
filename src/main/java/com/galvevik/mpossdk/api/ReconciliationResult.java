/*
 * Collects the fields of one reconciliation reply as the parser walks it: header values through
 * the string setters, the Retailer and Campaign elements as objects, and each CardScheme element
 * appended in turn. Every field starts null, or empty for the list, until the parser sets it, and
 * a setter called twice keeps only the last value.
 */
package com.galvevik.mpossdk.api;

import java.util.ArrayList;
import java.util.List;

/**
 * A parsed reconciliation result; MPOSService.parseReconcilationResult also keeps the raw XML.
 */
public class ReconciliationResult {
    private String result;
    private String transactionType;
    private String transactionTypeArb;
    private Retailer retailer;
    private String bankID;
    private String merchantID;
    private String terminalID;
    private String mcc;
    private String STAN;
    private String version;
    private Campaign campaign;
    /**
     * Final and created once, so it is never null; addCardSchemeTotals appends without checking
     * for duplicates, so the same scheme seen twice gives two entries, kept in the order the
     * parser met them.
     */
    private final List<CardSchemeTotals> cardSchemeTotals = new ArrayList<>();
    private String completeResponse;

    public void setResult(String result) {
        this.result = result;
    }

    public void setTransactionType(String transactionType) {
        this.transactionType = transactionType;
    }

    public void setTransactionTypeArb(String transactionTypeArb) {
        this.transactionTypeArb = transactionTypeArb;
    }

    public void setRetailer(Retailer retailer) {
        this.retailer = retailer;
    }

    public void setBankID(String bankID) {
        this.bankID = bankID;
    }

    public void setMerchantID(String merchantID) {
        this.merchantID = merchantID;
    }

    public void setTerminalID(String terminalID) {
        this.terminalID = terminalID;
    }

    public void setMcc(String mcc) {
        this.mcc = mcc;
    }

    public void setSTAN(String STAN) {
        this.STAN = STAN;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setCampaign(Campaign campaign) {
        this.campaign = campaign;
    }

    public void addCardSchemeTotals(CardSchemeTotals totals) {
        cardSchemeTotals.add(totals);
    }

    public void setCompleteResponse(String completeResponse) {
        this.completeResponse = completeResponse;
    }
}
