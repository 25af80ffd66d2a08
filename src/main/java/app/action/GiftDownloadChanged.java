/*
 * Event value that names a gift id and tags it with a sequence number taken from a static counter.
 * Two events built for the same id therefore still differ in index and do not compare equal, which
 * lets a state flow accept each new one.
 */
package app.action;

import logging.ErrorLogger;



public final class GiftDownloadChanged {
    // Running counter, so every event differs even for the same id.
    public static int instanceCount;
    public final long id;
    public final int index;

    public GiftDownloadChanged(long j10) {
        // The old counter value becomes this event's index, and the counter moves on by one.
        int i5 = instanceCount;
        instanceCount = i5 + 1;
        this.id = j10;
        this.index = i5;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GiftDownloadChanged)) {
            return false;
        }
        GiftDownloadChanged giftDownloadChanged = (GiftDownloadChanged) obj;
        if (this.id != giftDownloadChanged.id) {
            return false;
        }
        return this.index == giftDownloadChanged.index;
    }

    public final int hashCode() {
        long j10 = this.id;
        // Folds the 64-bit id to 32 bits by XOR of its halves, then mixes in the index. For
        // example, id 5 and index 2 give 5 * 31 + 2 = 157.
        return (((int) (j10 ^ (j10 >>> 32))) * 31) + this.index;
    }

    public final String toString() {
        StringBuilder r10 = new StringBuilder("GiftDownloadChanged(id=");
        r10.append(this.id);
        r10.append(", index=");
        return ErrorLogger.appendAndBuild(r10, index, ")");
    }
}
