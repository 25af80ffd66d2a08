package com.telvilia.chatroom.repository.`fun`.proto

import com.telvilia.net.request.entity.INetEntity

/**
 * @see [DiceFunReq] 骰子玩法
 */
data class DiceFunResult(
    /** 是否成功 */
    val success: Boolean,
) : INetEntity
