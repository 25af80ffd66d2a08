package androidx.media3.exoplayer.audio

import android.window.SurfaceSyncGroup

/** The app's surface sync helpers (kept under this package name, not media3 code). */
object SurfaceSyncGroupFactory {
    /** A new sync group for a video surface's next frame. */
    @JvmStatic
    fun newSyncGroup(): SurfaceSyncGroup = SurfaceSyncGroup("exo-sync-b-334901521")
}
