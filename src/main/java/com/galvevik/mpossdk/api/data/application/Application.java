/*
 * Stores one AID entry of the list reply, one string field per element, filled through setters by
 * the parser. Each value is kept verbatim, including the action codes, TDOL, DDOL and the tag
 * list, so leading zeros survive where parsing to a number would turn "0010" into 10.
 */
package com.galvevik.mpossdk.api.data.application;

/**
 * One Application (AID) entry of the AID list reply.
 */
public class Application {
    private String AID;
    private String AIDVersion;
    private String AIDFullMatch;
    private String denialActionCode;
    private String onlineActionCode;
    private String defaultActionCode;
    /**
     * The percentages and the threshold are also text; any arithmetic on them needs parsing by the
     * caller, and an absent element leaves the field null.
     */
    private String targetPercent;
    private String maxPercent;
    private String thresholdAmount;
    private String TDOL;
    private String DDOL;
    private String EMVAdditionalTags;
    private String AIDLabel;

    /**
     * A setter called again replaces the earlier value, so a repeated element within one entry
     * keeps only the last one.
     */
    public void setAID(String AID) {
        this.AID = AID;
    }

    public void setAIDVersion(String AIDVersion) {
        this.AIDVersion = AIDVersion;
    }

    public void setAIDFullMatch(String AIDFullMatch) {
        this.AIDFullMatch = AIDFullMatch;
    }

    public void setDenialActionCode(String denialActionCode) {
        this.denialActionCode = denialActionCode;
    }

    public void setOnlineActionCode(String onlineActionCode) {
        this.onlineActionCode = onlineActionCode;
    }

    public void setDefaultActionCode(String defaultActionCode) {
        this.defaultActionCode = defaultActionCode;
    }

    public void setTargetPercent(String targetPercent) {
        this.targetPercent = targetPercent;
    }

    public void setMaxPercent(String maxPercent) {
        this.maxPercent = maxPercent;
    }

    public void setThresholdAmount(String thresholdAmount) {
        this.thresholdAmount = thresholdAmount;
    }

    public void setTDOL(String TDOL) {
        this.TDOL = TDOL;
    }

    public void setDDOL(String DDOL) {
        this.DDOL = DDOL;
    }

    public void setEMVAdditionalTags(String EMVAdditionalTags) {
        this.EMVAdditionalTags = EMVAdditionalTags;
    }

    public void setAIDLabel(String AIDLabel) {
        this.AIDLabel = AIDLabel;
    }
}
