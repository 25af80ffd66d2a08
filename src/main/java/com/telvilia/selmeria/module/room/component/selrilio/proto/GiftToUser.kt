/*
 * One recipient of a gift: id, avatar, nickname and levels, each of which may be null.
 */
package com.telvilia.selmeria.module.room.component.selrilio.proto

import com.telvilia.net.request.entity.INetEntity as ProtoEntity

data class GiftToUser(
    val id: Long?,
    val faceImage: String?,
    val nickName: String?,
    val level: Int?,
    val wealthLevel: Int?
) : ProtoEntity
