// Stand-in for Firebase Performance Monitoring (com.google.firebase:firebase-perf), which is not served here:
// a named trace, kept as a parcelable with its name and counters.
package com.google.firebase.perf.metrics;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

/**
 * Unlike Firebase's Trace, this stub has no CREATOR field, so Android cannot rebuild it from a
 * parcel through readParcelable.
 */
public class Trace implements Parcelable {
    private final String name;
    private final long startTimeMicros;
    private final long endTimeMicros;
    private final Map<String, Long> counters = new HashMap<>();

    public Trace(Parcel in, boolean isDataOnly) {
        name = in.readString();
        startTimeMicros = in.readLong();
        endTimeMicros = in.readLong();
        int size = in.readInt();
        for (int i = 0; i < size; i++) {
            counters.put(in.readString(), in.readLong());
        }
    }

    public String getName() { return name; }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Only the name, the two times and the counters go into the parcel here. Firebase's Trace
        // also writes its attributes and subtraces.
        out.writeString(name);
        out.writeLong(startTimeMicros);
        out.writeLong(endTimeMicros);
        out.writeInt(counters.size());
        for (Map.Entry<String, Long> entry : counters.entrySet()) {
            out.writeString(entry.getKey());
            out.writeLong(entry.getValue());
        }
    }
}
