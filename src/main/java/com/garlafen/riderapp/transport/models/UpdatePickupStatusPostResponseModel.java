/*
 * Reply to a pickup status update: ResponseStatus plus a list of per-entry
 * UpdatePickupStatusResponseData results.
 */
package com.garlafen.riderapp.transport.models;

import java.util.List;

public class UpdatePickupStatusPostResponseModel extends ResponseStatus {

	List<UpdatePickupStatusResponseData> data;

	public List<UpdatePickupStatusResponseData> getData() {
		return data;
	}

	public void setData(List<UpdatePickupStatusResponseData> updateStatusResponseData) {
		this.data = updateStatusResponseData;
	}

	@Override
	public String toString() {
		return "UpdatePickupStatusResponseData{" +
				"data=" + data +
				'}';
	}

}
