/*
 * Request body that names a room and a target user for admin assignment; setSuperAdmin picks the
 * admin kind.
 */
package com.telvilia.chatroom.repository.room.proto

import com.telvilia.net.request.entity.INetEntity

/**
 * targetUserId and newVersion are var, so callers can change them after construction; newVersion
 * is true unless passed.
 */
data class SetAdminReq(val roomId: String, var targetUserId: Long, val setSuperAdmin: Boolean, var newVersion: Boolean = true) :
    INetEntity {
    override fun toString(): String {
        return "SetAdminReq(roomId=$roomId, targetUserId=$targetUserId, setSuperAdmin=$setSuperAdmin, newVersion=$newVersion)"
    }
}
