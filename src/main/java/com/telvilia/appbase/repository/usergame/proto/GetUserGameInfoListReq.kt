/*
 * Request for a user's game entries; targetUserId may be null.
 */
package com.telvilia.appbase.repository.usergame.proto

import com.telvilia.net.request.entity.INetEntity

data class GetUserGameInfoListReq(
    val targetUserId: Long?,
) : INetEntity
