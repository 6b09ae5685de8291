/*
 * Names the HTTP headers the app sends, together with the single JSON content-type value.
 * HeaderGenerator uses these names as keys in its header map. Each value is the exact header name
 * on the wire.
 */
package com.garlafen.riderapp.transport.network;

public class HeaderConstants {

    public static final String CONTENT_TYPE = "Content-Type";
    public static final String CONTENT_TYPE_VALUE = "application/json";
    public static final String ACCESS_TOKEN = "access-token";
    public static final String USER_ID = "user-id";
    public static final String APP_VERSION = "x-app-version";
    public static final String APP_FLAVOR = "x-app-flavor";
    public static final String APP_TYPE = "x-app-type";
    public static final String ORGANISATION_ID = "organisation-id";
    public static final String ACCEPT_LANGUAGE = "Accept-Language";
    public static final String APP_PACKAGE_NAME = "x-app-package-name";
    public static final String RIDER_IMEI = "x-imei";
    public static final String LOCATION_LAT = "x-location-lat";
    public static final String LOCATION_LNG = "x-location-lng";
    public static final String LOCATION_ACCURACY = "x-location-accuracy";
    /**
     * HeaderGenerator fills this header with the text "true" or "false" from a stored preference.
     */
    public static final String FORWARDED_FOR_GREEN = "x-forwarded-for-green";
    public static final String ORGANISATION_PRETTY_NAME = "organisation-pretty-name";
    public static final String REQUEST_ACCESS_TOKEN = "request-access-token";
    public static final String REQUEST_USER_ID = "request-user-id";


}
