/*
 * Pairs a consignment string with a runsheet number. The only constructor sets both, the setters
 * can replace either, and the class is Serializable with only String fields.
 */
package com.garlafen.riderapp.transport.models;

import java.io.Serializable;

public class Runsheet implements Serializable {

    private String Consignment;

    private String RunsheetNo;

    public Runsheet(String consignment, String runsheetNo) {
        Consignment = consignment;
        RunsheetNo = runsheetNo;
    }

    public String getConsignment() {
        return Consignment;
    }

    public void setConsignment(String consignment) {
        Consignment = consignment;
    }

    public String getRunsheetNo() {
        return RunsheetNo;
    }

    public void setRunsheetNo(String runsheetNo) {
        RunsheetNo = runsheetNo;
    }
}
