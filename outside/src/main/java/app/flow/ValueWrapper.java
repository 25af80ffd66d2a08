package app.flow;

/**
 * Pairs a value with its index; DirectMatchPredicate never treats it as matching.
 */
public final class ValueWrapper extends MediaCacheEntry {
    public final Object value;
    public final int index;

    public ValueWrapper(int i, Object obj) {
        this.value = obj;
        this.index = i;
    }
}
