/*
 * Request body for updating pickup status: a worker id plus a list of BulkPickupArray entries that
 * are sent together.
 */
package com.garlafen.riderapp.transport.models;

import java.util.List;

public class UpdatePickupStatusPostModel {
    private String worker_id;
    public List<BulkPickupArray> getBulk_array() {
        return bulk_array;
    }

    private List<BulkPickupArray> bulk_array;

    public void setBulk_array(List<BulkPickupArray> bulk_array) {
        this.bulk_array = bulk_array;
    }

    public String getWorker_id() {
        return worker_id;
    }

    public void setWorker_id(String worker_id) {
        this.worker_id = worker_id;
    }
}
