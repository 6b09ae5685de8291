/*
 * Holds the organisation's id, name and logo URL together with an AnalyticToolsModel
 * configuration. All are plain fields with getters and setters and no checks.
 */
package com.garlafen.riderapp.transport.models;

/**
 * The organisation this app serves, with the monitoring tools it turns on; the tools configuration may be null.
 */
public class OrganisationData {

    private String organisation_id;
    private String organisation_name;
    /**
     * logo_url is kept as a plain string, and nothing here checks that it is a well-formed URL.
     */
    private String logo_url;
    /**
     * Because this can be null, reading any tool setting from it needs a null check first, or the
     * call throws NullPointerException.
     */
    private AnalyticToolsModel app_monitoring_tools_configuration;

    public String getOrganisation_id() {
        return organisation_id;
    }

    public void setOrganisation_id(String organisation_id) {
        this.organisation_id = organisation_id;
    }

    public String getOrganisation_name() {
        return organisation_name;
    }

    public void setOrganisation_name(String organisation_name) {
        this.organisation_name = organisation_name;
    }

    public String getLogo_url() {
        return logo_url;
    }

    public void setLogo_url(String logo_url) {
        this.logo_url = logo_url;
    }

    public AnalyticToolsModel getApp_monitoring_tools_configuration() {
        return app_monitoring_tools_configuration;
    }

    public void setApp_monitoring_tools_configuration(AnalyticToolsModel app_monitoring_tools_configuration) {
        this.app_monitoring_tools_configuration = app_monitoring_tools_configuration;
    }
}
