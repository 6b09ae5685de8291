// A stand-in for ML Kit for Firebase's FirebaseVisionImage (com.google.firebase:firebase-ml-vision), not that
// library's code. Written from the calls in FirebaseUtils and RiderUtils: wraps the bitmap to be read.
package com.google.firebase.ml.vision.common;

import android.graphics.Bitmap;

public class FirebaseVisionImage {

    private final Bitmap bitmap;

    private FirebaseVisionImage(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public static FirebaseVisionImage fromBitmap(Bitmap bitmap) {
        return new FirebaseVisionImage(bitmap);
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
