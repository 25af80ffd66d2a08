/*
 * Result entity holding one non-null Boolean coinSellerAllowAutoAddAsFriend, compared by value.
 */
package com.telvilia.appbase.repository.user.proto

import com.telvilia.net.request.entity.INetEntity

data class GetCoinSellerAllowAutoAddAsFriendResult(
    val coinSellerAllowAutoAddAsFriend: Boolean
) : INetEntity
