/*
 * Request carrying an optional country region code; toString prints a null code as the word null.
 */
package com.telvilia.chatroom.repository.room.proto

import com.telvilia.net.request.entity.INetEntity

data class GetRecommendRoomListReq(

    val countryRegionCode: String?

) : INetEntity {

    override fun toString(): String {
        return "GetRecommendRoomListReq(countryRegionCode=$countryRegionCode)"
    }
}
