/*
 * Logs every dimension of an AnalyticsDimens at debug level, then sends a web_view_load_speed
 * analytics event. The event holds the url and each non-null timing or load type under a fixed
 * key.
 */
package app.web.share

import app.ui.dispatch3.AnalyticsEvent
import app.log.LogUtil

/**
 *
 * 将数据分析任务进行上报
 *
 */
class AnalyticsReportJob(private val dimens: AnalyticsDimens) {

  fun report() {
    with(dimens) {
      val string =
        "url:" + url + ", timePercent30:" + timePercent30 + ", timePercent50:" + timePercent50 + ", timePercent80:" +
          timePercent80 + ", timePercent100:" + timePercent100 + ", timeClose:" + timeClosed + ", loadType:" +
          loadType + ", fileBytes:" + fileBytes + ", "
      LogUtil.debug("VgoWebView", "[Analytics] " + string)
      AnalyticsEvent("web_view_load_speed", 7).apply {
        putString("url", url.split("?").first())
        // Null values add no key. fileBytes appears only in the log line.
        timePercent30?.let { putLong(it, "pInt1") }
        timePercent50?.let { putLong(it, "pInt2") }
        timePercent80?.let { putLong(it, "pInt3") }
        timePercent100?.let { putLong(it, "time") }
        timeClosed?.let { putLong(it, "pInt0") }
        loadType?.let { putString("type", it.toString()) }
      }.report()
    }
  }
}
