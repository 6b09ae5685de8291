/*
 * Collects a device reply that may arrive split over several reads into one XML document with a
 * Retailer root, then hands it to the callback. onResponseReceived keeps partial text in
 * responseRead between calls. A read holding the XML header restarts the buffer, and later reads
 * are appended to it. Once the closing Retailer tag arrives, the text is cut there, wrapped in an
 * archives element and delivered. Reads that come before any header are dropped.
 */
package com.galvevik.mpossdk.processor;

import android.util.Log;

import com.galvevik.mpossdk.api.Status;
import com.galvevik.mpossdk.commands.RetailerDataRequest;
import com.galvevik.mpossdk.connection.ConnectionManager;

public class RetailerDataCommandProcessor extends CommandProcessor {

	/**
	 * Holds text from the last XML header onward across calls; it is emptied after a full document
	 * is delivered or a stray read is dropped.
	 */
	StringBuilder responseRead = new StringBuilder();

	public RetailerDataCommandProcessor(ConnectionManager connectionManager) {
		super(30, false, Status.STATUS_SUCCESS, Status.STATUS_DEVICE_TIMEOUT, new RetailerDataRequest(), connectionManager);
		// The closing tag searched for is built from this, so the document counts as complete at
		// "</Retailer>".
		xmlTag = "Retailer";
	}

	@Override
	public String getMockResponse() {
		return "<?xml version=\"1.0\" encoding=\"Windows-1256\" standalone=\"no\" ?><Retailer><RetailerData RetailerNameEng=\"mada\" RetailerNumber=\"123456789018\" DownloadPhone=\"\" TERMINALSERIALNO=\"5A083322\" CurrencyCode=\"682\" CountryCode=\"682\" CurrencyExponent=\"02\" EmvEermType=\"22\" CurrencySymbolEng=\"SAR\" CurrencySymbolArb=\"\ufffd\ufffd\" RETAILERLANGUAGE=\"ENGLISH\" AUTOLOADFALG=\"0\" SAFRETRYLIMIT=\"3\" SAFLIMIT=\"2\" /><ACQUIRERData NEXTDOWNLOADTIME=\"\" NEXTRECONTIME=\"1400\" TERMINALCAPABILITY=\"000000\" ADDTIONCAPABILITY=\"0000000000\" TERMINALID=\"1234567812121250\" ACCEPTORID=\"650999000911   \" ACQUIRERINSTITID=\"588849\" /></Retailer>";
	}

	@Override
	public void onResponseReceived(String token) {
		Log.d("Received data String:", token);
		
		// Because lastIndexOf is used, a read carrying two headers keeps only the text from the
		// final one.
		int index = token.lastIndexOf("<?xml version=\"1.0\"");
		if(index >= 0) {
			responseRead = new StringBuilder();
			responseRead.append(token.substring(index));
		} else {
			if (responseRead.indexOf("<?xml version=\"1.0\"")>=0) {
				responseRead.append(token);
			} else {
				// Even with no document under way, a read containing this marker cancels the
				// transaction and reports a general failure.
				if( token.indexOf("AAAAAA")!=-1) {
					try {
						cancelTransaction();
						callback.onFailed(Status.STATUS_GENERAL_FAILURE.getCode(), Status.STATUS_GENERAL_FAILURE.getDescription());					
					} catch (Exception e) {
						Log.e("Exception: ","callback contenxt is null");
					}
				}
				responseRead = new StringBuilder();
				return;
			}
		}
		
		// Without the closing tag the buffer is kept and the method waits for the next read.
		if ((index = responseRead.toString().indexOf("</" + xmlTag + ">")) == -1) {
			return;
		}
		
		// Anything after the closing tag is cut off. For example, "<?xml
		// …?><Retailer>…</Retailer>xy" becomes "<?xml
		// …?><madaArchives><Retailer>…</Retailer></madaArchives>" after the wrapping below.
		String completeResponse = responseRead.toString().substring(0, index + ("</" + xmlTag + ">").length());
		
		//check if archive tag already exists
		if (completeResponse.indexOf("<madaArchives>") != -1) {
			completeResponse = completeResponse + "</madaArchives>";
		} else {
			completeResponse = completeResponse.replaceAll("<" + xmlTag + ">", "<madaArchives>" +  "<" + xmlTag + ">");
			completeResponse = completeResponse + "</madaArchives>";
		}
		
		
		responseRead = new StringBuilder();

		Log.e("CompleteResponse", completeResponse);
		try {
			cancelTransaction();
			callback.onComplete(Status.STATUS_SUCCESS.getCode(), Status.STATUS_SUCCESS.getDescription(), completeResponse);
		} catch (Exception e) {
			Log.e("Exception: ","callback contenxt is null");
		}
	}

	@Override
	public void onError(Status error) {
		callback.onFailed(error.getCode(), error.getDescription());
	}

	@Override
	public void onSuccess() {

	}
}
