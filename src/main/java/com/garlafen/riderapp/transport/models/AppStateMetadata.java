/*
 * Holds a timestamp and a worker id. The no-argument constructor leaves both null, and the
 * two-argument constructor sets both at once.
 */
package com.garlafen.riderapp.transport.models;

public class AppStateMetadata {
    /**
     * A boxed Long, so an unset timestamp is null rather than zero, and unboxing it while null
     * throws NullPointerException.
     */
    private Long timestamp;
    private String worker_id;

    public AppStateMetadata() {
    }

    public AppStateMetadata(Long timestamp, String worker_id) {
        this.timestamp = timestamp;
        this.worker_id = worker_id;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public String getWorker_id() {
        return worker_id;
    }

    public void setWorker_id(String worker_id) {
        this.worker_id = worker_id;
    }
}
