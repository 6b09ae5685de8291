/*
 * Holds one transaction response as six text values. Each setter stores its value as given, with
 * no parsing or checks, and a field that is never set stays null.
 */
package com.galvevik.mpossdk.pojos;

/**
 * A web service transaction response read by XmlPullParserHandler.xmlParsing.
 */
public class Response {
    private String errorCode;
    private String errorMessage;
    private String switchTxnId;
    private String sppsTxnId;
    /**
     * Kept as text, so the amount has whatever format the response carried.
     */
    private String txnAmount;
    private String authResponseCode;

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setSwitchTxnId(String switchTxnId) {
        this.switchTxnId = switchTxnId;
    }

    public void setSppsTxnId(String sppsTxnId) {
        this.sppsTxnId = sppsTxnId;
    }

    public void setTxnAmount(String txnAmount) {
        this.txnAmount = txnAmount;
    }

    public void setAuthResponseCode(String authResponseCode) {
        this.authResponseCode = authResponseCode;
    }
}
