/*
 * One invitable user: every profile field except userId may be null, and invited is the only
 * mutable field.
 */
package com.telvilia.chatroom.repository.game.proto

import com.telvilia.net.request.entity.INetEntity

data class InviteGameUserInfo(
    val userId: Long,
    val nickName: String?,
    val faceImage: String?,
    val shortId: String?,
    val gameIconUrl: String?,
    var invited: Boolean,
) : INetEntity
