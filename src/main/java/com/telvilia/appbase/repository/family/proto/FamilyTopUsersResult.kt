package com.telvilia.appbase.repository.family.proto

import com.telvilia.appbase.repository.user.proto.SimpleUser
import com.telvilia.net.request.entity.INetEntity

/**
 * 获取当前家族前三
 */
data class FamilyTopUsersResult(
    /**
     * 家族前三用户信息
     */
    val topUsers: List<SimpleUser>?,
) : INetEntity
