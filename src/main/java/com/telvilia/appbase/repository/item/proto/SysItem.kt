package com.telvilia.appbase.repository.item.proto

import com.telvilia.appbase.repository.prop.proto.SysPropItem
import com.telvilia.net.request.entity.INetEntity

// 道具实体
data class SysItem(
    val id: Long,       // 道具 id
    val iconUrl: String?,
    val name: String?,  // 名称
    val price: Long,    // 钻石价格
    val subType: Int    // 道具子类型
) : INetEntity {
    /**
     * currencyType is always 1 here, matching SysItem's price being in diamonds.
     */
    fun convertToSysPropItem(): SysPropItem =
        SysPropItem(
            id = id,
            name = name,
            type = subType,
            price = price,
            currencyType = 1,
            iconUrl = iconUrl
        )
}
