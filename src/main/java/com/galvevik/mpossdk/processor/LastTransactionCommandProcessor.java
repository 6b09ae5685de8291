/*
 * Fetches the record of the last transaction from the device. Either constructor builds a
 * LastTxnDataRequest, with or without a caller's TransactionRequest, and fixes a five-second
 * timeout and the madaTransactionResult root tag. onResponseReceived extracts the document through
 * that closing tag and wraps it in an outer root element. It then parses the document with
 * XmlPullParserHandler and completes only when the parse yields the result element. The string
 * delivered to onComplete is the wrapped XML, not the parsed map.
 */
package com.galvevik.mpossdk.processor;

import android.util.Log;

import com.galvevik.mpossdk.api.Status;
import com.galvevik.mpossdk.api.TransactionRequest;
import com.galvevik.mpossdk.commands.LastTxnDataRequest;
import com.galvevik.mpossdk.connection.ConnectionManager;
import com.galvevik.mpossdk.parser.XmlPullParserHandler;

import java.util.HashMap;

public class LastTransactionCommandProcessor extends CommandProcessor {

    /**
     * Collects the document across calls; it is reset on completion or when text arrives outside a
     * document.
     */
    StringBuilder responseRead = new StringBuilder();

    /**
     * Builds the request from the caller's TransactionRequest.
     */
    public LastTransactionCommandProcessor(TransactionRequest transactionRequest, ConnectionManager connectionManager) {
        super(5, false,
                Status.STATUS_SUCCESS,
                Status.STATUS_DEVICE_TIMEOUT,
                new LastTxnDataRequest(transactionRequest), connectionManager);
        xmlTag = "madaTransactionResult";
    }

    /**
     * Builds the request with no transaction details.
     */
    public LastTransactionCommandProcessor(ConnectionManager connectionManager) {
        super(5, false, Status.STATUS_SUCCESS, Status.STATUS_DEVICE_TIMEOUT,
                new LastTxnDataRequest(), connectionManager);
        xmlTag = "madaTransactionResult";
    }


    @Override
    public void onError(Status status) {
        callback.onFailed(status.getCode(), status.getDescription());
    }

    @Override
    public void onResponseReceived(String response) {
        Log.d("Received data String:", response);
        String xmlDataStart = "<?xml version=\"1.0\"";

        // Restarting at the last declaration means a reply with a repeated header keeps only the
        // final document.
        int indexFound = response.lastIndexOf(xmlDataStart);

        if (indexFound >= 0) {
            responseRead = new StringBuilder();
            responseRead.append(response.substring(indexFound));
        } else if (responseRead.indexOf(xmlDataStart) >= 0) {
            responseRead.append(response);
        } else {
            // Text with no document in progress fails the exchange only when it holds the AAAAAA
            // marker; otherwise it is dropped.
            if (response.indexOf("AAAAAA") != -1) {
                try {
                    cancelTransaction();
                    callback.onFailed(Status.STATUS_GENERAL_FAILURE.getCode(), Status.STATUS_GENERAL_FAILURE.getDescription());
                } catch (Exception e) {
                    Log.e("Exception: ", "callback contenxt is null");
                }
            }
            responseRead = new StringBuilder();
            return;
        }
        // Hard-coded to the same name as xmlTag, so changing xmlTag does not change this search.
        String transactionRespEndTag = "</madaTransactionResult>";
        indexFound = responseRead.toString().indexOf(transactionRespEndTag);

        if (indexFound == -1) {
            return;
        }

        // endIndex points just past the closing tag, so the substring keeps the tag and drops
        // anything after it.
        int endIndex = indexFound + transactionRespEndTag.length();
        String completeResponse = responseRead.toString().substring(0, endIndex);
        // Example: "<?xml ...?><madaTransactionResult>…</madaTransactionResult>" becomes "<?xml
        // ...?><madaArchives><madaTransactionResult>…</madaTransactionResult></madaArchives>".
        if (completeResponse.indexOf("<madaArchives>") != -1) {
            completeResponse = completeResponse + "</madaArchives>";
        } else {
            completeResponse = completeResponse.replaceAll("<madaTransactionResult>", "<madaArchives><madaTransactionResult>") + "</madaArchives>";
        }
        responseRead = new StringBuilder();

        XmlPullParserHandler xmlHandler = new XmlPullParserHandler();

        // The parse runs on the wrapped text; the raw wrapped string is also stored in the map
        // under CompleteResponse.
        HashMap<String,String> responseMap = xmlHandler.parseTransactionResponse(completeResponse);
        responseMap.put("CompleteResponse",completeResponse);
        Log.d("CompleteResponse :", completeResponse);

        // Completion is reported only when the parsed map holds a value for the result element.
        // When it does not, no callback is made here.
        if (responseMap.get("madaTransactionResult") != null) {
            try {
                cancelTransaction();
                callback.onComplete(Status.STATUS_SUCCESS.getCode(), Status.STATUS_SUCCESS.getDescription(), completeResponse);
            } catch (Exception e) {
                Log.e("Exception: ", "callback contenxt is null");
            }
        }
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public String getMockResponse() {
        // Fixed sample of a purchase result shaped like a device reply.
        return "<?xml version=\"1.0\" encoding=\"windows-1256\" standalone=\"no\" ?><madaTransactionResult><Retailer RetailerNameEng=\"Example Bookstore\" RetailerNameArb=\"مكتبة المثال\" address_eng_1=\"Example District, Example City\" address_eng_2=\"\" address_arb_1=\"حي المثال،مدينة المثال\" address_arb_2=\"مدينة المثال\" download_phone=\"\" /><Performance StartDateTime=\"21112017161856\" EndDateTime=\"21112017161858\" /><BankId>SABB</BankId><MerchantID>650999000911   </MerchantID><TerminalID>1234567812121250</TerminalID><MCC>5411</MCC><STAN>000447</STAN><Version>3.009</Version><RRN>732513000447</RRN><CardScheme ID=\"VC\" Arabic=\"فيزا\" English=\"Visa\" /><ApplicationLabel Arabic=\"فيزا\" English=\"VISA CREDIT\" /><PAN>476173******0465</PAN><CardExpiryDate>1225</CardExpiryDate><TransactionType Arabic=\"شراء\" English=\"PURCHASE\" /><Amounts ArabicCurrency=\"ريال\" EnglishCurrency=\"SAR\"><Amount ArabicName=\"مبلغ الشراء\" EnglishName=\"PURCHASE AMOUNT\">10.00</Amount></Amounts><Result Arabic=\"مقبولة\" English=\"APPROVED\" /><CardholderVerification Arabic=\"تم التحقق من الرقم السري للعميل\" English=\"CARDHOLDER PIN VERIFIED\" /><ApprovalCode Arabic=\"رمز الموافقة\" English=\"APPROVAL CODE\">827281</ApprovalCode><EMV_Tags><PosEntryMode>DIPPED</PosEntryMode><ResponseCode>000</ResponseCode><TerminalStatusCode>00</TerminalStatusCode><AID>A0000000031010</AID><TVR>0200001040</TVR><TSI>F800</TSI><CVR>010302</CVR><ACI>40</ACI><AC>F3FA3559CE2CF8FA</AC></EMV_Tags><Campaign><QrCodeData></QrCodeData><CampaignText></CampaignText></Campaign></madaTransactionResult>";
    }
}
