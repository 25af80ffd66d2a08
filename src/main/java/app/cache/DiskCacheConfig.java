/*
 * Builds disk cache settings from a builder object, taking the context from its tertiary slot, the
 * base directory supplier from primary and the error handler from secondary. The constructor needs
 * at least one of context or supplier, and fills in a supplier that resolves the app cache
 * directory when only a context was given. The size limits, directory name and version are fixed
 * constants. The pool, stats and trim strategy fields are process-wide singletons.
 */
package app.cache;

import android.content.Context;

import app.cache.key.ChatRoomHub;
import app.cache.key.CoroutineMutex;
import app.misc2.AppHub;
import com.facebook.cache.disk.EntryEvictionComparatorSupplier;
import app.opening.ads.OpeningAdComponent;

public final class DiskCacheConfig {


    public final CacheDirSupplier baseDirectorySupplier;
    public final String directoryName;
    public final long defaultSizeLimit;
    public final long lowDiskSpaceSizeLimit;
    public final EntryEvictionComparatorSupplier errorHandler;
    public final ChatRoomHub pool;
    public final CoroutineMutex cacheStats;
    public final AppHub diskTrimStrategy;
    public final int cacheVersion;
    public final Context context;
    public final long minimumSizeLimit;

    public DiskCacheConfig(OpeningAdComponent ab) {
        // Assigned first because the fallback supplier created below reads this field when it is
        // later asked for a directory.
        this.context = (Context) ab.tertiary;
        CacheDirSupplier builderBaseDirSupplier = (CacheDirSupplier) ab.primary;
        // Combines the two presence flags with OR, so the value is 0 only when both the supplier
        // and the context are null.
        int i = (builderBaseDirSupplier != null ? 1 : 0) | (this.context != null ? 1 : 0);
        if (i == 0) {
            throw new IllegalStateException("Either a non-null context or a base directory path or supplier must be provided.");
        }
        if (builderBaseDirSupplier == null && this.context != null) {
            // Writes back into the builder and passes this partly built config; the supplier only
            // reads config.context later, when get is called.
            ab.primary = new CacheDirSupplier(0, this);
        }
        this.cacheVersion = 1;
        this.directoryName = "image_cache";
        CacheDirSupplier finalBaseDirSupplier = (CacheDirSupplier) ab.primary;
        // Null check that throws NullPointerException if the builder slot is still empty.
        finalBaseDirSupplier.getClass();
        this.baseDirectorySupplier = finalBaseDirSupplier;
        // The limits are 40 MiB (40 × 1,048,576), 10 MiB for low disk space and 2 MiB minimum.
        this.defaultSizeLimit = 41943040L;
        this.lowDiskSpaceSizeLimit = 10485760L;
        this.minimumSizeLimit = 2097152L;
        this.errorHandler = (EntryEvictionComparatorSupplier) ab.secondary;
        ChatRoomHub sharedPool;
        // Lazily creates the shared ChatRoomHub under its class lock so that concurrent
        // constructions all receive one instance.
        synchronized (ChatRoomHub.class) {
            if (ChatRoomHub.instance == null) {
                ChatRoomHub.instance = new ChatRoomHub(0, (byte) 0);
            }
            sharedPool = ChatRoomHub.instance;
        }
        this.pool = sharedPool;
        this.cacheStats = CoroutineMutex.getInstance();
        this.diskTrimStrategy = AppHub.getInstance();
    }
}
