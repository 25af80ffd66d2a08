/*
 * Holds a public flag that starts false, and calls View.generateViewId once when the class loads.
 */
package chat.util;

import android.view.View;

public abstract class ViewDefaults {
    public static boolean initialized = false;

    static {
        View.generateViewId();
    }
}
