/*
 * Tracks a task id, null at first, and whether it is running, false at first. Both fields are
 * public, so they can be changed directly as well as through the setters.
 */
package com.garlafen.riderapp.transport.models;

public class RunningTaskModel {
    public String taskID = null;
    public boolean isRunning = false;

    public String getTaskID() {
        return taskID;
    }

    public void setTaskID(String taskID) {
        this.taskID = taskID;
    }

    public boolean isRunning() {
        return isRunning;
    }

    public void setRunning(boolean running) {
        isRunning = running;
    }


}
