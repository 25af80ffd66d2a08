/*
 * LRU cache of decoded SVGA animations in which every entry weighs the same. It also keeps load
 * statistics, which are reported once per five-minute window.
 */
package app.image

import android.util.LruCache
import com.opensource.svgaplayer.SVGAVideoEntity
import app.ui.dispatch3.AnalyticsEvent
import app.log.LogUtil

class SvgaDecodedCache(maxSize: Int) : LruCache<String, SVGAVideoEntity>(maxSize) {

    var cacheMaxSize = maxSize

    /**
     * 对于当前item，消费的Mem
     */
    override fun sizeOf(key: String, value: SVGAVideoEntity): Int {
        // With a fixed weight the cache holds maxSize / 500 entries. For example, a max size of
        // 5000 keeps 10 entries, and the 11th put evicts the least recently used one.
        return 500
    }

    /**
     * 当LruCache内有数据被移除时触发
     */
    override fun entryRemoved(
        evicted: Boolean,
        key: String,
        oldValue: SVGAVideoEntity,
        newValue: SVGAVideoEntity?
    ) {
        super.entryRemoved(evicted, key, oldValue, newValue)
        LogUtil.debug("SvgaDecodedCache", "new size. ${size()}")
    }

    companion object {
        var instance: SvgaDecodedCache? = null
    }

    private val filePaths = ArrayList<String>()
    private var windowStartTime = 0L
    private var preloadCount = 0
    private var duplicateCount = 0

    fun clearAll() {
        LogUtil.debug("SvgaDecodedCache", "clear. clear all resource")
        evictAll()
        // Also forgets the seen paths, so the next load of any path counts as new.
        filePaths.clear()
    }

    @Synchronized
    fun recordLoad(filePath: String, isPreload: Boolean) {

        // 初始化窗口时间
        if (windowStartTime == 0L) {
            windowStartTime = System.currentTimeMillis()
        }

        if (isPreload) {
            // 统计预加载次数
            preloadCount++
        } else {
            // 统计真实加载 + 重复检测
            if (filePaths.contains(filePath)) {
                duplicateCount++
            } else {
                filePaths.add(filePath)
            }
        }

        // 满5分钟埋点
        val currentTime = System.currentTimeMillis()
        // Checked only when a load is recorded, so a window lasts at least 300000 ms and ends at
        // the first load after that.
        if (currentTime - windowStartTime >= 5 * 60 * 1000) {
            // 上报
            val eventName = "svga_match_cache"
            val event = AnalyticsEvent(eventName, 7)
            event.putInt(preloadCount, "value")
            event.putInt(duplicateCount, "quantity")
            event.report()
            // 重置统计
            preloadCount = 0
            duplicateCount = 0
            // 重启新窗口
            windowStartTime = currentTime
        }
    }
}
