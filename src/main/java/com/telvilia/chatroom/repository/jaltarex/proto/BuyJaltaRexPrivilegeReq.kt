/*
 * Request body for buying a privilege: the number of days and the privilege id.
 */
package com.telvilia.chatroom.repository.jaltarex.proto

import com.telvilia.net.request.entity.INetEntity

data class BuyJaltaRexPrivilegeReq(
    val day: Int,
    val privilegeId: Long
) : INetEntity
