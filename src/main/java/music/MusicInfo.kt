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
     * Unlike equals, artist is hashed too, so equal tracks with different artists hash
     * differently.
     */
    override fun hashCode(): Int {
        return (title.hashCode() * 31 + artist.hashCode()) * 31 + filePath.hashCode()
    }
}
