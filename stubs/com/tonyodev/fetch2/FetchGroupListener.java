// Stand-in for Fetch2 (com.tonyodev.fetch2:fetch2), which is not served here:
// the listener of a group's changes.
package com.tonyodev.fetch2;

public interface FetchGroupListener {
    /** Called when the group changed. */
    void i();
}
