// Stand-in for SVGAPlayer-Android (com.opensource.svgaplayer), which is not served here:
// the cache of parsed animations. A cache key is the MD5 of the animation's address; in FILE mode
// an animation's bytes are kept in a file of that name under the cache folder.
package com.opensource.svgaplayer;

import android.content.Context;

import java.io.File;
import java.math.BigInteger;
import java.security.MessageDigest;

public final class SVGACache {
    public enum Type {
        DEFAULT,
        FILE
    }

    /** How parsed animations are cached. */
    public static Type type = Type.DEFAULT;

    private static String cacheDir = "/";

    private SVGACache() {
    }

    /** Puts the cache under the app's cache folder. */
    public static void onCreate(Context context) {
        onCreate(context, Type.DEFAULT);
    }

    public static void onCreate(Context context, Type mode) {
        cacheDir = context.getCacheDir().getAbsolutePath() + "/svga/";
        File dir = new File(cacheDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        type = mode;
    }

    public static boolean isDefaultCache() {
        return type == Type.DEFAULT;
    }

    /** The cache key of the animation at this address. */
    public static String buildCacheKey(String str) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] hash = digest.digest(str.getBytes("UTF-8"));
            return String.format("%032x", new BigInteger(1, hash));
        } catch (Exception e) {
            return Integer.toHexString(str.hashCode());
        }
    }

    /** The file that holds the bytes of the animation with this cache key. */
    public static File buildCacheFile(String cacheKey) {
        return new File(cacheDir + cacheKey + ".svga");
    }
}
