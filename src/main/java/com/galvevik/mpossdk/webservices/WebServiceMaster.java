/*
 * Performs one HTTP request per call through an HttpURLConnection wrapped by
 * FirebasePerfUrlConnection, mapping any Exception to an APIResult through ConnectionErrors. A 200
 * or 201 status becomes code 0 with the body. Any other status becomes a result whose code is the
 * HTTP status, carrying the error body. The latest connection and stream stay in fields so
 * closeConnection can release them, and the headers map is copied onto every non-DELETE request.
 */
package com.galvevik.mpossdk.webservices;

import android.util.Log;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.galvevik.mpossdk.util.APIResult;
import com.galvevik.mpossdk.util.ApiUtil;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.client.methods.HttpGet;

public class WebServiceMaster implements Serializable {
    /**
     * Replaced by each webService call and read by closeConnection.
     */
    private HttpURLConnection httpsConnection = null;
    /**
     * Holds the stream of the latest response, success or error. It is closed at the end of
     * webService and again by closeConnection.
     */
    private InputStream connectionInputStream = null;

    /**
     * Extra headers applied to every request except DELETE; when the map is empty, none are added.
     */
    protected HashMap<String, String> headers = new HashMap<String, String>();

    /**
     * The synchronized modifier lets only one call per instance run at a time. The two branches
     * differ only in logging and the extra lock taken on the connection left by the previous call.
     */
    protected synchronized APIResult callWebRequest(String urllink, HTTPMethod method, HttpContentType contentType, String request) {
        if (httpsConnection == null) {
            ApiUtil.v("httpsConnection : NULL");
            return webService(urllink, method, contentType, request);
        } else {
            ApiUtil.v("httpsConnection : NOT NULL");
            synchronized (httpsConnection) {
                return webService(urllink, method, contentType, request);
            }
        }
    }

    /**
     * The steps keep this order because HttpURLConnection accepts headers, method and output
     * settings only before the body is written or the response code is read; later calls throw
     * IllegalStateException.
     */
    private APIResult webService(String urlString, HTTPMethod method, HttpContentType contentType, String requestParms) {
        ApiUtil.v("request : " + requestParms);
        ApiUtil.v("URL : " + urlString);
        StringBuffer buffer = null;
        APIResult response = null;
        List<String> array = null;

        try {
            URL url = new URL(urlString);
            // openConnection does not connect yet; instrument wraps the connection for Firebase
            // performance monitoring.
            httpsConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());

            // Both limits come from InternetConstants; exceeding either throws
            // SocketTimeoutException, which maps to code 2000.
            httpsConnection.setConnectTimeout(InternetConstants.connectionTimeout);
            httpsConnection.setReadTimeout(InternetConstants.connectionReadTimeout);

            if (HTTPMethod.DELETE != method) {
                setHeaderToConnectionRequest(httpsConnection);
            }

            // A null contentType sends no Content-Type header.
            if (contentType != null)
                httpsConnection.setRequestProperty("Content-Type", contentType.getName());

            httpsConnection.setRequestMethod(method.name());
            httpsConnection.setUseCaches(false);
            httpsConnection.setDoInput(true);

            // Only GET disables output; every other method, DELETE included, may send a body.
            if (HTTPMethod.GET == method)
                httpsConnection.setDoOutput(false);
            else
                httpsConnection.setDoOutput(true);

            DataOutputStream wr = null;

            // A null body writes nothing and sets no Content-Length. The length counts encoded
            // bytes rather than characters, so a five-character ASCII body gives 5.
            if (requestParms != null) {
                byte[] requestBytes = requestParms.getBytes();
                String contentLength = Integer.toString(requestBytes.length);
                httpsConnection.setRequestProperty("Content-Length", contentLength);
                wr = new DataOutputStream(httpsConnection.getOutputStream());
                wr.write(requestBytes);
                wr.flush();
                wr.close();

            }

            // getResponseCode sends the request if it has not gone yet and blocks for the status
            // line. Failures here reach the outer catch.
            int responseCode = httpsConnection.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK || responseCode == HttpURLConnection.HTTP_CREATED) {
                String body = "";
                try {
                    String line = "";
                    // Each line is followed by its own "\r" entry, so lines "a" and "b" join to
                    // "a\rb\r".
                    array = new ArrayList<String>();
                    ApiUtil.i("200 : Got Response From Webserver");
                    connectionInputStream = httpsConnection.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(connectionInputStream));

                    try {
                        while ((line = reader.readLine()) != null) {
                            array.add(line);
                            array.add(String.valueOf('\r'));

                        }
                    } catch (OutOfMemoryError e) {
                        e.printStackTrace();
                        array.add(String.valueOf('\r'));
                    } catch (Exception e) {
                        e.printStackTrace();
                        array.add(line);
                        array.add(String.valueOf('\r'));
                        response = ConnectionErrors.getExceptionResult(e);
                    }

                    reader.close();
                } catch (Exception e) {
                    // a failed read gives the error's result, not a success with what was collected
                    e.printStackTrace();
                    response = ConnectionErrors.getExceptionResult(e);
                }
                try {
                    // If joining throws, body stays "".
                    body = ApiUtil.concatenateStrings(array);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (response == null)
                    response = APIResult.newInstance(0, "Success", body);

            } else {
                String line = "";
                // getErrorStream can return null, for example when no error body was sent. An
                // empty stream is used so the reader and the close below need no null checks.
                connectionInputStream = httpsConnection.getErrorStream();
                if (connectionInputStream == null)
                    connectionInputStream = new ByteArrayInputStream(new byte[0]);
                BufferedReader reader = new BufferedReader(new InputStreamReader(connectionInputStream));
                buffer = new StringBuffer();
                try {
                    while ((line = reader.readLine()) != null) {
                        buffer.append(line);
                        buffer.append(String.valueOf('\r'));
                    }
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                    buffer.append(String.valueOf('\r'));
                } catch (Exception e) {
                    e.printStackTrace();
                    buffer.append(line);
                    buffer.append(String.valueOf('\r'));
                }

                reader.close();
                // The code is the HTTP status itself. For example, a 500 carries the server's
                // reason phrase and the error body.
                response = APIResult.newInstance(responseCode, httpsConnection.getResponseMessage(), buffer.toString());
            }

            // Closes whichever stream the branch opened; the connection is not disconnected here,
            // which is left to closeConnection.
            connectionInputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
            // Exceptions from URL parsing, connecting, writing or reading land here. For example,
            // a ConnectException gives code -1.
            response = ConnectionErrors.getExceptionResult(e);
        }

        if (response != null)
            ApiUtil.v("Response : " + response.response);

        return response;
    }

    /**
     * Copies the stored headers onto the connection
     *
     * @param request
     */
    private void setHeaderToConnectionRequest(HttpURLConnection request) {
        // HashMap order is unspecified, and setRequestProperty replaces any earlier value for the
        // same key.
        for (String key : headers.keySet()) {
            String value = headers.get(key);
            request.setRequestProperty(key, value);
            Log.d(key + " : ", value);
        }
    }

    /**
     * Copies the stored headers onto the request
     *
     * @param request
     */
    private void setHeaderToConnectionRequest(HttpGet request) {
        for (String key : headers.keySet()) {
            // addHeader appends, so a header already on the request is kept alongside the stored
            // one.
            request.addHeader(key, headers.get(key));
        }
    }

    /**
     * Close Connection
     */
    protected void closeConnection() {
        // Any failure while releasing is printed and swallowed, so this can follow any request
        // outcome.
        try {
            if (httpsConnection != null) httpsConnection.disconnect();
            if (connectionInputStream != null) connectionInputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
