/*
 * Keeps one SpManager per preferences file name in a static map. Each entry wraps the
 * SharedPreferences opened from the app context in private mode, so every get with the same name
 * returns the same instance.
 */
package preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.telvilia.vgo.MyApplication;

import java.util.HashMap;

/** One SharedPreferences file by name, made once and kept. */
public final class SpManager {
    private static final HashMap<String, SpManager> INSTANCES = new HashMap<>();

    public final SharedPreferences preferences;

    private SpManager(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /**
     * Synchronized so that two threads asking for a new name cannot both create and store an
     * entry.
     */
    public static synchronized SpManager get(String name) {
        SpManager manager = INSTANCES.get(name);
        if (manager == null) {
            Context context = MyApplication.Companion.getAppContext();
            manager = new SpManager(context.getSharedPreferences(name, Context.MODE_PRIVATE));
            INSTANCES.put(name, manager);
        }
        return manager;
    }
}
