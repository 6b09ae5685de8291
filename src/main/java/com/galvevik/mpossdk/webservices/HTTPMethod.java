package com.galvevik.mpossdk.webservices;

/**
 * HTTP request methods; the name is sent as the request method.
 */
public enum HTTPMethod {
    GET,
    POST,
    PUT,
    DELETE
}
