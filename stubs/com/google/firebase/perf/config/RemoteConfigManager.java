// Stand-in for Firebase Performance Monitoring (com.google.firebase:firebase-perf), which is not served here:
// the holder of performance settings; it holds none here.
package com.google.firebase.perf.config;

public class RemoteConfigManager {
    private static final RemoteConfigManager INSTANCE = new RemoteConfigManager();

    public static RemoteConfigManager getInstance() {
        return INSTANCE;
    }
}
