// Stand-in for Fetch2 core (com.tonyodev.fetch2:fetch2core), which is not served here:
// the resolver of download files: creates, checks, pre-sizes and opens the file a download
// writes (plain paths and file/content uris).
package com.tonyodev.fetch2core;

import download.ServerRequest;
import java.io.IOException;

public interface StorageResolver {

    /** Opens the output of the file the request writes. */
    OutputResourceWrapper getRequestOutputResourceWrapper(ServerRequest request) throws IOException;

    /** Creates the file and returns its path; with increment a free numbered name is used. */
    String createFile(String file, boolean increment) throws IOException;

    /** Grows the file to length bytes ahead of writing. */
    void preAllocateFile(long length, String file) throws IOException;

    boolean fileExists(String file);
}
