/*
 * Runs on a background thread. It takes the first saved media record from the database and decodes
 * its JSON list of clicked images and videos. For each item that has a signed URL, it records one
 * POD transaction through DBHelper, tagged "quality_check" with the record's ref number. The saved
 * record is deleted by ref number after a successful insert. When the list is empty, or after all
 * items are processed, the callback is posted to the main thread through invokeCallback.
 */
@file:JvmName("MultiplePodHelperKt")

package com.garlafen.riderapp.transport.utils

import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Log

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.garlafen.riderapp.transport.RiderApplication
import com.garlafen.riderapp.transport.bulk.toArrayList
import com.garlafen.riderapp.transport.data.db.GarlafenDatabaseBuilder
import com.garlafen.riderapp.transport.db_helpers.DBHelper
import com.garlafen.riderapp.transport.ui.fragments.multipleImageSelection.adapter.ClickedImagesModal

private const val TAG = "MultiplePodHelper"
fun uploadPendingMediaToS3(dbHelper: DBHelper, onTransactionComplete: () -> Unit) {
    // The caller returns at once, and database reads and writes happen off the main thread.
    val thread = Thread {
        Log.d(TAG, "uploadPendingMediaToS3: Start")
        val database = GarlafenDatabaseBuilder.getInstance(RiderApplication.context)
        val pendingMediaRecordsList = database.mediaSavedDao().fetchAllMedia()
        Log.d(TAG, "uploadPendingMediaToS3: ---Checking List Size")

        // An empty result still notifies the caller, so anything waiting on the callback is
        // released.
        if (pendingMediaRecordsList.isNullOrEmpty()) {
            invokeCallback(onTransactionComplete)
            return@Thread
        }

        // Only the record at index 0 is handled on each call. Other records stay until later
        // calls.
        val array = pendingMediaRecordsList[0].array  // ClickedImagesModal LIST
        val refNumber = pendingMediaRecordsList[0].refnumber  // CN Number

        // Gson decodes the stored JSON array string into ClickedImagesModal items.
        val imagesModelArray = Gson().fromJson(array, Array<ClickedImagesModal>::class.java)
        val imagesModalList = imagesModelArray.toList().toArrayList()

        imagesModalList.forEach {
            val url = it.signedURL

            // Items without a signed URL are skipped and get no transaction.
            if (url.isNullOrEmpty()) return@forEach

            try {
                // Videos are read from videoFilePath and photos from clickedURI. Only the Uri's
                // path is passed on.
                val imagePath: Uri = if (it.isVideo) {
                    Uri.parse(it.videoFilePath)
                } else {
                    Uri.parse(it.clickedURI)
                }

                Log.d(TAG, "uploadPendingMediaToS3: FILE :  " + imagePath.path + " URL : " + it.signedURL)
                dbHelper.insertPODTransaction(
                    imagePath.path,
                    it.signedURL, "quality_check", refNumber
                )

                // Deletion happens only after an insert succeeds. If either call throws, the rest
                // of this item is skipped and the exception goes to Crashlytics.
                database.mediaSavedDao().deleteByRefNumber(refNumber)
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
        invokeCallback(onTransactionComplete)
        Log.d(TAG, "uploadPendingMediaToS3: End")
    }

    thread.start()
}

/**
 * Posting to the main looper lets the callback touch UI even though the work ran on a background
 * thread.
 */
private fun invokeCallback(onTransactionComplete: () -> Unit) {
    val handler = Handler(Looper.getMainLooper())
    handler.post {
        onTransactionComplete()
    }
}
