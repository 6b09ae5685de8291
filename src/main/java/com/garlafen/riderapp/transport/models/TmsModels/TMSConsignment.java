/*
 * Holds the identifiers and address text for one consignment on a secondary trip, as four String
 * fields with plain getters and setters and no checks on their values.
 */
package com.garlafen.riderapp.transport.models.TmsModels;

public class TMSConsignment {

    private String consignment_id;
    /**
     * Links the consignment to its secondary trip, and is null until set.
     */
    private String secondary_trip_id;
    private String consignement_address_string;
    private String reference_number;

    public String getReference_number() {
        return reference_number;
    }

    public void setReference_number(String reference_number) {
        this.reference_number = reference_number;
    }

    public String getConsignement_address_string() {
        return consignement_address_string;
    }

    public void setConsignement_address_string(String consignement_address_string) {
        this.consignement_address_string = consignement_address_string;
    }

    public String getSecondary_trip_id() {
        return secondary_trip_id;
    }

    public void setSecondary_trip_id(String secondary_trip_id) {
        this.secondary_trip_id = secondary_trip_id;
    }

    public String getConsignment_id() {
        return consignment_id;
    }

    public void setConsignment_id(String consignment_id) {
        this.consignment_id = consignment_id;
    }
}
