/*
 * Request body that carries a list of PickupTaskModel tasks for a task status update.
 */
package com.garlafen.riderapp.transport.models;

import java.util.List;

public class UpdatePickupTaskStatusPostModel {

	private List<PickupTaskModel> tasks;

	public List<PickupTaskModel> getTasks() {
		return tasks;
	}

	public void setTasks(List<PickupTaskModel> tasks) {
		this.tasks = tasks;
	}

	@Override
	public String toString() {
		return "UpdatePickupTaskStatusPostModel{" +
				"tasks=" + tasks +
				'}';
	}
}
