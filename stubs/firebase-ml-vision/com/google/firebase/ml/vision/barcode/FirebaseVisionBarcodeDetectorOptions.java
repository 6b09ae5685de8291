// A stand-in for ML Kit for Firebase's FirebaseVisionBarcodeDetectorOptions (com.google.firebase:firebase-ml-vision),
// not that library's code. Written from the calls in FirebaseUtils: holds the requested format value.
package com.google.firebase.ml.vision.barcode;

public class FirebaseVisionBarcodeDetectorOptions {

    private final int barcodeFormats;

    private FirebaseVisionBarcodeDetectorOptions(int barcodeFormats) {
        this.barcodeFormats = barcodeFormats;
    }

    public int getBarcodeFormats() {
        return barcodeFormats;
    }

    public static class Builder {

        private int barcodeFormats;

        public Builder setBarcodeFormats(int barcodeFormats) {
            this.barcodeFormats = barcodeFormats;
            return this;
        }

        public FirebaseVisionBarcodeDetectorOptions build() {
            return new FirebaseVisionBarcodeDetectorOptions(barcodeFormats);
        }
    }
}
