// Stand-in for Fetch2 (com.tonyodev.fetch2:fetch2), which is not served here:
// a group of downloads.
package com.tonyodev.fetch2;

public interface FetchGroup {
}
