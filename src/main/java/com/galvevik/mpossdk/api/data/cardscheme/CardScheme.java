/*
 * Holds one CardScheme entry of the reply with one string per element, set by the parser. Limits,
 * amounts, flags and the prefix are all kept as the text received: nothing here converts, compares
 * or validates them, so code that enforces a limit must parse it first and decide what a null,
 * absent value means.
 */
package com.galvevik.mpossdk.api.data.cardscheme;

/**
 * One CardScheme entry of the card scheme reply.
 */
public class CardScheme {
    private String schemeID;
    private String schemeNameEng;
    private String term;
    private String merch;
    private String MCC;
    private String acquirer;
    /**
     * maxCashback, maxAmountTrans, floorLimit and fallbackLimit arrive as text; comparing them as
     * strings gives the wrong order, e.g. "900" sorts after "1000", so parse before comparing.
     */
    private String maxCashback;
    private String maxAmountTrans;
    /**
     * The flag fields store the raw value; no mapping to boolean happens here.
     */
    private String enableEmv;
    private String serviceCode;
    private String offlineRefundFlag;
    private String floorLimit;
    private String fallbackLimit;
    private String luhnCheck;
    private String transAllowed;
    private String cardHolderAuth;
    private String supervisorAuth;
    private String manualEntryAllowed;
    private String maxtransAmountFlag;
    /**
     * prefix keeps the reply's text whole; no splitting or matching happens in this class.
     */
    private String prefix;

    public void setSchemeID(String schemeID) {
        this.schemeID = schemeID;
    }

    public void setSchemeNameEng(String schemeNameEng) {
        this.schemeNameEng = schemeNameEng;
    }

    public void setTerm(String term) {
        this.term = term;
    }

    public void setMerch(String merch) {
        this.merch = merch;
    }

    public void setMCC(String MCC) {
        this.MCC = MCC;
    }

    public void setAcquirer(String acquirer) {
        this.acquirer = acquirer;
    }

    public void setMaxCashback(String maxCashback) {
        this.maxCashback = maxCashback;
    }

    public void setMaxAmountTrans(String maxAmountTrans) {
        this.maxAmountTrans = maxAmountTrans;
    }

    public void setEnableEmv(String enableEmv) {
        this.enableEmv = enableEmv;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    public void setOfflineRefundFlag(String offlineRefundFlag) {
        this.offlineRefundFlag = offlineRefundFlag;
    }

    public void setFloorLimit(String floorLimit) {
        this.floorLimit = floorLimit;
    }

    public void setFallbackLimit(String fallbackLimit) {
        this.fallbackLimit = fallbackLimit;
    }

    public void setLuhnCheck(String luhnCheck) {
        this.luhnCheck = luhnCheck;
    }

    public void setTransAllowed(String transAllowed) {
        this.transAllowed = transAllowed;
    }

    public void setCardHolderAuth(String cardHolderAuth) {
        this.cardHolderAuth = cardHolderAuth;
    }

    public void setSupervisorAuth(String supervisorAuth) {
        this.supervisorAuth = supervisorAuth;
    }

    public void setManualEntryAllowed(String manualEntryAllowed) {
        this.manualEntryAllowed = manualEntryAllowed;
    }

    public void setMaxtransAmountFlag(String maxtransAmountFlag) {
        this.maxtransAmountFlag = maxtransAmountFlag;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }
}
