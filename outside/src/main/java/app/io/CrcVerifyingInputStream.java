/*
 * Wraps an InputStream in one of two modes fixed by kind, and every method switches on it. Mode 0
 * feeds each byte read into a CRC32 and counts limit down as the bytes still expected. When limit
 * reaches zero it compares the computed CRC with value and throws IOException on a mismatch. Mode
 * 1 stops handing out bytes once value, the count consumed, reaches limit, where a negative limit
 * means no cap. After each read it passes the count to the archive object through c and adds it to
 * h.d.
 */
package app.io;

import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;
import java.util.zip.CRC32;

import app.security.m_2;

/**
 * kind 0：支持CRC32校验的输入流，计算接收的数据的CRC校验值。
 * 当读取完所有字节时，会根据CRC校验值判断数据的完整性，如果没有通过校验则会抛出一个IOException异常。
 * kind 1：限定长度的输入流，并把读取的字节数计入所属的归档流。
 */
public final class CrcVerifyingInputStream extends InputStream {
    /**
     * Set by the constructor, 0 for the CRC form and 1 for the archive form; any value but 0 takes
     * the archive path.
     */
    public final int kind;
    // kind 0：CRC32；kind 1：所属的归档流
    public final Object checksum;
    public final InputStream in;
    // kind 0：期望的CRC32值；kind 1：已读取的字节数
    public long value;
    // kind 0：剩余字节数；kind 1：长度上限（负数表示不限）
    public long limit;

    /**
     * A bytesRemaining of 0 makes read() return -1 at once, while the array read still reads from
     * in and runs the CRC comparison.
     */
    public CrcVerifyingInputStream(InputStream in, long bytesRemaining, long expectedCrc32) {
        this.kind = 0;
        this.checksum = new CRC32();
        this.in = in;
        this.value = expectedCrc32;
        this.limit = bytesRemaining;
    }

    public CrcVerifyingInputStream(qj.b_2 archive, PushbackInputStream pushbackInputStream, long f_) {
        this.kind = 1;
        this.checksum = archive;
        this.value = 0L;
        this.limit = f_;
        this.in = pushbackInputStream;
    }

    @Override
    public int available() throws IOException {
        switch (kind) {
            case 0:
                return super.available();
            default:
                long j10 = this.limit;
                // With limit 10 and value 10 this returns 0; with limit -1 it always asks the
                // wrapped stream.
                if (j10 < 0 || this.value < j10) {
                    return this.in.available();
                }
                return 0;
        }
    }

    @Override
    public void close() throws IOException {
        switch (kind) {
            case 0:
                in.close();
                return;
            default:
                // InputStream.close does nothing, so in this mode the wrapped pushback stream
                // stays open.
                super.close();
                return;
        }
    }

    @Override
    public final int read() throws IOException {
        int read;
        switch (kind) {
            case 0:
                long j10 = this.limit;
                if (j10 <= 0) {
                    read = -1;
                } else {
                    read = this.in.read();
                    CRC32 crc322 = (CRC32) this.checksum;
                    // Only real bytes reach the CRC and the budget; an end-of-stream -1 leaves
                    // limit unchanged, so no check runs.
                    if (read >= 0) {
                        crc322.update(read);
                        this.limit--;
                    }
                    long j11 = this.limit;
                    // The comparison runs on the read that brings limit to zero: with limit 1,
                    // reading one byte makes it 0 and checks.
                    if (j11 == 0 && this.value != crc322.getValue()) {
                        throw new IOException("Checksum verification failed");
                    }
                }
                return read;
            default:
                long j12 = this.limit;
                if (j12 < 0 || this.value < j12) {
                    read = this.in.read();
                    this.value++;
                    qj.b_2 bVar2 = (qj.b_2) this.checksum;
                    bVar2.c(1);
                    bVar2.h.d++;
                } else {
                    read = -1;
                }
                return read;
        }
    }

    @Override
    public final int read(byte[] b) throws IOException {
        int read;
        switch (kind) {
            case 0:
                read = read(b, 0, b.length);
                return read;
            default:
                read = read(b, 0, b.length);
                return read;
        }
    }

    @Override
    public final int read(byte[] b, int off, int len) throws IOException {
        switch (kind) {
            case 0:
                int i10 = this.in.read(b, off, len);
                CRC32 crc322 = (CRC32) this.checksum;
                if (i10 >= 0) {
                    crc322.update(b, off, i10);
                    this.limit -= i10;
                }
                long j10 = this.limit;
                // Unlike read(), this tests limit <= 0, so the check also runs on calls after the
                // budget is spent and when a read overshoots it.
                if (j10 <= 0 && this.value != crc322.getValue()) {
                    throw new IOException("Checksum verification failed");
                }
                return i10;
            default:
                if (len == 0) {
                    return 0;
                }
                long j11 = this.limit;
                if (j11 >= 0 && this.value >= j11) {
                    return -1;
                }
                long j12 = len;
                if (j11 >= 0) {
                    // Clamps the request to what the cap allows: limit 100, value 90 and len 50
                    // read at most 10 bytes.
                    j12 = Math.min(j12, j11 - this.value);
                }
                int read = this.in.read(b, off, (int) j12);
                if (read == -1) {
                    return -1;
                }
                long j13 = this.value;
                long j14 = read;
                this.value = j13 + j14;
                qj.b_2 bVar2 = (qj.b_2) this.checksum;
                bVar2.c(read);
                bVar2.h.d += j14;
                return read;
        }
    }

    @Override
    public final long skip(long n) throws IOException {
        switch (kind) {
            case 0:
                // Consumes at most one byte per call through read(), so a skipped byte still
                // enters the CRC and budget; the result is 1 or 0 whatever n is.
                return read() >= 0 ? 1 : 0;
            default:
                long j11 = this.limit;
                if (j11 >= 0) {
                    // With limit 100, value 40 and n 1000, n becomes 60.
                    n = Math.min(n, j11 - this.value);
                }
                long left = n;
                while (left > 0) {
                    long skip = this.in.skip(left);
                    if (skip == 0) {
                        break;
                    }
                    left -= skip;
                }
                while (left > 0) {
                    // Whatever the wrapped skip left is passed to m_2.j with m_2.a in chunks of at
                    // most 4096; a result below 1 stops the loop.
                    int j10 = m_2.j(this.in, m_2.a, 0, (int) Math.min(left, 4096));
                    if (j10 < 1) {
                        break;
                    }
                    left -= j10;
                }
                // Only bytes actually skipped count: n 60 with 10 left returns 50 and adds 50 to
                // value, and skips are not passed to the archive object.
                long j12 = n - left;
                this.value += j12;
                return j12;
        }
    }
}
