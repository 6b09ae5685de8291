package com.galvevik.mpossdk.webservices;

import com.galvevik.mpossdk.util.APIResult;

/**
 * Public entry to WebServiceMaster's requests for callers outside this package.
 */
public class WebServices extends WebServiceMaster {

    public APIResult callPostWebRequest(String url, HttpContentType contentType, String request) {
        return callWebRequest(url, HTTPMethod.POST, contentType, request);
    }
}
