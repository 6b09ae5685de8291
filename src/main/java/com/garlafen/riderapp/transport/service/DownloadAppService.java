/*
 * Downloads an APK from the URL passed in the intent and saves it on external storage under
 * Rider/App/, named after the app_name string. onHandleIntent runs on the IntentService worker
 * thread and calls update. Only when update returns true does it send a progress of 100 to the
 * ResultReceiver taken from the intent, so a failed download sends nothing.
 */
package com.garlafen.riderapp.transport.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.os.ResultReceiver;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.garlafen.riderapp.transport.R;
import com.garlafen.riderapp.transport.utils.Crashlytics;
import com.garlafen.riderapp.transport.utils.RiderUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadAppService extends IntentService {

    public DownloadAppService() {
        super("DownloadService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        String apkToDownload = intent.getStringExtra("latest_app_download_link");
        ResultReceiver resultReceiver = intent.getParcelableExtra("latest_app_download_receiver");

        // A false result means the IOException was already logged, so the receiver gets no
        // callback at all.
        if (!update(apkToDownload)) return;

        Bundle bundle = new Bundle();
        bundle.putInt("progress", 100);
        resultReceiver.send(8 * 1043, bundle);
    }

    /**
     * Returns true once every byte has been copied. Any IOException yields false, including a
     * malformed URL, a folder that cannot be written, or an HTTP error status that makes
     * getInputStream throw.
     */
    public boolean update(String apkurl) {
        try {
            URL url = new URL(apkurl);
            HttpURLConnection c = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            try {
                c.setRequestMethod("GET");
                c.connect();
                String PATH = RiderUtils.getExternalStorageObject() + "/Rider/App/";

                // The result of mkdirs is ignored; if the folder cannot be made, the
                // FileOutputStream below throws and update returns false.
                File file = new File(PATH); file.mkdirs();
                StringBuilder filename = new StringBuilder(getString(R.string.app_name) + ".apk");
                File outputFile = new File(file, filename.toString());
                // Opening the stream truncates any earlier download with the same name, so each
                // run replaces the file.
                FileOutputStream fos = new FileOutputStream(outputFile);
                // The nested finally blocks close the input stream, then the file, then the
                // connection, in reverse order of opening, even when a copy step throws.
                try {
                    InputStream is = c.getInputStream();
                    try {
                        byte[] buffer = new byte[1024];
                        int bytesRead = 0;
                        while ((bytesRead = is.read(buffer)) != -1) {
                            fos.write(buffer, 0, bytesRead);
                        }
                    } finally {
                        is.close();
                    }
                } finally {
                    fos.close();
                }
            } finally {
                c.disconnect();
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            return false;
        }
    }


}
