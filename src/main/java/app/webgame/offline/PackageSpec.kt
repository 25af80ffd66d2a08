package app.webgame.offline

/**
 * 单个离线包规格
 */
data class PackageSpec(
    val packageId: Long,
    val version: String,
    val packageUrl: String,
    val urlPathPrefix: String,
    val entry: String = "index.html",
    val priority: Int,
    val host: String?,
    val resourcePackageEnabled: Boolean = true,
)
