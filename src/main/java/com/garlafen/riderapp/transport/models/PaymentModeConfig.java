/*
 * Holds two lists of PaymentModeOption read from JSON: the entries under serviceTypeConfig and the
 * list under the key default.
 */
package com.garlafen.riderapp.transport.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PaymentModeConfig {
    @Expose
    @SerializedName("serviceTypeConfig")
    List<PaymentModeOption> serviceTypeConfig;
    @Expose
    @SerializedName("default")
    List<PaymentModeOption> defaultPaymentOptions;

    public List<PaymentModeOption> getServiceTypeConfig() {
        return serviceTypeConfig;
    }

    public void setServiceTypeConfig(List<PaymentModeOption> serviceTypeConfig) {
        this.serviceTypeConfig = serviceTypeConfig;
    }

    public List<PaymentModeOption> getDefaultPaymentOptions() {
        return defaultPaymentOptions;
    }

    public void setDefaultPaymentOptions(List<PaymentModeOption> defaultPaymentOptions) {
        this.defaultPaymentOptions = defaultPaymentOptions;
    }
}
