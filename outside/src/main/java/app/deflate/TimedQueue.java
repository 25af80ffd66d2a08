/*
 * Holds three unrelated uses that share its four fields, chosen by constructor. The no-argument
 * form is a synchronized ring buffer of long keys with values; it grows by doubling, its keys stay
 * strictly increasing, and pollUpTo pops entries up to a given key. placeModule and placeCodeword
 * write single bits of codewords from a String into a byte grid of first rows by size columns. The
 * float-array forms hold two coordinate arrays with a vertex count and a mode.
 */
package app.deflate;

import androidx.media3.extractor.mp4.s_2;

import java.util.Arrays;

public final class TimedQueue {

    /**
     * Either long[] for the ring buffer, s_2[] for kind 4, a String of codewords for placement, or
     * float[] for the float forms.
     */
    public Object keys;

    public Object values;

    public int size;

    public int first;

    public TimedQueue() {
        this.keys = new long[10];
        this.values = new Object[10];
    }

    public TimedQueue(int first, int kind) {
        switch (kind) {
            case 4:
                this.keys = new s_2[first];
                this.size = 0;
                return;
            default:
                this.size = -1;
                this.first = first;
                return;
        }
    }

    public final synchronized void add(long j, Object obj) {
        int count = this.size;
        if (count > 0) {
            int last = (this.first + count - 1) % ((Object[]) this.values).length;
            // A key not after the newest one empties the queue first; e.g. adding 20 after 10 and
            // 30 drops both.
            if (j <= ((long[]) this.keys)[last]) {
                clear();
            }
        }
        ensureCapacity();
        int start = this.first;
        int current = this.size;
        Object[] objArr = (Object[]) this.values;
        int index = (start + current) % objArr.length;
        ((long[]) this.keys)[index] = j;
        objArr[index] = obj;
        this.size = current + 1;
    }

    // Doubles both ring buffers once full, unrolling the contents to start at index 0
    public final void ensureCapacity() {
        int length = ((Object[]) this.values).length;
        if (this.size < length) {
            return;
        }
        int newLength = length * 2;
        long[] jArr = new long[newLength];
        Object[] objArr = new Object[newLength];
        int start = this.first;
        // With capacity 10 and first 7, indices 7 to 9 move to 0 to 2, then 0 to 6 move to 3 to 9.
        int tail = length - start;
        System.arraycopy((long[]) this.keys, start, jArr, 0, tail);
        System.arraycopy((Object[]) this.values, this.first, objArr, 0, tail);
        int wrapped = this.first;
        if (wrapped > 0) {
            System.arraycopy((long[]) this.keys, 0, jArr, tail, wrapped);
            System.arraycopy((Object[]) this.values, 0, objArr, tail, this.first);
        }
        this.keys = jArr;
        this.values = objArr;
        this.first = 0;
    }

    public final void placeModule(int i, int i2, int i3, int i4) {
        if (i < 0) {
            int rows = this.first;
            i += rows;
            // A negative row wraps to the bottom and shifts the column; e.g. with 10 rows, row -1
            // becomes 9 and the column moves by 4 - 14 % 8 = -2.
            i2 += 4 - ((rows + 4) % 8);
        }
        int columns = this.size;
        if (i2 < 0) {
            i2 += columns;
            i += 4 - ((columns + 4) % 8);
        }
        // Bit 1 tests mask 128 and bit 8 tests mask 1, so bits are taken from the most significant
        // down.
        int bit = (((String) this.keys).charAt(i3) & (1 << (8 - i4))) == 0 ? 0 : 1;
        int index = (i * columns) + i2;
        byte[] bArr = (byte[]) this.values;
        bArr[index] = (byte) bit;
    }

    /**
     * Places the eight bits of codeword i3 around corner (i, i2): two in row i-2, then three each
     * in rows i-1 and i.
     */
    public final void placeCodeword(int i, int i2, int i3) {
        int i4 = i - 2;
        int i5 = i2 - 2;
        placeModule(i4, i5, i3, 1);
        int i6 = i2 - 1;
        placeModule(i4, i6, i3, 2);
        int i7 = i - 1;
        placeModule(i7, i5, i3, 3);
        placeModule(i7, i6, i3, 4);
        placeModule(i7, i2, i3, 5);
        placeModule(i, i5, i3, 6);
        placeModule(i, i6, i3, 7);
        placeModule(i, i2, i3, 8);
    }

    public final synchronized void clear() {
        this.first = 0;
        this.size = 0;
        Arrays.fill((Object[]) this.values, (Object) null);
    }

    public final Object pollUpTo(long j, boolean z) {
        Object obj = null;
        long j2 = Long.MAX_VALUE;
        while (this.size > 0) {
            long j3 = j - ((long[]) this.keys)[this.first];
            // With z true, stops at the first key after j; with z false, it also takes a later
            // head if that head is nearer to j than the last one taken. Keys 10, 20, 30 with j 28
            // return 30's value, but j 24 returns 20's value.
            if (j3 < 0 && (z || (-j3) >= j2)) {
                break;
            }
            obj = removeFirst();
            j2 = j3;
        }
        return obj;
    }

    public final synchronized Object poll(long j) {
        return pollUpTo(j, true);
    }

    public final Object removeFirst() {
        androidx.media3.common.util.Assertions.checkState(this.size > 0);
        Object[] objArr = (Object[]) this.values;
        int i = this.first;
        Object obj = objArr[i];
        objArr[i] = null;
        this.first = (i + 1) % objArr.length;
        this.size--;
        return obj;
    }

    public final synchronized Object pollFirst() {
        return this.size == 0 ? null : removeFirst();
    }

    public final synchronized int getSize() {
        return this.size;
    }

    public TimedQueue(int i) {
    }

    public TimedQueue(TimedQueue timedQueue) {
        float[] vertices = (float[]) timedQueue.keys;
        this.first = vertices.length / 3;
        this.keys = androidx.media3.common.util.Assertions.checkNotNull(vertices);
        this.values = androidx.media3.common.util.Assertions.checkNotNull((float[]) timedQueue.values);
        int mode = timedQueue.size;
        if (mode != 1) {
            if (mode != 2) {
                this.size = 4;
            } else {
                this.size = 6;
            }
        } else {
            this.size = 5;
        }
    }

    public TimedQueue(int i, float[] fArr, float[] fArr2, int i2) {
        this.first = i;
        // Requires three floats per vertex in the first array for every two in the second; e.g. 4
        // vertices need 12 and 8, and 24 equals 24.
        androidx.media3.common.util.Assertions.checkArgument(fArr.length * 2L == fArr2.length * 3L);
        this.keys = fArr;
        this.values = fArr2;
        this.size = i2;
    }
}
