/*
 * Listens for download progress and, once progress reaches 100, starts the system package
 * installer for the downloaded APK. The APK location is rebuilt here as the external storage path
 * plus /Rider/App/, the app name and ".apk". That path must match where the download was written.
 * The receiver then cancels notification id 0 in the supplied manager and can finish the hosting
 * ForceUpdateActivity.
 */
package com.garlafen.riderapp.transport.receiver;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.os.ResultReceiver;

import androidx.core.content.FileProvider;

import com.garlafen.riderapp.transport.R;
import com.garlafen.riderapp.transport.ui.activities.ForceUpdateActivity;
import com.garlafen.riderapp.transport.utils.Const;
import com.garlafen.riderapp.transport.utils.Crashlytics;
import com.garlafen.riderapp.transport.utils.RiderUtils;

import java.io.File;

public class DownloadReceiver extends ResultReceiver {
    private Context context;
    /**
     * When true, context must be a ForceUpdateActivity, because it is cast on completion.
     * Otherwise the cast throws and is logged, after the installer has already been started.
     */
    private boolean killActivity;
    private NotificationManager notificationManager;

    public DownloadReceiver(Handler handler, Context context, boolean killActivity, NotificationManager notificationManager) {
        super(handler);
        this.context = context;
        this.killActivity = killActivity;
        this.notificationManager = notificationManager;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        super.onReceiveResult(resultCode, resultData);
        // Other result codes, and any progress below 100, are ignored.
        if (resultCode == Const.UPDATE_PROGRESS && resultData.getInt("progress") == 100) {
            try {
                String path = RiderUtils.getExternalStorageObject() + "/Rider/App/";
                File file = new File(path);
                // Creates missing directories and leaves existing ones alone. It does not create
                // the APK file itself.
                file.mkdirs();
                File outputFile = new File(file, context.getString(R.string.app_name) + ".apk");
                Intent promptInstall = new Intent(Intent.ACTION_VIEW);
                Uri uri;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    uri = FileProvider.getUriForFile(context, "in.garlafen.riderapp.tms.fileprovider", outputFile);
                    promptInstall.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
                else
                    uri = Uri.fromFile(outputFile);
                promptInstall.setDataAndType(uri, "application/vnd.android.package-archive");
                context.startActivity(promptInstall);
                // Removes notification id 0 from the manager passed to the constructor.
                notificationManager.cancel(0);
                if(killActivity) ((ForceUpdateActivity)context).finish();
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }
    }
}
