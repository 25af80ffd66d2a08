/*
 * Request that sends many UpdateUserGameInfo entries in one batched update call.
 */
package com.telvilia.appbase.repository.usergame.proto

import com.telvilia.net.request.entity.INetEntity

data class BatchUpdateUserGameInfoReq(
    val updateUserGameInfoList: List<UpdateUserGameInfo>,
) : INetEntity
