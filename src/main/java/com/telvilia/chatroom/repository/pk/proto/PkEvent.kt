/*
 * Holds one PK event with optional summary, progress and top supporters, and derives the winner
 * for result events.
 */
package com.telvilia.chatroom.repository.pk.proto

import com.telvilia.appbase.repository.rank.proto.RankInfo
import com.telvilia.net.request.entity.INetEntity

data class PkEvent(
    val eventType: Byte,
    val pkSummary: PkSummary? = null,
    val pkProgress: PkProgress? = null,
    val pkId: Long = 0,
    val top3WinnerSupporters: List<RankInfo>?,
    val resultType: Int//结果展示子type，1:起pk的胜 2:起pk的负
) : INetEntity {
    val winner: PkUserInfo?
        get() {
        // Only event type 4 has a winner; resultType 1 picks the starter and any other value the
        // accepter, e.g. type 4 with resultType 2 gives acceptUserInfo.
        return if (eventType.toInt() == 4) {
            if (resultType == 1) {
                pkSummary?.startUserInfo
            } else {
                pkSummary?.acceptUserInfo
            }
        } else null
    }
}
