/*
 * Carries room list query parameters as a network entity; index and version are var, so one
 * instance can be advanced between paged requests, while countryRegionCode and strategy stay
 * fixed.
 */
package com.telvilia.chatroom.repository.room.proto

import com.telvilia.net.request.entity.INetEntity

data class GetRoomListReq(
    var index: Int,
    var version: Long?,
    val countryRegionCode: String?,
    val strategy: Int
) : INetEntity {
    /**
     * The codes are sparse, with gaps such as 3, 4 and 7, so none can be derived arithmetically.
     */
    companion object {
        const val STRATEGY_DEFAULT = 1
        const val STRATEGY_LATEST = 2
        const val STRATEGY_NOTIFY_MALE = 5
        const val STRATEGY_NOTIFY_FEMALE = 6
        const val STRATEGY_NEW_USER = 8
        const val STRATEGY_SUB_NEW_EXCELLENT_ANCHOR = 11
        const val STRATEGY_RECEPTION_A = 12
        const val STRATEGY_RECEPTION_B = 13
        const val STRATEGY_RECEPTION_C = 14
        const val STRATEGY_RECEPTION_D = 15
        const val STRATEGY_RELATED_ONLY = 16
        const val STRATEGY_ACQUAINTANCE_ONLY = 17
        const val STRATEGY_MIX = 18
    }
}
