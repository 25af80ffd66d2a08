package app.moment6;

/**
 * Distinct singleton markers with no fields; they compare by identity only. SUCCESS is the state
 * after a publish finished.
 */
public final class UploadIdleState extends UploadState {
    public static final UploadIdleState IDLE = new UploadIdleState();
    public static final UploadIdleState PENDING = new UploadIdleState();
    public static final UploadIdleState SUCCESS = new UploadIdleState();
}
