/*
 * Carries one transaction from the request XML to its callers: the parser fills it through the
 * setters, and the getters expose the type, amounts, rrn, auth code and additional data. Every
 * value except the type stays text exactly as it appeared, and nothing here parses or range-checks
 * it, so "0012550" and "12550" remain different strings.
 */
package com.galvevik.mpossdk.api;

/**
 * A transaction as read from the request XML by XmlPullParserHandler.parseTransactionRequest.
 * Amounts are text in minor units, e.g. "12550" for 125.50.
 */
public class TransactionRequest {
    /**
     * Null when the Command text matches no TransactionType name, because getTransactionType
     * returns null in that case; callers reading it must handle that.
     */
    private TransactionType transactionType;
    /**
     * Kept as text in minor units; a missing element leaves it null rather than "0".
     */
    private String transactionAmount;
    private String cashbackAmount;
    private String printFlag;
    private String phoneNumber;
    private String email;
    private String userId;
    private String deviceId;
    private String rrn;
    private String authCode;
    private String maskedPan;
    private String additionalData;

    public TransactionType getTransactionType() {
        return transactionType;
    }

    public void setTransactionType(TransactionType transactionType) {
        this.transactionType = transactionType;
    }

    public String getTransactionAmount() {
        return transactionAmount;
    }

    public void setTransactionAmount(String transactionAmount) {
        this.transactionAmount = transactionAmount;
    }

    public String getCashbackAmount() {
        return cashbackAmount;
    }

    public void setCashbackAmount(String cashbackAmount) {
        this.cashbackAmount = cashbackAmount;
    }

    public void setPrintFlag(String printFlag) {
        this.printFlag = printFlag;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getRrn() {
        return rrn;
    }

    public void setRrn(String rrn) {
        this.rrn = rrn;
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public void setMaskedPan(String maskedPan) {
        this.maskedPan = maskedPan;
    }

    public String getAdditionalData() {
        return additionalData;
    }

    public void setAdditionalData(String additionalData) {
        this.additionalData = additionalData;
    }
}
