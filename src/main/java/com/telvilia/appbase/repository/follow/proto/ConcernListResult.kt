/*
 * Network entity wrapping a non-null list of FollowUser records.
 */
package com.telvilia.appbase.repository.follow.proto

import com.telvilia.net.request.entity.INetEntity

data class ConcernListResult(
    // 关注用户信息 list
    val users: List<FollowUser>
) : INetEntity
