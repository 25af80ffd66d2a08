/*
 * Result with a nullable list of ReceptionGiftRankInfo and an optional gift icon URL.
 */
package com.telvilia.chatroom.repository.room.proto

import com.telvilia.net.request.entity.INetEntity

data class GetReceptionGiftMonthlyRankResult(

    val receptionGiftRankInfos: List<ReceptionGiftRankInfo>?,

    val giftIconUrl: String?

) : INetEntity
