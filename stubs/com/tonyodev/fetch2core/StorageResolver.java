// Stand-in for Fetch2 core (com.tonyodev.fetch2:fetch2core), which is not served here:
// the type of the resolver of download files.
package com.tonyodev.fetch2core;

public interface StorageResolver {
}
