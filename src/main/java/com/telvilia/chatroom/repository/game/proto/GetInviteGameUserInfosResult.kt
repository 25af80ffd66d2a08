/*
 * Response listing invitable users; the list is nullable, so callers must handle a missing value.
 */
package com.telvilia.chatroom.repository.game.proto

import com.telvilia.net.request.entity.INetEntity

data class GetInviteGameUserInfosResult(
    val inviteGameUserInfos: List<InviteGameUserInfo>?,
) : INetEntity
