package com.telvilia.appbase.repository.family.proto

import com.telvilia.net.request.entity.INetEntity

/**
 * 家族等级信息
 */
class FamilyLevel : INetEntity {

    /**
     * 等级ID
     */
    val id: Long? = null

    /**
     * 家族等级系列
     */
    val levelSeries: Int? = null

    /**
     * 同系列等级大小
     */
    val levelSeriesNumber: Int? = null

    /**
     * 家族系列下的等级序号，用于显示
     */
    val levelNumber: Int? = null

    /**
     * 系统等级贡献值开始值
     */
    val valueStart: Long? = null

    /**
     * 系统等级贡献值结束值
     */
    val valueEnd: Long? = null

    /**
     * 可设家族成员数
     */
    val allowMembersCount: Int? = null
}
