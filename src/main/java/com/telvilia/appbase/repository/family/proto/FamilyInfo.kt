package com.telvilia.appbase.repository.family.proto

import com.telvilia.appbase.repository.user.proto.SimpleUser
import com.telvilia.net.request.entity.INetEntity

/**
 * 家族详细数据
 */
class FamilyInfo : INetEntity {

    /**
     * 家族ID
     */
    val id: Long? = null

    /**
     * 家族靓号
     */
    val shortId: String? = null

    /**
     * 家族名称
     */
    val name: String? = null

    /**
     * 家族头像
     */
    val iconUrl: String? = null

    /**
     * 家族通告
     */
    val announcement: String? = null

    /**
     * 家族等级
     */
    val level: Int? = null

    /**
     * 家族成员数
     */
    val membersCount: Long? = null

    /**
     * 族长
     */
    val leaderUser: SimpleUser? = null

    /**
     * 贡献值
     */
    val contributionValue: Long? = null

    /**
     * 本月排名
     */
    val thisMonthRank: Int? = null

    /**
     * 上月排名
     */
    val lastMonthRank: Int? = null
}
