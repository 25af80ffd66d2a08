// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), which is not served here:
// the config instance MyApplication sets up. There is no config server: a fetch activates nothing and
// completes with false. Only the members the app calls.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;

    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();
    private int defaultsResId;

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    /** Keeps the XML resource holding the default values. */
    public Task<Void> setDefaultsAsync(int resourceId) {
        defaultsResId = resourceId;
        return Tasks.forResult(null);
    }

    /** Makes the last fetched values the active ones; completes with false, as nothing is ever fetched. */
    public Task<Boolean> activate() {
        return Tasks.forResult(false);
    }

    /** Completes with true when fetched values were activated; with no server, never. */
    public Task<Boolean> fetchAndActivate() {
        return Tasks.forResult(false);
    }
}
