/*
 * Runs a payment transaction on the device and gathers its XML result, which may arrive over
 * several reads. The constructor maps the requested transaction type to the matching command
 * request. onResponseReceived buffers text from the last XML header in responseRead and drops
 * reads that come before any header, failing the transaction if one holds a failure marker. Once
 * the closing madaTransactionResult tag arrives, it cuts the text there and wraps it in an
 * archives element. The wrapped text is parsed, and the callback gets it as a success only if the
 * parsed map has a madaTransactionResult entry.
 */
package com.galvevik.mpossdk.processor;

import android.util.Log;

import com.galvevik.mpossdk.api.Status;
import com.galvevik.mpossdk.api.TransactionRequest;
import com.galvevik.mpossdk.api.TransactionType;
import com.galvevik.mpossdk.commands.AdviceRequest;
import com.galvevik.mpossdk.commands.CancellationRequest;
import com.galvevik.mpossdk.commands.CashAdvanceRequest;
import com.galvevik.mpossdk.commands.CashbackRequest;
import com.galvevik.mpossdk.commands.CommandRequest;
import com.galvevik.mpossdk.commands.PreAuthRequest;
import com.galvevik.mpossdk.commands.RefundRequest;
import com.galvevik.mpossdk.commands.SaleRequest;
import com.galvevik.mpossdk.connection.ConnectionManager;
import com.galvevik.mpossdk.parser.XmlPullParserHandler;

import java.util.HashMap;

public class TransactionCommandProcessor extends CommandProcessor {

	/**
	 * Partial reply carried between onResponseReceived calls; it is emptied whenever a document is
	 * finished or a headerless read is discarded.
	 */
	StringBuilder responseRead = new StringBuilder();

	public TransactionCommandProcessor(TransactionRequest transactionRequest, ConnectionManager connectionManager) {
		// The request is built in a static helper because it must exist before the superclass
		// constructor runs, and Java requires that call to come first.
		super(160, false, Status.STATUS_SUCCESS, Status.STATUS_DEVICE_TIMEOUT, getTransactionCommandRequest(transactionRequest), connectionManager);
		// The document counts as complete only once "</madaTransactionResult>" has been buffered.
		xmlTag = "madaTransactionResult";
	}

	/**
	 * Picks the request class by comparing the type against each constant in turn. VOID builds a
	 * cancellation request that takes nothing from the transaction request, and any type not
	 * listed gives null.
	 */
	private static CommandRequest getTransactionCommandRequest(TransactionRequest transactionRequest) {
		if(transactionRequest.getTransactionType() == TransactionType.SALE) {
			return new SaleRequest(transactionRequest);
		} else if(transactionRequest.getTransactionType() == TransactionType.PREAUTH) {
			return new PreAuthRequest(transactionRequest);
		} else if(transactionRequest.getTransactionType() == TransactionType.CASH_ADVANCE) {
			return new CashAdvanceRequest(transactionRequest);
		} else if(transactionRequest.getTransactionType() == TransactionType.CASHBACK) {
			return new CashbackRequest(transactionRequest);
		} else if(transactionRequest.getTransactionType() == TransactionType.REFUND) {
			return new RefundRequest(transactionRequest);
		} else if(transactionRequest.getTransactionType() == TransactionType.ADVICE) {
			return new AdviceRequest(transactionRequest);
		} else if(transactionRequest.getTransactionType() == TransactionType.VOID) {
			return new CancellationRequest();
		} else {
			return null;
		}
	}

