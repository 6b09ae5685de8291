/*
 * Gathers three files built by RiderUtils into a zip, then hands it to an AsyncTask. The task
 * packs the zip into a fixed tar.gz under external storage and sends it to the given URL. On HTTP
 * 200 it reports success, with the stored worker code, through the rider service. The caller
 * creates the temporary files, and the task deletes them on each of its four exit paths, whether
 * the upload succeeded, failed or threw.
 */
package com.garlafen.riderapp.transport.utils;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.garlafen.riderapp.transport.RiderApplication;
import com.garlafen.riderapp.transport.models.ResponseStatus;
import com.garlafen.riderapp.transport.models.RiderStateUploadPostModel;
import com.garlafen.riderapp.transport.network.HeaderGenerator;
import com.garlafen.riderapp.transport.utils.image.ImageUtility;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class AppStateUtils {
    /**
     * For a null or empty URL this does nothing. Any exception while building the files is printed
     * and logged to Crashlytics rather than thrown, so the caller gets no sign of failure.
     */
    public static void sendAppStateToGivenS3Link(String urlToUploadAppState, Context mContext) {
        try {
            List<String> tempFiles;
            String zipPath;
            if (urlToUploadAppState != null && !urlToUploadAppState.equals("")) {
                String SHARED_PATH_FILE = RiderUtils.generateSharedPrefFile(mContext).getPath();
                String DATABASE_PATH_FILE = RiderUtils.generateDBFile(mContext).getPath();
                String CRASHLYTIC_FILE_PATH = RiderUtils.generateMetadataFile(mContext).getPath();
                tempFiles = new ArrayList<>();

                tempFiles.add(SHARED_PATH_FILE);
                tempFiles.add(DATABASE_PATH_FILE);
                tempFiles.add(CRASHLYTIC_FILE_PATH);

                // The three source paths stay in tempFiles so the task can delete them after the
                // upload, and the zip path becomes the task's filePath.
                zipPath = RiderUtils.createZipFile(tempFiles);
                // AsyncTask requires execute to be called on the main thread; the upload itself
                // runs in doInBackground.
                new sendAppStateFileToS3(zipPath, tempFiles, urlToUploadAppState).execute();

            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);

        }
    }

    /**
     * Holds one upload's inputs and results in fields. An AsyncTask can run only once, so each
     * upload needs a fresh instance.
     */
    public static class sendAppStateFileToS3 extends AsyncTask<Void, Void, Void> {
        private String filePath = "";
        private String urlString = "";
        private List<String> tempFiles = null;
        URL url = null;
        boolean isSuccess = false;
        int response = 0;
        String gzipPath = "";

        sendAppStateFileToS3(String filePath, List<String> tempFiles, String urlString) {
            this.filePath = filePath;
            this.urlString = urlString;
            this.tempFiles = tempFiles;
            try {
                url = new URL(this.urlString);

            } catch (Exception e) {
                e.printStackTrace();

            }


        }

        @Override
        protected void onPreExecute() {
            try {
                super.onPreExecute();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * If getGzipPath returns empty, nothing is uploaded and the local files are deleted.
         */
        @Override
        protected Void doInBackground(Void... strings) {
            try {
                gzipPath = getGzipPath(filePath);
                Log.d("hello", "made gzip of file " + filePath + " and returned " + gzipPath);
                if (gzipPath != null && !gzipPath.equals("")) {
                    // Only exactly 200 counts as success. A 201 or 204 response, for example,
                    // takes the failure branch, and the archive is deleted without any report.
                    response = RiderUtils.sendAppState(gzipPath, urlString);
                    Log.d("hello", "resp is: " + response);
                    if (response != HttpURLConnection.HTTP_OK) {
                        StringBuilder responseStringBuilder = new StringBuilder();
                        responseStringBuilder.append("ERROR CODE: ").append(response);
                        for (String file : tempFiles)
                            ImageUtility.deleteFileFromStorage(file);
                        ImageUtility.deleteFileFromStorage(gzipPath);

                        Log.d("hello", responseStringBuilder.toString());
                    } else {
                        isSuccess = true;
                        RiderStateUploadPostModel riderStateUploadPostModel = new RiderStateUploadPostModel();
                        riderStateUploadPostModel.setStatus("success");
                        // If no worker code is stored, an empty string is sent.
                        riderStateUploadPostModel.setWorkerCode(RiderUtils.getSharedPrefs(RiderApplication.context).getString("USER_LOGIN_WORKER_CODE", ""));

                        //removing files after uploading it on s3 link
                        ResponseStatus riderStateUploadResponseModel = RiderApplication.riderService.updateRiderStateUploadRequest(HeaderGenerator.createHeaderMap(RiderApplication.context), riderStateUploadPostModel).execute().body();
                        for (String file : tempFiles)
                            ImageUtility.deleteFileFromStorage(file);
                        ImageUtility.deleteFileFromStorage(gzipPath);
                    }

                } else {
                    // No gzip path exists here, so the zip itself is deleted in its place.
                    for (String file : tempFiles)
                        ImageUtility.deleteFileFromStorage(file);
                    ImageUtility.deleteFileFromStorage(filePath);
                }
            } catch (Exception e) {
                // The failure may happen before or after packing, so the zip, the archive and the
                // source files are all deleted.
                for (String file : tempFiles)
                    ImageUtility.deleteFileFromStorage(file);
                ImageUtility.deleteFileFromStorage(filePath);
                ImageUtility.deleteFileFromStorage(gzipPath);

                e.printStackTrace();
                Log.d("hello", "Exception occurred");
            }

            return null;
        }


        // Packs the given file into Rider/riderapp_state.tar.gz and removes the source once packed
        public String getGzipPath(String filePath) {
            try {
                File folder = RiderUtils.getExternalStorageObject();
                // Every run writes to the same Rider/riderapp_state.tar.gz, so a later upload
                // replaces the earlier archive.
                String targetLocaltarGzFile = folder.getPath() + "/Rider/";

                String gzipFilePath = targetLocaltarGzFile + "riderapp_state.tar.gz";

                // The returned path is built here rather than taken from createTarGZ, so the base
                // name passed in and the ".tar.gz" name must stay in step. The path is returned
                // even when createTarGZ reports false. Only the empty string from the catch sends
                // doInBackground to its no-upload branch.
                if (RiderUtils.createTarGZ(filePath, targetLocaltarGzFile + "riderapp_state"))
                    ImageUtility.deleteFileFromStorage(filePath);
                return gzipFilePath;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "";
        }

        @Override
        protected void onPostExecute(Void v) {
            try {
                super.onPostExecute(v);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
