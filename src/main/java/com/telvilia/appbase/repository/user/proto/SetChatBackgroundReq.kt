/*
 * Network request body carrying a target user id, a delete flag and an optional chat background
 * URL.
 */
package com.telvilia.appbase.repository.user.proto

import com.telvilia.net.request.entity.INetEntity

data class SetChatBackgroundReq(
    val targetUserId: Long,
    val deleteChatBackgroundUrl: Boolean,
    val chatBackgroundUrl: String?
) : INetEntity
