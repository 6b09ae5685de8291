// A stand-in for Firebase Performance Monitoring's FirebasePerfUrlConnection (com.google.firebase:firebase-perf),
// not that library's code. Written from the calls in RiderUtils, DownloadAppService and WebServiceMaster: nothing
// is measured; the connection is handed back as it came.
package com.google.firebase.perf.network;

public final class FirebasePerfUrlConnection {

    private FirebasePerfUrlConnection() {
    }

    public static Object instrument(Object connection) {
        return connection;
    }
}
