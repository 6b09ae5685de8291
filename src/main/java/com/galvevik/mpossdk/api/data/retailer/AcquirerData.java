/*
 * Stores the ACQUIRERData element's values as text: the next download and recon times, the
 * capability values and three identifiers. Times are kept as received, not converted to dates, and
 * capabilities are not decoded.
 */
package com.galvevik.mpossdk.api.data.retailer;

/**
 * The ACQUIRERData element of the retailer data reply.
 */
public class AcquirerData {
    private String nextDownloadTime;
    private String nextReconTime;
    private String terminalCapability;
    private String addtionalCapability;
    private String terminalId;
    private String acceptorId;
    private String acquirerInstId;

    public void setNextDownloadTime(String nextDownloadTime) {
        this.nextDownloadTime = nextDownloadTime;
    }

    /**
     * The setter is spelled setNextReconTIme with a capital I; callers must use that exact name,
     * and it writes nextReconTime.
     */
    public void setNextReconTIme(String nextReconTime) {
        this.nextReconTime = nextReconTime;
    }

    public void setTerminalCapability(String terminalCapability) {
        this.terminalCapability = terminalCapability;
    }

    public void setAddtionalCapability(String addtionalCapability) {
        this.addtionalCapability = addtionalCapability;
    }

    public void setTerminalId(String terminalId) {
        this.terminalId = terminalId;
    }

    public void setAcceptorId(String acceptorId) {
        this.acceptorId = acceptorId;
    }

    public void setAcquirerInstId(String acquirerInstId) {
        this.acquirerInstId = acquirerInstId;
    }
}
