/*
 * Groups one configuration: five string identifiers (id, config_hash, customer, product type and
 * service type), three string lists for receiver relations, KYC entries and failure reasons, a
 * list of DeliveryProcessValue entries, one SuccessAttemptConfig and a list of FailedPodConfig
 * entries. No field is initialized, so each reads null until its setter runs. Getters return the
 * stored lists themselves, so a caller that adds to or removes from a returned list changes this
 * config, and setters keep the caller's list rather than copying it.
 */
package com.garlafen.riderapp.transport.models;

import java.util.ArrayList;

public class FlowConfig {

    /**
     * Declared together as plain strings; config_hash is only stored here, and nothing in this
     * class computes or compares it.
     */
    private String id, config_hash, customer_id, product_type_id, service_type_id;
    private ArrayList<String> receiver_relation_list;
    private ArrayList<String> kyc_list;
    private ArrayList<String> failure_reason_list;
    private ArrayList<DeliveryProcessValue> delivery_process_config;
    private SuccessAttemptConfig success_attempt_config;
    /**
     * Failure settings are a list of FailedPodConfig while success settings are a single
     * SuccessAttemptConfig object.
     */
    private ArrayList<FailedPodConfig> failed_attempt_config;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getConfig_hash() {
        return config_hash;
    }

    public void setConfig_hash(String config_hash) {
        this.config_hash = config_hash;
    }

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

    public ArrayList<String> getReceiver_relation_list() {
        return receiver_relation_list;
    }

    public void setReceiver_relation_list(ArrayList<String> receiver_relation_list) {
        this.receiver_relation_list = receiver_relation_list;
    }

    public ArrayList<String> getKyc_list() {
        return kyc_list;
    }

    public void setKyc_list(ArrayList<String> kyc_list) {
        this.kyc_list = kyc_list;
    }

    public ArrayList<String> getFailure_reason_list() {
        return failure_reason_list;
    }

    public void setFailure_reason_list(ArrayList<String> failure_reason_list) {
        this.failure_reason_list = failure_reason_list;
    }

    public ArrayList<DeliveryProcessValue> getDelivery_process_config() {
        return delivery_process_config;
    }

    public void setDelivery_process_config(ArrayList<DeliveryProcessValue> delivery_process_config) {
        this.delivery_process_config = delivery_process_config;
    }

    public SuccessAttemptConfig getSuccess_attempt_config() {
        return success_attempt_config;
    }

    public void setSuccess_attempt_config(SuccessAttemptConfig success_attempt_config) {
        this.success_attempt_config = success_attempt_config;
    }

    public ArrayList<FailedPodConfig> getFailed_attempt_config() {
        return failed_attempt_config;
    }

    public void setFailed_attempt_config(ArrayList<FailedPodConfig> failed_attempt_config) {
        this.failed_attempt_config = failed_attempt_config;
    }
}
