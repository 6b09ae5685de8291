/*
 * Groups a worker id with a list of PickupTask objects kept by reference, so later changes to that
 * list show through getTasks and toString.
 */
package com.garlafen.riderapp.transport.models;

import java.util.ArrayList;

public class PreparePRSPostModel {
    public String getWorker_id() {
        return worker_id;
    }

    public void setWorker_id(String worker_id) {
        this.worker_id = worker_id;
    }

    public ArrayList<PickupTask> getTasks() {
        return tasks;
    }

    public void setTasks(ArrayList<PickupTask> tasks) {
        this.tasks = tasks;
    }

    private String worker_id;
    private ArrayList<PickupTask> tasks;


    @Override
    public String toString() {
        return "PreparePRSPostModel{" +
                "worker_id='" + worker_id + '\'' +
                ", tasks=" + tasks +
                '}';
    }
}
