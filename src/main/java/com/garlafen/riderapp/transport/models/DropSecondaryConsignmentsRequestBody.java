/*
 * Carries a trip_id and a hub_id; the only constructor takes both, so there is no empty instance,
 * and the setters can replace either value afterwards.
 */
package com.garlafen.riderapp.transport.models;

public class DropSecondaryConsignmentsRequestBody {
    private String trip_id;
    private String hub_id;

    public DropSecondaryConsignmentsRequestBody(String trip_id, String hub_id) {
        this.trip_id = trip_id;
        this.hub_id = hub_id;
    }

    public String getTrip_id() {
        return trip_id;
    }

    public void setTrip_id(String trip_id) {
        this.trip_id = trip_id;
    }

    public String getHub_id() {
        return hub_id;
    }

    public void setHub_id(String hub_id) {
        this.hub_id = hub_id;
    }
}
