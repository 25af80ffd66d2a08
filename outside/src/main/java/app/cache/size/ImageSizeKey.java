/*
 * Builds a cache key from a positive width and height. The string form is made lazily and kept in
 * cachedKey, so repeated lookups reuse one StringCacheKey.
 */
package app.cache.size;

import app.cache.key.StringCacheKey;

import com.facebook.cache.common.CacheKey;

import postprocess.BaseSizeKey;

public final class ImageSizeKey extends BaseSizeKey {
    public final int width;
    public final int height;
    public StringCacheKey cachedKey;

    public ImageSizeKey(int width, int height) {
        // Zero or negative sizes are rejected before any field is set.
        if (width <= 0) {
            throw new IllegalArgumentException();
        }
        if (height <= 0) {
            throw new IllegalArgumentException();
        }
        this.width = width;
        this.height = height;
    }

    // Built once on first use, e.g. "i3r5" for width 3 and height 5.
    public final CacheKey getCachedKey() {
        if (this.cachedKey == null) {
            this.cachedKey = new StringCacheKey("i" + this.width + "r" + this.height);
        }
        return this.cachedKey;
    }
}
