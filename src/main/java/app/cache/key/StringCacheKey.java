/*
 * A cache key wrapping a non-null string. Equality, hash and the URI string all come from that
 * string, so two keys with equal text are interchangeable in a cache.
 */
package app.cache.key;

import com.facebook.cache.common.CacheKey;

public final class StringCacheKey implements CacheKey {
    public final String key;

    public StringCacheKey(String key) {
        // A null key fails here with an exception rather than later inside equals or hashCode.
        if (key == null) {
            throw null;
        }
        this.key = key;
    }

    @Override
    public final boolean isResourceIdForDebugging() {
        return false;
    }

    @Override
    public final String getUriString() {
        return key;
    }

    @Override
    public final boolean containsUri(android.net.Uri uri) {
        // Matches when the URI's text appears anywhere inside the key.
        return key.contains(uri.toString());
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof StringCacheKey)) {
            return false;
        }
        StringCacheKey other = (StringCacheKey) o;
        return key.equals(other.key);
    }

    @Override
    public final int hashCode() {
        return key.hashCode();
    }

    @Override
    public final String toString() {
        return key;
    }
}
