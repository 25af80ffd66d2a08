/*
 * Network record joining a user's profile and level fields with prize, game and price data; names
 * and URLs are nullable, numeric fields are not.
 */
package com.telvilia.appbase.repository.rank.proto

import com.telvilia.net.request.entity.INetEntity

data class LorneNoListData(
    val id: Long,
    val userId: Long,
    val userFaceImg: String?,
    val userNickName: String?,
    val wealthLevel: Int,
    val superSydatroLevelIconUrl: String?,
    val superSydatroLevel: Int,
    val prizeIconUrl: String?,
    val price: Long,
    val gameIconUrl: String?,
    val sydatroLevelIconUrl: String?,
    val timestamp: Long,
    val type: Int,
    val staticUrl: String?
) : INetEntity
