/*
 * Describes a room's level, its icon and contribution values.
 */
package com.telvilia.chatroom.repository.room.proto

import com.telvilia.net.request.entity.INetEntity

/**
 * Only iconUrl has no default, so callers must always pass it, even as null.
 */
data class GetRoomLevelInfoResult(
    /**
     * 房间等级
     */
    var roomLevel: Int = 0,

    /**
     * 等级对应的图标
     */
    var iconUrl: String?,

    /**
     * 等级从用户的贡献值
     */
    var contributeValue: Long = 0,


    /**
     * 当前等级开始的贡献值
     */
    val currentLevelStartContributeValue: Long = 0,


    var upgradeNeedContributeValue: Long=0,
) : INetEntity
