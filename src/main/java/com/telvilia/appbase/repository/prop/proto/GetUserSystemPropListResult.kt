/*
 * Result entity with a user's prop items, renewal price packages, a discount and room background.
 */
package com.telvilia.appbase.repository.prop.proto

import com.telvilia.net.request.entity.INetEntity

data class GetUserSystemPropListResult(
    var userPropItems: List<UserPropItem>?,
    val renewPropPrices: List<PropPricePackage>?,
    val renewDisCount: Int,
    val defaultCustomRoomBackground: String?
) : INetEntity
