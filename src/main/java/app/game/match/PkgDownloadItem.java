/*
 * Immutable pair of a download state code and a progress percentage, compared and hashed by both
 * fields.
 */
package app.game.match;

public final class PkgDownloadItem {
    public final int state;
    public final int progress;

    public PkgDownloadItem(int state, int progress) {
        this.state = state;
        this.progress = progress;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof PkgDownloadItem)) return false;
        PkgDownloadItem item = (PkgDownloadItem) obj;
        if (this.state != item.state) return false;
        if (this.progress != item.progress) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Example: state 2 and progress 50 give 2 * 31 + 50 = 112, and the failure pair -1, -1
        // gives -32.
        return Integer.hashCode(this.progress) + Integer.hashCode(this.state) * 31;
    }

    @Override
    public String toString() {
        return "PreloadData(state=" + this.state + ", progress=" + this.progress + ")";
    }
}
