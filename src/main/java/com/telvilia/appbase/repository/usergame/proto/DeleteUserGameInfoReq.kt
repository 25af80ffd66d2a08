/*
 * Request that deletes one user game entry, chosen by its id.
 */
package com.telvilia.appbase.repository.usergame.proto

import com.telvilia.net.request.entity.INetEntity

data class DeleteUserGameInfoReq(
    val id: Long,
) : INetEntity
