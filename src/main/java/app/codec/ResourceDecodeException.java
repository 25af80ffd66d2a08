/*
 * IOException subtype carrying only a message; unlike FileIOException it can be subclassed.
 */
package app.codec;

import java.io.IOException;

public class ResourceDecodeException extends IOException {
    public ResourceDecodeException(String message) {
        super(message);
    }
}
