package com.garlafen.riderapp.transport.models;

/**
 * <h1>DevSettingsRefreshed</h1>
 *
 * This class is used to verify that the settings are refreshed for developer or not.
 */
public class DevSettingsRefreshed {

}
