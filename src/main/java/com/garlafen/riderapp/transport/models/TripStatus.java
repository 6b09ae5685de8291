package com.garlafen.riderapp.transport.models;

/**
 * The state of the rider's current trip, as the server has it.
 */
public class TripStatus extends ResponseStatus {

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * status is the trip's state, e.g. "started"; trip_id is the trip it belongs to.
     */
    public static class Data {

        private String trip_id;
        private String status;

        public String getTrip_id() {
            return trip_id;
        }

        public void setTrip_id(String trip_id) {
            this.trip_id = trip_id;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
