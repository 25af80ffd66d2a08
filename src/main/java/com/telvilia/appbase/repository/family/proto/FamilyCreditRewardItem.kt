/*
 * Describes one reward item: nullable title, icon and media URLs, plus animation and type codes.
 */
package com.telvilia.appbase.repository.family.proto

import com.telvilia.net.request.entity.INetEntity

data class FamilyCreditRewardItem(
    val displayTitle: String?,
    val iconUrl: String?,
    val animationType: Int,
    val mediaUrl: String?,
    val type: Int
) : INetEntity {
    companion object {
        /**
         * TYPE_MOUNT is the only named value of type defined here.
         */
        const val TYPE_MOUNT = 3
    }
}
