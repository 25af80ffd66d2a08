/*
 * Request body adding one user game entry; the in-game ID, level, username and screenshot may be
 * null.
 */
package com.telvilia.appbase.repository.usergame.proto

import com.telvilia.net.request.entity.INetEntity

data class AddUserGameInfoReq(
    val gameDefinitionId: Long,
    val inGameId: String?,
    val inGameLevel: String?,
    val inGameUsername: String?,
    val screenshotUrl: String?,
    val sort: Int,
) : INetEntity
