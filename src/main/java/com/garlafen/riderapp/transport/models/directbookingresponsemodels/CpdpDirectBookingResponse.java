/*
 * Wraps the shared status around a nested Data object. In Data, should_retry and task_id reach
 * their fields through SerializedName, while success and consignments match by field name, and
 * consignments holds one ConsignmentResponse per booked item.
 */
package com.garlafen.riderapp.transport.models.directbookingresponsemodels;

import com.garlafen.riderapp.transport.models.ResponseStatus;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer to createCPDPDirectBooking. data.taskId is the booking task's id, which is also the
 * reference of its queued transaction.
 */
public class CpdpDirectBookingResponse extends ResponseStatus {

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {

        /**
         * Primitive booleans, so Gson leaves this field and shouldRetry false when the key is
         * missing from the JSON.
         */
        private boolean success;
        @SerializedName("should_retry")
        private boolean shouldRetry;
        @SerializedName("task_id")
        private String taskId;
        /**
         * Has no SerializedName annotation, like success, so renaming either field changes the
         * JSON key Gson reads.
         */
        private List<ConsignmentResponse> consignments;

        public boolean isSuccess() {
            return success;
        }

        public void setSuccess(boolean success) {
            this.success = success;
        }

        public boolean isShouldRetry() {
            return shouldRetry;
        }

        public void setShouldRetry(boolean shouldRetry) {
            this.shouldRetry = shouldRetry;
        }

        public String getTaskId() {
            return taskId;
        }

        public void setTaskId(String taskId) {
            this.taskId = taskId;
        }

        public List<ConsignmentResponse> getConsignments() {
            return consignments;
        }

        public void setConsignments(List<ConsignmentResponse> consignments) {
            this.consignments = consignments;
        }
    }
}
