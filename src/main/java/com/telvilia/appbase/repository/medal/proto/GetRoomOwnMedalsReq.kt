/*
 * Request entity carrying a room id string, which may be null.
 */
package com.telvilia.appbase.repository.medal.proto

import com.telvilia.net.request.entity.INetEntity

data class GetRoomOwnMedalsReq(
    val roomId: String?
) : INetEntity
