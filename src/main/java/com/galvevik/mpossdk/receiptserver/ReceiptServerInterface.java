/*
 * Posts a transaction message to the receipt server and turns the reply into a receipt status.
 * sendDigitalReceipt builds a form body through RequestCreator and posts it with the inherited
 * mWebServices. validateSendDigitalReceiptResponse then reinterprets only transport-level
 * successes; any error result from the web layer is returned unchanged.
 */
package com.galvevik.mpossdk.receiptserver;

import android.util.Log;

import com.galvevik.mpossdk.api.Status;
import com.galvevik.mpossdk.parser.XmlPullParserHandler;
import com.galvevik.mpossdk.soapservice.RequestCreator;
import com.galvevik.mpossdk.util.APIResult;
import com.galvevik.mpossdk.util.ApiUtil;
import com.galvevik.mpossdk.webservices.HttpContentType;

import java.util.HashMap;

public class ReceiptServerInterface extends Base {
    String message;
    String SOAP_ACTION = "http://tempuri.org/SaveTransaction";

    public ReceiptServerInterface() {
        url = "http://203.0.113.10:2233/TrpWebservice.asmx/SaveTransaction";
    }

    public ReceiptServerInterface(String message) {
        url = "http://203.0.113.10:2233/TrpWebservice.asmx/SaveTransaction";
        this.message = message;
    }

    /******
     * Send Digital Receipts Purpose: - Sends the stored transaction message
     * to the receipt server; the parameters are not used
     *
     * @return APIResult
     */
    public APIResult sendDigitalReceipt(String email, String phone, String message) {
        // The body comes from the message given to the constructor, not from the parameters. If
        // encoding fails, an empty string is posted.
        String request = RequestCreator.creatorRequestDigitalReceipt(this.message, null);
        ApiUtil.v("TSYS LOG request : " + request);
        // The windows-1256 charset in this content type matches the encoding RequestCreator
        // applies to the body.
        APIResult result = mWebServices.callPostWebRequest(url, HttpContentType.APPLICATION_X_FORM_URL_ENCODED, request);
        return validateSendDigitalReceiptResponse(result, true);
    }

    protected APIResult validateSendDigitalReceiptResponse(APIResult result, boolean isFromDigitalReceipt) {

        // Only code 0 means a reply body arrived. Other codes, such as HTTP statuses or
        // ConnectionErrors codes, pass through.
        if (result.code == 0) {
            Log.d("Response:", result.response.toString());
            XmlPullParserHandler xmlPullHandler = new XmlPullParserHandler();
            HashMap<String, String> hashMap = xmlPullHandler.parseTransactionResponse(result.response.toString());
            hashMap.put("CompleteResponse", result.response.toString());

            // A parsed "boolean" value of "true" gives STATUS_RECEIPT_SUCCESS, while "false" or a
            // missing entry gives STATUS_RECEIPT_FAIL. Both keep the raw reply as the response.
            if (hashMap.get("boolean") != null && hashMap.get("boolean").equals("true"))
                result = APIResult.newInstance(Status.STATUS_RECEIPT_SUCCESS.getCode(), Status.STATUS_RECEIPT_SUCCESS.getDescription(), result.response.toString());
            else
                result = APIResult.newInstance(Status.STATUS_RECEIPT_FAIL.getCode(), Status.STATUS_RECEIPT_FAIL.getDescription(), result.response.toString());
        }
        return result;
    }
}
