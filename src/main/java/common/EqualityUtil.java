package common;

/** Null-safe equality of two values, as the Play services option classes compare their fields. */
public final class EqualityUtil {
    private EqualityUtil() {
    }

    public static boolean equal(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }
}
