package com.garlafen.riderapp.transport.models;

/**
 * Answer to a primary drop: data.image_url holds the signed URLs for the signature and proof
 * images.
 */
public class CheckinSecondaryDrops extends ResponseStatus {

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {

        private ImageURL image_url;

        public ImageURL getImage_url() {
            return image_url;
        }

        public void setImage_url(ImageURL image_url) {
            this.image_url = image_url;
        }
    }
}
