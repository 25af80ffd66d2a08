package com.telvilia.selmeria.module.room.component.member.task

/**
 * Click listener type for the member task adapter.
 */
interface `RoomMemberTaskAdapter$OnItemClickListener`
