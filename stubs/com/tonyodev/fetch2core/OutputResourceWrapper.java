// Stand-in for Fetch2 core (com.tonyodev.fetch2:fetch2core), which is not served here:
// the writable end of a download's output file, as a storage resolver opens it.
package com.tonyodev.fetch2core;

import java.io.Closeable;
import java.io.IOException;

public abstract class OutputResourceWrapper implements Closeable {

    /** Writes length bytes of byteArray from offSet at the current write position. */
    public abstract void write(byte[] byteArray, int offSet, int length) throws IOException;

    /** Moves the write position to offset bytes from the start of the file. */
    public abstract void setWriteOffset(long offset) throws IOException;

    /** Pushes buffered bytes to the file. */
    public abstract void flush() throws IOException;
}
