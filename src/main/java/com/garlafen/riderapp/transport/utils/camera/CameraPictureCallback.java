/*
 * Writes the picture bytes from the camera to a new file at the path given by
 * ImageUtility.generateNewImageUri, then posts a BookingPhotoTakenEvent with that path on the
 * default EventBus; write and post errors are logged, not rethrown.
 */
package com.garlafen.riderapp.transport.utils.camera;

import android.content.Context;
import android.hardware.Camera;
import android.net.Uri;

import com.garlafen.riderapp.transport.events.BookingPhotoTakenEvent;
import com.garlafen.riderapp.transport.utils.Crashlytics;
import com.garlafen.riderapp.transport.utils.image.ImageUtility;

import java.io.File;
import java.io.FileOutputStream;

import org.greenrobot.eventbus.EventBus;

public class CameraPictureCallback implements Camera.PictureCallback {

	private final Context context;

	public CameraPictureCallback(Context context) {
		this.context = context;
	}

	@Override
	public void onPictureTaken(byte[] data, Camera camera) {
		Uri imageUri = ImageUtility.generateNewImageUri(context);
		File file = new File(imageUri.getPath());
		try {
			try (FileOutputStream fos = new FileOutputStream(file)) {
				fos.write(data);
			}
			// The event is built only after the try-with-resources has closed the stream, so
			// subscribers get a fully written file, and a failed write posts nothing.
			BookingPhotoTakenEvent bookingPhotoTakenEvent =
				new BookingPhotoTakenEvent(imageUri.getPath());
			EventBus.getDefault().post(bookingPhotoTakenEvent);
		} catch (Exception ex) {
			Crashlytics.logException(ex);
		}

	}
}
