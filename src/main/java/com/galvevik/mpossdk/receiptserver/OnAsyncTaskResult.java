package com.galvevik.mpossdk.receiptserver;

import com.galvevik.mpossdk.util.APIResult;

/**
 * Result of an RcMasterAsync task, delivered on the main thread from onPostExecute.
 */
public interface OnAsyncTaskResult {
    void onResultSuccess(APIResult result);

    void onResultFail(String errorCode, String errorMessage);
}
