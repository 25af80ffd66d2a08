/*
 * Holds a failed upload as a value: equals and hashCode depend only on the nullable code, so two
 * failures with the same code, or both without one, are equal.
 */
package app.moment6;

/**
 * Upload failed; code is the server's error code, or null when the failure carried none.
 */
public final class UploadFailedState extends UploadState {
    public final Integer code;

    public UploadFailedState(final Integer code) {
        this.code = code;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UploadFailedState)) {
            return false;
        }
        Integer otherCode = ((UploadFailedState) other).code;
        // A null code matches only a null code; otherwise Integer.equals compares values, so two
        // separately boxed 500s are equal.
        return code == null ? otherCode == null : code.equals(otherCode);
    }

    @Override
    public int hashCode() {
        // Null hashes to 0, consistent with equals.
        return code == null ? 0 : code.hashCode();
    }

    @Override
    public String toString() {
        return "UploadFailed(code=" + this.code + ')';
    }
}
