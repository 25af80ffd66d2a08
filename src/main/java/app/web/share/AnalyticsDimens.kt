package app.web.share

/**
 *
 * WebView数据分析维度
 *
 */
data class AnalyticsDimens(
    @JvmField val url: String,
    val timePercent30: Long?,
    val timePercent50: Long?,
    val timePercent80: Long?,
    val timePercent100: Long?,
    @JvmField var timeClosed: Long?,
    var loadType: Int?,
    val fileBytes: Long?
)
