/*
 * Gives each thread its own starting value, chosen by kind: a zero long, a 16384-byte heap buffer,
 * a name-prefix StringBuilder, or Boolean.FALSE for any other kind.
 */
package app.thread.util;

import pool.PoolRegistry;

import java.nio.ByteBuffer;

public final class PerThreadValue extends ThreadLocal {
    public final int kind;

    public PerThreadValue(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object initialValue() {
        switch (this.kind) {
            case 0:
                return 0L;
            case 1:
                PerThreadValue buffers = PoolRegistry.buffers;
                return ByteBuffer.allocate(16384);
            case 2:
                return new StringBuilder("Picasso-");
            case 3:
                return new StringBuilder("SudPicasso-");
            // Kinds outside 0 to 3 land here.
            default:
                return Boolean.FALSE;
        }
    }
}
