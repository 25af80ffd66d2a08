/*
 * Keeps a small, lock-guarded free list of event objects so that callers can reuse instances
 * instead of allocating new ones. The free list is a singly linked stack threaded through
 * secondArg, with poolHead as its top and poolSize as its length, capped at five entries. obtain
 * pops from that stack or falls back to a fresh kind-0 object, and recycle pushes back onto it.
 * The kind field picks how toString renders the instance.
 */
package app.cache;

import com.facebook.cache.common.CacheEvent;

import java.io.File;

public final class PooledCacheEvent implements CacheEvent {

    public Object firstArg;
    public Object secondArg;

    /**
     * Fixed by the constructor: 0 for the no-argument form, 1 for the key and client-token form, 2
     * for the disk key and file form.
     */
    public final int kind;

    /**
     * obtain and recycle read and write poolHead and poolSize only while holding this lock.
     */
    public static final Object POOL_LOCK = new Object();
    public static PooledCacheEvent poolHead;
    public static int poolSize;

    @Override
    public final String toString() {
        // Only kind 1 builds its own text from the two string arguments; kinds 0 and 2 use
        // Object.toString.
        switch (this.kind) {
            case 1: {
                return androidx.privacysandbox.ads.adservices.java.internal.a_2.f(
                        new StringBuilder().append((String) this.firstArg).append("("), (String) this.secondArg, ")");
            }
            default:
                return super.toString();
        }
    }

    public PooledCacheEvent() {
        this.kind = 0;
    }

    public PooledCacheEvent(String key, String clientToken) {
        this.kind = 1;
        this.firstArg = key;
        this.secondArg = clientToken;
    }

    public PooledCacheEvent(com.facebook.cache.disk.d_2 key, File file) {
        this.kind = 2;
        this.firstArg = key;
        this.secondArg = file;
    }

    public static PooledCacheEvent obtain() {
        synchronized (POOL_LOCK) {
            if (poolHead != null) {
                PooledCacheEvent event = poolHead;
                // The popped node's secondArg holds the next pooled node, so reading it advances
                // the stack head before the link is cleared.
                poolHead = (PooledCacheEvent) event.secondArg;
                event.secondArg = null;
                poolSize--;
                return event;
            }
        }
        // Runs outside the lock once the pool is empty; the new instance is kind 0.
        return new PooledCacheEvent();
    }

    public void recycle() {
        synchronized (POOL_LOCK) {
            // With five entries already pooled, the call does nothing and the instance is left for
            // garbage collection.
            if (poolSize < 5) {
                poolSize++;
                // Overwrites this event's second argument with the link to the previous head.
                this.secondArg = poolHead;
                poolHead = this;
            }
        }
    }
}
