package com.telvilia.chatroom.repository.`fun`.proto

import com.telvilia.net.request.entity.INetEntity

/**
 * @see [DrawFunReq] 猜大小玩法
 */
internal data class DrawFunResult(
    /** 是否成功 */
    val success: Boolean,
) : INetEntity
