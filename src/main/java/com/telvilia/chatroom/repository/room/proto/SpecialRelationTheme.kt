/*
 * Holds a relation's type and level, plus relationText, which may be null.
 */
package com.telvilia.chatroom.repository.room.proto

import com.telvilia.net.request.entity.INetEntity

data class SpecialRelationTheme(
    val relationType: Int,
    val relationLevel: Int,
    val relationText: String?
) : INetEntity
