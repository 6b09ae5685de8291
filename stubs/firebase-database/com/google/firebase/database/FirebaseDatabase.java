// A stand-in for the Firebase Realtime Database client (com.google.firebase:firebase-database), not that library's
// code. Written from the calls in RiderUtils: values are kept in memory in this process, keyed by path, and never
// leave the device.
package com.google.firebase.database;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FirebaseDatabase {

    private static FirebaseDatabase instance;

    private final Map<String, Object> values = new ConcurrentHashMap<>();

    private FirebaseDatabase() {
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    /** The root of the database. */
    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    void put(String path, Object value) {
        if (value == null) {
            values.remove(path);
        } else {
            values.put(path, value);
        }
    }
}
