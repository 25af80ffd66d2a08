package yh

import android.os.Handler
import android.os.Looper

/**
 * Run once a parsed animation's resources are prepared (scrambled name): hands [video] to
 * [callback] on the main thread.
 */
class g_2(
    @JvmField val parser: h_2,
    @JvmField val video: m_2,
    @JvmField val callback: n9.f_2,
    @JvmField val kind: Int,
) : () -> Unit {
    override fun invoke() {
        Handler(Looper.getMainLooper()).post { callback.k(video) }
    }
}
