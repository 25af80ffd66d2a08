package androidx.media3.exoplayer.audio;

import java.util.concurrent.ExecutorService;

/**
 * State shared by the app's audio sinks: the lock that guards the count of audio
 * track releases still running and the executor that runs them.
 */
public final class AudioTrackReleaseState {
    /** Guards {@link #q0} and {@link #p0}. */
    public static final Object o0 = new Object();
    /** Runs the pending releases; shut down and cleared when the last one ends. */
    @androidx.annotation.Nullable
    public static ExecutorService p0;
    /** Releases still running. */
    public static int q0;
}
