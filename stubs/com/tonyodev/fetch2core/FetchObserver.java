// Stand-in for Fetch2 core (com.tonyodev.fetch2:fetch2core), which is not served here:
// an observer of a download's changes.
package com.tonyodev.fetch2core;

public interface FetchObserver<T> {
    /** Called when the observed value changed. */
    void b();
}
