/*
 * Pairs a boolean success flag with a list of InscanFailedConsignment entries; the list stays null
 * until setFailures is called.
 */
package com.garlafen.riderapp.transport.models;

import java.util.List;

public class CnInscaResponse {
    boolean success;
    List<InscanFailedConsignment> failures;

    public boolean isSuccess() {
        return success;
    }

    public List<InscanFailedConsignment> getFailures() {
        return failures;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setFailures(List<InscanFailedConsignment> failure) {
        this.failures = failure;
    }
}
