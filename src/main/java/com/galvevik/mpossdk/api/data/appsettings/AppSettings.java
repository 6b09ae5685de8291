/*
 * Gathers the app settings reply into one object: nested elements become KeysVersion, Integration,
 * Configuration and two IPAddress objects, the rest plain strings. localIP and destinationIP share
 * the IPAddress type, so which element a value came from is known only by which setter the parser
 * called.
 */
package com.galvevik.mpossdk.api.data.appsettings;

/**
 * The terminal's app settings reply.
 */
public class AppSettings {
    /**
     * The nested objects stay null when their element is absent from the reply.
     */
    private KeysVersion keysVersion;
    private Integration integration;
    private IPAddress localIP;
    private IPAddress destinationIP;
    private Configuration appConfiguration;
    private String version;
    private String terminalID;
    private String serialNumber;
    private String gpsLocation;

    public void setKeysVersion(KeysVersion keysVersion) {
        this.keysVersion = keysVersion;
    }

    public void setIntegration(Integration integration) {
        this.integration = integration;
    }

    public void setLocalIP(IPAddress localIP) {
        this.localIP = localIP;
    }

    public void setDestinationIP(IPAddress destinationIP) {
        this.destinationIP = destinationIP;
    }

    public void setAppConfiguration(Configuration appConfiguration) {
        this.appConfiguration = appConfiguration;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setTerminalID(String terminalID) {
        this.terminalID = terminalID;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setGpsLocation(String gpsLocation) {
        this.gpsLocation = gpsLocation;
    }
}
