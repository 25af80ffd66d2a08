package com.telvilia.selmeria.module.room.component.selrilio.proto

import app.core.base.data.proto.ProtoEntity

/**
 * One receiver of a gift; every field may be null.
 */
data class GiftToUser(
    val id: Long?,
    val faceImage: String?,
    val nickName: String?,
    val level: Int?,
    val wealthLevel: Int?
) : ProtoEntity
