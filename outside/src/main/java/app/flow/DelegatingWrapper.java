package app.flow;

/**
 * Holds one MediaCacheEntry as a final delegate set at construction.
 */
public final class DelegatingWrapper extends BlacklistViewModel {
    public final MediaCacheEntry delegate;

    public DelegatingWrapper(MediaCacheEntry mediaCacheEntry) {
        this.delegate = mediaCacheEntry;
    }
}
