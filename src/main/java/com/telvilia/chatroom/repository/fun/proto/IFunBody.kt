/*
 * Fun message bodies expose a numeric type and a tag.
 */
package com.telvilia.chatroom.repository.`fun`.proto

import com.telvilia.net.request.entity.INetEntity

interface IFunBody : INetEntity {
    val messageType: Int
    val messageTag: Any
}
