/*
 * A customer together with one of its branches, held as ids, codes and names with getters and
 * setters only. The customer and branch fields share names with the ones in BookingTask, so a
 * picked customer's values can be copied across field by field.
 */
package com.garlafen.riderapp.transport.models;

public class BookingCustomer {

    private String id;
    private String code;
    private String name;
    private String branch_id;
    private String branch_code;
    private String branch_name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBranch_id() {
        return branch_id;
    }

    public void setBranch_id(String branch_id) {
        this.branch_id = branch_id;
    }

    public String getBranch_code() {
        return branch_code;
    }

    public void setBranch_code(String branch_code) {
        this.branch_code = branch_code;
    }

    public String getBranch_name() {
        return branch_name;
    }

    public void setBranch_name(String branch_name) {
        this.branch_name = branch_name;
    }
}
