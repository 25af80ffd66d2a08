/*
 * Immutable INetEntity value for one ranked user; only userId and winRound are non-nullable.
 */
package com.telvilia.chatroom.repository.game.proto

import com.telvilia.net.request.entity.INetEntity

data class MultipleUserGameRankUserInfo(
    val userId: Long,
    val nickName: String?,
    val shortId: String?,
    val faceImage: String?,
    val winRound: Int
) : INetEntity
