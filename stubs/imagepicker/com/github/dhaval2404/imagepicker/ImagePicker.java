// A stand-in for dhaval2404's ImagePicker (com.github.dhaval2404:imagepicker), not that library's code. Written from
// the call in SelectMultipleImagesFragment, which asks for the message to show when the camera returned no image.
package com.github.dhaval2404.imagepicker;

import android.content.Intent;

public final class ImagePicker {

    private ImagePicker() {
    }

    public static String getError(Intent data) {
        return data == null ? "Image capture cancelled" : "Image capture failed";
    }
}
