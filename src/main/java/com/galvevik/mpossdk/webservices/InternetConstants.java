package com.galvevik.mpossdk.webservices;

/**
 * Timeouts in milliseconds for web service connections.
 */
public class InternetConstants {
    public static final int connectionTimeout = 30000;
    public static final int connectionReadTimeout = 60000;
}
