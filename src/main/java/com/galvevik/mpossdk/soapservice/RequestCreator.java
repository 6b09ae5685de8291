package com.galvevik.mpossdk.soapservice;

import android.util.Log;

import java.net.URLEncoder;

public class RequestCreator {

    /*****
     * Request Creator Purpose: - Builds the form-encoded body that carries
     * the transaction message
     *
     * @param meesage transaction message
     * @param email   not used
     * @return the encoded body, or an empty string if encoding fails
     */
    public static String creatorRequestDigitalReceipt(String meesage, String email) {
        String request = "";
        try {
            request = "XmlTransaction=" + URLEncoder.encode(meesage, "windows-1256");
        } catch (Exception e) {
            Log.e("Exception:", e.toString());
        }
        return request;
    }

}
