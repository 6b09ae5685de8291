/*
 * Carries the details of one trip: hub, route, vehicle, start odometer reading and image, status,
 * task lists and counters. The two @SerializedName fields map Gson's JSON keys to camelCase field
 * names; under Gson's default naming the other fields use their own snake_case names as keys.
 * Getter names do not always match field names, so the accessor pairs below show which field each
 * one reads.
 */
package com.garlafen.riderapp.transport.models;

import com.google.gson.annotations.SerializedName;

public class TripDataModel {

	private String hub_id;
	private String route;
	private String hub_code;
	private String worker_credits;
	/**
	 * Gson fills this from the key show_pickup_message_on_start_trip, not from the field name.
	 */
	@SerializedName("show_pickup_message_on_start_trip")
	private boolean showPickupMessageOnStartTrip;
	private String trip_type;

	/**
	 * Filled from pending_loading_consignments_count; it defaults to 0 when the key is absent.
	 */
	@SerializedName("pending_loading_consignments_count")
	private int pendingLoadingConsignments;

	public String getHub_code() {
		return hub_code;
	}

	public void setHub_code(String hub_code) {
		this.hub_code = hub_code;
	}

	/**
	 * Reads and writes trip_type under a camelCase name.
	 */
	public String getTripType() {
		return trip_type;
	}

	public void setTripType(String trip_type) {
		this.trip_type = trip_type;
	}

	/**
	 * Reads and writes vehicle_registration_number, not a field named vehicle_no.
	 */
	public String getVehicle_no() {
		return vehicle_registration_number;
	}

	public void setVehicle_no(String vehicle_no) {
		this.vehicle_registration_number = vehicle_no;
	}

	/**
	 * Defaults to "-" rather than null, so the getter returns a printable placeholder until a
	 * number is set.
	 */
	private String vehicle_registration_number = "-";

	public String getHub_id() {
		return hub_id;
	}

	public void setHub_id(String hub_id) {
		this.hub_id = hub_id;
	}

	public String getRoute() {
		return route;
	}

	public void setRoute(String route) {
		this.route = route;
	}

	public String getOrganisation_reference_number() {
		return organisation_reference_number;
	}

	public void setOrganisation_reference_number(String organisation_reference_number) {
		this.organisation_reference_number = organisation_reference_number;
	}
	private String organisation_reference_number;
	private String hub_name;

	public void setStart_km_reading(double start_km_reading) {
		this.start_km_reading = start_km_reading;
	}

	public String getHub_name() { return hub_name; }

	public void setHub_name(String hub_name) {
		this.hub_name = hub_name;
	}

	public double getStart_km_reading() {
		return start_km_reading;
	}

	/**
	 * This field and status, id and start_reading_image are package-private rather than private,
	 * so other classes in this package can reach them directly as well as through the accessors.
	 */
	double start_km_reading;

	public void setStatus(String status) {
		this.status = status;
	}

	String status;

	public String getStatus() {
		return status;
	}

	String id;

	public String getId() {
		return id;
	}

	public String getStart_reading_image() {
		return start_reading_image;
	}

	String start_reading_image;

	public void setId(String id) {
		this.id = id;
	}

	public void setStart_reading_image(String start_reading_image) {
		this.start_reading_image = start_reading_image;
	}

	/**
	 * Both task arrays start empty, not null, so code can loop over them before a setter runs;
	 * passing null to a setter undoes this.
	 */
	private String[] planned_task_list = new String[0];
	private String[] incomplete_tasks = new String[0];
	/**
	 * Set on its own; it is not derived from the length of either task array.
	 */
	private int total_task_count;

	public String[] getPlanned_task_list() {
		return planned_task_list;
	}

    public void setPlanned_task_list(String[] planned_task_list) {
        this.planned_task_list = planned_task_list;
    }

	public String[] getIncomplete_tasks() {
		return incomplete_tasks;
	}

	public void setIncomplete_tasks(String[] incomplete_tasks) {
		this.incomplete_tasks = incomplete_tasks;
	}

	public int getTotal_task_count() {
		return total_task_count;
	}

	public void setTotal_task_count(int total_task_count) {
		this.total_task_count = total_task_count;
	}

	@Override
	public String toString() {
		return id + " - " + start_reading_image + " - " + status + " - " + organisation_reference_number;
	}

	public boolean isShowPickupMessageOnStartTrip() {
		return showPickupMessageOnStartTrip;
	}

	public void setShowPickupMessageOnStartTrip(boolean showPickupMessageOnStartTrip) {
		this.showPickupMessageOnStartTrip = showPickupMessageOnStartTrip;
	}

	public String getWorker_credits() {
		return worker_credits;
	}

	public void setWorker_credits(String worker_credits) {
		this.worker_credits = worker_credits;
	}

	public int getPendingLoadingConsignments() {
		return pendingLoadingConsignments;
	}

	public void setPendingLoadingConsignments(int pendingLoadingConsignments) {
		this.pendingLoadingConsignments = pendingLoadingConsignments;
	}
}
