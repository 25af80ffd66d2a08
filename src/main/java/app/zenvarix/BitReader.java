package app.zenvarix;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteOrder;

public class BitReader implements Closeable {
    /**
     * Wrapped so the number of bytes consumed from the source can be read back.
     */
    public final CountingInputStream input;
    public final ByteOrder byteOrder;

    public long bitBuffer = 0;
    public int bitCount = 0;

    /**
     * MASKS[0] stays 0 and MASKS[63] is 2^63-1. No 64-bit mask exists, which is why count is
     * capped at 63.
     */
    public static final long[] MASKS = new long[64];

    static {
        // MASKS[i] has the lowest i bits set
        for (int i = 1; i <= 63; i++) {
            MASKS[i] = (MASKS[i - 1] << 1) + 1;
        }
    }

    public BitReader(InputStream input, ByteOrder byteOrder) {
        this.input = new CountingInputStream(input);
        this.byteOrder = byteOrder;
    }

    /**
     * Reads
     * up to 63 bits
     * from this bit input stream, returning -1 if the end of the stream is reached.
     *
     * @param count a number between 0 and 63 inclusive
     * @return the bits that were read from this input stream
     * @throws IOException                      if an I/O error occurred while reading the next bits
     * @throws IllegalArgumentException         if {@code count} is negative or greater than 63
     */
    public final long readBits(int count) throws IOException {
        if (count < 0 || count > 63) {
            throw new IllegalArgumentException(
                    "count must not be negative or greater than " + 63);
        }

        // buffer whole bytes while bits are missing and another byte still fits into bitBuffer
        while (bitCount < count && bitCount < 57) {
            long buffer = input.read();
            if (buffer < 0) {
                // Bytes buffered earlier in this call stay in bitBuffer, so returning -1 still
                // leaves bitCount advanced.
                return -1;
            }
            if (byteOrder == ByteOrder.LITTLE_ENDIAN) {
                // Little-endian puts each new byte above the existing bits, so the oldest bits are
                // always the lowest.
                bitBuffer |= buffer << bitCount;
            } else {
                // Big-endian shifts existing bits up and appends the new byte at the bottom, so
                // the oldest bits are the highest.
                bitBuffer <<= 8;
                bitBuffer |= buffer;
            }
            bitCount += 8;
        }
        // Reached only with bitCount 57..62, so 1 to 6 bits are still needed and one more byte
        // covers them. For example, bitCount 60 and count 63 consume 3 bits and keep 5.
        if (bitCount < count) {
            int consumeBitCount = count - bitCount; // we need to consume at least these many bits
            int leftBitCount = 8 - consumeBitCount;
            long buffer = input.read();
            if (buffer < 0) {
                return buffer;
            }
            long overflow;
            if (byteOrder == ByteOrder.LITTLE_ENDIAN) {
                bitBuffer |= (buffer & MASKS[consumeBitCount]) << bitCount;
                overflow = buffer >>> consumeBitCount & MASKS[leftBitCount];
            } else {
                bitBuffer <<= consumeBitCount;
                bitBuffer |= ((buffer >>> leftBitCount) & MASKS[consumeBitCount]);
                overflow = buffer & MASKS[leftBitCount];
            }
            long readBits = bitBuffer & MASKS[count];
            // Only the unconsumed bits of the last byte stay buffered; everything older has just
            // been returned.
            bitBuffer = overflow;
            bitCount = leftBitCount;
            return readBits;
        }

        return readBufferedBits(count);
    }

    /**
     * Closes this input stream and releases any resources associated with the stream.
     *
     * @throws IOException if an I/O error occurs
     */
    @Override
    public final void close() throws IOException {
        input.close();
    }

    /**
     * Reads up to 63 bits from this bit input stream's internal bit buffer.
     *
     * <p>Invoking this method is only safe if and only if the length of longs up to
     * {@code count} can be read from the internal bit buffer without reading from the underlying
     * {@link #input input stream}, i.e. <code>{@link #bitCount} &gt;= count</code>.
     *
     * @param count a number between 0 and 63 inclusive
     * @return the bits that were read
     */
    public final long readBufferedBits(int count) {
        long readBits;
        if (byteOrder == ByteOrder.LITTLE_ENDIAN) {
            readBits = bitBuffer & MASKS[count];
            bitBuffer >>>= count;
        } else {
            // Consumed high bits are not cleared here. bitCount alone marks what is valid, and the
            // mask drops the stale bits.
            readBits = (bitBuffer >> (bitCount - count)) & MASKS[count];
        }
        bitCount -= count;
        return readBits;
    }
}
