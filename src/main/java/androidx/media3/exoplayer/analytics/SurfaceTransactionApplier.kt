package androidx.media3.exoplayer.analytics

import android.view.AttachedSurfaceControl
import android.view.SurfaceControl

/** The app's surface helper (kept under this package name, not media3 code). */
object SurfaceTransactionApplier {
    /** Applies [transaction] with the next frame [surfaceControl] draws. */
    @JvmStatic
    fun applyOnDraw(surfaceControl: AttachedSurfaceControl, transaction: SurfaceControl.Transaction) {
        surfaceControl.applyTransactionOnDraw(transaction)
    }
}
