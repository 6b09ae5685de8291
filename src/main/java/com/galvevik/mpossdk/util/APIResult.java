package com.galvevik.mpossdk.util;

/**
 * Outcome of a web service call: code 0 is success, any other code an HTTP status or a
 * ConnectionErrors code. response holds the body text, or null.
 */
public class APIResult {
    public int code;
    public String message;
    public String response;
    public boolean isSaveAndForward = false;

    public static APIResult newInstance(int code, String message, String response) {
        APIResult result = new APIResult();
        result.code = code;
        result.message = message;
        result.response = response;
        return result;
    }
}
