package com.telvilia.appbase.repository.sydatro.proto.json

import com.telvilia.net.request.entity.INetEntity

/**
 * 送礼banner背景
 *
 * @property mediaUrl 动态动画链接
 */
data class PrivilegeRoomSendGiftBannerBG(
    val mediaUrl: String?,
    val newMediaUrl: String?
) : INetEntity
