/*
 * Counts and checks a task list response's tasks by status, matching "incomplete" in any letter
 * case and looking at each task's QC flag.
 */
package com.garlafen.riderapp.transport.ui.fragments.qualitycheck

import com.garlafen.riderapp.transport.models.TaskListResponseData

fun TaskListResponseData.getNumOfQcTasks(): Int {
    var count = 0
    this.taskData.forEach { task ->
        if (!task.isQcStatus && task.status.equals("incomplete", true)) {
            count++
        }
    }
    return count
}

/**
 * Every task that passes the filter has its QC flag false, so this is true only when the filter is
 * empty, the case where getNumOfQcTasks returns 0.
 */
fun TaskListResponseData.isQcDoneForAll(): Boolean {
    return taskData.filter { task -> !task.isQcStatus && task.status.equals("incomplete", true) }
        .all { task -> task.isQcStatus }
}

fun TaskListResponseData.getIncompleteTasks(): Int {
    return this.taskData.count { it.status.equals("incomplete", true) }
}
