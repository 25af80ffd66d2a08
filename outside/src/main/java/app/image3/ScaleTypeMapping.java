package app.image3;

public abstract class ScaleTypeMapping {

    // Switch lookup table for ScaleType values.
    public static final int[] SCALE_TYPE_CASES;

    static {
        // Sized from values() so any ordinal fits; slots left unset stay 0 and match no case.
        int[] cases = new int[ScaleType.values().length];
        try {
            ScaleType scaleType = ScaleType.CENTER_FIT;
            cases[1] = 1;
        } catch (NoSuchFieldError e) {
            // Constant missing at runtime; leave the slot unset.
        }
        try {
            ScaleType scaleType = ScaleType.CENTER_FIT;
            cases[2] = 2;
        } catch (NoSuchFieldError e) {
            // Constant missing at runtime; leave the slot unset.
        }
        SCALE_TYPE_CASES = cases;
    }
}
