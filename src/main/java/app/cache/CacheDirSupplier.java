/*
 * Supplies an object on demand. Kind 0 treats the source as a DiskCacheConfig and resolves its
 * application cache directory at call time, and any other kind hands back the source unchanged.
 */
package app.cache;

import android.content.Context;

import com.facebook.common.internal.Supplier;

public final class CacheDirSupplier implements Supplier {
    public final int kind;
    public final Object source;

    public CacheDirSupplier(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0: {
                DiskCacheConfig config = (DiskCacheConfig) this.source;
                Context context = config.context;
                // Throws NullPointerException when the config has no context, before any directory
                // lookup.
                context.getClass();
                context = config.context;
                return context.getApplicationContext().getCacheDir();
            }
            default:
                // For example, a supplier built with kind 1 and a File returns that File.
                return this.source;
        }
    }
}