	@Override
	public String getMockResponse() {
		return "<?xml version=\"1.0\" encoding=\"windows-1256\" standalone=\"no\" ?><POS_Response>4BE5w6oGGiDJMW4J5rM8wMnC8qqFxRz44HNfdtTe5S5YVKSQf7o6/2rrkZk5/ULwQph1KEW7eNKVp28aApevQ617EjlLmFJOCHaFzpG8WDbIbZcHO5peza5zob0klmW93XzPt7hZDdp2XKJCqFNE90iUVqy+z5YRE9cXaoMK0W2nSuSgG3lXL/x7O9XmsC2Bsbef5Aq5ogZgwC6zMZcWQe0ITzfayZr9YJwn0Ox3zvUtW98Y12zQOwUfgA+oAlbw2iGqLVnTtwgt5tGea1A0OoM65OjNSnFNt8eAGG8V9or03U2/O4mXZAzuksKiLxuTzVw9TOGmwktqmtSjNlWK/5XKl3Cb+t5am4EYMDJQ4VjJvIpW8fw45kMd6J9ECSfFC5qbLc/VsJAaTv4YAoM4e3N7zTwJEFbpBG9m2gs9aUv/yyV8QApy9CK8IREOGyBAvNcQXp87jKY+L1t54ZpAR1zEbmWJ9usGtCroFUtWhYfKb6PmQd4EvZmwK/eAV/a8Yx20bRUPrS6qpETeHWVnPrRTiQPjHmIkBVoUOFpxpxouccmp/McFO4MD1048aqZ0za39zleM6cDUoMp7hw1n5KlmZWpd4FihAZX+T2xAhv/8FcrKAwsN0Ktayl1tLZUQQS0sfFTTjQIgC06oCpOQw7im0K2uqk/qS6qhsonborngbem8aixSMwfcLsn7ELZS5IciGgc222ag3AFQtR5OFpFSY1tJ3Y/BM2yLmRDW//IdjT3R/atQjTE9SRpHclk1NhFASsh2qbnvHuhlMwtFjT2+VATYiMEScHYKyrNBWKq7BLgd0flModSjFD8VlOz5bh3NJNVNUGh7RkXkqcRdB63LrCpYJJPJ9VxXhCOodQNK1zN7cpaNQgL+qE/HPgLVXtlSRpKbY30zcf6IBbGsjWHip0hoDObdtagpFui+tBc2tQW8EXQ9pV7suovJJmjcCGvAtyuu/aXm3Skqt0LBD2AOZddd0TCFvfD7rtwxYTltuTmXXZUBKrowHgBQM7X9VWT/rUZuzFl7luUSptM8MLl0ea1DWeUM8Phvmb0Yf104IeHT/TeIhUT8c1SLRjebUjijDfFGBSwUK/XTwmpG97LE5J6QXahimYMHzZ7ppTUsOGZGiSR24Mq6wuIDhyDDxkwdBYygvtGvU8ABeYoq07VXcnmNFoMdGZCedtQHh2QTLBYamQXx1y9vYbV0IRdqqT/Gfm6LIfdlaxbi0IvANxZc/hcnO+xoCmAVd/ILWm79wU3K3D/punOjxNz99qzdA+9YVFKSf95QxTqfyJ6FG3Nqqwpz+bS1MzYhuTYX3PfSm43KUmsESn2iKKfWz8mKszp5+GHGlmAyAkBjBNnxHqdcgXxSVpaQHpX5C14tbhOr1wMbGOufbnoKbj5EGvvZ4IjZwTBYOS0EoD3v3ZFhz+Wzj+Cjs23ggSKAyT9VtOCCeOIEEAaoaYxMlMCma8ERW1nC2YD0LA8a5L40A81EGjWiioI1cOBc8TQTCzLc+cXNoihb+G/SMYBZKyMbnAhb5JvIgqTA6p789BVFjK2t+rgsomGprOMrbFkGUMmLyFrm0a0XJfHaS96fmRJ1AvfdQLz5vgB2RdLuFW1WwuhohxSogRlCEEQ+AG47Z8a9pVIZuNXlM90nixsCwOMfq44XNkL4Bb64C0NlEI95LHJu2AIDPFwKON/26f00QyJUSiQpb2pjoR8qknlTohfacwrHgR/dn2EaF2AK+1nTVo5c1jbaFGpOvudxN7O1AlzU3HIOa9TPqT/lv5kI+mBTekWbCJA+vO45yqnS1ZOiBIpIQIy/X/NQtwHX1bWRfJAe6oaZXJfVjTcMNiyXv0ODAiVddIn3zWzbyUgIt3ZxZFqVAFc1Mgxiw60JCQmn9HEkD0k=</POS_Response>";
	}

	@Override
	public void onError(Status error) {
		callback.onFailed(error.getCode(), error.getDescription());
	}

	@Override
	public void onSuccess() {
	}

	@Override
	public void onResponseReceived(String token) {
		Log.d("Received data String:", token);
		
		// lastIndexOf restarts the buffer at the final header in the read, which drops any
		// document begun earlier.
		int index = token.lastIndexOf("<?xml version=\"1.0\"");
		if (index >= 0) {
			responseRead = new StringBuilder();
			responseRead.append(token.substring(index));
		} else {
			if (responseRead.indexOf("<?xml version=\"1.0\"")>=0) {
				responseRead.append(token);
			} else {
				// A read with no document under way is discarded, but if it contains this marker
				// the transaction is first cancelled and reported as a general failure.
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
		
		// Until the closing tag is buffered the method returns and waits for more reads.
		if ((index = responseRead.toString().indexOf("</" + xmlTag + ">")) == -1) {
			return;
		}
		
		// Text after the closing tag is discarded. For example, "<?xml
		// …?><madaTransactionResult>…</madaTransactionResult>zz" becomes "<?xml
		// …?><madaArchives><madaTransactionResult>…</madaTransactionResult></madaArchives>".
		String completeResponse = responseRead.toString().substring(0, index + ("</" + xmlTag + ">").length());
		
		//check if archive tag already exists
		if (completeResponse.indexOf("<madaArchives>") != -1) {
			// The device already sent the opening archives tag, so only the closing one is missing
			// and is appended.
			completeResponse = completeResponse + "</madaArchives>";
		} else {
			// replaceAll inserts the opening archives tag before every occurrence of the opening
			// result tag; the tag holds no regex metacharacters, so it matches literally.
			completeResponse = completeResponse.replaceAll("<" + xmlTag + ">", "<madaArchives>" +  "<madaTransactionResult>");
			completeResponse = completeResponse + "</madaArchives>";
		}

		// The buffer is cleared before parsing, so the next read starts a fresh document whatever
		// the outcome below.
		responseRead = new StringBuilder();

		HashMap<String,String> data = (new XmlPullParserHandler()).parseTransactionResponse(completeResponse);
		data.put("CompleteResponse", completeResponse);
		Log.d("CompleteResponse", completeResponse);

		// If the parse yields no madaTransactionResult entry, no callback is made and
		// cancelTransaction is not called.
		if(data.get("madaTransactionResult") != null){
			try {
				// cancelTransaction is called before onComplete, and an exception from either is
				// caught and only logged.
				cancelTransaction();
				callback.onComplete(Status.STATUS_SUCCESS.getCode(), Status.STATUS_SUCCESS.getDescription(), completeResponse);
			} catch (Exception e) {
				Log.e("Exception: ","callback contenxt is null");
			}
		}
	}

}
