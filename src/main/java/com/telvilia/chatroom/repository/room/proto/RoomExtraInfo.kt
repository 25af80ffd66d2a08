/*
 * Extra room details; familyInfo is nullable, so callers must handle null.
 */
package com.telvilia.chatroom.repository.room.proto

import com.telvilia.appbase.repository.family.proto.SimpleFamilyInfo
import com.telvilia.net.request.entity.INetEntity

data class RoomExtraInfo(
    val familyInfo: SimpleFamilyInfo?
) : INetEntity
