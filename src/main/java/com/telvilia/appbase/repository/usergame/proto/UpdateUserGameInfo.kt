/*
 * Editable fields of one user game entry, keyed by id, for an update.
 */
package com.telvilia.appbase.repository.usergame.proto

import com.telvilia.net.request.entity.INetEntity

data class UpdateUserGameInfo(
    val id: Long,
    val inGameId: String?,
    val inGameLevel: String?,
    val inGameUsername: String?,
    val screenshotUrl: String?,
    val sort: Int,
) : INetEntity
