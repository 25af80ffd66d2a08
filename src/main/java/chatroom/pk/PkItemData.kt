package chatroom.pk

import com.telvilia.chatroom.repository.pk.proto.PkSummary

/**
 * 数据 - PK Item
 * [tagName] 标签名
 * [PkSummary] PK 摘要
 * [isWaiting] 等待中的 PK
 */
data class PkItemData(
    /**
     * 标签名
     */
    val tagName: String?,
    /**
     * PK 摘要
     */
    val PkSummary: PkSummary?,
    /**
     * 等待中的 PK
     */
    val isWaiting: Boolean,
    /**
     * 序号
     */
    val index: Int
) {
    /**
     * A header row has no summary, is not waiting, and has index 0.
     */
    constructor(tagName: String?) : this(tagName, null, false, 0)
}
