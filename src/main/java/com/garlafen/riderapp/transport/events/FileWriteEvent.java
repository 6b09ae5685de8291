/*
 * Holds one entry to be logged to a file: an event type, a value, a timestamp string, a cached GPS
 * location, a JSON payload and a bulk payload. The two constructors differ only in which of the
 * two bulk types they take. Each clears the other bulk field, so just after construction at most
 * one of bulkArray and bulkPickupArray is non-null. The setters can later set both.
 */
package com.garlafen.riderapp.transport.events;

import com.garlafen.riderapp.transport.models.BulkArray;
import com.garlafen.riderapp.transport.models.BulkPickupArray;
import com.garlafen.riderapp.transport.models.CachedLocation;

import org.json.JSONObject;

/**
 * This is the event posted to log events in the file
 */
public class FileWriteEvent {

    private String eventType;
    private BulkArray bulkArray;
    private String value;
    private CachedLocation cachedLocation;
    private String eventTimestamp;
    private JSONObject jsonObject;
    private BulkPickupArray bulkPickupArray;

    /**
     * A call with a literal null as the bulk argument matches both constructors, so the null must
     * be cast to BulkArray or BulkPickupArray to compile.
     */
    public FileWriteEvent(String eventType, BulkArray bulkArray, String value, CachedLocation cachedLocation, String eventTimestamp, JSONObject jsonObject) {
        this.eventType = eventType;
        this.bulkArray = bulkArray;
        this.value = value;

        //for logging gps location data
        this.cachedLocation = cachedLocation;
        this.eventTimestamp = eventTimestamp;
        this.jsonObject = jsonObject;
        // Cleared so an event built for a BulkArray does not also carry a pickup payload.
        this.bulkPickupArray = null;
    }

    public FileWriteEvent(String eventType, BulkPickupArray bulkPickup, String value, CachedLocation cachedLocation, String eventTimestamp, JSONObject jsonObject) {
        this.eventType = eventType;
        this.bulkPickupArray = bulkPickup;
        this.value = value;

        //for logging gps location data
        this.cachedLocation = cachedLocation;
        this.eventTimestamp = eventTimestamp;
        this.jsonObject = jsonObject;
        // Mirrors the other constructor: here the BulkArray slot is the one cleared.
        this.bulkArray = null;
    }

    public BulkPickupArray getBulkPickupArray() {
        return bulkPickupArray;
    }

    public void setBulkPickupArray(BulkPickupArray bulkPickupArray) {
        this.bulkPickupArray = bulkPickupArray;
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public BulkArray getBulkArray() {
        return bulkArray;
    }

    public void setBulkArray(BulkArray bulkArray) {
        this.bulkArray = bulkArray;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getEventTimestamp() {
        return eventTimestamp;
    }

    public void setEventTimestamp(String eventTimestamp) {
        this.eventTimestamp = eventTimestamp;
    }

    public JSONObject getJsonObject() {
        return jsonObject;
    }

    public void setJsonObject(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
    }

    public CachedLocation getCachedLocation() {
        return cachedLocation;
    }

    public void setCachedLocation(CachedLocation cachedLocation) {
        this.cachedLocation = cachedLocation;
    }

    @Override
    public String toString() {
        // bulkPickupArray is not part of this text. An event built with the pickup constructor
        // prints bulkArray=null, and its pickup payload does not show.
        return "FileWriteEvent{" +
                "eventType='" + eventType + '\'' +
                ", bulkArray=" + bulkArray +
                ", value='" + value + '\'' +
                ", cachedLocation=" + cachedLocation +
                ", eventTimestamp='" + eventTimestamp + '\'' +
                ", jsonObject=" + jsonObject +
                '}';
    }
}
