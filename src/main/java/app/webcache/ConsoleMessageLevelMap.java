/*
 * Maps each WebView console message level, by its enum ordinal, to a small fixed case number so
 * code can switch over levels.
 */
package app.webcache;

import android.webkit.ConsoleMessage;

// Ordinal lookup table used when switching over ConsoleMessage levels
public abstract class ConsoleMessageLevelMap {
    public static final int[] $SwitchMap$android$webkit$ConsoleMessage$MessageLevel;

    static {
        // Sized by the enum as it exists at runtime, so every ordinal is in range; levels not set
        // below stay 0.
        int[] levels = new int[ConsoleMessage.MessageLevel.values().length];
        try {
            // Each assignment is guarded: if a constant is missing at runtime, its entry stays 0
            // instead of class setup failing.
            levels[ConsoleMessage.MessageLevel.ERROR.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            levels[ConsoleMessage.MessageLevel.WARNING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            levels[ConsoleMessage.MessageLevel.LOG.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            levels[ConsoleMessage.MessageLevel.TIP.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            levels[ConsoleMessage.MessageLevel.DEBUG.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$android$webkit$ConsoleMessage$MessageLevel = levels;
    }
}
