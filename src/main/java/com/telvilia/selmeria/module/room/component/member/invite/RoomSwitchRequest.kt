package com.telvilia.selmeria.module.room.component.member.invite

/**
 * The row callback of the invitable room users list (the adapter's callback): it carries the list
 * screen, whose view model sends the invites and counts those left.
 */
class RoomSwitchRequest(val fragment: InvitableRoomUserListFragment)
