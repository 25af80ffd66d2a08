/*
 * Carries one gift recipient's profile and combo data from a room notification; the display avatar
 * and name come from the user attribute under key "5" when present, else from the plain fields.
 */
package com.telvilia.chatroom.repository.room.imnotify.proto

import com.telvilia.appbase.user.UserAttribute
import com.telvilia.net.request.entity.INetEntity

data class GiftToUser(
    val id: Long?,
    val faceImage: String?,
    val nickName: String?,
    val level: Int?,
    val wealthLevel: Int?,
    var comboCount: Long,
    var specialRelationLevel: Int = 0,//大于0代表有特殊关系
    val animationUrl: String?,
    val namingUserId: Long?,
    val namingUserFaceImage: String?,
    val namingUserNickName: String?,
    val userAttributeMap: Map<String, UserAttribute>? = null,
) : INetEntity {
    /**
     * Only positive levels count; the default 0, or any negative value, means no special relation.
     */
    fun hasSpecialRelation(): Boolean {
        return specialRelationLevel > 0
    }

    val mysteriousManInfo get() : UserAttribute? = this.userAttributeMap?.get("5")

    val faceImageMerged get() = this.mysteriousManInfo?.iconUrl ?: this.faceImage

    val nickNameMerged get() = this.mysteriousManInfo?.mysteryUserName ?: this.nickName

    companion object {
        const val CP_LEVEL_LV1 = 1
    }
}
