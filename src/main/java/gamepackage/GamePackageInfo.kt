package gamepackage

/**
 * A downloaded game package as the package store keeps it: the game id, its version, where it was
 * downloaded from, the file name's md5, its size and when it was last used.
 */
class GamePackageInfo {
    @JvmField
    var mgId: Long = 0L

    @JvmField
    var version: String? = null

    @JvmField
    var url: String? = null

    @JvmField
    var fileNameMd5: String? = null

    @JvmField
    var totalSize: Int = 0

    @JvmField
    var lastUseTimestamp: Long = 0L
}
