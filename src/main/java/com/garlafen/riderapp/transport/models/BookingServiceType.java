/*
 * Pairs a regex string with a list of service type names. The accessors named RegexPattern and
 * ServiceTypeList read and write the fields regex and service_type; the pattern is never compiled
 * here, and the list reference is stored and returned without copying.
 */
package com.garlafen.riderapp.transport.models;

import java.util.List;

public class BookingServiceType {

    private String regex;

    private List<String> service_type;

    public String getRegexPattern() {
        return regex;
    }

    public List<String> getServiceTypeList() {
        return service_type;
    }

    public void setRegexPattern(final String regexPattern) {
        this.regex = regexPattern;
    }

    public void setServiceTypeList(final List<String> serviceTypeList) {
        this.service_type = serviceTypeList;
    }
}
