/*
 * Wraps a single list of BookingServiceType entries, stored and returned by reference and null
 * until set.
 */
package com.garlafen.riderapp.transport.models;

import java.util.List;

public class RegexList {
    private List<BookingServiceType> regexList;

    public List<BookingServiceType> getRegexList() {
        return regexList;
    }

    public void setRegexList(List<BookingServiceType> regexList) {
        this.regexList = regexList;
    }
}
