// A stand-in for ML Kit for Firebase's FirebaseVisionBarcodeDetector (com.google.firebase:firebase-ml-vision), not
// that library's code. Written from the calls in FirebaseUtils: decodes the image with ZXing's MultiFormatReader on
// the calling thread, trying every format ZXing reads (the format value in the options is not mapped), and returns
// a completed Task holding no barcode or the one found.
package com.google.firebase.ml.vision.barcode;

import android.graphics.Bitmap;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.ml.vision.common.FirebaseVisionImage;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class FirebaseVisionBarcodeDetector {

    private final FirebaseVisionBarcodeDetectorOptions options;

    public FirebaseVisionBarcodeDetector(FirebaseVisionBarcodeDetectorOptions options) {
        this.options = options;
    }

    public Task<List<FirebaseVisionBarcode>> detectInImage(FirebaseVisionImage image) {
        List<FirebaseVisionBarcode> barcodes = new ArrayList<>();
        try {
            Bitmap bitmap = image.getBitmap();
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            BinaryBitmap binaryBitmap = new BinaryBitmap(
                    new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
            Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
            hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
            Result result = new MultiFormatReader().decode(binaryBitmap, hints);
            barcodes.add(new FirebaseVisionBarcode(result.getText()));
        } catch (ReaderException e) {
            // No readable barcode in this image: an empty list.
        } catch (RuntimeException e) {
            return Tasks.forException(e);
        }
        return Tasks.forResult(barcodes);
    }
}
