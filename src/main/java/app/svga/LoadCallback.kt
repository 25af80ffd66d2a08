package app.svga

import android.os.Handler
import android.os.Looper
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

/**
 * Runs once [videoItem]'s resources are prepared after [parser] decoded it: hands the animation to
 * [callback] on the main thread. [kind] is the number of the site that built it (0: a decoded
 * stream).
 */
class LoadCallback(
    private val parser: SVGAParser,
    private val videoItem: SVGAVideoEntity,
    private val callback: SVGAParser.ParseCompletion,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        Handler(Looper.getMainLooper()).post { callback.k(videoItem) }
    }
}
