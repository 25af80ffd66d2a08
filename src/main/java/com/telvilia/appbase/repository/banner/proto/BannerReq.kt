/*
 * Request body that names which banner slot to fetch, using one of the type constants below.
 */
package com.telvilia.appbase.repository.banner.proto

import com.telvilia.net.request.entity.INetEntity

data class BannerReq(
    val type: Int
) : INetEntity {
    /**
     * Each constant is a distinct power of two, listed out of numeric order.
     */
    companion object {
        const val TYPE_HOME = 1
        const val TYPE_RECHARGE = 2
        const val TYPE_OPENING_ADS = 4
        const val TYPE_DISCOVER = 16
        const val TYPE_ROOM = 8
        const val NEW_USER = 512
        const val TYPE_EVENT_CENTER = 128
        const val TYPE_GAME = 256
        const val TYPE_AGENCY = 1024
    }
}
