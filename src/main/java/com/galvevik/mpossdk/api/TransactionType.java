package com.galvevik.mpossdk.api;

/**
 * The Command of a transaction request XML is the constant's name, e.g. <Command>SALE</Command>.
 */
public enum TransactionType {
    SALE,
    REFUND,
    VOID,
    PREAUTH,
    ADVICE,
    CASHBACK,
    CASH_ADVANCE,
    RECONCILIATION;

    /**
     * Matches the name ignoring case; any other text gives null.
     */
    public static TransactionType getTransactionType(String command) {
        for (TransactionType type : values()) {
            if (type.name().equalsIgnoreCase(command)) {
                return type;
            }
        }
        return null;
    }
}
