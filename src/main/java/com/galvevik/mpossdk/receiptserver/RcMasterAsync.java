/*
 * Base for background calls that produce an APIResult. Subclasses override doInBackground, and
 * onPostExecute, running on the main thread, passes the result to the attached OnAsyncTaskResult
 * listener. When no listener is attached, the result is dropped. The listener comes from the
 * setter, from attach, or is cleared by detach.
 */
package com.galvevik.mpossdk.receiptserver;

import android.app.Activity;
import android.os.AsyncTask;

import com.galvevik.mpossdk.util.APIResult;

public class RcMasterAsync extends AsyncTask<Void, Integer, APIResult> {

    protected OnAsyncTaskResult onAsyncTaskResult = null;

    public void setOnAsyncTaskResult(OnAsyncTaskResult onAsyncTaskResult) {
        this.onAsyncTaskResult = onAsyncTaskResult;
    }

    /**
     * onDetach
     */
    public void detach() {
        onAsyncTaskResult = null;
    }

    /**
     * OnAttach
     */
    public void attach(Activity activity) {
        // Throws ClassCastException if the activity does not implement OnAsyncTaskResult.
        onAsyncTaskResult = (OnAsyncTaskResult) activity;
    }

    @Override
    protected APIResult doInBackground(Void... params) {
        // A null result makes onPostExecute report the "-1" unknown-error failure.
        return null;
    }

    @Override
    protected void onPostExecute(APIResult result) {
        super.onPostExecute(result);
        if (onAsyncTaskResult != null) {
            if (result == null) {
                onAsyncTaskResult.onResultFail("-1", "Unknown error.\nPlease contact with system administrator");
            } else {
                // Code 0 without save-and-forward succeeds, and any other code without
                // save-and-forward fails with that code. A save-and-forward result fails only for
                // code -1 with one of the two listed messages; otherwise no callback runs.
                if (result.code == 0 && !result.isSaveAndForward) {
                    onAsyncTaskResult.onResultSuccess(result);
                } else if (!result.isSaveAndForward) {
                    onAsyncTaskResult.onResultFail(String.valueOf(result.code), result.message);
                } else if (result.code == -1 && (result.message.equalsIgnoreCase("Invalid inserValue") || result.message.equalsIgnoreCase("Invalid AUTH_KEY"))) {
                    onAsyncTaskResult.onResultFail(String.valueOf(result.code), result.message);
                }
            }
        }
    }

    protected APIResult getSuccessResponse() {
        APIResult result = new APIResult();
        result.code = 0;
        result.message = "Success";

        return result;
    }

    public void startParallelExecution() {
        try {
            // A task runs at most once, so a second call throws IllegalStateException, which is
            // printed and ignored.
            executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
