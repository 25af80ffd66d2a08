package app.io;

/**
 * 共享的4096字节缓冲区。
 */
public abstract class IoConstants {
    /**
     * Shared by every user and never read back; a byte written here can be changed at any time by
     * another thread.
     */
    public static final byte[] BUFFER = new byte[4096];
}
