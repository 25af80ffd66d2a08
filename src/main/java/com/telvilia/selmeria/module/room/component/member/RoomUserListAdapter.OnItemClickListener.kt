/*
 * Declares RoomUserListAdapter$OnItemClickListener as an empty interface with no methods.
 */
package com.telvilia.selmeria.module.room.component.member

interface `RoomUserListAdapter$OnItemClickListener`
