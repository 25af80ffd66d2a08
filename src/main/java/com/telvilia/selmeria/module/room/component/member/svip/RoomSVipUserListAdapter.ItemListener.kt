package com.telvilia.selmeria.module.room.component.member.svip

/**
 * Item listener type for the SVIP user list adapter.
 */
interface `RoomSVipUserListAdapter$ItemListener`
