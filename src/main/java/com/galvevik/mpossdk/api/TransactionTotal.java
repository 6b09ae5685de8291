/*
 * Holds one Total entry as four strings set by the parser. Count and total are not converted to
 * numbers, so a value such as "0003" keeps its leading zeros, and an absent attribute stays null.
 */
package com.galvevik.mpossdk.api;

/**
 * One Total element: a transaction type with its count and total amount.
 */
public class TransactionTotal {
    private String transactionType;
    private String transactionTypeArb;
    private String count;
    private String total;

    public void setTransactionType(String transactionType) {
        this.transactionType = transactionType;
    }

    public void setTransactionTypeArb(String transactionTypeArb) {
        this.transactionTypeArb = transactionTypeArb;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
