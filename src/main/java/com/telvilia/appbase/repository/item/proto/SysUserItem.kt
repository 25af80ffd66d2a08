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
     * Maps field for field into UserPropItem, renaming icon to image and expire to expired; no
     * values are changed or defaulted.
     */
    fun convertToSysPropItem(): UserPropItem {
        return UserPropItem(
            id = id,
            itemType = itemType,
            itemId = itemId,
            itemName = itemName,
            itemImage = itemIconUrl,
            expiredIn = expireIn,
            expiredAt = expireAt,
            expiredType = expireType,
            count = count,
            itemSubType = itemSubType,
            extraJson = extraJson
        )
    }
}
