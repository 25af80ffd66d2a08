/*
 * Builds a table, once at class load, that turns a StateType ordinal into a small case number for
 * a switch. Any entry left unset stays 0.
 */
package app.moment6;

import flowstate.StateType;

public abstract class UploadStateSwitchHolder {
    public static final int[] $SwitchMap$flowstate$StateType;

    static {
        int[] mapping = new int[StateType.values().length];
        try {
            mapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            // Ordinals 4 and 5 map crosswise. A StateType with ordinal 5 takes case 5, and one
            // with ordinal 4 takes case 6.
            mapping[5] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[4] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$flowstate$StateType = mapping;
    }
}
