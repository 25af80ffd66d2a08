/*
 * Request body choosing which type of privilege the list call returns.
 */
package com.telvilia.chatroom.repository.jaltarex.proto

import com.telvilia.net.request.entity.INetEntity

data class GetSystemPrivilegeListReq(
    /**
     * 特权type
     */
    val privilegeType: Int
) : INetEntity
