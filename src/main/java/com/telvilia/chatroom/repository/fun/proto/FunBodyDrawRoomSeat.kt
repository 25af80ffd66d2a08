/*
 * Holds an index plus optional shortId and nickName, so readers must handle missing user data.
 */
package com.telvilia.chatroom.repository.`fun`.proto

// 抽取麦位互选结果通知消息
data class FunBodyDrawRoomSeat(
    /** 下标 */
    val index: Int,
    /** 用户shortId */
    val shortId: String?,
    /** 用户名 */
    val nickName: String?,
) : IFunBody {

    override val messageTag: Any
        get() = this

    /**
     * Uses 23, unlike the dice and big-or-small bodies, which both use 9.
     */
    override val messageType: Int
        get() = 23
}
