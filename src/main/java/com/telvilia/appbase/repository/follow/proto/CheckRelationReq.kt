package com.telvilia.appbase.repository.follow.proto

import com.telvilia.net.request.entity.INetEntity

/**
 * Request to check the follow relation with targetUserId; queryWay must be one of the QUERY_WAY_*
 * constants below.
 */
data class CheckRelationReq(
    val queryWay: Int,
    val targetUserId: Long
) : INetEntity {
    /**
     * Values 1 to 3 select which direction of following is checked.
     */
    companion object {
        /**
         * @see QUERY_WAY_FORWARD 查我是否关注我的朋友 type=1
         */
        const val QUERY_WAY_FORWARD = 1

        /**
         * @see QUERY_WAY_BACKWARD 查我的朋友是否关注我 type=2
         */
        const val QUERY_WAY_BACKWARD = 2

        /**
         * @see QUERY_WAY_BOTHWAY 查我是否和我的朋友互关 type=3
         */
        const val QUERY_WAY_BOTHWAY = 3
    }
}
