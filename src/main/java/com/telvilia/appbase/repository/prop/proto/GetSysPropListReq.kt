package com.telvilia.appbase.repository.prop.proto

import com.telvilia.net.request.entity.INetEntity

/**
 * 获取系统道具列表入参
 * @property propType 道具类型
 * @property freeType 免费/收费筛选类型
 * 枚举参照 [GetSysPropListReq.TYPE_FREE] 类似的常量
 */
data class GetSysPropListReq(
    val propType: Int,
    val freeType: Int = TYPE_ALL,
    val propAnimationTypes: List<Int>? = null
) : INetEntity {
    /**
     * Values for freeType; TYPE_ALL (3) is the default and requests both free and paid props.
     */
    companion object {
        const val TYPE_FREE: Int = 1
        const val TYPE_CHARGE: Int = 2
        const val TYPE_ALL: Int = 3
    }
}
