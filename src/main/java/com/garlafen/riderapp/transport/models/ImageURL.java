/*
 * Holds image and video URLs: single poc, signature and KYC image strings, and two maps from a
 * string key to lists of URL strings for poc images and videos.
 */
package com.garlafen.riderapp.transport.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Map;

/**
 * <h1>Image class with getters and setters</h1>
 * That class is used to getting all the image urls.
 */
public class ImageURL {
    private String poc_image;

    /**
     * Gson reads and writes this map under the JSON key poc_image_list; the key strings and their
     * grouping are not interpreted here.
     */
    @SerializedName("poc_image_list")
    private Map<String, ArrayList<String>> pocImageList;

    /**
     * Same as the image map, under the JSON key poc_video_list.
     */
    @SerializedName("poc_video_list")
    private Map<String, ArrayList<String>> pocVideoList;

    private String signature_image;

    private String kyc_image;

    public String getPoc_image() {
        return poc_image;
    }

    public void setPoc_image(String poc_image) {
        this.poc_image = poc_image;
    }

    public String getSignature_image() {
        return signature_image;
    }

    public void setSignature_image(String signature_image) {
        this.signature_image = signature_image;
    }

    public String getKyc_image() {
        return kyc_image;
    }

    public void setKyc_image(String kyc_image) {
        this.kyc_image = kyc_image;
    }

    /**
     * Prints only the three single image fields, labelled ClassPojo; the two maps are left out.
     */
    @Override
    public String toString() {
        return "ClassPojo [poc_image = " + poc_image + ", kyc_image = " + kyc_image + ", signature_image = " + signature_image + "]";
    }

    public Map<String, ArrayList<String>> getPocImageList() {
        return pocImageList;
    }

    public void setPocImageList(Map<String, ArrayList<String>> pocImageList) {
        this.pocImageList = pocImageList;
    }

    public Map<String, ArrayList<String>> getPocVideoList() {
        return pocVideoList;
    }

    public void setPocVideoList(Map<String, ArrayList<String>> pocVideoList) {
        this.pocVideoList = pocVideoList;
    }
}
