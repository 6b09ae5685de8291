/*
 * Gson fills this from the answer, and the status fields come from ResponseStatus. data is null
 * when the body has no data object, so callers check it before reading the transaction id or the
 * URL.
 */
package com.garlafen.riderapp.transport.models;

import com.google.gson.annotations.SerializedName;

/**
 * Answer to addKMReading. data names the transaction and, when a photo was sent, its upload URL.
 */
public class AddKMResponse extends ResponseStatus {

    private Data data;
    /**
     * A missing should_retry key leaves this false, so the absence of the key reads as "do not
     * retry".
     */
    @SerializedName("should_retry")
    private boolean shouldRetry;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public boolean isShouldRetry() {
        return shouldRetry;
    }

    public void setShouldRetry(boolean shouldRetry) {
        this.shouldRetry = shouldRetry;
    }

    public static class Data {

        private String transaction_id;
        private String image_signed_url;

        public String getTransaction_id() {
            return transaction_id;
        }

        public void setTransaction_id(String transaction_id) {
            this.transaction_id = transaction_id;
        }

        public String getImage_signed_url() {
            return image_signed_url;
        }

        public void setImage_signed_url(String image_signed_url) {
            this.image_signed_url = image_signed_url;
        }
    }
}
