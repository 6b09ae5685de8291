package com.garlafen.riderapp.transport.events;

/**
 * Result of a camera capture: the saved photo's path (null on failure) and whether it succeeded.
 */
public class CameraResultEvent {

    private String photoPath;
    private boolean success;

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
