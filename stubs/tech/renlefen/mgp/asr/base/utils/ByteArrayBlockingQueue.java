// Stand-in for the mini-game SDK (tech.renlefen.mgp), which is not served here:
// a bounded blocking queue of bytes between the audio producer and the recognizer.
package tech.renlefen.mgp.asr.base.utils;

import java.util.concurrent.ArrayBlockingQueue;

public class ByteArrayBlockingQueue {
    private final ArrayBlockingQueue<Byte> queue;

    public ByteArrayBlockingQueue(int capacity) {
        queue = new ArrayBlockingQueue<>(capacity);
    }

    /** Adds one byte; false when the queue is full. */
    public boolean offer(byte value) {
        return queue.offer(value);
    }

    /** Adds the bytes that fit; returns how many were added. */
    public int offerBuffer(byte[] buffer) {
        int added = 0;
        for (byte b : buffer) {
            if (!queue.offer(b)) {
                break;
            }
            added++;
        }
        return added;
    }

    /**
     * Blocks for at least one byte, then fills buffer from offset with what is queued; returns how
     * many bytes were written.
     */
    public int takeBuffer(byte[] buffer, int offset) throws InterruptedException {
        if (offset >= buffer.length) {
            return 0;
        }
        buffer[offset] = queue.take();
        int written = 1;
        Byte next;
        while (offset + written < buffer.length && (next = queue.poll()) != null) {
            buffer[offset + written] = next;
            written++;
        }
        return written;
    }
}
