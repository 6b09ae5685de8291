/*
 * Reports the outcome for one consignment, keyed by reference number: a success flag, a reason, a
 * transaction id and a should_retry flag. It also holds a Consignment object, with a separate flag
 * for whether that object is present.
 */
package com.garlafen.riderapp.transport.models;

public class PostConsignmentResponseDRS {
    private String reference_number;
    private boolean success;
    private String reason;
    private String transaction_id;
    private boolean should_retry;

    public String getReference_number() {
        return reference_number;
    }

    public void setReference_number(String reference_number) {
        this.reference_number = reference_number;
    }

    /**
     * Named getSuccess rather than isSuccess even though the field is a primitive boolean, which
     * reads false when never set.
     */
    public boolean getSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    /**
     * Prints only the success flag, so the reference number, reason and other fields do not appear
     * in this output.
     */
    @Override
    public String toString() {
        return "ClassPojo [success = " + success + "]";
    }

    /**
     * consignment_data stays null until setConsignment_data is called, whatever this flag says, so
     * a true flag does not by itself mean the object is non-null.
     */
    private boolean consignment_data_present;
    private Consignment consignment_data;

    public boolean isConsignment_data_present() {
        return consignment_data_present;
    }

    public void setConsignment_data_present(boolean consignment_data_present) {
        this.consignment_data_present = consignment_data_present;
    }

    public Consignment getConsignment_data() {
        return consignment_data;
    }

    public void setConsignment_data(Consignment consignment_data) {
        this.consignment_data = consignment_data;
    }

    public boolean isShould_retry() {
        return should_retry;
    }

    public void setShould_retry(boolean should_retry) {
        this.should_retry = should_retry;
    }

    public String getTransaction_id() {
        return transaction_id;
    }

    public void setTransaction_id(String transaction_id) {
        this.transaction_id = transaction_id;
    }
}
