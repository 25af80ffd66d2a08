/*
 * Holds a speed and a pitch, both required to be above zero, plus c, which is the speed times 1000
 * rounded. d is a shared 1.0/1.0 instance. equals and hashCode use only speed and pitch, which
 * also fix c.
 */
package androidx.media3.common;

import java.util.Locale;

public final class C_2 {
    public static final C_2 d = new C_2(1.0f, 1.0f);
    public final float a;
    public final float b;
    public final int c;

    static {
        androidx.media3.common.util.Util.intToStringMaxRadix(0);
        androidx.media3.common.util.Util.intToStringMaxRadix(1);
    }

    public C_2(float speed, float pitch) {
        // Zero, negative and NaN values all fail these checks with IllegalArgumentException.
        androidx.media3.common.util.Assertions.checkArgument(speed > 0.0f);
        androidx.media3.common.util.Assertions.checkArgument(pitch > 0.0f);
        this.a = speed;
        this.b = pitch;
        // e.g. speed 1.5 gives 1500, and 0.0004 rounds to 0.
        this.c = Math.round(speed * 1000.0f);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || C_2.class != obj.getClass()) {
            return false;
        }
        C_2 other = (C_2) obj;
        return this.a == other.a && this.b == other.b;
    }

    @Override
    public final int hashCode() {
        // Seeds 527 (17*31) with the raw bits of speed, multiplies by 31 and adds the bits of
        // pitch.
        return Float.floatToRawIntBits(this.b) + ((Float.floatToRawIntBits(this.a) + 527) * 31);
    }

    @Override
    public final String toString() {
        Object[] args = new Object[]{Float.valueOf(this.a), Float.valueOf(this.b)};
        String info = androidx.media3.common.util.Util.DEVICE_DEBUG_INFO;
        // Locale.US keeps '.' as the decimal mark, e.g. d prints "PlaybackParameters(speed=1.00,
        // pitch=1.00)".
        return String.format(Locale.US, "PlaybackParameters(speed=%.2f, pitch=%.2f)", args);
    }
}
