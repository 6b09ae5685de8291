package com.garlafen.riderapp.transport.models;

/**
 * Only the inherited status comes back from a task check-in.
 */
public class TripTaskCheckinPostResponseModel extends ResponseStatus {

}
