/*
 * Response entity carrying a success flag and an optional limit count.
 */
package com.telvilia.appbase.repository.friend.proto

import com.telvilia.net.request.entity.INetEntity

data class TopFriendResult(
    val success: Boolean,
    val topLimitCount: Int?
) : INetEntity
