/*
 * An IOException subtype that takes only a message and adds nothing else.
 */
package app.cache;

import java.io.IOException;

public final class CacheIoException extends IOException {
    public CacheIoException(String message) {
        super(message);
    }
}
