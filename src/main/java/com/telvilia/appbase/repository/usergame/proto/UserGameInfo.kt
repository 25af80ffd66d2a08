/*
 * Full user game entry: the game's definition id, icon and name, the owner's userId, sort order
 * and nullable in-game fields.
 */
package com.telvilia.appbase.repository.usergame.proto

import android.os.Parcelable

import com.telvilia.net.request.entity.INetEntity

import kotlinx.parcelize.Parcelize

@Parcelize
data class UserGameInfo(
    val gameDefinitionId: Long,
    val gameIconUrl: String,
    val gameName: String,
    val id: Long,
    val inGameId: String?,
    val inGameLevel: String?,
    val inGameUsername: String?,
    val screenshotUrl: String?,
    val sort: Int,
    val userId: Long,
) : INetEntity, Parcelable
