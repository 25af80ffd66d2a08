package com.telvilia.appbase.repository.item.proto

import com.telvilia.appbase.repository.prop.proto.UserPropItem
import com.telvilia.net.request.entity.INetEntity

/**
 * Network entity for an item a user holds; nullable text fields may arrive absent and are passed
 * on as null.
 */
data class SysUserItem(
    val count: Int,
    val id: Long,
    val itemId: Long,
    val itemType: Int,
    val itemName: String?,
    val itemIconUrl: String?,
    val itemSubType: Int,
    val expireIn: Long,
    val expireAt: Long,
    val expireType: Int,
    val extraJson: String?,
) : INetEntity {
    /**
     * Maps field for field into UserPropItem, renaming item to prop and the subtype to cardType; no
     * values are changed or defaulted.
     */
    fun convertToSysPropItem(): UserPropItem {
        return UserPropItem(
            id = id,
            propType = itemType,
            propId = itemId,
            propName = itemName,
            propIconUrl = itemIconUrl,
            expireIn = expireIn,
            expireAt = expireAt,
            expireType = expireType,
            count = count,
            cardType = itemSubType,
            extraJson = extraJson
        )
    }
}
