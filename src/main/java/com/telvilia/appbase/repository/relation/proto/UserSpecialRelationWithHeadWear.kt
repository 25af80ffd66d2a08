/*
 * Relation variant holding the in-use headwear, its animation type and render settings, and the
 * room entry effect, on top of the default-built base fields.
 */
package com.telvilia.appbase.repository.relation.proto

data class UserSpecialRelationWithHeadWear(
    // 使用中的CP关系头饰
    val inUseHeadWearUrl: String?,
    // 动画播放类型
    val inUseHeadWearAnimationType: Int,
    // 渲染setting
    val inUseHeadWearRenderSettings: String,
    // 关系房间坐骑内进场播放动效地址
    val relationSpecialEffectsUrl: String?
) : UserSpecialRelationSimple()
