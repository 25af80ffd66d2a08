package androidx.media3.common.util;

/**
 * The app's reads of media3's {@link Util} (scrambled name): {@link #a} is the device description,
 * {@link #D(int)} the short bundle key of a field number.
 */
public final class w_2 {
    public static final String a = Util.DEVICE_DEBUG_INFO;

    private w_2() {
    }

    public static String D(int field) {
        return Util.intToStringMaxRadix(field);
    }
}
