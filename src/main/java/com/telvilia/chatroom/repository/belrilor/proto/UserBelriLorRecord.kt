/*
 * Immutable record of a gift sent in a room; every field is nullable and only awardCoins defaults,
 * to zero, when omitted.
 */
package com.telvilia.chatroom.repository.belrilor.proto

import com.telvilia.net.request.entity.INetEntity
import java.util.Date

data class UserBelriLorRecord(

    val awardCoins: Long? = 0L,

    val giftIconUrl: String?,

    val giftName: String?,

    val giftPrice: Long?,

    val id: Long?,

    val roomId: String?,

    val sendDate: Date?,

    val sendType: Int?,

    val toUserId: Long?,

    val toUserShortId: String?,

    val toUserNickName: String?,

    val toUserCount: Long?,

    val userId: Long?,

    val delta: Long?
) : INetEntity
