/*
 * Publishes one process-wide StoreMap whose HashMap is created once, at class load.
 */
package app.store;

import java.util.HashMap;

public abstract class SharedStore {

    public static final StoreMap sharedCache;

    static {
        StoreMap store = new StoreMap();
        store.map = new HashMap<>();
        sharedCache = store;
    }
}
