/*
 * Adds one UpdatePickupStatusResponseData object to what ResponseStatus carries. This is the
 * single-object form; UpdatePickupStatusPostResponseModel holds a list of the same type.
 */
package com.garlafen.riderapp.transport.models;

public class UpdateAdHocPickupStatusPostResponseModel extends ResponseStatus {

    UpdatePickupStatusResponseData data;

    public UpdatePickupStatusResponseData getData() {
        return data;
    }

    public void setData(UpdatePickupStatusResponseData updateStatusResponseData) {
        this.data = updateStatusResponseData;
    }

    @Override
    public String toString() {
        return "UpdatePickupStatusResponseData{" +
                "data=" + data +
                '}';
    }
}
