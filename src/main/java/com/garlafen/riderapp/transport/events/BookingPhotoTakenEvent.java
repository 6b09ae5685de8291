/*
 * Carries one photo path, fixed at construction because there is no setter.
 */
package com.garlafen.riderapp.transport.events;

public class BookingPhotoTakenEvent {
    private String photoPath;

    public BookingPhotoTakenEvent(String  photoPath) {
        this.photoPath = photoPath;
    }

    public String getPhotoPath() {
        return photoPath;
    }

}
