/*
 * Adds no fields, so it holds only what ResponseStatus parses.
 */
package com.garlafen.riderapp.transport.models;

public class AppConfigurationResponseModel extends ResponseStatus {
}
