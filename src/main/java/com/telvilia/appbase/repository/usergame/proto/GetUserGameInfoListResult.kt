/*
 * Response holding a user's UserGameInfo entries; the list may be null.
 */
package com.telvilia.appbase.repository.usergame.proto

import com.telvilia.net.request.entity.INetEntity

data class GetUserGameInfoListResult(
    val userGameInfoList: List<UserGameInfo>?,
) : INetEntity
