/*
 * Holds a ranked family's id, name and icon URL; each starts null and has a private setter, so
 * outside code only reads them.
 */
package com.telvilia.appbase.repository.family.proto

import com.telvilia.net.request.entity.INetEntity

/**
 * 榜单家族
 */
class RankFamilyInfo : INetEntity {

    /**
     * 家族ID
     */
    var id: Long? = null
        private set

    /**
     * 家族名称
     */
    var name: String? = null
        private set

    /**
     * 家族头像
     */
    var iconUrl: String? = null
        private set
}
