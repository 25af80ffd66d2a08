/*
 * One ranked user's network entity; only roomId is nullable, so it alone may be absent.
 */
package com.telvilia.appbase.repository.rank.proto

import com.telvilia.net.request.entity.INetEntity

data class MedalRankUserInfo(
    var count: Int,
    var faceImage: String,
    var name: String,
    var updateTimestamp: Long,
    var userId: Long,
    var roomId: String?,
    var live: Boolean
) : INetEntity
