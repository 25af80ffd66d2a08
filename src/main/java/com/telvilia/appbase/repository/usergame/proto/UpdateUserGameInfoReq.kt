/*
 * Wraps one UpdateUserGameInfo as the network request body.
 */
package com.telvilia.appbase.repository.usergame.proto

import com.telvilia.net.request.entity.INetEntity

data class UpdateUserGameInfoReq(
    val updateUserGameInfo: UpdateUserGameInfo
) : INetEntity
