/*
 * Pairs a status string with a RemoveDeliveryTaskData. Because RemoveDeliveryTaskData does not
 * override toString, this toString prints the data in Object's default class-and-hash form.
 */
package com.garlafen.riderapp.transport.models;

public class RemoveDeliveryTaskResponse {
    private String status;
    private RemoveDeliveryTaskData data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public RemoveDeliveryTaskData getData() {
        return data;
    }

    public void setData(RemoveDeliveryTaskData data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "RemoveDeliveryTaskResponse{" +
                "status='" + status + '\'' +
                ", data=" + data +
                '}';
    }
}
