package yh

import android.os.Handler
import android.os.Looper
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

/**
 * Run once a parsed animation's resources are prepared: hands [video] to
 * [callback] on the main thread.
 */
class VideoReadyCallback(
    @JvmField val parser: SVGAParser,
    @JvmField val video: SVGAVideoEntity,
    @JvmField val callback: SVGAParser.ParseCompletion,
    @JvmField val kind: Int,
) : () -> Unit {
    override fun invoke() {
        Handler(Looper.getMainLooper()).post { callback.k(video) }
    }
}
