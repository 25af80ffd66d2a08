package app.webcache

import android.window.SurfaceSyncGroup

/** Holds the sync group that ties a video surface's next frame to its window's draw. */
class SurfaceSyncHelper {
    var syncGroup: SurfaceSyncGroup? = null
}
