package androidx.media3.exoplayer.audio;

import java.util.concurrent.ExecutorService;

/**
 * State shared by the app's audio sinks: the lock that guards the count of audio
 * track releases still running and the executor that runs them.
 */
public final class AudioTrackReleaseState {
    /** Guards {@link #pendingReleaseCount} and {@link #releaseExecutor}. */
    public static final Object releaseExecutorLock = new Object();
    /** Runs the pending releases; shut down and cleared when the last one ends. */
    @androidx.annotation.Nullable
    public static ExecutorService releaseExecutor;
    /** Releases still running. */
    public static int pendingReleaseCount;
}
