/*
 * Network entity naming a target user id and an optional, nullable room id.
 */
package com.telvilia.appbase.repository.follow.proto

import com.telvilia.net.request.entity.INetEntity

data class FollowReq(
    // 目标用户
    val targetUserId: Long,

    val roomId: String?,
) : INetEntity
