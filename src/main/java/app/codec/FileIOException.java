/*
 * IOException subtype carrying only a message, and final, so it cannot be subclassed.
 */
package app.codec;

import java.io.IOException;

public final class FileIOException extends IOException {
    public FileIOException(String message) {
        super(message);
    }
}
