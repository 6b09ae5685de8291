package com.garlafen.riderapp.transport.events;

/**
 * Signal-only event with no payload. Receivers reload the task list on its type alone.
 */
public class TaskListDataUpdated {
    public TaskListDataUpdated() {

    }
}
