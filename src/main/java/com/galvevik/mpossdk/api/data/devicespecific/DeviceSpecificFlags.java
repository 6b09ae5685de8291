/*
 * Collects the device specific flags reply: a list of per-scheme ContactlessParam entries plus
 * scalar limits and indicators kept as text.
 */
package com.galvevik.mpossdk.api.data.devicespecific;

import java.util.List;

/**
 * The terminal's device specific flags reply.
 */
public class DeviceSpecificFlags {
    /**
     * Not created here: it stays null until setContactlessParams runs, and the setter stores the
     * caller's list reference, so later changes the caller makes to that list show through.
     */
    private List<ContactlessParam> contactlessParams;
    /**
     * The SAF and recon limits are strings; none of them is parsed.
     */
    private String MAXSAFDepth;
    private String MAXSAFAmount;
    private String idleTime;
    private String MAXReconAmount;
    private String MAXReconCount;
    private String QRPrintIndicator;
    private String GPSLocation;

    public void setContactlessParams(List<ContactlessParam> contactlessParams) {
        this.contactlessParams = contactlessParams;
    }

    public void setMAXSAFDepth(String MAXSAFDepth) {
        this.MAXSAFDepth = MAXSAFDepth;
    }

    public void setMAXSAFAmount(String MAXSAFAmount) {
        this.MAXSAFAmount = MAXSAFAmount;
    }

    public void setIdleTime(String idleTime) {
        this.idleTime = idleTime;
    }

    public void setMAXReconAmount(String MAXReconAmount) {
        this.MAXReconAmount = MAXReconAmount;
    }

    public void setMAXReconCount(String MAXReconCount) {
        this.MAXReconCount = MAXReconCount;
    }

    public void setQRPrintIndicator(String QRPrintIndicator) {
        this.QRPrintIndicator = QRPrintIndicator;
    }

    public void setGPSLocation(String GPSLocation) {
        this.GPSLocation = GPSLocation;
    }
}
