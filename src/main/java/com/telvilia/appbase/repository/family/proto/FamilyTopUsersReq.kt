package com.telvilia.appbase.repository.family.proto

import com.telvilia.net.request.entity.INetEntity

/**
 * 获取当前家族前三
 */
data class FamilyTopUsersReq(
    /**
     * 家族ID
     */
    val familyId: Long,
) : INetEntity
