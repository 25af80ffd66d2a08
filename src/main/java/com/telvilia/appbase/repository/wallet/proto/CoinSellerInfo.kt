/*
 * Carries a coin seller's profile from the network, and its optional fields default to null or
 * false when omitted.
 */
package com.telvilia.appbase.repository.wallet.proto

import com.telvilia.net.request.entity.INetEntity
import java.io.Serializable

data class CoinSellerInfo(
    val userId: Long,
    val nickName: String,
    val faceImage: String,
    val shortId: String? = null,
    val last30DaysIssueCoins: String? = null,
    val myFriend: Boolean = false,
): INetEntity, Serializable
