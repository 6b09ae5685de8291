/*
 * Pairs a text with a value, both strings set by the only constructor and replaceable through
 * setters. With no no-argument constructor, every instance starts with both values supplied.
 */
package com.garlafen.riderapp.transport.models;

public class SummaryElement {
    String summaryElementText;
    String summaryElementValue;

    public SummaryElement(String summaryElementText, String summaryElementValue) {
        this.summaryElementText = summaryElementText;
        this.summaryElementValue = summaryElementValue;
    }

    public String getSummaryElementText() {
        return summaryElementText;
    }

    public void setSummaryElementText(String summaryElementText) {
        this.summaryElementText = summaryElementText;
    }

    public String getSummaryElementValue() {
        return summaryElementValue;
    }

    public void setSummaryElementValue(String summaryElementValue) {
        this.summaryElementValue = summaryElementValue;
    }
}
