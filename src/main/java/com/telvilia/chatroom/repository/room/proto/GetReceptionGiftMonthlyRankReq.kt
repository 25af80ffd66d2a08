/*
 * Request pairing a String room id with an Int rank type.
 */
package com.telvilia.chatroom.repository.room.proto

import com.telvilia.net.request.entity.INetEntity

data class GetReceptionGiftMonthlyRankReq(

    // 房间ID
    val roomId: String,

    val receiveGiftRankType: Int

) : INetEntity {

    companion object {

        /**
         * The only named rank type; other Int values are not rejected here.
         */
        const val TYPE_ONE = 1
    }
}
