/*
 * Sends the stored transaction message to the receipt server on a background thread; the parent's
 * onPostExecute reports the outcome.
 */
package com.galvevik.mpossdk.receiptserver;

import com.galvevik.mpossdk.util.APIResult;

public class ReceiptServerAsync extends RcMasterAsync {
    String message = null;

    public ReceiptServerAsync(String message) {
        this.message = message;
    }

    @Override
    protected APIResult doInBackground(Void... params) {
        return new ReceiptServerInterface(message).sendDigitalReceipt(null, null, null);
    }

}
