/*
 * Holds a selectable item with a name and id, plus options: a value regex, a type, delivery
 * process settings, a FailedPodConfig, several flags and photo and video count limits. Both
 * constructors require name and id, the second also taking a FailedPodConfig; every other field
 * comes from setters. The isChecked flag is mutable selection state kept on the item itself, and
 * toString returns only the name, so any code that turns an item into text shows just its name.
 */
package com.garlafen.riderapp.transport.models;

import java.util.ArrayList;

public class GenericIdName {

    private String name, id, value_regex, type;
    private ArrayList<DeliveryProcessValue> delivery_process_config;
    private FailedPodConfig failedPodConfig;
    /**
     * is_self and isChecked are set false explicitly; the other four flags are also false by Java
     * default until set.
     */
    private boolean is_self = false, isChecked = false, reschedule_delivery, show_for_cod, enable_photo, enable_video;

    /**
     * All five counts are primitive ints that read 0 until their setters run.
     */
    private int max_photos, max_video_duration, max_videos, min_photos, min_videos;

    public GenericIdName(String name, String id) {
        this.name = name;
        this.id = id;
    }

    /**
     * Used when the item carries a FailedPodConfig; the first constructor leaves that field null.
     */
    public GenericIdName(String name, String id, FailedPodConfig failedPodConfig) {
        this.name = name;
        this.id = id;
        this.failedPodConfig = failedPodConfig;
    }

    public boolean isReschedule_delivery() {
        return reschedule_delivery;
    }

    public void setReschedule_delivery(boolean reschedule_delivery) {
        this.reschedule_delivery = reschedule_delivery;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setShow_for_cod(boolean show_for_cod) {
        this.show_for_cod = show_for_cod;
    }

    public boolean isShow_for_cod() {
        return show_for_cod;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean is_self() {
        return is_self;
    }

    public void setIs_self(boolean is_self) {
        this.is_self = is_self;
    }

    public String getValue_regex() {
        return value_regex;
    }

    /**
     * The regex is held as a plain string and is not compiled or matched here.
     */
    public void setValue_regex(String value_regex) {
        this.value_regex = value_regex;
    }

    /**
     * Returning name means a null name yields null from toString, which string concatenation
     * prints as null.
     */
    @Override
    public String toString() {
        return name;
    }

    public ArrayList<DeliveryProcessValue> getDelivery_process_config() {
        return delivery_process_config;
    }

    public void setDelivery_process_config(ArrayList<DeliveryProcessValue> delivery_process_config) {
        this.delivery_process_config = delivery_process_config;
    }

    public FailedPodConfig getFailedPodConfig() {
        return failedPodConfig;
    }

    public void setFailedPodConfig(FailedPodConfig failedPodConfig) {
        this.failedPodConfig = failedPodConfig;
    }

    public int getMax_photos() {
        return max_photos;
    }

    public void setMax_photos(int max_photos) {
        this.max_photos = max_photos;
    }

    public int getMax_video_duration() {
        return max_video_duration;
    }

    public void setMax_video_duration(int max_video_duration) {
        this.max_video_duration = max_video_duration;
    }

    public int getMax_videos() {
        return max_videos;
    }

    public void setMax_videos(int max_videos) {
        this.max_videos = max_videos;
    }

    public int getMin_photos() {
        return min_photos;
    }

    public void setMin_photos(int min_photos) {
        this.min_photos = min_photos;
    }

    public int getMin_videos() {
        return min_videos;
    }

    public void setMin_videos(int min_videos) {
        this.min_videos = min_videos;
    }

    public boolean isEnable_photo() {
        return enable_photo;
    }

    public void setEnable_photo(boolean enable_photo) {
        this.enable_photo = enable_photo;
    }

    public boolean isEnable_video() {
        return enable_video;
    }

    public void setEnable_video(boolean enable_video) {
        this.enable_video = enable_video;
    }
}
