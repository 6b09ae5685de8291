/*
 * Holds one transaction history entry as nine text values. Each setter stores its value
 * independently and as given, with no conversion, and a value that is never set stays null.
 */
package com.galvevik.mpossdk.pojos;

/**
 * One transactionData entry read by XmlPullParserHandler.parse.
 */
public class TransactionHistoryData {
    /**
     * Amount and both dates stay strings, so their format is whatever the source text had and no
     * parsing can fail here.
     */
    private String txnAmount;
    private String transactionId;
    private String invoiceNumber;
    private String phoneNumber;
    private String transactionType;
    private String authId;
    private String originDate;
    private String txnDate;
    private String status;

    public void setTxnAmount(String txnAmount) {
        this.txnAmount = txnAmount;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setInvoiceNumber(String invoiceNumber) {
        this.invoiceNumber = invoiceNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setTransactionType(String transactionType) {
        this.transactionType = transactionType;
    }

    public void setAuthId(String authId) {
        this.authId = authId;
    }

    public void setOriginDate(String originDate) {
        this.originDate = originDate;
    }

    public void setTxnDate(String txnDate) {
        this.txnDate = txnDate;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
