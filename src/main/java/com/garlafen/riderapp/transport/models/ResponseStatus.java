package com.garlafen.riderapp.transport.models;

/**
 * Base of the server's responses: status is "OK" on success; message may explain a failure.
 */
public class ResponseStatus {

    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
