package com.garlafen.riderapp.transport.models;

/**
 * Only the inherited status is read; "OK" means the server logged the failed upload.
 */
public class LogS3ErrorDeleteResponse extends ResponseStatus {

}
