/*
 * Holds one tag's media URLs, version timestamp and target folder.
 */
package netresource.predownload

data class NetResourceSetTask(
    val mediaList: ArrayList<String>,
    val versionTimestamp: Long,
    val folderPath: String,
    val tag: String
)
