/*
 * Request entity holding one non-null Long targetUserId, compared by value as a data class.
 */
package com.telvilia.appbase.repository.user.proto

import com.telvilia.net.request.entity.INetEntity

data class GetChatBackgroundReq(
    val targetUserId: Long
) : INetEntity
