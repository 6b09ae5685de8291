package com.garlafen.riderapp.transport.utils.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import androidx.core.content.FileProvider;

import com.garlafen.riderapp.transport.utils.Crashlytics;
import com.garlafen.riderapp.transport.utils.RiderUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Image files of the app: new capture targets, the content URI a camera app may write to, saving
 * a bitmap and deleting files. Images live in the app's external Pictures folder (its files
 * folder when no external storage is mounted).
 */
public class ImageUtility {

    /**
     * Must match the FileProvider declared in the manifest.
     */
    private static final String FILE_PROVIDER_AUTHORITY = "in.garlafen.riderapp.tms.fileprovider";
    private static final int SAVE_QUALITY = 100;

    private ImageUtility() {
    }

    private static File getImageDirectory(Context context) {
        File directory = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (directory == null) {
            directory = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        if (!directory.exists()) {
            directory.mkdirs();
        }
        return directory;
    }

    private static File newImageFile(Context context) {
        return new File(getImageDirectory(context), "IMG_" + RiderUtils.getCurrentTimestampLong() + "_"
                + System.nanoTime() + ".jpg");
    }

    /**
     * A file:// URI for a new, not yet written image file; its getPath() is the local path.
     */
    public static Uri generateNewImageUri(Context context) {
        return Uri.fromFile(newImageFile(context));
    }

    /**
     * The content:// URI through which another app (the camera) may write the file behind
     * fileUri.
     */
    public static Uri getFileSharingUri(Uri fileUri, Context context) {
        return FileProvider.getUriForFile(context, FILE_PROVIDER_AUTHORITY, new File(fileUri.getPath()));
    }

    /**
     * Saves the bitmap as a JPEG in a new image file and returns its file:// URI, or null when it
     * can't be written.
     */
    public static Uri savePicture(Context context, Bitmap bitmap) {
        File file = newImageFile(context);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, SAVE_QUALITY, out);
            return Uri.fromFile(file);
        } catch (IOException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            return null;
        }
    }

    /**
     * Deletes the file at path; true when a file was deleted.
     */
    public static boolean deleteFileFromStorage(String path) {
        if (path == null || path.isEmpty()) {
            return false;
        }
        try {
            File file = new File(path);
            return file.exists() && file.delete();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
