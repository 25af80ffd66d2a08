package com.telvilia.selmeria.module.room.component.member.svip

/** The room's SVIP user list, named as its listener's callers name it. */
class RoomSVipUserListAdapter {
    /** The list's item listener: the listener type the list declares (`RoomSVipUserListAdapter$ItemListener`). */
    interface ItemListener : `RoomSVipUserListAdapter$ItemListener`
}
