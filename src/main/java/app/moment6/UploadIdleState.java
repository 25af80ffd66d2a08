package app.moment6;

/**
 * Two distinct singleton markers with no fields; they compare by identity only.
 */
public final class UploadIdleState extends UploadState {
    public static final UploadIdleState IDLE = new UploadIdleState();
    public static final UploadIdleState PENDING = new UploadIdleState();
}
