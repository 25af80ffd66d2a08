/*
 * Bundles a BelriLor with its room, user and UserBelriLorResult as one network entity.
 */
package com.telvilia.chatroom.repository.room.imnotify.proto

import com.telvilia.net.request.entity.INetEntity

/**
 * Every field except showInRoomMessage may be null, and showInRoomMessage defaults to false.
 */
data class BelriLorEvent(
    val belriLor: BelriLor?,
    val roomId: String?,
    val userId: Long?,
    val userBelriLorResult: UserBelriLorResult?,
    val showInRoomMessage: Boolean = false
) : INetEntity
