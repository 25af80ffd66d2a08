/*
 * Carries a room id, a target user id and two independent boolean switches; only targetUserId can
 * be reassigned.
 */
package com.telvilia.chatroom.repository.room.proto

import com.telvilia.net.request.entity.INetEntity

data class DelAdminReq(
    val roomId: String,
    var targetUserId: Long,
    val removeMember: Boolean,
    val onlyRemoveSuperAdmin: Boolean
) : INetEntity
