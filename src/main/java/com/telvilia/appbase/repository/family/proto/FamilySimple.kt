package com.telvilia.appbase.repository.family.proto

import com.telvilia.net.request.entity.INetEntity

/**
 * 家族信息
 */
data class FamilySimple(
    /**
     * 家族id
     */
    val id: Long,
    /**
     * 家族图标
     */
    val iconUrl: String?,
    /**
     * 家族名字
     */
    val name: String?,
    /**
     * 家族靓号
     */
    val shortId: String?,
    /**
     * 家族成员数
     */
    val membersCount: Int,
    /**
     * 可设家族成员数
     */
    val allowMembersCount: Int,
    /**
     * 家族等级
     */
    val level: Int,
) : INetEntity
