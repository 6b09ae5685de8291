package io.garlafen.mobile_library_baseutils;

/**
 * Ids assigned to the variables used in data binding layouts.
 */
public class BR {
    /**
     * Id 0 is reserved for _all, meaning every bound variable.
     */
    public static final int _all = 0;

    public static final int adapter = 1;

    public static final int item = 2;

    public static final int transactionData = 3;

    public static final int transactionInfo = 4;
}
