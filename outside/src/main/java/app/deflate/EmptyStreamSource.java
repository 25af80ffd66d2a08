/*
 * A FetchProvider with no data: it reports zero bytes available, no more input and status 1, and
 * allows only zero-length reads.
 */
package app.deflate;

import app.crypto.FetchProvider;

public final class EmptyStreamSource extends FetchProvider {

    @Override // app.crypto.FetchProvider
    public final int available() {
        return 0;
    }

    @Override // app.crypto.FetchProvider
    public final boolean hasMore() {
        return false;
    }

    @Override // app.crypto.FetchProvider
    public final int read(int offset, int length, byte[] buffer) {
        // Any nonzero request throws, so callers must check hasMore before reading.
        if (length != 0) {
            throw new IllegalStateException("Cannot read in this state");
        }
        return 0;
    }

    @Override // app.crypto.FetchProvider
    public final int getStatus() {
        return 1;
    }
}
