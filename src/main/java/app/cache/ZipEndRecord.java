/*
 * A small record whose two long slots mean different things depending on the constructor and type
 * tag. The slots hold zip end values for types 0 and 2, a copied time range for type 4, and preset
 * sentinels for type 1. The slots also act as begin and end trace times. recordTimestamp fills
 * them relative to the trace start, and snapshotAndReset hands them out as an ordered map and
 * clears them for the next round.
 */
package app.cache;

import app.timing.TimeRange;
import app.trace.UserBehaviorTrace;

import java.util.LinkedHashMap;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class ZipEndRecord {
    public final int type;
    public long beginTime;
    public long endTime;

    public ZipEndRecord(int type) {
        this.type = type;
    }

    public LinkedHashMap snapshotAndReset() {
        // Reads the current values before the reset below clears them.
        Pair beginEntry = new Pair("beginTimestamp", this.beginTime);
        Pair endEntry = new Pair("endTimestamp", this.endTime);
        // A linked map keeps beginTimestamp ahead of endTimestamp in iteration order.
        LinkedHashMap map = MapsKt.linkedMapOf(beginEntry, endEntry);
        this.beginTime = 0L;
        this.endTime = 0L;
        return map;
    }

    public void recordTimestamp() {
        UserBehaviorTrace trace = UserBehaviorTrace.INSTANCE;
        // Milliseconds since the trace start, for example a start of 1000 and a call at 1500 give
        // 500.
        long now = System.currentTimeMillis() - UserBehaviorTrace.startTime;
        // A zero begin value counts as unset, so only the first call after a reset sets it, while
        // every call moves the end value. For example, calls at 500 and 1200 give begin 500 and
        // end 1200.
        if (this.beginTime == 0L) {
            this.beginTime = now;
        }
        this.endTime = now;
    }

    @Override
    public String toString() {
        switch (this.type) {
            // Only type 6 renders its slots as a binding description; other types use
            // Object.toString.
            case 6:
                return "BindPair binding input " + this.beginTime + " to output " + this.endTime;
            default:
                return super.toString();
        }
    }

    public ZipEndRecord(TimeRange chatRoom) {
        this.type = 4;
        this.beginTime = chatRoom.start;
        this.endTime = chatRoom.end;
    }

    public ZipEndRecord() {
        this.type = 1;
        this.beginTime = -9223372036854775807L;
        this.endTime = -9223372036854775807L;
    }

    public ZipEndRecord(long totalBytes, long entryCount, long centralDirSize) {
        this.type = 0;
        this.beginTime = entryCount;
        this.endTime = centralDirSize;
    }

    public ZipEndRecord(long eocdOffset, long totalEntries) {
        this.type = 2;
        this.beginTime = eocdOffset;
        this.endTime = totalEntries;
    }
}
