/*
 * Holds one ConnectionData entry with two parallel sets of values: the plain-named fields and
 * their counterparts ending in 2. Everything is kept as text, including priority, ports, retries
 * and timeouts, so ordering entries or using a timeout requires parsing, and "10" would sort
 * before "9" as a string.
 */
package com.galvevik.mpossdk.api.data.comm;

/**
 * One ConnectionData entry of the connection settings reply.
 */
public class CommSettings {
    /**
     * priority is not compared or used to order entries in this class.
     */
    private String priority;
    private String connectionType;
    private String IPAddress;
    private String TCPPort;
    private String retries;
    private String timeout;
    /**
     * The fields ending in 2 are set independently, so a reply carrying only the first set leaves
     * all of them null.
     */
    private String IPAddress2;
    private String TCPPort2;
    private String retries2;
    private String timeout2;
    private String telephone;
    private String apn;
    private String telephone2;
    private String apn2;

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public void setConnectionType(String connectionType) {
        this.connectionType = connectionType;
    }

    public void setIPAddress(String IPAddress) {
        this.IPAddress = IPAddress;
    }

    public void setTCPPort(String TCPPort) {
        this.TCPPort = TCPPort;
    }

    public void setRetries(String retries) {
        this.retries = retries;
    }

    public void setTimeout(String timeout) {
        this.timeout = timeout;
    }

    public void setIPAddress2(String IPAddress2) {
        this.IPAddress2 = IPAddress2;
    }

    public void setTCPPort2(String TCPPort2) {
        this.TCPPort2 = TCPPort2;
    }

    public void setRetries2(String retries2) {
        this.retries2 = retries2;
    }

    public void setTimeout2(String timeout2) {
        this.timeout2 = timeout2;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setApn(String apn) {
        this.apn = apn;
    }

    public void setTelephone2(String telephone2) {
        this.telephone2 = telephone2;
    }

    public void setApn2(String apn2) {
        this.apn2 = apn2;
    }
}
