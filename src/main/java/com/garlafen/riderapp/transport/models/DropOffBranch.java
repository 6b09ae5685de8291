/*
 * Stores a branch's id, code and name in fields named id, code and name, but exposes them as
 * branchId, branchCode and branchName through its getters and setters.
 */
package com.garlafen.riderapp.transport.models;

public class DropOffBranch {
    private String id, code, name;

    public String getBranchId() {
        return id;
    }

    public String getBranchCode() {
        return code;
    }

    public String getBranchName() {
        return name;
    }

    public void setBranchId(String branch_id) {
        this.id = branch_id;
    }

    public void setBranchCode(String branch_code) {
        this.code = branch_code;
    }

    public void setBranchName(String branch_name) {
        this.name = branch_name;
    }
}
