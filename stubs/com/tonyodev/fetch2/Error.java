// Stand-in for Fetch2 (com.tonyodev.fetch2:fetch2), which is not served here:
// the error of a download.
package com.tonyodev.fetch2;

public enum Error {
    UNKNOWN,
    NONE,
    ENQUEUE_NOT_SUCCESSFUL
}
