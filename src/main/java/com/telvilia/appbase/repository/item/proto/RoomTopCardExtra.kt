package com.telvilia.appbase.repository.item.proto

import com.telvilia.net.request.entity.INetEntity

/**
 * 排名置顶卡 extra值类型
 */
data class RoomTopCardExtra(
    val score: Int
) : INetEntity
