/*
 * Holds process-wide shared state: a lock object, an insertion-ordered map, and a Handler that
 * posts to the Android main thread.
 */
package app.fetch;

import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashMap;

public abstract class FetchGlobals {
    public static final Object lock = new Object();
    public static final LinkedHashMap cache = new LinkedHashMap();
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
}
