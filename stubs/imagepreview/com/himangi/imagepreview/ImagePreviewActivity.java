// A stand-in for himangi's image preview library's ImagePreviewActivity (com.himangi:imagepreview), not that
// library's code. Written from the call in QualityCheckAdapter, which only uses the extra key under which a list of
// PreviewFile is passed (the app's own ImagePreview activity shows them).
package com.himangi.imagepreview;

public final class ImagePreviewActivity {

    public static final String IMAGE_LIST = "image_list";

    private ImagePreviewActivity() {
    }
}
