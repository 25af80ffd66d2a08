/*
 * Reply to a privilege purchase, carrying only whether it succeeded.
 */
package com.telvilia.chatroom.repository.jaltarex.proto

import com.telvilia.net.request.entity.INetEntity

data class BuyJaltaRexPrivilegeResult(
    val success: Boolean,
) : INetEntity
