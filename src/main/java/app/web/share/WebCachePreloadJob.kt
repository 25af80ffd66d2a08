/*
 * Derives loadType when it is missing, then reports the dimensions.
 */
package app.web.share

import app.weburl.WebUrlFetcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 *
 * 根据缓存记录补全加载类型，再在主线程上报数据分析
 *
 */
class WebCachePreloadJob(private val dimens: AnalyticsDimens) {

  suspend fun preload() {
    if (dimens.loadType == null) {
      // The value is 1 when the url's cache record exists with loadCompleted set, and 0 otherwise.
      dimens.loadType =
        if (WebUrlFetcher.webUrlStore.value.webCacheUrlDao()
            .queryByUrl(dimens.url)?.loadCompleted == true
        ) 1 else 0
    }
    // The database lookup runs on the caller's dispatcher. Only the report is moved to Main.
    withContext(Dispatchers.Main) {
      AnalyticsReportJob(dimens).report()
    }
  }
}
