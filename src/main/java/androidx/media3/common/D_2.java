/*
 * Wraps a FlagSet so that two instances are equal, and hash alike, exactly when their FlagSets are
 * equal.
 */
package androidx.media3.common;

import android.util.SparseBooleanArray;

public final class D_2 {
    public final FlagSet a;

    static {
        new SparseBooleanArray();
        androidx.media3.common.util.Assertions.checkState(!false);
        androidx.media3.common.util.Util.intToStringMaxRadix(0);
    }

    public D_2(FlagSet commands) {
        this.a = commands;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof also returns false for null.
        if (!(obj instanceof D_2)) {
            return false;
        }
        return this.a.equals(((D_2) obj).a);
    }

    @Override
    public final int hashCode() {
        return this.a.hashCode();
    }
}
