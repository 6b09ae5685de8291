// A stand-in for ML Kit for Firebase's FirebaseVisionTextRecognizer (com.google.firebase:firebase-ml-vision), not
// that library's code. Written from the calls in GarlafenCameraFragment and RiderUtils. No served package
// recognizes text on the device, so every image reads as holding no text: the returned Task is already complete
// with an empty FirebaseVisionText.
package com.google.firebase.ml.vision.text;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.ml.vision.common.FirebaseVisionImage;

import java.util.ArrayList;

public class FirebaseVisionTextRecognizer {

    public FirebaseVisionTextRecognizer() {
    }

    public Task<FirebaseVisionText> processImage(FirebaseVisionImage image) {
        return Tasks.forResult(new FirebaseVisionText(new ArrayList<FirebaseVisionText.TextBlock>()));
    }
}
