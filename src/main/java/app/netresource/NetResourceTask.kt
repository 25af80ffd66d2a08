package app.netresource

/**
 * One network resource (an effect or media file) to fetch ahead of use: [url] is saved at [filePath]. Built only for
 * a resource that is not on disk yet.
 */
data class NetResourceTask(val url: String, val filePath: String)
