package com.garlafen.riderapp.transport.models;

/**
 * Only the inherited status is read; "OK" means the failed tasks are open again.
 */
public class ReattemptOnFailedTaskResponse extends ResponseStatus {

}
