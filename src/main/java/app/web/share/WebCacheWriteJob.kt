/*
 * Inserts a WebCacheUrl row when the url has none, or when its row is incomplete and force is
 * true. A completed row is never rewritten.
 */
package app.web.share

import app.ads.WebCacheUrl
import app.weburl.WebUrlFetcher

/**
 *
 * 写入Web缓存到数据库
 *
 */
class WebCacheWriteJob(private val url: String, private val force: Boolean) {

  fun write() {
    val cached = WebUrlFetcher.webUrlStore.value.webCacheUrlDao().queryByUrl(url)
    if (cached == null || !cached.loadCompleted && force) {
      WebUrlFetcher.webUrlStore.value.webCacheUrlDao().insert(WebCacheUrl(url, force))
    }
  }
}
