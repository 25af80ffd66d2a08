package music

/**
 * 定义一个 MusicInfo 类，包含音乐标题、艺术家和文件路径
 */
data class MusicInfo(
    val title: String,
    val artist: String,
    val filePath: String,
    var isAdd: Boolean,
    @JvmField var isLike: Boolean,
    var likeTimestamp: Long,
    var manual: Boolean
) {
    /**
     * Equality uses only filePath and title, so artist and the mutable flags never affect it.
     */
    override fun equals(other: Any?): Boolean {
        if (other == null || other !is MusicInfo) return false
        return filePath == other.filePath && title == other.title
    }

    /**
     * Like equals, only title and filePath are hashed, so equal tracks with different artists hash
     * the same.
     */
    override fun hashCode(): Int {
        return title.hashCode() * 31 + filePath.hashCode()
    }
}
