package com.galvevik.mpossdk.receiptserver;

import com.galvevik.mpossdk.webservices.WebServices;

/**
 * Common part of the receipt server interfaces: the endpoint a subclass sets and the client that
 * calls it.
 */
public class Base {
    protected String url;
    protected WebServices mWebServices = new WebServices();
}
