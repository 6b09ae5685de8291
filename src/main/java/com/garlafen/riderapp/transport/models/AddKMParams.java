/*
 * Holds the values of one reading as plain strings plus a photo flag, with getters and setters
 * only. No parsing or check happens here, so reading, timestamp and the ids carry whatever text
 * the caller set. With Gson's default naming, the snake_case field names become the JSON keys when
 * the object is serialized whole.
 */
package com.garlafen.riderapp.transport.models;

/**
 * One KM reading as the app stores it and sends it to addKMReading. transaction_id is filled in when
 * the reading is queued as a transaction. image_not_taken stays true until a photo is attached.
 */
public class AddKMParams {

    private String worker_id;
    private String type;
    private String reading;
    private String timestamp;
    private String transaction_id;
    /**
     * A file path on the device, held next to the API fields and serialized along with them under
     * default Gson naming.
     */
    private String localPhotoPath;
    /**
     * Set by the field initializer, so a new object starts true. Gson builds this class through
     * its no-argument constructor, so the value also stays true when the JSON lacks the key.
     */
    private boolean image_not_taken = true;
    private String accessToken;

    public String getWorker_id() {
        return worker_id;
    }

    public void setWorker_id(String worker_id) {
        this.worker_id = worker_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getReading() {
        return reading;
    }

    public void setReading(String reading) {
        this.reading = reading;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getTransaction_id() {
        return transaction_id;
    }

    public void setTransaction_id(String transaction_id) {
        this.transaction_id = transaction_id;
    }

    public String getLocalPhotoPath() {
        return localPhotoPath;
    }

    public void setLocalPhotoPath(String localPhotoPath) {
        this.localPhotoPath = localPhotoPath;
    }

    public boolean isImage_not_taken() {
        return image_not_taken;
    }

    public void setImage_not_taken(boolean image_not_taken) {
        this.image_not_taken = image_not_taken;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
