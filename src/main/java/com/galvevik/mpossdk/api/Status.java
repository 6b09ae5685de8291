/*
 * Pairs each outcome with the integer code and the message text that callbacks receive. Codes are
 * grouped by range: 0 to 6 for general device states, 10 to 15 for the Bluetooth link, 20 and 21
 * for the menu status and language commands, and 30 for the receipt.
 */
package com.galvevik.mpossdk.api;

/**
 * Result codes handed to MPOSServiceCallback. A receipt accepted by the receipt server shares code
 * 0 with STATUS_SUCCESS, because RcMasterAsync treats only code 0 as success.
 */
public enum Status {
    STATUS_SUCCESS(0, "Success"),
    /**
     * Because this code equals STATUS_SUCCESS's, a receiver that sees only the int cannot tell the
     * two apart; only the description text differs.
     */
    STATUS_RECEIPT_SUCCESS(0, "Receipt sent successfully"),
    STATUS_GENERAL_FAILURE(1, "General failure"),
    STATUS_DEVICE_TIMEOUT(2, "Device timeout"),
    STATUS_DEVICE_CONNECTION_ERROR(3, "Device connection error"),
    STATUS_DEVICE_READY(4, "Device ready"),
    STATUS_DEVICE_BUSY(5, "Device busy"),
    STATUS_OPERATION_IN_PROGRESS(6, "Another operation is in progress"),
    STATUS_BLUETOOTH_CONNECTED(10, "Device connected"),
    STATUS_BLUETOOTH_NOT_CONNECTED(11, "Device not connected"),
    STATUS_BLUETOOTH_NOT_SUPPORTED(12, "Bluetooth not supported"),
    STATUS_BLUETOOTH_NOT_ENABLED(13, "Bluetooth not enabled"),
    STATUS_BLUETOOTH_DISCONNECTED(14, "Device disconnected"),
    STATUS_BLUETOOTH_SEND_FAILED(15, "Failed to send the request to the device"),
    STATUS_MENU_STATUS_FAILED(20, "Failed to change the menu status"),
    STATUS_SET_LANGUAGE_FAILED(21, "Failed to set the language"),
    STATUS_RECEIPT_FAIL(30, "Failed to send the receipt");

    private final int code;
    private final String description;

    Status(int code, String description) {
        this.code = code;
        this.description = description;
    }

    public int getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }
}
