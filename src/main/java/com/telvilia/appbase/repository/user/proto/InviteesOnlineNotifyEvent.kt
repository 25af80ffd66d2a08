/*
 * Network entity for an invitee-online popup; popupType selects the kind, and every invitee field
 * and the message may be null.
 */
package com.telvilia.appbase.repository.user.proto

import com.telvilia.net.request.entity.INetEntity

data class InviteesOnlineNotifyEvent(
    val popupType: Int,
    val inviteeId: Long?,
    val inviteeFaceImage: String?,
    val inviteeNickName: String?,
    val inviteeGender: Int?,
    val inviteeInRoomId: String?,
    val message: String?,
) : INetEntity {
    /**
     * Named popup kinds numbered one to four, as compile-time constants.
     */
    companion object {
        const val TYPE_BOTH_ONLINE = 1
        const val TYPE_ONLY_INVITER_ONLINE = 2
        const val TYPE_INVITEE_USER_IN_ROOM = 3
        const val TYPE_TO_BECOME_FRIEND = 4
    }
}
