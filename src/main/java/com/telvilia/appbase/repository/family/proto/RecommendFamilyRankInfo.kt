/*
 * Describes one recommended family in a ranking page. The counts and rankNumber default to zero,
 * while the nullable fields have no defaults and must be passed. applying is the only var, so it
 * can change after construction.
 */
package com.telvilia.appbase.repository.family.proto

import com.telvilia.net.request.entity.INetEntity

import java.util.Date

data class RecommendFamilyRankInfo(

    /**
     * 人数上限
     */
    val allowMembersCount: Int = 0,

    /**
     * 家族创建时间
     */
    val createDate: Date?,

    /**
     * 家族头像
     */
    val iconUrl: String?,

    /**
     * 家族ID
     */
    val id: Long?,

    /**
     * 成员人数
     */
    val membersCount: Int = 0,

    /**
     * 家族名称
     */
    val name: String?,

    /**
     * 排行
     */
    val rankNumber: Int = 0,

    /**
     * 家族公告
     */
    val announcement: String?,

    /**
     * 等级
     */
    val level: Int?,

    /**
     * 申请加入中
     */
    var applying: Boolean = false

) : INetEntity
