/*
 * Holds an award, zero when not given, and a nullable list of results.
 */
package com.telvilia.chatroom.repository.room.imnotify.proto

import com.telvilia.net.request.entity.INetEntity

data class UserBelriLorResult(
    val award: Int = 0,
    val belriLorResults: List<BelriLorResult>?
) : INetEntity
