/*
 * A HashMap whose lookups and removals check argument types before reaching the table. A key that
 * is neither null nor a String makes containsKey and both remove overloads answer false or null,
 * and makes get and getOrDefault return null or the given default. The mode, fixed at
 * construction, decides how strict the value side is: mode 0 also requires String values in
 * containsValue, getOrDefault and the two-argument remove, while other modes pass values through.
 * put is not overridden, so insertions are not checked.
 */
package app.keymap;

import java.util.HashMap;

public final class StringKeyMap extends HashMap {
    public final int mode;

    public StringKeyMap(int i) {
        this.mode = i;
    }

    @Override // java.util.HashMap, java.util.Map
    public final boolean containsKey(Object key) {
        switch (this.mode) {
            case 0:
                // Example: containsKey(42) returns false at once, while containsKey(null) still
                // reaches HashMap, which accepts a null key.
                if (key != null && !(key instanceof String)) {
                    return false;
                }
                return super.containsKey((String) key);
            default:
                if (key != null && !(key instanceof String)) {
                    return false;
                }
                return super.containsKey((String) key);
        }
    }

    @Override // java.util.HashMap, java.util.AbstractMap, java.util.Map
    public boolean containsValue(Object value) {
        switch (this.mode) {
            case 0:
                // In mode 0, containsValue(7) returns false without scanning. Other modes let
                // HashMap compare by equals.
                if (value != null && !(value instanceof String)) {
                    return false;
                }
                return super.containsValue((String) value);
            default:
                return super.containsValue(value);
        }
    }

    @Override // java.util.HashMap, java.util.Map
    public final Object get(Object key) {
        switch (this.mode) {
            case 0:
                if (key != null && !(key instanceof String)) {
                    return null;
                }
                return (String) super.get((String) key);
            default:
                if (key != null && !(key instanceof String)) {
                    return null;
                }
                return super.get((String) key);
        }
    }

    @Override // java.util.AbstractMap, java.util.Map
    public final Object getOrDefault(Object key, Object defaultValue) {
        switch (this.mode) {
            case 0:
                if (key != null && !(key instanceof String)) {
                    return defaultValue;
                }
                // In mode 0 the default and the stored value are cast to String, so a non-String
                // default or value throws ClassCastException.
                return (String) super.getOrDefault((String) key, (String) defaultValue);
            default:
                if (key != null && !(key instanceof String)) {
                    return defaultValue;
                }
                return super.getOrDefault((String) key, defaultValue);
        }
    }

    @Override // java.util.HashMap, java.util.Map
    public final Object remove(Object key) {
        switch (this.mode) {
            case 0:
                if (key != null && !(key instanceof String)) {
                    return null;
                }
                return (String) super.remove((String) key);
            default:
                if (key != null && !(key instanceof String)) {
                    return null;
                }
                return super.remove((String) key);
        }
    }

    @Override // java.util.HashMap, java.util.Map
    public final boolean remove(Object key, Object value) {
        switch (this.mode) {
            case 0:
                // In mode 0 both key and value must be null or String, so remove("a", 1) returns
                // false without touching the map.
                if ((key == null || (key instanceof String)) && (value == null || (value instanceof String))) {
                    return super.remove((String) key, (String) value);
                }
                return false;
            default:
                if (key != null && !(key instanceof String)) {
                    return false;
                }
                return super.remove((String) key, value);
        }
    }
}
