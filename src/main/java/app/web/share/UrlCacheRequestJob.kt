/*
 * When launched as a suspend lambda, makes one shareRegionActivity call with url and key, a null
 * third argument and true.
 */
package app.web.share

import kotlinx.coroutines.CoroutineScope
import app.roomevent.request.RoomEventShareApi

class UrlCacheRequestJob(private val url: String, private val key: String) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(p1: CoroutineScope) {
    request()
  }


  suspend fun request() {
    RoomEventShareApi.shareRegionActivity(url, key, null, true)
  }

}
