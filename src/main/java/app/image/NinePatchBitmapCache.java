/*
 * LruCache of bitmaps keyed by string, shared through a lazily made singleton and registered as a
 * MemoryTrimmable so memory pressure can shrink it. getInstance and create return the same
 * instance. trim empties or halves the cache depending on the trim type.
 */
package app.image;

import android.graphics.Bitmap;
import android.util.LruCache;

import app.log.LogUtil;

import com.facebook.common.memory.MemoryTrimmable;

import com.facebook.common.memory.MemoryTrimType;

public final class NinePatchBitmapCache extends LruCache implements MemoryTrimmable {

    public static NinePatchBitmapCache instance;
    public final int maxSize;

    public NinePatchBitmapCache(int maxSize) {
        super(maxSize);
        this.maxSize = maxSize;
    }

    /** The shared cache, made on first use with room for 100 bitmaps. */
    public static synchronized NinePatchBitmapCache getInstance() {
        // Checked under the class lock, so concurrent first calls build only one cache.
        if (instance == null) {
            instance = new NinePatchBitmapCache(100);
        }
        return instance;
    }

    /** The shared cache, for registering with the memory trimmer at startup. */
    public static NinePatchBitmapCache create() {
        return getInstance();
    }

    /**
     * Chooses by the trim type's ordinal: ordinal 2 evicts every entry, ordinal 5 trims to half of
     * maxSize (100 gives 50), and any other type leaves the cache unchanged.
     */
    @Override
    // com.facebook.common.memory.MemoryTrimmable
    public final void trim(MemoryTrimType trimmerType) {
        switch (trimmerType.ordinal()) {
            case 2:
                LogUtil.debug("NinePatchBitmapCache", "clear. clear all resource");
                evictAll();
                break;
            case 5:
                trimToSize(this.maxSize / 2);
                break;
        }
    }

    @Override
    public final void entryRemoved(boolean evicted, Object key, Object oldValue, Object newValue) {
        super.entryRemoved(evicted, (String) key, (Bitmap) oldValue, (Bitmap) newValue);
        androidx.privacysandbox.ads.adservices.java.internal.a_2.j(size(), "entryRemoved. new size. ",
                "NinePatchBitmapCache");
    }
}
