/*
 * Holds width, height, duration and orientation of a media item and renders them in toString. The
 * videoThumbnail slot in that text always reads null, because a null string is appended there.
 */
package media;

public final class MediaExtraInfo {
    public int width;
    public int height;
    public long duration;
    public String orientation;

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("MediaExtraInfo{videoThumbnail='");
        sb.append((String) null);
        sb.append("', width=");
        sb.append(this.width);
        sb.append(", height=");
        sb.append(this.height);
        sb.append(", duration=");
        sb.append(this.duration);
        sb.append(", orientation='");
        return androidx.privacysandbox.ads.adservices.java.internal.a_2.f(sb, this.orientation, "'}");
    }
}
