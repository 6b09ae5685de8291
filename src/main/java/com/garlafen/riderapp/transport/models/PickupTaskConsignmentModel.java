/*
 * Holds four consignment fields (the reference and e-booking numbers, piece count and delivery
 * Location) under the same names PickupConsignment uses, without its task state and without
 * implementing Serializable.
 */
package com.garlafen.riderapp.transport.models;

public class PickupTaskConsignmentModel {
    /**
     * The fields have no annotations, so a name-based mapper would use these snake_case names as
     * keys.
     */
    private String reference_number;
    private String ebooking_number;
    /**
     * The piece count is a string; parse it before arithmetic.
     */
    private String num_pieces;
    private Location deliverylocation;

    public Location getDeliverylocation() {
        return deliverylocation;
    }

    public void setDeliverylocation(Location deliverylocation) {
        this.deliverylocation = deliverylocation;
    }

    public String getReference_number() {
        return reference_number;
    }

    public void setReference_number(String reference_number) {
        this.reference_number = reference_number;
    }

    public String getEbooking_number() {
        return ebooking_number;
    }

    public void setEbooking_number(String ebooking_number) {
        this.ebooking_number = ebooking_number;
    }

    public String getNum_pieces() {
        return num_pieces;
    }

    public void setNum_pieces(String num_pieces) {
        this.num_pieces = num_pieces;
    }

    @Override
    public String toString() {
        // Null fields print as null, and deliverylocation goes through Location's toString; the
        // print order differs from the declaration order.
        return "PickupTaskConsignmentModel{" +
                "reference_number='" + reference_number + '\'' +
                ", ebooking_number='" + ebooking_number + '\'' +
                ", num_pieces='" + num_pieces + '\'' +
                ", deliverylocation=" + deliverylocation +
                '}';
    }
}
