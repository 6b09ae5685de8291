package com.garlafen.riderapp.transport.models;

import java.util.List;

/**
 * The drop-off branches that match the search text.
 */
public class SearchDropOffBranchResponse extends ResponseStatus {

    private List<DropOffBranch> data;

    public List<DropOffBranch> getData() {
        return data;
    }

    public void setData(List<DropOffBranch> data) {
        this.data = data;
    }
}
