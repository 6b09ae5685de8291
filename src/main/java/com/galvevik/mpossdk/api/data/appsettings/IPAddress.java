/*
 * Stores one address element's values as strings. port and NII are not parsed, so a port given as
 * "08080" keeps its zero and is not range-checked here; any field whose element is missing stays
 * null.
 */
package com.galvevik.mpossdk.api.data.appsettings;

/**
 * An address element (LOCAL or Destination) of the app settings reply.
 */
public class IPAddress {
    private String IP;
    private String subnetMask;
    private String gateWay;
    private String DNS;
    private String port;
    private String NII;
    private String terminalType;

    public void setIP(String IP) {
        this.IP = IP;
    }

    public void setSubnetMask(String subnetMask) {
        this.subnetMask = subnetMask;
    }

    public void setGateWay(String gateWay) {
        this.gateWay = gateWay;
    }

    public void setDNS(String DNS) {
        this.DNS = DNS;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public void setNII(String NII) {
        this.NII = NII;
    }

    public void setTerminalType(String terminalType) {
        this.terminalType = terminalType;
    }
}
