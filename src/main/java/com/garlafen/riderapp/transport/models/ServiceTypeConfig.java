/*
 * Holds three ids and one ArrayList of delivery process values. The class has no equals or
 * hashCode, so two entries with the same ids still compare as different objects.
 */
package com.garlafen.riderapp.transport.models;

import java.util.ArrayList;

/**
 * The delivery process that applies to one customer, product type and service type, from the app settings' service_type list.
 */
public class ServiceTypeConfig {

    private String customer_id;
    private String product_type_id;
    private String service_type_id;
    /**
     * Kept by reference and may be null, so callers must handle a missing list apart from an empty
     * one.
     */
    private ArrayList<DeliveryProcessValue> delivery_process;

    public String getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public String getProduct_type_id() {
        return product_type_id;
    }

    public void setProduct_type_id(String product_type_id) {
        this.product_type_id = product_type_id;
    }

    public String getService_type_id() {
        return service_type_id;
    }

    public void setService_type_id(String service_type_id) {
        this.service_type_id = service_type_id;
    }

    public ArrayList<DeliveryProcessValue> getDelivery_process() {
        return delivery_process;
    }

    public void setDelivery_process(ArrayList<DeliveryProcessValue> delivery_process) {
        this.delivery_process = delivery_process;
    }
}
