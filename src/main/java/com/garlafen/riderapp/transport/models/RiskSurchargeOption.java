/*
 * Ties a value range from value_start to value_end to a list of risk option strings. Both bounds
 * default to 0, and nothing here keeps the start at or below the end.
 */
package com.garlafen.riderapp.transport.models;

import java.util.List;

public class RiskSurchargeOption {
    private int value_start;
    private int value_end;
    private List<String> risk_options;

    public int getValue_start() {
        return value_start;
    }

    public int getValue_end() {
        return value_end;
    }

    public List<String> getRisk_options() {
        return risk_options;
    }

    public void setValue_start(int value_start) {
        this.value_start = value_start;
    }

    public void setValue_end(int value_end) {
        this.value_end = value_end;
    }

    public void setRisk_options(List<String> risk_options) {
        this.risk_options = risk_options;
    }
}
