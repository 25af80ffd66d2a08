package com.telvilia.chatroom.repository.roommember.proto

import com.telvilia.net.request.entity.INetEntity

/**
 * One row of a room's member list. admin and superAdmin are mutable so a role change updates the
 * held row in place; showExtraInfo is the list's local choice to show the member's extra info.
 */
data class RoomSimpleMember(
    val userId: Long,
    val shortId: String,
    @set:JvmName("assignAdmin") var admin: Boolean,
    @set:JvmName("assignSuperAdmin") var superAdmin: Boolean,
    val member: Boolean,
    var showExtraInfo: Boolean = false,
    val userName: String? = null,
    val userFace: String? = null,
) : INetEntity {
    /** Role setters in the form the member-list callbacks call them. */
    fun setAdmin(admin: Boolean) {
        this.admin = admin
    }

    fun setSuperAdmin(superAdmin: Boolean) {
        this.superAdmin = superAdmin
    }
}
