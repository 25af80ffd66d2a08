package app.flow;

/**
 * Single shared instance; compare by identity rather than creating new markers.
 */
public final class EmptyMarker extends MediaCacheEntry {

    public static final EmptyMarker INSTANCE = new EmptyMarker();
}
