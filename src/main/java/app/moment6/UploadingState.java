/*
 * Upload state that carries a progress number. Two instances compare equal whenever their progress
 * matches, for example Uploading(progress=40).
 */
package app.moment6;

public final class UploadingState extends UploadState {
    public final int progress;

    public UploadingState(final int progress) {
        this.progress = progress;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof UploadingState)) {
            return false;
        } else {
            UploadingState st = (UploadingState) other;
            return this.progress == st.progress;
        }
    }

    @Override
    public int hashCode() {
        // Equal progress gives equal hashes, which keeps hashCode consistent with equals.
        return this.progress;
    }

    @Override
    public String toString() {
        return "Uploading(progress=" + this.progress + ')';
    }
}
