// A stand-in for ML Kit for Firebase's FirebaseVisionBarcode (com.google.firebase:firebase-ml-vision), not that
// library's code. Written from the calls in FirebaseUtils: one decoded barcode.
package com.google.firebase.ml.vision.barcode;

public class FirebaseVisionBarcode {

    private final String rawValue;

    FirebaseVisionBarcode(String rawValue) {
        this.rawValue = rawValue;
    }

    public String getRawValue() {
        return rawValue;
    }
}
