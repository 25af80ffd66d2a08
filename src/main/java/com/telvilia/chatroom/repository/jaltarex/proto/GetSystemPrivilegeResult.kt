/*
 * Reply holding the privilege list, which is nullable, so readers must handle null.
 */
package com.telvilia.chatroom.repository.jaltarex.proto

import com.telvilia.net.request.entity.INetEntity

data class GetSystemPrivilegeResult(
    /**
     * 特权列表
     */
    val privileges: List<PrivilegeModel>?
) : INetEntity
