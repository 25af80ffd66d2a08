package app.net.error;

/**
 * Common shape for network failures: a numeric code plus a readable message.
 */
public abstract class ErrorResult {
    public abstract int code();

    public abstract String message();

    public abstract String toString();

    /** The readable message, as analytics events and purchase listeners report it. */
    public String errorMessage() {
        return message();
    }
}
