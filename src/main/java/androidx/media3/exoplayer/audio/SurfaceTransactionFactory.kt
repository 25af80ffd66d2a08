package androidx.media3.exoplayer.audio

import android.view.SurfaceControl

/** The app's surface transaction helper (kept under this package name, not media3 code). */
object SurfaceTransactionFactory {
    /** A new, empty surface transaction. */
    @JvmStatic
    fun newTransaction(): SurfaceControl.Transaction = SurfaceControl.Transaction()
}
