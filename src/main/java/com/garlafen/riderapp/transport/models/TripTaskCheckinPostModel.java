/*
 * Holds the trip id and task id that are sent together to check in to one task of a trip.
 */
package com.garlafen.riderapp.transport.models;

public class TripTaskCheckinPostModel {

	public void setTrip_id(String trip_id) {
		this.trip_id = trip_id;
	}

	public String getTrip_id() {
		return trip_id;
	}

	private String trip_id;

	private String task_id;

	public void setTask_id(String task_id) {
		this.task_id = task_id;
	}

	public String getTask_id() {
		return task_id;
	}

}
