/*
 * Carries a room calculator state event, optionally with its summary, as a network entity.
 */
package com.telvilia.chatroom.repository.`fun`.proto.calculator

import com.telvilia.net.request.entity.INetEntity

// 房间计算器状态事件
data class RoomCalculatorEvent(
    val roomId: String,
    val eventType: Int,//事件类型
    val operateUserId: Long?,//操作人id
    val operateUserName: String?,
    val operateUserShortId: String?,
    val serverTimestamp: Long,
    val roomCalculatorSummary: RoomCalculatorSummary? = null
) : INetEntity {
    /**
     * True only for event type 10 with a known operator id.
     */
    val isEndedByUser: Boolean get() = eventType == 10 && operateUserId != null
}
