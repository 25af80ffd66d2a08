/*
 * Wraps an input stream and adds the number of bytes returned by single-byte and bulk reads to the
 * public count field.
 */
package app.zenvarix;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class CountingInputStream extends FilterInputStream {

    public long count;

    public CountingInputStream(InputStream input) {
        super(input);
    }

    @Override
    public final int read(byte[] b) throws IOException {
        // Routes through the three-argument overload so that each byte is counted once.
        return read(b, 0, b.length);
    }

    @Override
    public final int read() throws IOException {
        int result = in.read();
        // A result of -1 marks end of stream and adds nothing.
        if (result >= 0) {
            count++;
        }
        return result;
    }

    @Override
    public final int read(byte[] b, int off, int len) throws IOException {
        // Returns 0 without touching the wrapped stream, leaving the count unchanged.
        if (len == 0) {
            return 0;
        }

        int result = in.read(b, off, len);
        // End of stream returns -1, so only positive byte counts change the total.
        if (result >= 0 && result != -1) {
            count += result;
        }
        return result;
    }
}
