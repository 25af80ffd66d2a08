/*
 * Response holding the multi-user game ranking entries; the list may be null and needs a check
 * before use.
 */
package com.telvilia.chatroom.repository.game.proto

import com.telvilia.net.request.entity.INetEntity

data class GetMultiUserGameRankTopsResult(
    val multipleUserGameRankUserInfos: List<MultipleUserGameRankUserInfo>?,
) : INetEntity
