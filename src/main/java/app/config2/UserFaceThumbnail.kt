/*
 * Builds a thumbnail URL for a user avatar by appending a style suffix chosen from the requested
 * size. getImageThumbnailBySize checks the size against the thresholds in defaultStyles, smallest
 * first, and hands off to one of the withXxxStyle helpers. Each helper uses an override from
 * thumbnailStyles when one is set, and otherwise a built-in suffix. Because thumbnailStyles is
 * shared mutable state, filling it changes the result of every later call.
 */
package app.config2

import app.log.LogUtil
import com.telvilia.widget.widget.view.IThumbnailConfig

object UserFaceThumbnail : IThumbnailConfig {
    // 默认配置
    val defaultStyles = mapOf(
        "style_user_face_high" to 512,
        "style_user_face_clear" to 360,
        "style_user_face_middle" to 240,
        "style_user_face_small" to 160,
        "style_user_face_x_small" to 100
    )
    // 各尺寸对应的样式后缀，缺省时使用内置样式
    var thumbnailStyles: MutableMap<String, String> = HashMap()

    @JvmStatic
    fun getImageThumbnailBySize(size: Int, url: String): String {
        // A URL that already carries a style comes back unchanged, so a second suffix is never
        // stacked on it. A size of zero or less is logged and also returns the URL as is.
        if (url.contains("?x-oss-process=style")) {
            return url
        } else if (size <= 0) {
            val error = "getImageThumbnailBySize failed, invalid size: $size"
            LogUtil.logError("g", error)
            return url
        }
        // The first four checks use size times 0.95. For example, 100 becomes 95 and gets x-small
        // (below 100), 200 becomes 190 and gets middle (below 240), and 380 becomes 361, passes
        // clear (360), then reaches the high check.
        val dpBuff = size * 0.95f
        defaultStyles["style_user_face_x_small"]?.let {
            if (dpBuff < it) {
                LogUtil.debug("g", "getImageThumbnailBySize use xsmall ${withXSmallStyle(url)}")
                return withXSmallStyle(url)
            }
        }
        defaultStyles["style_user_face_small"]?.let {
            if (dpBuff < it) {
                LogUtil.debug("g", "getImageThumbnailBySize use small ${withSmallStyle(url)}")
                return withSmallStyle(url)
            }
        }
        defaultStyles["style_user_face_middle"]?.let {
            if (dpBuff < it) {
                LogUtil.debug("g", "getImageThumbnailBySize use middle ${withMiddleStyle(url)}")
                return withMiddleStyle(url)
            }
        }
        defaultStyles["style_user_face_clear"]?.let {
            if (dpBuff < it) {
                LogUtil.debug("g", "getImageThumbnailBySize use clear ${withClearStyle(url)}")
                return withClearStyle(url)
            }
        }
        // This check uses the unscaled size: 380 is below 512 and gets high, while 600 matches
        // nothing and returns the plain URL.
        defaultStyles["style_user_face_high"]?.let {
            if (size < it) {
                LogUtil.debug("g", "getImageThumbnailBySize use high ${withHighStyle(url)}")
                return withHighStyle(url)
            }
        }
        return url
    }

    @JvmStatic
    fun withXSmallStyle(url: String): String {
        // A blank URL is returned unchanged; otherwise the suffix is concatenated straight onto
        // the URL. The other four helpers follow the same rule with their own key.
        val style = thumbnailStyles["style_user_face_x_small"] ?: "?x-oss-process=style/userface-xs"
        return if (url.isBlank()) url else "$url$style"
    }

    @JvmStatic
    fun withSmallStyle(url: String): String {
        val style = thumbnailStyles["style_user_face_small"] ?: "?x-oss-process=style/userface-s"
        return if (url.isBlank()) url else "$url$style"
    }

    @JvmStatic
    fun withMiddleStyle(url: String): String {
        val style = thumbnailStyles["style_user_face_middle"] ?: "?x-oss-process=style/userface-m"
        return if (url.isBlank()) url else "$url$style"
    }

    @JvmStatic
    fun withClearStyle(url: String): String {
        val style = thumbnailStyles["style_user_face_clear"] ?: "?x-oss-process=style/userface"
        return if (url.isBlank()) url else "$url$style"
    }

    @JvmStatic
    fun withHighStyle(url: String): String {
        val style = thumbnailStyles["style_user_face_high"] ?: "?x-oss-process=style/userface-h"
        return if (url.isBlank()) url else "$url$style"
    }
}
