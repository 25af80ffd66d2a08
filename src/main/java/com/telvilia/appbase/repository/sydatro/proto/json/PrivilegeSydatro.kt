package com.telvilia.appbase.repository.sydatro.proto.json

import com.telvilia.net.request.entity.INetEntity

/**
 * 贵族特权
 *
 * @property animationType 动画类型
 * @property iconUrl 静态图标
 * @property mediaUrl 动态动画链接
 */
data class PrivilegeSydatro(
    val iconUrl: String?,
    val mediaUrl: String?,
    val animationType: Int
) : INetEntity
