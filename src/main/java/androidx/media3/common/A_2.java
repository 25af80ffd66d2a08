/*
 * Keeps an array of Metadata.Entry values and a long b. The constructors without b use the
 * sentinel -9223372036854775807L. a and b build new instances instead of changing this one, and
 * equals, hashCode and toString cover both fields.
 */
package androidx.media3.common;

import java.util.Arrays;
import java.util.List;

import app.util4.ErrorHandler;

public final class A_2 {
    public final long b;
    public final Metadata.Entry[] a;

    public A_2(Metadata.Entry... entries) {
        this(-9223372036854775807L, entries);
    }

    public final A_2 a(Metadata.Entry... entries) {
        // An empty argument returns this. Otherwise the new entries follow the current ones in a
        // new array and this instance's b is kept, e.g. 2 current and 1 new give 3 entries.
        if (entries.length == 0) {
            return this;
        }
        String info = androidx.media3.common.util.Util.DEVICE_DEBUG_INFO;
        Metadata.Entry[] current = this.a;
        int length = current.length;
        Object[] copyOf = Arrays.copyOf(current, current.length + entries.length);
        System.arraycopy(entries, 0, copyOf, length, entries.length);
        return new A_2(this.b, (Metadata.Entry[]) copyOf);
    }

    public final A_2 b(A_2 other) {
        // A null other returns this. Otherwise other's entries are appended and other's b is not
        // used.
        return other == null ? this : a(other.a);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || A_2.class != obj.getClass()) {
            return false;
        }
        A_2 other = (A_2) obj;
        return Arrays.equals(this.a, other.a) && this.b == other.b;
    }

    @Override
    public final int hashCode() {
        // The array hash times 31, plus the hash of b.
        return ErrorHandler.hashLong(this.b) + (Arrays.hashCode(this.a) * 31);
    }

    @Override
    public final String toString() {
        String str;
        StringBuilder t = new StringBuilder("entries=").append(Arrays.toString(this.a));
        long timeUs = this.b;
        // With the sentinel, presentationTimeUs is left out, e.g. an empty instance prints
        // "entries=[]".
        if (timeUs == -9223372036854775807L) {
            str = "";
        } else {
            str = ", presentationTimeUs=" + timeUs;
        }
        return t.append(str).toString();
    }

    public A_2(long b, Metadata.Entry... a) {
        this.b = b;
        this.a = a;
    }

    public A_2(List list) {
        // Every list element must be a Metadata.Entry, or toArray throws ArrayStoreException.
        this((Metadata.Entry[]) list.toArray(new Metadata.Entry[0]));
    }
}
