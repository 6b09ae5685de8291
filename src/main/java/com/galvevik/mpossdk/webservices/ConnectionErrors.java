/*
 * Maps an exception thrown during a web call to an APIResult with a code and a user-facing
 * message, and a null response. Matching compares the exact class name, so a subclass of a listed
 * exception falls through to the generic branch. Code -1 is shared by three branches, so callers
 * must read the message to tell them apart.
 */
package com.galvevik.mpossdk.webservices;

import com.galvevik.mpossdk.util.APIResult;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.apache.http.client.ClientProtocolException;

public class ConnectionErrors implements Serializable {

    public static APIResult getExceptionResult(Exception e) {

        if (e.getClass() == (null)) {
            return APIResult.newInstance(900, "NULL Pointer Exception", null);
        }
        // For example, an UnknownHostException gives 404, while an unlisted IOException gives -1
        // with "java.io.IOException : Unknown Exception.".
        String exceptionMsg = e.getClass().getName();
        // Writes the exception to standard error before mapping, so every call leaves a trace
        // there.
        System.err.println(e.toString());
        if (exceptionMsg.equals(UnknownHostException.class.getName())) {
            return APIResult.newInstance(404, "Please check your internet/wifi connection and try again.", null);
        } else if (exceptionMsg.equals(SocketTimeoutException.class.getName())) {
            return APIResult.newInstance(2000, "There was an issue with your connection. Please try the operation again or contact support if the issue persists", null);
        } else if (exceptionMsg.equals(ConnectException.class.getName())) {
            return APIResult.newInstance(-1, "Not able to communicate. Please check your connection", null);
        } else if (exceptionMsg.equals(ClientProtocolException.class.getName())) {
            return APIResult.newInstance(1007, "Server Not Available", null);
        } else if (exceptionMsg.equals(UnsupportedEncodingException.class.getName())) {
            return APIResult.newInstance(-1, "Unsupported Encoding. Please contact support with details of the issue", null);
        } else {
            return APIResult.newInstance(-1, exceptionMsg + " : Unknown Exception.", null);
        }
    }

}
