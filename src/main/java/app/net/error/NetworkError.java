/*
 * Wraps an IOException as an error result with the fixed code 120004. Its message and string form
 * are built from the cause's message. Equality and hash both follow the cause, so two instances
 * are equal when their causes are.
 */
package app.net.error;

import java.io.IOException;

public final class NetworkError extends ErrorResult implements ApiResult<Void> {
    /**
     * Must not be null, since message, equals and hashCode all dereference it.
     */
    public final IOException cause;

    public NetworkError(IOException iOException) {
        this.cause = iOException;
    }

    @Override
    public final int code() {
        return 120004;
    }

    @Override
    public final String message() {
        return androidx.privacysandbox.ads.adservices.java.internal.a_2.d("NetworkError error:", this.cause.getMessage());
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof NetworkError) {
                if (this.cause.equals(((NetworkError) obj).cause)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.cause.hashCode();
    }

    @Override
    public final String toString() {
        return message();
    }
}
