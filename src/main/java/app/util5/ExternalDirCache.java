/*
 * Caches the app-specific external directories for pictures, movies and music under keys 1, 2 and
 * 3; getPath fills the cache through initPaths on a miss, then reads it again.
 */
package app.util5;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.HashMap;

import app.webview.util.AppHelper;

public abstract class ExternalDirCache {
    public static final HashMap<Integer, String> pathCache = new HashMap<>();

    public static String getPath(int type, Context context) {
        // A miss retries every absent key, so a key other than 1 to 3, or a directory that stays
        // unavailable, returns null.
        String path = pathCache.get(Integer.valueOf(type));
        if (path == null) {
            initPaths(context);
        }
        return pathCache.get(Integer.valueOf(type));
    }

    public static void initPaths(Context context) {
        // A context that is no longer alive leaves the cache unchanged.
        if (!AppHelper.isContextAlive(context)) {
            return;
        }
        if (pathCache.get(1) == null) {
            putDir(context, 1, Environment.DIRECTORY_PICTURES);
        }
        if (pathCache.get(2) == null) {
            putDir(context, 2, Environment.DIRECTORY_MOVIES);
        }
        if (pathCache.get(3) == null) {
            putDir(context, 3, Environment.DIRECTORY_MUSIC);
        }
    }

    private static void putDir(Context context, int key, String dirType) {
        File dir = context.getExternalFilesDir(dirType);
        // getExternalFilesDir returns null when shared storage is unavailable; the key stays
        // absent so a later call retries.
        if (dir != null) {
            pathCache.put(key, dir.getPath());
        }
    }

    public static void clearCache() {
        pathCache.clear();
    }
}
