/*
 * Wraps a task-list reply as a status string plus a TaskListResponseData payload.
 */
package com.garlafen.riderapp.transport.models;

public class TripTaskListResponse{
    private String status;
    private TaskListResponseData data;

    public String getStatus(){
        return this.status;
    }
    public TaskListResponseData getData(){
        return this.data;
    }
    public void setStatus(String status){
        this.status = status;
    }
    public void setData(TaskListResponseData data){
        this.data = data;
    }

    @Override
    public String toString() {
        return "\nStatus : " + this.status +
                "\nData : " + this.data;
    }
}
