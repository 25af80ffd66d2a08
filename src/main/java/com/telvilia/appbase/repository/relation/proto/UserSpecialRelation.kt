/*
 * Models one special relation with another user: level progress, headwear and effect resources,
 * and confirmation and upgrade flags. Fields such as userGender and relationType come from the
 * simple relation base, built here through its no-argument constructor.
 */
package com.telvilia.appbase.repository.relation.proto

import com.telvilia.appbase.repository.prop.proto.SimpleSysPropItem
import app.login.LocalUserRepository

/**
 * Generated equals, hashCode and copy cover only these constructor properties, not the inherited
 * base fields; sentNotConfirmed is the only mutable one.
 */
data class UserSpecialRelation(
    // 关系创建天数
    val relationCreateDays: Int,
    // 关系值
    val relationValue: Long,
    // 下一个关系等级的关系值
    val nextRelationLevelValue: Long,
    // 当前关系等级的开始关系值
    val startRelationLevelValue: Long,
    // 类型
    val showType: Int,
    // 关系等级
    val relationLevel: Int,
    // 关系佩戴头饰地址
    val relationHeadWearUrl: String?,
    // 关系头饰动画播放类型
    val relationHeadWearAnimationType: Int,
    // 关系头饰渲染设置
    val relationHeadWearRenderSettings: String?,
    // 所有关系荣誉类型累计获得数量
    val honorAccumulativeGainCount: Int,
    // 关系在房间使用的地址（towards不是对自己发）
    val relationSpecialEffectsUrl: String?,
    // 待确认的关系，如果是待确认的，那么下面这些参数值是没有的，包括亲密度条等
    val toBeConfirmedRelation: Boolean,
    // 屏蔽改关系
    val shieldRelation: Boolean,
    // 用户商品关系道具
    val userSpecialRelationProps: List<SimpleSysPropItem>,
    // cd中(是否发送了关系升级，但是对方未回复)
    var sentNotConfirmed: Boolean,
    // cp
    val shortId: String?,
    // 是否可升级
    val canUpgrade: Boolean,
    // 升级密匙（升级、同意、拒绝）
    val externalBizId: String?,
    // 关系炫彩气泡
    val itemUrl: String?,

    // 被对方拒绝后的开关 ： null： 无状态， 1： 可以申请， 0： 不可以申请
    val cpUpgradeState: Int?,
) : UserSpecialRelationSimple() {

    fun calcPercent(): Int{
        // Progress is relationValue as a truncated share of nextRelationLevelValue, not offset by
        // startRelationLevelValue: 250 of 1000 gives 25. A zero or negative target returns -1.
        return if (nextRelationLevelValue <= 0){
            -1
        }else{
            (relationValue.toDouble() / nextRelationLevelValue.toDouble() * 100.0).toInt()
        }
    }
    fun haveSameGender(): Boolean{
        // False when no user is logged in; otherwise compares that user's gender with the Byte
        // userGender widened to Int.
        val currentUser = LocalUserRepository.currentUser
        return currentUser != null && currentUser.gender == userGender.toInt()
    }

    override fun toString(): String {
        return "UserSpecialRelation(relationCreateDays=$relationCreateDays, relationValue=$relationValue, showType=$showType, relationType=$relationType)"
    }
}
