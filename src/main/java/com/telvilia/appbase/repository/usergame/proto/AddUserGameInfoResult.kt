/*
 * Response to the add request, carrying the new entry's id.
 */
package com.telvilia.appbase.repository.usergame.proto

import com.telvilia.net.request.entity.INetEntity

data class AddUserGameInfoResult(
    val id: Long,
) : INetEntity
