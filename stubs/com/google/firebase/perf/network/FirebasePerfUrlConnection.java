// Stand-in for Firebase Performance Monitoring (com.google.firebase:firebase-perf), which is not served here:
// the URLConnection wrapper. It hands back the connection as given; no traces are recorded.
package com.google.firebase.perf.network;

import java.net.URLConnection;

public class FirebasePerfUrlConnection {
    public static Object instrument(Object connection) {
        return connection;
    }
}
