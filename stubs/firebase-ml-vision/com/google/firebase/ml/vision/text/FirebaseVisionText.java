// A stand-in for ML Kit for Firebase's FirebaseVisionText (com.google.firebase:firebase-ml-vision), not that
// library's code. Written from the calls in RiderUtils: the blocks of text found in an image.
package com.google.firebase.ml.vision.text;

import java.util.ArrayList;
import java.util.List;

public class FirebaseVisionText {

    private final List<TextBlock> textBlocks;

    FirebaseVisionText(List<TextBlock> textBlocks) {
        this.textBlocks = textBlocks != null ? textBlocks : new ArrayList<TextBlock>();
    }

    public List<TextBlock> getTextBlocks() {
        return textBlocks;
    }

    public static class TextBlock {

        private final String text;

        TextBlock(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }
    }
}
