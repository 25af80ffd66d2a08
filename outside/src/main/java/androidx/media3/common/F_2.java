/*
 * Value object with nine final fields, compared field by field in equals and hashed over the same
 * fields. toString labels b as mediaItem, e as period and f as pos. When h is not -1 it also shows
 * contentPos, adGroup and the ad index i.
 */
package androidx.media3.common;

import java.util.Objects;

import logging.ErrorLogger;

public final class F_2 {
    public final Object a;
    public final int b;
    public final w_2 c;
    public final Object d;
    public final int e;
    public final long f;
    public final long g;
    public final int h;
    public final int i;

    static {
        ErrorLogger.keysFor(0, 1, 2, 3, 4);
        androidx.media3.common.util.Util.intToStringMaxRadix(5);
        androidx.media3.common.util.Util.intToStringMaxRadix(6);
    }

    public F_2(Object a, int b, w_2 c, Object d, int e, long f, long g, int h, int i) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || F_2.class != obj.getClass()) {
            return false;
        }
        F_2 other = (F_2) obj;
        // All nine fields must match; the object fields go through Objects.equals, so two nulls
        // count as equal.
        if (this.b == other.b && this.e == other.e && this.f == other.f && this.g == other.g && this.h == other.h && this.i == other.i && Objects.equals(this.c, other.c) && Objects.equals(this.a, other.a) && Objects.equals(this.d, other.d)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hashes exactly the fields that equals compares, which keeps the hashes of equal
        // instances equal.
        return Objects.hash(new Object[]{this.a, Integer.valueOf(this.b), this.c, this.d, Integer.valueOf(this.e), Long.valueOf(this.f), Long.valueOf(this.g), Integer.valueOf(this.h), Integer.valueOf(this.i)});
    }

    @Override
    public final String toString() {
        String s = "mediaItem=" + this.b + ", period=" + this.e + ", pos=" + this.f;
        // When h is -1 the string stops after pos, e.g. b=0, e=1, f=500 gives "mediaItem=0,
        // period=1, pos=500".
        if (this.h == -1) {
            return s;
        }
        StringBuilder t = ErrorLogger.builderOf(s, ", contentPos=");
        h_2.y(t, this.g, ", adGroup=", this.h);
        // The ad index i always ends the string in the long form.
        return t.append(", ad=").append(this.i).toString();
    }
}
