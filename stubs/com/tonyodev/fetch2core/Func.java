// Stand-in for Fetch2 core (com.tonyodev.fetch2:fetch2core), which is not served here:
// a callback with one result.
package com.tonyodev.fetch2core;

public interface Func<R> {
    /** Called with the result (call). */
    void n(R result);
}
