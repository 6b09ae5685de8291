/*
 * Describes the result of one pickup status update: whether it succeeded, whether it should be
 * retried, and a message, reason and error stack, tied to a transaction id and a task id. All
 * values are set through setters. The success and should_retry fields are primitive booleans, so
 * they read false when unset.
 */
package com.garlafen.riderapp.transport.models;

public class UpdatePickupStatusResponseData {
    private boolean should_retry;
    private String message;
    private String reason;
    private String errorStack;
    private String transaction_id;
    private boolean success;
    private String task_id;

    /**
     * Reads the same field as isShould_retry(); both return the same value.
     */
    public boolean should_retry() {
        return should_retry;
    }

    public void setShould_retry(boolean should_retry) {
        this.should_retry = should_retry;
    }

    @Override
    public String toString() {
        return "UpdatePickupStatusResponseData{" +
                "success=" + success +
                " should_retry=" + should_retry +
                " message=" + message +
                " reason=" + reason +
                " errorStack=" + errorStack +
                " transaction_id=" + transaction_id +
                ", task_id='" + task_id + '\'' +
                '}';
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getTask_id() {
        return task_id;
    }

    public void setTask_id(String task_id) {
        this.task_id = task_id;
    }

    public boolean isShould_retry() {
        return should_retry;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getErrorStack() {
        return errorStack;
    }

    public void setErrorStack(String errorStack) {
        this.errorStack = errorStack;
    }

    public String getTransaction_id() {
        return transaction_id;
    }

    public void setTransaction_id(String transaction_id) {
        this.transaction_id = transaction_id;
    }
}
