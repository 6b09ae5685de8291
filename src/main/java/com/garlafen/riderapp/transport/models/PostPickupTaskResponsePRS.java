package com.garlafen.riderapp.transport.models;

/**
 * The server's result for one pickup task of a PRS. When task_data_present is set, tasks holds the server's copy of the task,
 * which replaces the stored one; a failed item with should_retry false is not sent again.
 */
public class PostPickupTaskResponsePRS {

    private String reference_number;
    private String task_id;
    private String transaction_id;
    private boolean success;
    private boolean should_retry;
    private boolean task_data_present;
    private PickupTask tasks;

    public String getReference_number() {
        return reference_number;
    }

    public void setReference_number(String reference_number) {
        this.reference_number = reference_number;
    }

    public String getTask_id() {
        return task_id;
    }

    public void setTask_id(String task_id) {
        this.task_id = task_id;
    }

    public String getTransaction_id() {
        return transaction_id;
    }

    public void setTransaction_id(String transaction_id) {
        this.transaction_id = transaction_id;
    }

    public boolean getSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public boolean isShould_retry() {
        return should_retry;
    }

    public void setShould_retry(boolean should_retry) {
        this.should_retry = should_retry;
    }

    public boolean isTask_data_present() {
        return task_data_present;
    }

    public void setTask_data_present(boolean task_data_present) {
        this.task_data_present = task_data_present;
    }

    public PickupTask getTasks() {
        return tasks;
    }

    public void setTasks(PickupTask tasks) {
        this.tasks = tasks;
    }
}
