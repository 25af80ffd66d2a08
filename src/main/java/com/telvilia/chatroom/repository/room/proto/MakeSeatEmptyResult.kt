package com.telvilia.chatroom.repository.room.proto

import com.telvilia.net.request.entity.INetEntity

/**
 * <p>描述：设置用户是观众，将其从麦位清空/p>
 *
 * @property success                 操作是否成功
 * */
data class MakeSeatEmptyResult(
    /**
     * <p>描述：操作是否成功</p>
     */
    val success: Boolean
) : INetEntity
