// A stand-in for himangi's image preview library's PreviewFile (com.himangi:imagepreview), not that library's code.
// Written from the call in QualityCheckAdapter: an image URL and its description, passed in an Intent extra.
package com.himangi.imagepreview;

import java.io.Serializable;

public class PreviewFile implements Serializable {

    private final String imageURL;
    private final String imageDescription;

    public PreviewFile(String imageURL, String imageDescription) {
        this.imageURL = imageURL;
        this.imageDescription = imageDescription;
    }

    public String getImageURL() {
        return imageURL;
    }

    public String getImageDescription() {
        return imageDescription;
    }
}
