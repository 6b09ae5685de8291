/*
 * Holds the RetailerData element as fourteen strings covering the retailer's name and number,
 * currency and country codes, language and SAF limits. None of them is parsed or checked here.
 */
package com.galvevik.mpossdk.api.data.retailer;

/**
 * The RetailerData element of the retailer data reply.
 */
public class Retailer {
    private String retailerNameEng;
    private String retailerNumber;
    private String downloadPhone;
    private String terminalSerialNo;
    /**
     * currencyCode, countryCode and currencyExponent stay text, so a code written with a leading
     * zero keeps that zero, and an absent element leaves null rather than a default.
     */
    private String currencyCode;
    private String countryCode;
    private String currencyExponent;
    private String emvEermType;
    /**
     * The Eng and Arb symbols are stored as given, with no fallback from one to the other when
     * either is absent.
     */
    private String currencySymbolEng;
    private String currencySymbolArb;
    private String retailerLanguage;
    /**
     * autoLoadFlag is the raw flag text; no boolean mapping is applied.
     */
    private String autoLoadFlag;
    /**
     * SAFRetryLimit and SAFLimit are text; a caller enforcing them must parse, since comparing as
     * strings misorders values, e.g. "5" after "10".
     */
    private String SAFRetryLimit;
    private String SAFLimit;

    public void setRetailerNameEng(String retailerNameEng) {
        this.retailerNameEng = retailerNameEng;
    }

    public void setRetailerNumber(String retailerNumber) {
        this.retailerNumber = retailerNumber;
    }

    public void setDownloadPhone(String downloadPhone) {
        this.downloadPhone = downloadPhone;
    }

    public void setTerminalSerialNo(String terminalSerialNo) {
        this.terminalSerialNo = terminalSerialNo;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setCurrencyExponent(String currencyExponent) {
        this.currencyExponent = currencyExponent;
    }

    public void setEmvEermType(String emvEermType) {
        this.emvEermType = emvEermType;
    }

    public void setCurrencySymbolEng(String currencySymbolEng) {
        this.currencySymbolEng = currencySymbolEng;
    }

    public void setCurrencySymbolArb(String currencySymbolArb) {
        this.currencySymbolArb = currencySymbolArb;
    }

    public void setRetailerLanguage(String retailerLanguage) {
        this.retailerLanguage = retailerLanguage;
    }

    public void setAutoLoadFlag(String autoLoadFlag) {
        this.autoLoadFlag = autoLoadFlag;
    }

    public void setSAFRetryLimit(String SAFRetryLimit) {
        this.SAFRetryLimit = SAFRetryLimit;
    }

    public void setSAFLimit(String SAFLimit) {
        this.SAFLimit = SAFLimit;
    }
}
