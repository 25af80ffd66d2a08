package com.telvilia.chatroom.repository.jallavio.proto

import com.telvilia.net.request.entity.INetEntity

/**
 * 获取猜拳游戏配置
 *
 * @property fingerGuessingGameGifts 礼物
 */
data class GetJallaVioConfigResult(
    val fingerGuessingGameGifts: List<FingerGameGift>?
) : INetEntity
