/*
 * Copies exactly length bytes through unchanged from the source, as a FetchProvider whose status
 * is 2 while bytes remain and 1 afterwards. Bits already cached in the source's bit reader are
 * drained first, one byte at a time, and the rest is read in bulk from the underlying input. Every
 * byte returned is also written into the source's window, so later data can refer back to it.
 */
package app.deflate;

import app.bitstream.BitInputStream;
import app.crypto.FetchProvider;

import java.io.EOFException;
import java.io.IOException;

public final class Deflate64InputStream extends FetchProvider {

    public final CoupleRelationAdapter source;
    public long position;
    public final long length;

    public Deflate64InputStream(CoupleRelationAdapter coupleRelationAdapter, long j) {
        this.source = coupleRelationAdapter;
        this.length = j;
    }

    @Override // app.crypto.FetchProvider
    public final int available() throws IOException {
        // Capped by both the bytes left to copy and what the source can supply now; e.g. 3 bytes
        // in the input plus 16 cached bits give (24 + 16) / 8 = 5.
        long remaining = this.length - this.position;
        BitInputStream bitInput = this.source.buffer;
        long bitCount = bitInput.bitCount;
        return (int) Math.min(remaining, (bitInput.input.available() * 8L + bitCount) / 8L);
    }

    @Override // app.crypto.FetchProvider
    public final boolean hasMore() {
        return this.position < this.length;
    }

    @Override // app.crypto.FetchProvider
    public final int read(int i, int i2, byte[] bArr) throws IOException {
        if (i2 == 0) {
            return 0;
        }
        // With length 10, position 7 and 100 requested, min is 3; at the end min is 0 and 0 is
        // returned, never -1.
        int min = (int) Math.min(this.length - this.position, i2);
        int i3 = 0;
        while (i3 < min) {
            int i4 = 1;
            CoupleRelationAdapter coupleRelationAdapter = this.source;
            BitInputStream bitInput = coupleRelationAdapter.buffer;
            if (bitInput.bitCount > 0) {
                // Bits still cached in the bit reader are drained one byte at a time
                byte readBits = (byte) (int) CoupleRelationAdapter.readBits(bitInput, 8);
                coupleRelationAdapter.window.writeByte(readBits);
                bArr[i + i3] = readBits;
            } else {
                int i5 = i + i3;
                // This may return fewer bytes than asked, so the loop repeats until min bytes are
                // in.
                i4 = coupleRelationAdapter.input.read(bArr, i5, min - i3);
                if (i4 == -1) {
                    throw new EOFException("Truncated Deflate64 Stream");
                }
                for (int i6 = i5; i6 < i5 + i4; i6++) {
                    coupleRelationAdapter.window.writeByte(bArr[i6]);
                }
            }
            this.position += i4;
            i3 += i4;
        }
        // The full count is always returned, because a short input throws instead.
        return min;
    }

    @Override // app.crypto.FetchProvider
    public final int getStatus() {
        if (this.position < this.length) {
            return 2;
        }
        return 1;
    }
}
