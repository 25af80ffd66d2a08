package com.telvilia.appbase.repository.sydatro.proto.json

import com.telvilia.net.request.entity.INetEntity

/**
 * 尊蓝特权
 *
 * @property level 等级
 * @property iconUrl 图标链接
 */
data class PrivilegeSVip(
    val iconUrl: String?,
    val level: Int
) : INetEntity
