package com.telvilia.appbase.repository.sydatro.proto.json

import com.telvilia.net.request.entity.INetEntity

/**
 * 个人卡片
 *
 * @property animationType 动态动画类型
 * @property mediaUrl 动态动画链接
 */
data class PrivilegePersonalCard(
    val mediaUrl: String?,
    val animationType: Int
) : INetEntity
