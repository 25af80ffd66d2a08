package com.telvilia.appbase.repository.prop.proto

import com.telvilia.net.request.entity.INetEntity

/**
 * 获取系统道具列表结果
 * @property propItems 系统道具列表
 */
data class GetSysPropListResult(
    var propItems: List<SysPropItem>,
    val defaultRoomBackground: String?
) : INetEntity
