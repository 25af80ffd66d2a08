/*
 * Result of topConversation: a success flag and a topLimitCount the server may leave null.
 */
package com.telvilia.appbase.repository.im.proto

import com.telvilia.net.request.entity.INetEntity

data class TopConversationResult(
    val success: Boolean,
    val topLimitCount: Int?
) : INetEntity
