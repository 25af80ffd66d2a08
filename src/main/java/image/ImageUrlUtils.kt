package image

import app.media3.RedirectResolver

/**
 * Image addresses as the app loads them: a system or user image host is swapped for the host the
 * server currently hands out; other addresses pass unchanged.
 */
object ImageUrlUtils {
    @JvmStatic
    fun toImageUrl(url: String?): String? = RedirectResolver.rewriteImageUrl(url)

    /** The same rewrite, for head images (avatars). */
    @JvmStatic
    fun getImageUrlH(url: String?): String? = RedirectResolver.rewriteImageUrl(url)
}
