/*
 * Describes one user's standing in a room calculator, with a derived compact score label.
 */
package com.telvilia.chatroom.repository.`fun`.proto.calculator

import app.util2.AppUtils
import com.telvilia.net.request.entity.INetEntity

data class RoomCalculatorUser(
    val faceImage: String,
    val id: Long,
    val level: Int,
    val nickName: String,
    val score: Long,
    val shortId: String,
    val wealthLevel: Int,
    val teamNum:Int
) : INetEntity {
    /**
     * Computed again from score on every read and not stored.
     */
    val scoreWithUnit: String
        get() = AppUtils.formatCompactCount(score)
}
