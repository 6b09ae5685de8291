// A stand-in for the Firebase Realtime Database client's DatabaseReference (com.google.firebase:firebase-database),
// not that library's code. Written from the calls in RiderUtils: a path in the in-memory FirebaseDatabase.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class DatabaseReference {

    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(database, path + "/" + pathString);
    }

    /** Replaces the value at this path (null removes it); the returned task is already complete. */
    public Task<Void> setValue(Object value) {
        database.put(path, value);
        return Tasks.forResult(null);
    }
}
