package svgadecode

import android.os.SystemClock
import app.image.ResultCallback
import app.log.LogUtil
import app.ui.dispatch3.AnalyticsEvent
import app.util3.PermissionScenario
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.telvilia.selmeria.module.common.SvgaNetView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.io.File

/**
 * Hears the decoding of a downloaded SVGA file for [view]. On success the animation is kept in the
 * decoded cache (when the view caches decodes) and started with the [listeners]; on failure the
 * view goes to status 6 (retryable), the file at [path] is deleted off the main thread and the
 * error is reported.
 */
class DecodeCompletion : SVGAParser.ParseCompletion {
    var view: SvgaNetView? = null
    var startTime: Long = 0L
    var path: String? = null
    var url: String? = null
    var listeners: ArrayList<ResultCallback>? = null

    override fun k(videoItem: SVGAVideoEntity) {
        val netView = view ?: return
        val costTime = SystemClock.elapsedRealtime() - startTime
        LogUtil.debug("SvgaNetView", "playSvga decodeFromInputStream success. status: ${netView.status}, costTime: $costTime")
        val key = path
        if (netView.enableDecodeCache && key != null) {
            PermissionScenario.getInstance().put(key, videoItem)
        }
        netView.startAnimation(videoItem, url, listeners)
    }

    override fun onError(error: Throwable?) {
        val svgaKey = path
        LogUtil.logError("SvgaNetView", "playSvga decodeFromInputStream error. delete the file, file:$svgaKey, error:${error?.message}")
        view?.let { SvgaNetView.updateStatus(it, 6) }
        if (svgaKey != null) {
            GlobalScope.launch(Dispatchers.IO) {
                File(svgaKey).delete()
            }
        }
        AnalyticsEvent("resource_play_error", 7).apply {
            putString("type", "4")
            putString("msg", "playSvga decodeFromInputStream error")
            putString("name", svgaKey?.substring(svgaKey.lastIndexOf("/") + 1))
        }.report()
    }
}
