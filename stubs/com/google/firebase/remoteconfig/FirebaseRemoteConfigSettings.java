// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), which is not served here:
// the fetch settings and their builder.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {
    private final long fetchTimeoutInSeconds;
    private final long minimumFetchIntervalInSeconds;

    private FirebaseRemoteConfigSettings(Builder builder) {
        fetchTimeoutInSeconds = builder.fetchTimeoutInSeconds;
        minimumFetchIntervalInSeconds = builder.minimumFetchIntervalInSeconds;
    }

    public long getFetchTimeoutInSeconds() { return fetchTimeoutInSeconds; }
    public long getMinimumFetchIntervalInSeconds() { return minimumFetchIntervalInSeconds; }

    public static class Builder {
        private long fetchTimeoutInSeconds = 60L;
        private long minimumFetchIntervalInSeconds = 12L * 60 * 60;

        /**
         * This stub keeps a negative duration. Firebase's builder throws IllegalArgumentException
         * for a negative value in this setter and in setMinimumFetchIntervalInSeconds.
         */
        public Builder setFetchTimeoutInSeconds(long duration) {
            fetchTimeoutInSeconds = duration;
            return this;
        }

        public Builder setMinimumFetchIntervalInSeconds(long duration) {
            minimumFetchIntervalInSeconds = duration;
            return this;
        }

        public long getFetchTimeoutInSeconds() { return fetchTimeoutInSeconds; }
        public long getMinimumFetchIntervalInSeconds() { return minimumFetchIntervalInSeconds; }

        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings(this);
        }
    }
}
