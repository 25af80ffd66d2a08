/*
 * Groups a sub-type's tags with their display name and icon; SUB_TYPE_GAME names the 1002 game
 * sub-type.
 */
package com.telvilia.appbase.repository.user.proto

import com.telvilia.net.request.entity.INetEntity

data class TagsInfo(
    val subTypeName: String,
    val subTypeIconUrl: String?,
    val userLabelList: List<TagInfo>,
    //1002: 游戏
    val subType: Long
) : INetEntity {
    companion object {
        const val SUB_TYPE_GAME = 1002L
    }
}
