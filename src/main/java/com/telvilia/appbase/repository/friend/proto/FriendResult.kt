/*
 * Reply to a friend action, with a status byte and an optional limit and word.
 */
package com.telvilia.appbase.repository.friend.proto

import com.telvilia.net.request.entity.INetEntity

data class FriendResult(
    // 确认状态,status: 0-已发出未确认，1-已确认,2-已通过,3-已拒绝
    val friendStatus: Byte,
    val addFriendCountLimit: Int?,
    val sensitiveWord: String?,
) : INetEntity {
    companion object {
        /**
         * Confirmed status, per the field comment.
         */
        const val STATUS_CONFIRM: Byte = 1
    }
}
