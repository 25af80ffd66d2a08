// Stand-in for Fetch2 core (com.tonyodev.fetch2:fetch2core), which is not served here:
// one block of a download.
package com.tonyodev.fetch2core;

public interface DownloadBlock {
    int getDownloadId();

    int getBlockPosition();

    long getStartByte();

    long getEndByte();

    long getDownloadedBytes();
}
