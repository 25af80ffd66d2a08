/*
 * Declares InvitableRoomUserAdapter$OnItemClickListener as an empty interface with no methods.
 */
package com.telvilia.selmeria.module.room.component.member.invite

interface `InvitableRoomUserAdapter$OnItemClickListener`
