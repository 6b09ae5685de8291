package com.garlafen.riderapp.transport.models;

/**
 * One entry of the banks seed list.
 */
public class Bank {

    private String bankName;

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }
}
