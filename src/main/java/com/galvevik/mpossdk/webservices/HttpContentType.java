/*
 * Lists Content-Type header values. getName returns the exact string WebServiceMaster writes into
 * the request header.
 */
package com.galvevik.mpossdk.webservices;

public enum HttpContentType {
    APPLICATION_ATOM_XML("application/atom+xml"),

    APPLICATION_RDF_XML("application/rdf+xml"),

    APPLICATION_RSS_XML("application/RSS+xml"),

    APPLICATION_SOAP_XML("application/soap+xml"),

    /**
     * Declares the same windows-1256 charset that RequestCreator uses to URL-encode form bodies.
     */
    APPLICATION_X_FORM_URL_ENCODED("application/x-www-form-urlencoded; charset=windows-1256"),

    APPLICATION_TEXT_ARB("text/xml; charset=windows-1256"),

    APPLICATION_TEXT_HTML("text/html"),

    MULTIPART_FORM_DATA("multipart/form-data"),

    TEXT_XML("text/xml"),

    APPLICATION_JSON("application/json"),

    APPLICATION_OCTED_STREAM("application/octet-stream");

    private String contentType;

    HttpContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getName() {
        return contentType;
    }

}
