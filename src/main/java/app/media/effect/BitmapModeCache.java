/*
 * Size-capped LinkedHashMap from String keys to AnimMode values. Its lookup and removal methods
 * return false, null or the given default for a key or value of the wrong type, instead of passing
 * it to the map.
 */
package app.media.effect;

import java.util.LinkedHashMap;
import java.util.Map;

public final class BitmapModeCache extends LinkedHashMap<String, AnimMode> {
    public boolean containsKey(Object obj) {
        if (obj instanceof String) {
            return super.containsKey((String) obj);
        }
        return false;
    }

    public boolean containsValue(Object obj) {
        if (obj instanceof AnimMode) {
            return super.containsValue((AnimMode) obj);
        }
        return false;
    }

    public AnimMode get(Object obj) {
        if (obj instanceof String) {
            return super.get((String) obj);
        }
        return null;
    }

    public AnimMode getOrDefault(Object obj, AnimMode animMode) {
        if (obj instanceof String) {
            return super.getOrDefault((String) obj, animMode);
        }
        return animMode;
    }

    public boolean remove(Object obj, Object obj2) {
        if (obj instanceof String && obj2 instanceof AnimMode) {
            return super.remove((String) obj, (AnimMode) obj2);
        }
        return false;
    }

    /**
     * Runs after each insertion: once size passes 128 the eldest entry is dropped, which is the
     * least recently accessed one when accessOrder is true, so the map holds at most 128 entries.
     */
    public boolean removeEldestEntry(Map.Entry<String, AnimMode> eldest) {
        return super.size() > 128;
    }

    public AnimMode remove(Object obj) {
        if (obj instanceof String) {
            return super.remove((String) obj);
        }
        return null;
    }

    public BitmapModeCache(int initialCapacity, float loadFactor, boolean accessOrder) {
        super(initialCapacity, loadFactor, accessOrder);
    }
}
