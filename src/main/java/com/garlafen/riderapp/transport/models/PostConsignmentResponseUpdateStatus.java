/*
 * Holds a message, reference number, task id and transaction id together with success and
 * should_retry values. All of them are strings with plain getters and setters.
 */
package com.garlafen.riderapp.transport.models;

public class PostConsignmentResponseUpdateStatus {
    private String message;
    private String reference_number;
    /**
     * success and should_retry are strings, not booleans, so callers compare the text themselves.
     * Both stay null until set, and nothing here fixes which text means true.
     */
    private String success;
    private String should_retry;
    private String task_id;

    public String getTransaction_id() {
        return transaction_id;
    }

    public void setTransaction_id(String transaction_id) {
        this.transaction_id = transaction_id;
    }

    private String transaction_id;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getReference_number() {
        return reference_number;
    }

    public void setReference_number(String reference_number) {
        this.reference_number = reference_number;
    }

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public String getShould_retry() {
        return should_retry;
    }

    public void setShould_retry(String should_retry) {
        this.should_retry = should_retry;
    }

    public String getTask_id() {
        return task_id;
    }

    public void setTask_id(String task_id) {
        this.task_id = task_id;
    }

    /**
     * Prints all six fields, each in single quotes, so an unset field shows as 'null'.
     */
    @Override
    public String toString() {
        return "PostConsignmentResponseUpdateStatus{" +
                "message='" + message + '\'' +
                ", reference_number='" + reference_number + '\'' +
                ", success='" + success + '\'' +
                ", should_retry='" + should_retry + '\'' +
                ", task_id='" + task_id + '\'' +
                ", transaction_id='" + transaction_id + '\'' +
                '}';
    }
}
