/*
 * Wraps a CRC-verifying stream so that closing the wrapper leaves that stream open, while reads
 * still pass through.
 */
package app.zenvarix;

import app.io.CrcVerifyingInputStream;

import java.io.FilterInputStream;

public final class NonClosingInputStream extends FilterInputStream {

    @Override
    public final void close() {
        // Don't close input.
    }

    public NonClosingInputStream(CrcVerifyingInputStream crcStream) {
        super(crcStream);
    }
}
