/*
 * Pairs a status string with a Consignment payload through plain accessors. The status and the
 * payload are set independently.
 */
package com.garlafen.riderapp.transport.models;

public class AddDeliveryTaskResponse {

    private String status;

    private Consignment data;


    public String getStatus() {
        return status;
    }

    public void setStatus(final String status) {
        this.status = status;
    }

    public Consignment getData() {
        return data;
    }

    public void setData(final Consignment data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // The status is quoted but the data is not; its text comes from Consignment's own toString
        // and reads null when unset.
        return "AddDeliveryTaskResponse{" +
                "status='" + status + '\'' +
                ", data=" + data +
                '}';
    }
}
