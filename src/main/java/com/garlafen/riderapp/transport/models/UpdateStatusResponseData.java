/*
 * Holds the result of one status update: an image URL, a success value, a retry flag, the
 * consignment results and a transaction string.
 */
package com.garlafen.riderapp.transport.models;

import java.util.ArrayList;

public class UpdateStatusResponseData {

    private ImageURL image_url;
    /**
     * Stored as a String, unlike the boolean success in UpdatePickupStatusResponseData, so callers
     * must compare text rather than test a flag.
     */
    private String success;
    /**
     * A primitive that reads false when unset; it is read through should_retry().
     */
    private boolean should_retry;

    public ImageURL getImage_url() {
        return image_url;
    }

    public void setImage_url(ImageURL image_url) {
        this.image_url = image_url;
    }

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public ArrayList<PostConsignmentResponseUpdateStatus> getConsignment_result() {
        return consignment_result;
    }

    public void setConsignment_result(ArrayList<PostConsignmentResponseUpdateStatus> consignment_result) {
        this.consignment_result = consignment_result;
    }
    private ArrayList<PostConsignmentResponseUpdateStatus> consignment_result;

    public boolean should_retry() {
        return should_retry;
    }

    public void setShould_retry(boolean should_retry) {
        this.should_retry = should_retry;
    }

    @Override
    public String toString() {
        return "UpdateStatusResponseData{" +
                "image_url=" + image_url +
                ", success='" + success + '\'' +
                ", should_retry=" + should_retry +
                ", consignment_result=" + consignment_result +
                '}';
    }

    public String getTransaction() {
        return transaction;
    }

    public void setTransaction(String transaction) {
        this.transaction = transaction;
    }

    private String transaction;


}
