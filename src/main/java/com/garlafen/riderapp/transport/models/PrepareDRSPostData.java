/*
 * Describes one scanned consignment entry: reference number, scan time, transaction id, delivery
 * time slot, rider id and an access token. All are held as strings with plain accessors and no
 * checks.
 */
package com.garlafen.riderapp.transport.models;

public class PrepareDRSPostData {
    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    private String accessToken;


    private String reference_number;
    /**
     * scan_time is plain text, so no time format is checked here, and whatever string is set is
     * returned unchanged.
     */
    private String scan_time;

    public String getReference_number() {
        return reference_number;
    }

    public void setReference_number(String reference_number) {
        this.reference_number = reference_number;
    }

    public String getScan_time() {
        return scan_time;
    }

    public void setScan_time(String scan_time) {
        this.scan_time = scan_time;
    }

    public String getTransaction_id() {
        return transaction_id;
    }

    public void setTransaction_id(String transaction_id) {
        this.transaction_id = transaction_id;
    }

    private String transaction_id;
    /**
     * delivery_time_slot is free text, and nothing here links it to scan_time or checks its form.
     */
    private String delivery_time_slot;

    public String getDelivery_time_slot() {
        return delivery_time_slot;
    }

    public void setDelivery_time_slot(String delivery_time_slot) {
        this.delivery_time_slot = delivery_time_slot;
    }

    public String getRiderId() {
        return riderId;
    }

    public void setRiderId(String riderId) {
        this.riderId = riderId;
    }

    private String riderId;

    /**
     * Prints every field, including accessToken, each in single quotes, so unset fields show as
     * 'null'.
     */
    @Override
    public String toString() {
        return "PrepareDRSPostData{" +
                "reference_number='" + reference_number + '\'' +
                ", scan_time='" + scan_time + '\'' +
                ", transaction_id='" + transaction_id + '\'' +
                ", delivery_time_slot='" + delivery_time_slot + '\'' +
                ", accessToken='" + accessToken + '\'' +
                ", riderId='" + riderId + '\'' +
                '}';
    }
}
