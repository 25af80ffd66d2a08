package com.telvilia.appbase.repository.family.proto

import com.telvilia.net.request.entity.INetEntity

/**
 * 家族成员操作返回结果
 */
class FamilyUserOperateResult : INetEntity {
    /**
     * 成员ID,用于操作家族成员的接口
     */
    val familyUserId: Long = 0L
}
